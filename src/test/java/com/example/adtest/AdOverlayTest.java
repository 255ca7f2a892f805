/*
 * Drives CustomerView and CustomerDialog through the same ad lifecycle on a real ActivityA. The
 * lifecycle is show, a six-second countdown, a shrink that happens only once frames are drawn,
 * then either a timed removal or a tap that opens the ad link. Main-looper time is moved with
 * idleFor. Shared helpers check the ad content, the shrink and the tap, while dismissed counts
 * listener calls for both classes.
 */
package com.example.adtest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adtest.response.VideoInfoBean;
import com.example.adtest.view.CustomerDialog;
import com.example.adtest.view.CustomerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Robolectric runs animation frames at once (advancing its clock) but never draws: the test draws a frame. */
@RunWith(RobolectricTestRunner.class)
public class AdOverlayTest {
    /**
     * Used as tg_url. The tap check expects the started intent to carry it unchanged.
     */
    static final String URL = "http://app.dramahub.example/shop.html?item=tea";
    ActivityA host;
    /**
     * Filled again in setUp before each test, so the last test's change to tg_url does not reach
     * the other test.
     */
    VideoInfoBean.Ad ad = new VideoInfoBean.Ad();
    int dismissed;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(ActivityA.class).setup().get();
        ad.thumb = "http://app.dramahub.example/media/ads/tea.jpg";
        ad.title = "Tea";
        ad.brief = "Fresh";
        ad.price = 12.5;
        ad.tg_url = URL;
    }

    static void checkAd(View root) {
        assertEquals("Tea", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("Fresh", ((TextView) root.findViewById(R.id.brief)).getText().toString());
        // 12.5 is expected to appear with a yuan sign and two decimals.
        assertEquals("¥12.50", ((TextView) root.findViewById(R.id.price)).getText().toString());
        ImageView image = root.findViewById(R.id.image_view);
        // The thumb is fetched over HTTP, so the looper is pumped until the ImageView holds a
        // BitmapDrawable.
        Await.until("ad image", () -> image.getDrawable() instanceof BitmapDrawable);
    }

    static void idle(int seconds) {
        // Runs main-looper work due within the given seconds while moving the clock forward. With
        // 0, only already-due work runs, including animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void countdownThenShrink(View root) {
        long start = SystemClock.uptimeMillis();
        // The countdown is expected to run out inside this idle, moving the clock by 6000 ms
        // within 50 ms, without dismissing yet.
        idle(0);
        assertEquals(6000, SystemClock.uptimeMillis() - start, 50);
        assertEquals(0, dismissed);
        View r = root.getRootView();
        // Drawing twice onto a bitmap the size of the root view must raise dismissed from 0 to 1,
        // so the shrink step is tied to drawing rather than to time alone.
        Canvas canvas = new Canvas(Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888));
        r.draw(canvas);
        r.draw(canvas);
        assertEquals(1, dismissed);
        idle(0);
        // Once idled, the view should be scaled to 0.2 of its size.
        assertEquals(0.2f, root.getScaleX(), 0.01f);
    }

    void tapOpensLink(View root) {
        // Reset so only the dismissal caused by the tap is counted.
        dismissed = 0;
        root.performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(URL, i.getDataString());
        assertEquals(1, dismissed);
    }

    @Test
    public void overlayCountsDownShrinksFadesAndOpensLink() {
        CustomerView v = new CustomerView(host, ad);
        v.setOnViewDismissListener(() -> dismissed++);
        View decor = host.getWindow().getDecorView();
        int bars = decor.getSystemUiVisibility();
        v.show();
        View root = host.findViewById(R.id.dialog_root);
        // The overlay is expected to sit inside the activity's content view, not in a window of
        // its own.
        assertSame(host.findViewById(android.R.id.content), root.getParent());
        countdownThenShrink(root);
        assertNotNull(root.getParent());
        // The shrunk overlay stays attached until 31 more seconds pass, while the dialog closes
        // after 4.
        idle(31);
        assertNull(root.getParent());
        assertEquals(1, dismissed);
        // Hiding is expected to restore the system UI visibility saved before show and to leave
        // the no-limits layout flag cleared.
        assertEquals(bars, decor.getSystemUiVisibility());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        v.show();
        root = host.findViewById(R.id.dialog_root);
        checkAd(root);
        tapOpensLink(root);
        assertNull(root.getParent());

        // With an empty link, a tap starts nothing and the overlay stays attached.
        ad.tg_url = "";
        v.show();
        host.findViewById(R.id.dialog_root).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(host.findViewById(R.id.dialog_root).getParent());
    }

    @Test
    public void dialogCountsDownShrinksFadesAndOpensLink() {
        CustomerDialog c = new CustomerDialog(host, ad);
        c.setOnDialogDismissListener(() -> dismissed++);
        c.show();
        Dialog d = ShadowDialog.getLatestDialog();
        countdownThenShrink(d.findViewById(R.id.dialog_root));
        assertTrue(d.isShowing());
        idle(4);
        assertFalse(d.isShowing());
        assertEquals(1, dismissed);

        c.show();
        d = ShadowDialog.getLatestDialog();
        checkAd(d.findViewById(R.id.dialog_root));
        tapOpensLink(d.findViewById(R.id.dialog_root));
        assertFalse(d.isShowing());
    }
}
