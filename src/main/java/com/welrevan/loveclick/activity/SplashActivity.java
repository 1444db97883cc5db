/*
 * Holds app start behind a stored agreement flag before opening MainActivity. If share_data holds
 * showAgreement equal to "1", a NavigateRunnable is posted to run after splashDelay. Otherwise an
 * AgreementPopup is shown, and its OK handling is given to an ActivityRef built with this
 * activity. The resumed and navigated flags govern when onResume starts MainActivity and finishes
 * the splash, and onDestroy clears any posted work still pending.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import base.ActivityRef;

import runnables.NavigateRunnable;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import popup.PopupConfig;

import com.welrevan.loveclick.view.AgreementPopup;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    // 延迟时间（毫秒）
    public final int splashDelay = 1000;

    // Activity实例
    public SplashActivity activity;

    // 标识Activity是否已恢复
    public boolean resumed = false;

    // 标识Activity是否已导航到其他Activity
    public boolean navigated = false;

    // 处理程序实例
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 如果该Activity不是任务的根Activity，则结束该Activity
        if (!isTaskRoot()) {
            Log.i("SplashActivity", "isTaskRoot");
            finish();
            return;
        }

        activity = this;

        ViewGroup viewGroup = findViewById(R.id.splash_content_container);
        TextView textView = findViewById(R.id.text_view);
        ImageView logoImageView = findViewById(R.id.logo_image_view);

        // need_logo defaults to true, so the logo is hidden only when the intent passes false.
        if (!getIntent().getBooleanExtra("need_logo", true)) {
            logoImageView.setVisibility(View.GONE);
        }

        // 获取用户是否已经同意协议
        SharedPreferences sharedPrefs = getSharedPreferences("share_data", MODE_PRIVATE);
        String showAgreement = sharedPrefs.getString("showAgreement", "");

        // A missing key yields an empty string and leads to the popup. The comparison ignores
        // case.
        if (showAgreement.equalsIgnoreCase("1")) {
            // 如果用户已同意协议，延迟一定时间后执行跳转
            handler.postDelayed(new NavigateRunnable(3, this), splashDelay);
        } else {
            // 如果用户未同意协议，则显示协议弹窗
            AgreementPopup popup = new AgreementPopup(activity);
            PopupConfig config = new PopupConfig();
            config.showOk = false;
            config.showCancel = false;
            config.focusable = false;
            config.touchable = false;
            popup.config = config;
            popup.show();

            // 设置协议弹窗的确定按钮点击监听器
            popup.setOkListener(new ActivityRef(9, this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 移除所有的回调和消息
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下返回键或Home键，则忽略该事件
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The navigate-and-finish branch runs only when onResume arrives while resumed is still
        // true, that is, with no onPause since the last resume. The first resume and every resume
        // after a pause only set the flag. navigated keeps MainActivity from being started twice
        // by this instance.
        if (resumed) {
            if (resumed) {
                if (!navigated) {
                    // 如果Activity没有进行过导航，则进行一次导航
                    navigated = true;

                    startActivity(new Intent(this, MainActivity.class));
                }
                // 结束该Activity
                finish();
            } else {
                resumed = true;
            }
        }

        if (!resumed) {
            // 标记Activity已恢复
            resumed = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 标记Activity已暂停
        resumed = false;
    }
}
