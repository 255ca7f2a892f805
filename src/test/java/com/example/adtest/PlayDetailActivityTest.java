/*
 * Exercises PlayDetailActivity, the episode player list, under Robolectric with real ExoPlayer
 * instances. launch builds the activity from an intent carrying drama id 1, a start position, six
 * episodes, a title, a cover, a media path, a detail text and a second text shown on the first
 * item. It then keeps the started item's player so tearDown can release it. Helpers reach into the
 * RecyclerView item at a position to read its PlayerView player and media URI. play and Await poll
 * while advancing the main looper so asynchronous loading can progress. Static UserApplication
 * state (token, level, ads, drama list) is reset around each test.
 */
package com.example.adtest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.example.adtest.response.DJBean;
import com.example.adtest.response.VideoInfoBean;
import com.example.adtest.util.HttpHelper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {
    /**
     * Base media path. Episode n (zero based) is expected at P + "/" + (n + 1) + ".mp4", so
     * position 2 maps to /3.mp4.
     */
    static final String P = "http://app.dramahub.example/media/contract_bride";
    UserApplication app = (UserApplication) RuntimeEnvironment.getApplication();
    ActivityController<PlayDetailActivity> c;
    PlayDetailActivity a;
    RecyclerView rv;
    /**
     * Collects every player obtained through launch so tearDown releases them even when an
     * assertion fails midway.
     */
    List<ExoPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        // init reloads stored state after the clear. The resets that follow set a logged-out,
        // non-VIP user with no ads as the baseline for every test.
        app.init();
        UserApplication.TOKEN = "";
        UserApplication.setUserLevel(-1);
        UserApplication.updateAdList(null);
    }

    void launch(int pos) {
        c = Robolectric.buildActivity(PlayDetailActivity.class, new Intent(app, PlayDetailActivity.class)
                .putExtra("id", 1).putExtra("key_play_pos", pos).putExtra("key_count", 6)
                .putExtra("key_cover_url", P + "/0.jpg").putExtra("key_title", "总裁的契约新娘")
                .putExtra("key_path", P).putExtra("key_detail", "D").putExtra("key_biean", "B")).setup();
        a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        rv = a.findViewById(R.id.recycler_view);
        // Reading the player right after idle assumes the view holder for pos is already bound;
        // otherwise findViewHolderForAdapterPosition returns null and item() throws.
        players.add(player(pos));
    }

    @After
    public void tearDown() {
        players.forEach(ExoPlayer::release);
        UserApplication.TOKEN = "";
        UserApplication.updateAdList(null);
        app.updateDramaList(null);
    }

    View item(int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    ExoPlayer player(int pos) {
        return (ExoPlayer) ((PlayerView) item(pos).findViewById(R.id.playerView)).getPlayer();
    }

    String uri(int pos) {
        return player(pos).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Each poll advances the main looper by 50 ms before testing the condition, so scheduled
     * progress updates and player callbacks run between checks.
     */
    static void play(String what, BooleanSupplier c) {
        Await.until(what, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Stores either the response body or the exception text. await polls until one of them
     * arrives, so an error becomes a string that fails a later assertion instead of hanging.
     */
    static class Answer implements HttpHelper.HttpCallback<String> {
        volatile String text;
        public void onSuccess(String r) { text = r; }
        public void onError(Exception e) { text = "" + e; }
        String await() {
            Await.until("server answer", () -> text != null);
            return text;
        }
    }

    static String get(String url) {
        Answer answer = new Answer();
        HttpHelper.get(url, answer);
        return answer.await();
    }

    @Test
    public void playsChosenEpisodeReportsAndNavigates() {
        Answer reg = new Answer();
        // A random eleven-digit number starting with 139 gives a fresh account on each run, so
        // registration does not collide with an earlier one.
        HttpHelper.postForm("https://app.drama.example/apiRegister",
                Map.of("phone", "139" + (10000000 + new Random().nextInt(89999999)), "pwd", "secret1"), reg);
        UserApplication.TOKEN = JSON.parseObject(reg.await()).getString("token");
        launch(2);

        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(P + "/3.mp4", uri(2));
        // Launching at position 2 records 2 as the viewed episode for drama "1". The visible label
        // and the reported episode are one based, so both show 3.
        assertEquals(2, UserApplication.getViewRecord("1"));
        assertEquals("总裁的契约新娘 >", text(item(2), R.id.tv_video_title));
        assertEquals("第3集 | D", text(item(2), R.id.tv_video_detail));
        Await.until("view reported", () -> get("https://app.drama.example/apiHistory?token=" + UserApplication.TOKEN)
                .contains("{\"id\":1,\"title\":\"总裁的契约新娘\",\"episode\":3}"));

        ExoPlayer p = player(2);
        play("playing", p::isPlaying);
        View icon = a.findViewById(R.id.iv_play_icon);
        // The first tap pauses and shows the play icon, and the second resumes and hides it. The
        // check uses playWhenReady because it changes at once on the tap.
        item(2).findViewById(R.id.playerView).performClick();
        assertFalse(p.getPlayWhenReady());
        assertEquals(View.VISIBLE, icon.getVisibility());
        item(2).findViewById(R.id.playerView).performClick();
        assertTrue(p.getPlayWhenReady());
        assertEquals(View.GONE, icon.getVisibility());
        SeekBar bar = item(2).findViewById(R.id.custom_seekbar);
        // Progress above zero shows that the playback progress loop is driving the seek bar.
        play("progress", () -> bar.getProgress() > 0);

        item(2).findViewById(R.id.tv_video_xuanji).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView cover = d.findViewById(R.id.image_view);
        Await.until("cover", () -> cover.getDrawable() instanceof BitmapDrawable);
        View dv = d.getWindow().getDecorView();
        assertEquals("总裁的契约新娘", text(dv, R.id.tv_title));
        assertEquals("D", text(dv, R.id.tv_dis));
        assertEquals("已经完结,共6集", text(dv, R.id.tv_total_ji));
        View grid = d.findViewById(R.id.recyclerViewGrid), dis = d.findViewById(R.id.root_dis);
        // The two dialog tabs switch between the episode grid and the description pane. The last
        // tap returns to the grid so that its item 0 can be clicked.
        d.findViewById(R.id.tab_xuan_ji).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, dis.getVisibility());
        d.findViewById(R.id.tab_dis).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, dis.getVisibility());
        d.findViewById(R.id.tab_xuan_ji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) grid).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // Picking grid item 0 dismisses the dialog and loads episode 1 at position 0, where the
        // extra text from the intent is shown.
        assertEquals(P + "/1.mp4", uri(0));
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.tv_beian).getVisibility());
        assertEquals("B", text(item(0), R.id.tv_beian));

        // After episode 1 the next item is expected to load /2.mp4 by itself; polling waits until
        // its view holder and player exist.
        play("next episode", () -> rv.findViewHolderForAdapterPosition(1) != null
                && player(1) != null && uri(1).equals(P + "/2.mp4"));
        DJBean one = new DJBean(), two = new DJBean();
        one.setId("1");
        two.setId("2");
        // With a drama list of ids "1" then "2", picking position 5, the last of six, must move on
        // to the next drama, whose list has five items.
        app.updateDramaList(List.of(one, two));
        a.playSelectJi(5);
        play("next drama", () -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(0) != null
                && player(0) != null && uri(0).endsWith("/media/delivery_rebirth/1.mp4"));
    }

    @Test
    public void speedChoiceIsAppliedAndMarked() {
        launch(0);
        // ids and speeds are parallel: ids[i] must set speeds[i]. On reopening, only that entry is
        // selected and carries the speed_select drawable on its right side (compound drawable
        // index 2); all the others have none.
        int[] ids = {R.id.speed_3_0, R.id.speed_2_0, R.id.speed_1_5, R.id.speed_1_2_5, R.id.speed_1_0};
        float[] speeds = {3f, 2f, 1.5f, 1.25f, 1f};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(R.id.iv_more).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(ids[i]).performClick();
            assertFalse(d.isShowing());
            assertEquals(speeds[i], player(0).getPlaybackParameters().speed, 0f);
            a.findViewById(R.id.iv_more).performClick();
            d = ShadowDialog.getLatestDialog();
            for (int j = 0; j < ids.length; j++) {
                TextView t = d.findViewById(ids[j]);
                assertEquals(i == j, t.isSelected());
                assertEquals(i == j ? R.drawable.speed_select : 0,
                        t.getCompoundDrawables()[2] == null ? 0 : shadowOf(t.getCompoundDrawables()[2]).getCreatedFromResId());
            }
            d.dismiss();
        }
    }

    /**
     * Sets the user level, the ad list and the unlock flag, then launches at 0 and picks episodes
     * 1 to 5, six plays with no overlay. It then picks episode 0 as the seventh play and returns
     * whether the ad overlay (dialog_root) appeared.
     */
    boolean adOnSeventhPlay(int level, boolean ads, boolean unlocked) {
        UserApplication.setUserLevel(level);
        UserApplication.updateAdList(ads ? Collections.singletonList(new VideoInfoBean.Ad()) : null);
        UserApplication.updateDramaUnlockState("1", unlocked);
        launch(0);
        for (int i = 1; i < 6; i++) a.playSelectJi(i);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.findViewById(R.id.dialog_root));
        a.playSelectJi(0);
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.dialog_root) != null;
    }

    @Test
    public void resumeKeepsTheEpisodeAndDestroyReleasesThePlayer() {
        UserApplication.updateAdList(Collections.singletonList(new VideoInfoBean.Ad()));
        UserApplication.updateDramaUnlockState("1", false);
        launch(0);
        a.playSelectJi(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Five pause and resume cycles follow two plays. If resumes counted as plays, the total
        // would reach seven and the overlay would show.
        for (int i = 0; i < 5; i++) c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("resumes replay no grid pick, so they count toward no ad", a.findViewById(R.id.dialog_root));

        ExoPlayer p = player(2);
        // Destroying must bring the player to STATE_IDLE and stop the progress loop. A next
        // scheduled task time of zero after idling ten seconds means nothing is left queued on the
        // main looper.
        c.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, p.getPlaybackState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("no progress loop left", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void adOverlayOnEverySeventhPlayOnlyForLockedNonVipWithAds() {
        assertTrue(adOnSeventhPlay(-1, true, false));
        // The overlay also pauses the current player.
        assertFalse(player(0).getPlayWhenReady());
        // Each remaining case drops one condition (VIP level 1, an unlocked drama, or no ads), and
        // none of them may show the overlay.
        assertFalse(adOnSeventhPlay(1, true, false));
        assertFalse(adOnSeventhPlay(-1, true, true));
        assertFalse(adOnSeventhPlay(-1, false, false));
    }
}
