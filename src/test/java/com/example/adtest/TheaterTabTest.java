/*
 * Opens MainActivity on the theater tab and checks how FragmentTheater embeds the DJXSdk drama
 * home widget and how its inner listener classes behave. Setup clicks the theater tab, idles the
 * looper and finds the FragmentTheater among the added fragments. The listener test wraps
 * recording listeners in the fragment's default listeners to check that events pass through. It
 * also reads the private fields of the unlock info built by the unlock listener through
 * reflection.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.example.adtest.fragment.FragmentTheater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TheaterTabTest {
    private MainActivity main;
    private FragmentTheater theater;

    @Before
    public void openTheaterTab() {
        SPUtils.getInstance().clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_theater).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If no FragmentTheater was added, theater stays null and each test fails when it first
        // uses it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTheater) theater = (FragmentTheater) f;
        }
    }

    @Test
    public void dramaHomeWidgetIsEmbeddedOnceSdksStarted() {
        assertTrue(main.findViewById(R.id.tab_theater).isSelected());
        assertTrue(DJXSdk.isStartSuccess());
        Fragment widget = theater.getChildFragmentManager().findFragmentById(R.id.fl_container);
        // The widget placed in fl_container must have its view parented directly by that
        // container.
        assertTrue(String.valueOf(widget), widget instanceof DJXSdk.StandInFragment);
        assertSame(theater.getView().findViewById(R.id.fl_container), widget.getView().getParent());
    }

    @Test
    public void listenersForwardEventsAndUnlockConfirmsLockSetByAd() throws Exception {
        List<String> got = new ArrayList<>();
        Map<String, Object> data = Collections.singletonMap("drama_id", 7L);
        // Each default listener forwards calls to the wrapped one, so the expected list records
        // play, page, refresh and tab in call order.
        IDJXDramaListener drama = theater.new DefaultDramaListener(new IDJXDramaListener() {
            @Override public void onDJXVideoPlay(Map<String, Object> d) { got.add("play " + d); }
            @Override public void onDJXPageChange(int p, Map<String, Object> d) { got.add("page " + p); }
        });
        drama.onDJXVideoPlay(data);
        drama.onDJXPageChange(2, data);
        IDJXDrawListener draw = theater.new DefaultDrawListener(new IDJXDrawListener() {
            @Override public void onDJXRefreshFinish() { got.add("refresh"); }
            @Override public void onChannelTabChange(int p) { got.add("tab " + p); }
        });
        draw.onDJXRefreshFinish();
        draw.onChannelTabChange(1);
        // A default listener built with null must accept events without forwarding or throwing,
        // which is why nothing extra appears in got.
        theater.new DefaultDramaListener(null).onDJXVideoPlay(data);
        assertEquals(Arrays.asList("play {drama_id=7}", "page 2", "refresh", "tab 1"), got);

        DJXDrama d = new DJXDrama();
        d.id = 42;
        DJXDramaUnlockInfo[] info = new DJXDramaUnlockInfo[1];
        // The first constructor argument becomes lockSet (2), the drama id is copied from d.id (42
        // becomes 42L), and the method is the ad method. The callback stores the info for
        // inspection.
        theater.new DefaultDramaUnlockListener(2, null).unlockFlowStart(d, i -> info[0] = i, data);
        assertEquals(42L, field(info[0], "dramaId"));
        assertEquals(2, field(info[0], "lockSet"));
        assertEquals(DJXDramaUnlockMethod.METHOD_AD, field(info[0], "method"));

        Map<String, Object> extra = new HashMap<>();
        extra.put("open_ad_request_id", "req1");
        extra.put("open_ad_tag_id", "tag1");
        extra.put("reward_verify", true);
        // Only checks that the reward-verify callback accepts this extra map without throwing.
        theater.new DefaultAdListener().onRewardVerify(extra);
    }

    /**
     * Reads a private field by name from the object's own class; getDeclaredField does not find
     * inherited fields.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
