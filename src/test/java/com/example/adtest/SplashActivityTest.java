/*
 * Covers SplashActivity's consent step: the dialog shown under the "NiceDialog" tag on first
 * launch, the on-screen checkbox and buttons, and the links to the agreement and privacy pages.
 * Consent is stored as key_need_tip = false. Once it is stored, a later launch skips the dialog
 * and goes straight to MainActivity. The helpers launch and idle the activity, fetch the dialog
 * fragment, and tap every ClickableSpan of a text view, checking that each one opens WebActivity
 * with a url whose asset exists.
 */
package com.example.adtest;

import static com.example.adtest.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app;

    @Before
    public void clear() {
        app = RuntimeEnvironment.getApplication();
        // Clearing preferences removes key_need_tip, so every test starts in the first-launch
        // state with the dialog showing.
        SPUtils.getInstance().clear();
    }

    static SplashActivity launch() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    static DialogFragment dialog(SplashActivity s) {
        return (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("NiceDialog");
    }

    /** Taps each link of the text and returns the urls of the WebActivity screens opened. */
    static String tapLinks(TextView tv) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder urls = new StringBuilder();
        for (ClickableSpan link : ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)) {
            // Each span's click must start one activity. getNextStartedActivity consumes that
            // intent, so the next span's intent is read fresh.
            link.onClick(tv);
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
            String url = i.getStringExtra("url");
            try (InputStream in = app.getAssets().open(url.replace("file:///android_asset/", ""))) {
                assertTrue(in.read() >= 0);
            }
            urls.append(url).append(' ');
        }
        return urls.toString().trim();
    }

    /**
     * Expected tapLinks result for both the screen text and the dialog text: the agreement page,
     * then the privacy page, separated by a space.
     */
    static final String LINKS = "file:///android_asset/web/user/agreement.html file:///android_asset/web/user/privacy.html";

    @Test
    public void launcherShowsConsentAndConfirmOpensMainOnVipTab() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        // Confirming stores consent, starts MainActivity and finishes the splash. The started
        // intent is then used to build MainActivity, which must open on the VIP tab.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();

        assertFalse(SPUtils.getInstance().getBoolean("key_need_tip", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.tab_vip).isSelected());
    }

    @Test
    public void cancelFinishesAndOnScreenButtonsNeedTheBox() {
        SplashActivity s = launch();
        // Cancel finishes the splash without starting anything.
        dialog(s).getDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());

        s = launch();
        s.findViewById(R.id.login_goIn).performClick();
        // With the box not ticked, the go-in button only shows a toast and stores nothing, so
        // key_need_tip stays absent.
        assertEquals("\u8bf7\u5148\u9605\u8bfb\u548c\u540c\u610f\u7528\u6237\u534f\u8bae", toast());
        assertFalse(SPUtils.getInstance().contains("key_need_tip"));
        assertFalse(s.isFinishing());
        s.findViewById(R.id.cb_privacy).performClick();
        s.findViewById(R.id.login_goIn).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("key_need_tip", true));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());

        s = launch();
        assertNull("no dialog once consent is stored", dialog(s));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // Calling goMain again after the splash has already moved on must not start a second
        // MainActivity.
        s.goMain(); // the splash ad closing afterwards
        assertNull(shadowOf(s).getNextStartedActivity());

        // Clearing again restores the first-launch state for the go-out button and back-press
        // checks; both finish the splash without starting anything.
        SPUtils.getInstance().clear();
        s = launch();
        s.findViewById(R.id.login_goOut).performClick();
        assertTrue(s.isFinishing());
        s = launch();
        s.onBackPressed();
        assertTrue(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void screenAndDialogLinksOpenThePages() throws Exception {
        SplashActivity s = launch();
        assertEquals(LINKS, tapLinks(s.findViewById(R.id.tv_user_privacy)));
        assertEquals(LINKS, tapLinks(dialog(s).getDialog().findViewById(R.id.tv_user_privacy)));
    }
}
