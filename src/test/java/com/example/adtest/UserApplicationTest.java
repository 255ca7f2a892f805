/*
 * Tests UserApplication's stored state and lookups. These cover init reading the token, unlocked
 * dramas and view records back from SPUtils, the VIP level rule, and next and previous drama ids
 * around the drama list. They also cover persistence across init calls and random ad choice. setUp
 * initialises Utils, clears preferences and nulls viewRecord so that each test reads storage
 * afresh.
 */
package com.example.adtest;

import static org.junit.Assert.*;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.adtest.response.DJBean;
import com.example.adtest.response.VideoInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserApplicationTest {
    private UserApplication app;

    @Before
    public void setUp() {
        app = (UserApplication) RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.getInstance().clear();
        // viewRecord is static and survives between tests; nulling it makes init load it from
        // storage instead of reusing what is in memory.
        UserApplication.viewRecord = null;
    }

    @Test
    public void initReadsStoredStateAndSetsUpSdks() {
        SPUtils.getInstance().put("key_user_token", "tok_tB");
        SPUtils.getInstance().put("key_unlocked_drama", Collections.singleton("3"));
        // The view record is stored as JSON that maps a drama id to an episode index, here drama
        // "5" at 2.
        SPUtils.getInstance().put("key_view_record", "{\"5\":2}");
        app.init();
        assertSame(app, Utils.getApp());
        assertEquals("tok_tB", UserApplication.TOKEN);
        assertTrue(UserApplication.isDramaUnlocked("3"));
        assertFalse(UserApplication.isDramaUnlocked("4"));
        assertEquals(2, UserApplication.getViewRecord("5"));
        assertNotNull(UserApplication.getWxApi());
    }

    @Test
    public void isVipOnlyFromLevelOne() {
        // Levels -1 and 0 must not count as VIP; level 1 must.
        int[] levels = {-1, 0, 1};
        boolean[] vip = {false, false, true};
        for (int i = 0; i < 3; i++) {
            UserApplication.setUserLevel(levels[i]);
            assertEquals("level " + levels[i], vip[i], UserApplication.isVIP());
        }
    }

    @Test
    public void nextAndPreviousDramaClampAtEnds() {
        // A null list yields "-1" in both directions.
        app.updateDramaList(null);
        assertEquals("-1", app.getNextDramaId("1"));
        assertEquals("-1", app.getPrevDramaId("1"));
        List<DJBean> list = new ArrayList<>();
        for (String id : Arrays.asList("1", "2", "3")) {
            DJBean b = new DJBean();
            b.setId(id);
            list.add(b);
        }
        app.updateDramaList(list);
        assertEquals("2", app.getNextDramaId("1"));
        // The ends clamp: next of the last id stays "3" and previous of the first stays "1". An
        // unknown id such as "99" gives "2" and "1", the same results as for "1".
        assertEquals("3", app.getNextDramaId("3"));
        assertEquals("2", app.getPrevDramaId("3"));
        assertEquals("1", app.getPrevDramaId("1"));
        assertEquals("2", app.getNextDramaId("99"));
        assertEquals("1", app.getPrevDramaId("99"));
    }

    @Test
    public void viewRecordsAndUnlocksSurviveRestart() {
        app.init();
        UserApplication.updateViewRecord("7", 3);
        UserApplication.updateDramaUnlockState("9", true);
        assertTrue(UserApplication.isDramaUnlocked("9"));
        // Nulling the in-memory record before init proves that episode 3 for "7" was read back
        // from storage; an id never recorded returns 0.
        UserApplication.viewRecord = null;
        app.init();
        assertEquals(3, UserApplication.getViewRecord("7"));
        assertEquals(0, UserApplication.getViewRecord("8"));
        assertTrue(UserApplication.isDramaUnlocked("9"));
        // Locking again must also be stored, so a later init reads the drama as locked.
        UserApplication.updateDramaUnlockState("9", false);
        app.init();
        assertFalse(UserApplication.isDramaUnlocked("9"));
    }

    @Test
    public void randomAdNullWithoutAdsElseFromList() {
        UserApplication.updateAdList(null);
        // Both a null list and an empty list must give null.
        assertNull(UserApplication.getRadonAd());
        UserApplication.updateAdList(new ArrayList<>());
        assertNull(UserApplication.getRadonAd());
        List<VideoInfoBean.Ad> ads = Arrays.asList(new VideoInfoBean.Ad(), new VideoInfoBean.Ad());
        UserApplication.updateAdList(ads);
        assertTrue(ads.contains(UserApplication.getRadonAd()));
    }
}
