/*
 * Hosts a WebView that shows either an address or a raw HTML string passed in the launch intent,
 * with a title above it. start() packs the navUrl, navTitle and showAD extras and opens the screen
 * with a slide animation, and onCreate reads them back, configures the WebView and picks loadUrl
 * or loadData. The back key and the toolbar home item step back through WebView history first and
 * finish the activity only when there is none left. The lifecycle callbacks mirror pause, resume
 * and destroy onto the WebView, and onActivityResult answers a pending file-chooser callback held
 * in filePathCallback.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import listeners.ViewClickListener;
import app.autoclick.overlay.LocalWebChromeClient;
import overlay.LocalWebViewClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// LocalWebViewActivity类是i_2的子类，该类实现了一个使用WebView加载指定URL的活动
public class LocalWebViewActivity extends AppCompatActivity {
    // 用于存储将选择的文件路径传递回WebChromeClient的回调
    public ValueCallback<Uri[]> filePathCallback;

    // WebView实例
    public WebView webView;

    // 网页URL
    public String url;

    // 标题TextView实例
    public TextView titleView;

    // 启动此活动的方法
    public static void start(Context context, String navUrl, String navTitle) {
        // onCreate reads the extras back under these same keys, and showAD is always false from
        // here. The context must be an Activity, because it is cast after startActivity to apply
        // the slide-in transition.
        Intent intent = new Intent(context, LocalWebViewActivity.class);
        intent.putExtra("navUrl", navUrl);
        intent.putExtra("navTitle", navTitle);
        intent.putExtra("showAD", false);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // 处理返回操作的方法
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        // Slides out to the right, the reverse of the entry animation used by start().
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // 处理返回键按下的方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches. With history, the WebView goes back one page
        // and stays open; without it, the activity finishes with the reverse slide. Any other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 处理标题栏返回按钮的方法
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // android.R.id.home is the action-bar up item, and it follows the back key: WebView
        // history first, then finish. Whether it finishes or the item is something else, the
        // superclass result is returned.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    public void fullViewAddView(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.title_text);
        // navUrl must be non-null, because it is dereferenced by startsWith further down.
        url = getIntent().getStringExtra("navUrl");

        String stringExtra = getIntent().getStringExtra("navTitle");
        getIntent().getBooleanExtra("showAD", true);
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(new ViewClickListener(2, this));
        ViewGroup adContainer = findViewById(R.id.ad_container);
        webView.getSettings().setLoadWithOverviewMode(false);
        WebSettings settings = webView.getSettings();

        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so an HTTPS page may load HTTP
        // subresources.
        settings.setMixedContentMode(0);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setMinimumFontSize(10);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(100);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setDefaultFixedFontSize(16);
        webView.getSettings().setDefaultFontSize(16);
        LocalWebChromeClient chromeClient = new LocalWebChromeClient();
        chromeClient.activity = this; // 传递Activity引用

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new LocalWebViewClient());
        if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("rtmp") || url.startsWith("file:")) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html", "UTF-8");
        }

        titleView.setText(stringExtra);
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        int round = Math.round(point.x / 6.4f);
    }

    // 当Activity被销毁时调用此方法，该方法关闭WebView，并将其移除
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached and its clients cleared before destroy(). The field is then
            // nulled, so the null checks in onPause and onResume skip it afterwards.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    // 当Activity暂停时调用此方法，该方法停止WebView，并将其定时器暂停
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, and resumeTimers in onResume undoes it.
            webView.onPause();
            webView.pauseTimers();
        }
    }

    // 当Activity返回时调用此方法，该方法恢复WebView，并将其定时器重新启动
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    // 处理文件选择结果的方法
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On RESULT_OK, only request code 1001 is handled. The chosen Uri, or null when no data
        // came back, is passed in a one-element array. On RESULT_CANCELED, any request code
        // answers the callback with null. In both cases the callback is cleared, so it is answered
        // once. Other result codes leave it pending.
        Uri uri = null;
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001 && this.filePathCallback != null) {
                if (intent != null) {
                    uri = intent.getData();
                }
                this.filePathCallback.onReceiveValue(new Uri[]{uri});
                this.filePathCallback = null;
            }
        } else if (resultCode == RESULT_CANCELED && this.filePathCallback != null) {
            if (intent != null) {
                uri = intent.getData();
            }
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }
}
