// Stand-in for androidx.profileinstaller's ProfileVersion keys and ProfileInstaller.writeProfile: only what library leftovers call.
package asset.loader;

import android.content.Context;

import emoji.EmojiInputProcessor;

public class LoaderSupport {
    // Baseline-profile format versions per API level.
    public static final byte[] keyApi24 = {'0', '0', '1', 0};
    public static final byte[] keyApi26 = {'0', '0', '5', 0};
    public static final byte[] keyApi27 = {'0', '0', '9', 0};
    public static final byte[] keyApi28 = {'0', '1', '0', 0};
    public static final byte[] keyApi31 = {'0', '1', '5', 0};
    public static final EmojiInputProcessor defaultProcessor = new EmojiInputProcessor();

    // The app bundles no baseline profile (assets/dexopt/baseline.prof), so there is nothing to write.
    public static void start(Context context, TaskRunner runner, EmojiInputProcessor processor, boolean force) {
    }
}
