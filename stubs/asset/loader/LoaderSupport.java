// Stand-in for androidx.profileinstaller's ProfileVersion keys and ProfileInstaller.writeProfile: only what library leftovers call.
package asset.loader;

import android.content.Context;

import emoji.EmojiInputProcessor;

public class LoaderSupport {
    public static final byte[] keyApi24 = {};
    public static final byte[] keyApi26 = {};
    public static final byte[] keyApi27 = {};
    public static final byte[] keyApi28 = {};
    public static final byte[] keyApi31 = {};
    public static final EmojiInputProcessor defaultProcessor = new EmojiInputProcessor();

    // The app bundles no baseline profile (assets/dexopt/baseline.prof), so there is nothing to write.
    public static void start(Context context, TaskRunner runner, EmojiInputProcessor processor, boolean force) {
    }
}
