/*
 * Drives MainActivity under Robolectric and checks that its four bottom tabs stay consistent: the
 * selected flags, the status bar colour, the bottom bar background and which page fragment is
 * visible. Each test starts from cleared SPUtils storage and builds the activity through start().
 * It then acts on the activity and calls assertTab, which checks all four kinds of state at once.
 * The open-index test uses the looper clock to time the reset of the stored index and the
 * double-back exit window. The recreate test checks that restoring the activity does not duplicate
 * fragments.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.example.adtest.fragment.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.adtest")
public class MainActivityTest {
    /**
     * TABS and PAGES are parallel arrays: index t in one matches index t in the other, and
     * assertTab relies on that order.
     */
    static final int[] TABS = {R.id.tab_vip, R.id.tab_theater, R.id.tab_shopping, R.id.tab_my};
    static final Class<?>[] PAGES = {FragmentVip.class, FragmentTheater.class, FragmentShopping.class, FragmentMy.class};
    ActivityController<MainActivity> c;
    MainActivity m;

    @Before
    public void clear() {
        // Clearing stored preferences before each test keeps a saved open index left by an earlier
        // test from changing which tab opens first.
        SPUtils.getInstance().clear();
    }

    void start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        m = c.get();
    }

    void assertTab(int index) {
        for (int t = 0; t < 4; t++) assertEquals("tab " + t, t == index, m.findViewById(TABS[t]).isSelected());
        // Only tab 1 expects a black bar. Every other index expects white, for example index 2
        // gives Color.WHITE for both the status bar and the bottom layout.
        int bar = index == 1 ? Color.BLACK : Color.WHITE;
        assertEquals(bar, m.getWindow().getStatusBarColor());
        // Every added fragment must be hidden except the one whose class matches PAGES[index], so
        // a stray extra fragment of another class fails here.
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            assertEquals(f.getClass().getSimpleName(), f.getClass() == PAGES[index], !f.isHidden());
        assertEquals(bar, ((ColorDrawable) m.findViewById(R.id.bottom_layout).getBackground()).getColor());
    }

    @Test
    public void tabClicksSwitchTabsAndBarColours() {
        start();
        assertTab(0);
        for (int t : new int[]{1, 2, 3, 0}) {
            m.findViewById(TABS[t]).performClick();
            // Idling the main looper lets posted fragment transactions run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(t);
            assertEquals(t, MainActivity.currentTab);
        }
    }

    @Test
    public void openIndexPicksTabOnceAndBackTwiceWithinASecondExits() {
        SPUtils.getInstance().put("key_open_index", 1);
        start();
        assertTab(1);
        // After 500 ms the stored open index must read -1, so it is used only once; the later
        // pause and resume keep the shopping tab instead of jumping back to tab 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(-1, SPUtils.getInstance().getInt("key_open_index"));
        m.findViewById(R.id.tab_shopping).performClick();
        c.pause().resume();
        assertTab(2);

        // Waiting one second first means no earlier back press counts toward the exit window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        m.onBackPressed();
        assertEquals("再按一次退出", LoginActivityTest.toast());
        assertFalse(m.isFinishing());
        // 1001 ms is just past the one-second window, so this press only shows another toast
        // (count 2); the next press, 900 ms later, falls inside the window and finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        m.onBackPressed();
        assertFalse("a second back after more than 1 s only warns again", m.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void recreatedActivityHoldsOneSetOfTabs() {
        start();
        m.findViewById(TABS[3]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() runs save and restore; afterwards exactly one fragment must exist, tab 0 must
        // be shown and currentTab must be back at 0, even though tab 3 was chosen before.
        m = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, m.getSupportFragmentManager().getFragments().size());
        assertTab(0);
        assertEquals(0, MainActivity.currentTab);
    }

    @Test
    public void activityAShowsItsLayout() {
        ActivityA a = Robolectric.buildActivity(ActivityA.class).setup().get();
        assertEquals("ActivityA", ((android.widget.TextView) a.findViewById(R.id.tv)).getText().toString());
    }
}
