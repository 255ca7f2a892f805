/*
 * Drives MainActivity's web tabs and the WebAppInterface bridge their pages reach as "android".
 * The tests call bridge methods directly and check tokens, started activities, dialogs, toasts,
 * the clipboard and image saving. open() clicks a tab, runs pending main-looper work and returns
 * the tab's WebView. bridge() opens the My tab and empties the started-activity queue, so next()
 * in a test sees only what the bridge call started. Some calls run through onBridgeThread, which
 * fails the test on any exception there. Setup clears preferences and reruns the application's
 * init.
 */
package com.example.adtest;

import static com.example.adtest.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.example.adtest.fragment.FragmentMy;
import com.example.adtest.webview.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {
    private static final String HOST = "http://app.dramahub.example/";
    private Application app;
    private MainActivity main;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        ((UserApplication) app).init();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private WebView open(int tab, int web) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(web);
    }

    private WebAppInterface bridge() {
        WebAppInterface bridge = (WebAppInterface) shadowOf(open(R.id.tab_my, R.id.web_view)).getJavascriptInterface("android");
        while (next() != null) ;
        return bridge;
    }

    /** Pages call the bridge on a thread of their own, without a looper. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        Throwable[] failed = {null};
        Thread t = new Thread(call);
        // An exception on another thread never reaches join, so the handler stores it for the
        // check below. join also makes the stored value visible to this thread.
        t.setUncaughtExceptionHandler((thread, e) -> failed[0] = e);
        t.start();
        t.join();
        if (failed[0] != null) throw new AssertionError("bridge call failed", failed[0]);
    }

    /**
     * Takes the next intent started through the application, in start order, or null when none is
     * left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shopAndMyTabsLoadTheirPagesWithTheBridge() {
        ShadowWebView shop = shadowOf(open(R.id.tab_shopping, R.id.web_two));
        assertEquals(HOST + "shop.html", shop.getLastLoadedUrl());
        assertTrue(shop.getJavascriptInterface("android") instanceof WebAppInterface);
        ShadowWebView my = shadowOf(open(R.id.tab_my, R.id.web_view));
        assertEquals(HOST + "user.html", my.getLastLoadedUrl());
        assertTrue(my.getJavascriptInterface("android") instanceof WebAppInterface);
    }

    /**
     * The history holds user.html, then shop.html. The first back goes back in the page only, with
     * no toast, no finish, and lastBackPress left at 0. With the page at its first entry,
     * FragmentMy no longer consumes back. The second back then starts the press-again-to-exit
     * step: a toast and a nonzero lastBackPress.
     */
    @Test
    public void backOnMyTabGoesBackInPageThenCountsTowardExit() {
        WebView web = open(R.id.tab_my, R.id.web_view);
        // Robolectric does no real navigation, so the WebView history is built by hand through the
        // shadow.
        shadowOf(web).pushEntryToHistory(HOST + "user.html");
        web.loadUrl(HOST + "shop.html");
        shadowOf(web).pushEntryToHistory(HOST + "shop.html");
        main.onBackPressed();
        assertEquals(HOST + "user.html", web.getUrl());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
        assertEquals(0, main.lastBackPress);

        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMy) assertFalse(((FragmentMy) f).onBackPressed());
        }
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出", toast());
        assertTrue(main.lastBackPress > 0);
    }

    /**
     * The bridge returns the static token and current drama id as they were set. openLoginActivity
     * starts LoginActivity only when key_open_index is -1; with 0, nothing is started.
     */
    @Test
    public void tokenDramaIdAndLoginGate() {
        WebAppInterface bridge = bridge();
        UserApplication.TOKEN = "tk1";
        UserApplication.setCurrentDramaId("4");
        assertEquals("tk1", bridge.getAuthToken());
        assertEquals("4", bridge.getCurrentDramaId());
        SPUtils.getInstance().put("key_open_index", 0);
        bridge.openLoginActivity();
        assertNull(next());
        SPUtils.getInstance().put("key_open_index", -1);
        bridge.openLoginActivity();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void goUrlAndLogout() {
        WebAppInterface bridge = bridge();
        // Registering a browser for this exact VIEW intent lets it resolve in the shadow package
        // manager. The bridge must then start a VIEW intent with the same URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        bridge.goUrl("https://www.example.com/a");
        Intent got = next();
        assertEquals(Intent.ACTION_VIEW, got.getAction());
        assertEquals(view.getData(), got.getData());

        // logout must empty the static and saved token, set key_need_tip_login and open
        // LoginActivity.
        UserApplication.TOKEN = "tk2";
        SPUtils.getInstance().put("key_user_token", "tk2");
        bridge.logout();
        assertEquals("", UserApplication.TOKEN);
        assertEquals("", SPUtils.getInstance().getString("key_user_token"));
        assertTrue(SPUtils.getInstance().getBoolean("key_need_tip_login"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * openVideoHistoryActivity takes the drama id and episode as strings. Episode 2 reaches the
     * detail screen as key_play_pos 1, one less. The start is asynchronous, hence the polling.
     */
    @Test
    public void historyOpensDetailAndTipShowsDialog() throws Exception {
        WebAppInterface bridge = bridge();
        bridge.openVideoHistoryActivity("3", "2");
        Intent[] got = new Intent[1];
        Await.until("detail", () -> (got[0] = next()) != null);
        assertEquals(PlayDetailActivity.class.getName(), got[0].getComponent().getClassName());
        assertEquals(3, got[0].getIntExtra("id", 0));
        assertEquals(1, got[0].getIntExtra("key_play_pos", -1));

        // showTip is called from a plain thread, and its dialog appears once the main looper runs
        // the posted work, so the idle comes before the checks.
        onBridgeThread(() -> bridge.showTip("余额不足"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * With these payment arguments, wxPay starts nothing and shows no dialog or toast in this
     * setup. The clipboard copy runs off the main thread and must set the clip and show a toast
     * once the looper runs. Image saving is asynchronous: an existing file gives the success toast
     * and a missing one gives the failure toast.
     */
    @Test
    public void payClipboardAndGallery() throws Exception {
        WebAppInterface bridge = bridge();
        bridge.wxPay("p1", "prepay1", "n1", "1700000000", "s1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        onBridgeThread(() -> bridge.copyToClipboard("DH2024"));
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DH2024", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文字已复制到粘贴板", toast());

        bridge.downloadImageToGallery(HOST + "media/ads/tea.jpg");
        Await.until("saved", () -> "成功保存到相册".equals(toast()));
        bridge.downloadImageToGallery(HOST + "media/ads/none.png");
        Await.until("failed", () -> "保存到相册失败".equals(toast()));
    }
}
