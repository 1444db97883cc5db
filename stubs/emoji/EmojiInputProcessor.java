// Stand-in for ProfileInstaller.EMPTY_DIAGNOSTICS (emoji.EmojiInputProcessor): a callback that ignores every result.
package emoji;

public class EmojiInputProcessor implements asset.loader.ResultCallback {
    @Override
    public void onResult(int success, java.io.Serializable data) {
    }

    @Override
    public void onFailure() {
    }
}
