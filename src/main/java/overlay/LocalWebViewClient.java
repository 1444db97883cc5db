package overlay;

import android.webkit.WebViewClient;

// Pages and their links open inside the WebView.
public class LocalWebViewClient extends WebViewClient {
}
