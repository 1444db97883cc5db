/*
 * Drives the launcher entry through the first-run consent popup, its links to bundled pages, and
 * the later launches that skip the popup. Consent lives in the "share_data" preferences under
 * "showAgreement": "1" means accepted, and the tests read "" when nothing was written. The other
 * test classes reuse the static helpers launch(), shareData(), started() and toMain(), and
 * toMain() gives them a main screen reached the way a user reaches it. Timing is checked by
 * calling idle with millisecond amounts around the 1 s wait the splash makes before it starts the
 * main screen.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welrevan.loveclick.activity.LocalWebViewActivity;
import com.welrevan.loveclick.activity.MainActivity;
import com.welrevan.loveclick.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Builds the splash with the ACTION_MAIN plus CATEGORY_LAUNCHER intent a home screen sends.
     * setup() runs create, start and resume, so the controller comes back with the activity
     * already visible.
     */
    static ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    static SharedPreferences shareData() {
        // Mode 0 is MODE_PRIVATE. The name must match the file the app writes, or these checks
        // would read a different, empty file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0);
    }

    static String started(android.app.Activity a) {
        // Takes the next started intent off the shadow's queue, so a second call sees the one
        // after it. If nothing was started the result is null and getComponent throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A launch after consent: the splash goes on to the main screen after 1 s. */
    static MainActivity toMain() {
        // commit() writes synchronously, so the flag is in place before the splash is created.
        shareData().edit().putString("showAgreement", "1").commit();
        SplashActivity splash = launch().get();
        idle(1000);
        // Robolectric only records the start, so the recorded intent is fed into a new controller
        // to get the main screen itself.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensMainAfterDelay() {
        SplashActivity splash = launch().get();
        // Before any choice the statistics service is not authorized; accepting is what turns it
        // on.
        assertFalse(StatService.authorized);
        // Taken before the click so the later idle can be measured from when the 1 s wait began.
        long clicked = SystemClock.uptimeMillis();
        splash.findViewById(R.id.agreement_accept).performClick();
        assertEquals("1", shareData().getString("showAgreement", ""));
        assertTrue(StatService.authorized);
        // The accept button is gone from the hierarchy, which shows the popup was dismissed.
        assertNull(splash.findViewById(R.id.agreement_accept));
        // Example: if the click came at uptime 5000 and the clock now reads 5003, this idles 996
        // ms, reaching 5999, one short of the wait, so nothing may have started yet.
        idle((int) (clicked + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Idling past the 1000 ms mark lets the main screen start and the splash finish.
        idle(1000);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linksOpenBundledPagesWithFileChooserAndHistoryBackAndDeclineCloses() {
        SplashActivity splash = launch().get();
        TextView text = splash.findViewById(R.id.agreement_text);
        // The agreement text carries both links as ClickableSpans. Index 0 opens the agreement
        // page and index 1 the privacy page, as the asserted URLs show.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(text);
        assertEquals("file:///android_asset/privacy.html", shadowOf(splash).getNextStartedActivity().getStringExtra("navUrl"));
        links[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals("file:///android_asset/agreement.html", page.getStringExtra("navUrl"));

        // The web page activity is built from the intent the link started, so it gets the same
        // "navUrl".
        LocalWebViewActivity web = Robolectric.buildActivity(LocalWebViewActivity.class, page).setup().get();
        // The page's file chooser goes out as request 1001 and the picked file comes back to it.
        Uri[][] picked = new Uri[1][];
        // The callback lambda keeps whatever Uris come back so the test can compare them after the
        // result arrives.
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, uris -> picked[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[0]; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                });
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1001, chooser.requestCode);
        Uri file = Uri.parse("content://files/1");
        // receiveResult delivers the picker's answer to the activity's result handler with the
        // content Uri as the data.
        shadowOf(web).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);

        shadowOf(web.webView).pushEntryToHistory(web.url); // a link followed inside the page
        // With the agreement and privacy entries in history, back steps the page back instead of
        // closing.
        shadowOf(web.webView).pushEntryToHistory("file:///android_asset/privacy.html");
        web.findViewById(R.id.back_button).performClick();
        assertEquals("file:///android_asset/agreement.html", web.webView.getUrl());
        assertFalse(web.isFinishing());
        // At the first entry there is nothing left to go back to, so back finishes the activity.
        web.findViewById(R.id.back_button).performClick();
        assertTrue(web.isFinishing());

        // Declining closes the splash without writing consent, so the key stays absent and reads
        // as the default "".
        splash.findViewById(R.id.agreement_decline).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", shareData().getString("showAgreement", ""));
    }

    @Test
    public void laterLaunchSkipsPopupAndWaitsUntilResumed() {
        shareData().edit().putString("showAgreement", "1").commit();
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        assertNull(splash.findViewById(R.id.agreement_accept));
        // Pausing before the wait ends shows that the start is held back while the splash is not
        // in front.
        controller.pause();
        idle(1000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Resuming starts the main screen at once, with no further idle, because the wait has
        // already passed.
        controller.resume();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }
}
