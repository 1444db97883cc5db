/*
 * Routes a page's file picker to the activity: the chooser intent built from the page's params is
 * launched for a result, and the activity must answer the stored callback later. activity has to
 * be set before any page opens a picker.
 */
package app.autoclick.overlay;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welrevan.loveclick.activity.LocalWebViewActivity;

public final class LocalWebChromeClient extends WebChromeClient {
    public LocalWebViewActivity activity;

    // The activity answers the callback from onActivityResult (request 1001).
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), 1001);
        return true;
    }
}
