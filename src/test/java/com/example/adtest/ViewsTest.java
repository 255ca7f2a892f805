/*
 * Robolectric tests, run with native graphics, that drive the app's custom views, snap helper and
 * RecyclerView adapters inside a bare AppCompatActivity. They check bound text, colours,
 * visibility, drawn pixels and listener callbacks. list() puts an adapter into a RecyclerView,
 * sets it as the activity's content and idles the main looper so that view holders exist. item()
 * then reaches into a bound row by its adapter position. Listeners report into the shared clicks
 * list, which the assertions compare, and the last test loads every generated view binding by name
 * and inflates it.
 */
package com.example.adtest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.example.adtest.model.VideoItem;
import com.example.adtest.response.DJBean;
import com.example.adtest.response.DJListResponseBean;
import com.example.adtest.view.*;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode makes draw calls produce real pixels; the alpha checks in the drawing tests
 * read those pixels and depend on this mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * Recreated in setUp for every test; every view and list here uses it as its context and host.
     */
    private AppCompatActivity activity;
    /**
     * Collects what listeners report: positions, or 0 for the countdown. JUnit builds a new
     * instance for each test, so it starts empty every time.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by one second and runs whatever falls due. This lets posted
     * layout passes, rebinding after a change, and fling or snap scrolling finish before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * size sets both width and height: -1 is MATCH_PARENT, while 100 gives a 100 by 100 pixel
     * list. The item animator is removed so that changes rebind rows at once rather than through
     * animations that keep old holders around. Idling after setContentView lets the first layout
     * run; until it does, no view holder exists.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter, int size) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        activity.setContentView(rv, new ViewGroup.LayoutParams(size, size));
        idle();
        return rv;
    }

    /**
     * The position must be bound and laid out. For a row off screen,
     * findViewHolderForAdapterPosition gives null and this call throws a NullPointerException.
     */
    private static View item(RecyclerView rv, int pos, int id) {
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /**
     * Fully opaque red, so after drawing, any pixel with alpha 0 must have been cleared by the
     * corner rounding.
     */
    private static Bitmap opaque(int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    private static int alpha(Bitmap b, int x, int y) {
        return Color.alpha(b.getPixel(x, y));
    }

    /**
     * setProgress(130) must store 100 in the field named progress, which is read by reflection, so
     * renaming that field breaks this test. At progress 1 the view draws without finishing. After
     * setProgress(-5), two draws must still report exactly one finish, so the listener fires once
     * on reaching zero and not once per draw.
     */
    @Test
    public void countDownClampsAndFinishesAtZeroOnDraw() throws Exception {
        CircleCountDownView v = new CircleCountDownView(activity);
        // The view is never attached, so it is laid out by hand to get a 60 by 60 size before
        // drawing.
        v.layout(0, 0, 60, 60);
        v.setOnCountDownFinishedListener(() -> clicks.add(0));
        v.setProgress(130);
        java.lang.reflect.Field f = CircleCountDownView.class.getDeclaredField("progress");
        f.setAccessible(true);
        assertEquals(100, f.getInt(v));
        Canvas c = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        v.setProgress(1);
        v.draw(c);
        assertTrue(clicks.isEmpty());
        v.setProgress(-5);
        v.draw(c);
        v.draw(c);
        assertEquals(1, clicks.size());
    }

    /**
     * Both rounding paths start from a 100 by 100 opaque bitmap. Corner pixels must end with alpha
     * 0, and the centre pixel (50, 50) must keep alpha 255.
     */
    @Test
    public void roundedImageAndTransformationClearCorners() {
        RoundedImageView v = new RoundedImageView(activity);
        // FIT_XY stretches the bitmap over the whole view. Pixel (0, 0) therefore lies on the
        // image and can only be transparent through rounding, not through empty space around a
        // scaled image.
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        v.setImageBitmap(opaque(100));
        v.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(out));
        assertEquals(0, alpha(out, 0, 0));
        assertEquals(255, alpha(out, 50, 50));

        // Glide transformations take a Resource, so the bitmap is wrapped with Glide's pool. It is
        // transformed at its own 100 by 100 size with radius 20, which leaves all four corner
        // pixels outside the rounded shape.
        BitmapResource in = BitmapResource.obtain(opaque(100), Glide.get(activity).getBitmapPool());
        Bitmap r = new CustomRoundedCornersTransformation(20).transform(activity, in, 100, 100).get();
        for (int[] p : new int[][]{{0, 0}, {99, 0}, {0, 99}, {99, 99}}) assertEquals(0, alpha(r, p[0], p[1]));
        assertEquals(255, alpha(r, 50, 50));
    }

    /**
     * Ten rows of 100 by 100 in a 100 by 100 list give one row per page. A fling of 20000 pixels
     * per second must still stop on row 1, one page on. A later fling of 500 is expected to leave
     * the list on row 1.
     */
    @Test
    public void snapHelperMovesOnePageAFling() {
        RecyclerView rv = list(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(p.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            public int getItemCount() { return 10; }
        }, 100);
        // Attached after list() has laid out the rows, so the helper starts from row 0 fully
        // visible.
        new SingleSnapHelper().attachToRecyclerView(rv);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        rv.fling(0, 20000);
        idle();
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        rv.fling(0, 500);
        idle();
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
    }

    /**
     * Row 0 starts highlighted in #FA7705 and the other rows are black. Clicking row 2 must report
     * 2 and move the highlight, which turns row 0 black again.
     */
    @Test
    public void categoryMenuMovesHighlightOnClick() {
        List<DJListResponseBean.Category> cats = new ArrayList<>();
        for (String n : Arrays.asList("全部", "都市", "古装")) {
            // Category is an inner class, so each instance needs an outer DJListResponseBean.
            DJListResponseBean.Category c = new DJListResponseBean().new Category();
            c.name = n;
            cats.add(c);
        }
        // clicks::add receives the clicked position as an Integer; -1 makes the list fill the
        // activity.
        RecyclerView rv = list(new CategoryMenuAdapter(cats, clicks::add), -1);
        int orange = Color.parseColor("#FA7705");
        assertEquals(orange, ((TextView) item(rv, 0, R.id.tvTitle)).getCurrentTextColor());
        item(rv, 2, R.id.tvTitle).performClick();
        // Lets the rebind after the click run before the colours are read.
        idle();
        assertEquals(Arrays.asList(2), clicks);
        assertEquals(Color.BLACK, ((TextView) item(rv, 0, R.id.tvTitle)).getCurrentTextColor());
        assertEquals(orange, ((TextView) item(rv, 2, R.id.tvTitle)).getCurrentTextColor());
    }

    /**
     * The heat line joins the category, " . ", the visit count and " 热度". Bean 1 has a count of 12
     * + 1, so its line reads "古装 . 13 热度". A click on the whole row reports its position.
     */
    @Test
    public void dramaListBindsTitleAndHeatAndReportsClick() {
        List<DJBean> beans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DJBean b = new DJBean();
            b.setTitle("凤临长安" + i);
            b.setCategoryTile("古装");
            b.setVisitCount(12 + i);
            beans.add(b);
        }
        DJListAdapter a = new DJListAdapter(activity, beans);
        a.setItemChangeListener(clicks::add);
        RecyclerView rv = list(a, -1);
        assertEquals("凤临长安1", ((TextView) item(rv, 1, R.id.tv_detail)).getText().toString());
        assertEquals("古装 . 13 热度", ((TextView) item(rv, 1, R.id.tv_visit_count)).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(1), clicks);
    }

    /**
     * setCurrentJi takes a 1-based episode number: setCurrentJi(2, rv) marks row 1, whose play
     * flag and cover show while row 0's flag is gone. Episode labels are the position plus one, so
     * row 2 reads 第3集 and a click on it reports 2. VideoAdapter numbers its rows the same way.
     */
    @Test
    public void episodeAdaptersMarkCurrentAndNumberEpisodes() {
        List<VideoItem> eps = Arrays.asList(new VideoItem("u1"), new VideoItem("u2"), new VideoItem("u3"));
        XuanjiAdapter x = new XuanjiAdapter(activity, eps);
        x.setItemChangeListener(clicks::add);
        RecyclerView rv = list(x, -1);
        x.setCurrentJi(2, rv);
        idle();
        assertEquals(View.GONE, item(rv, 0, R.id.tv_play_flag).getVisibility());
        assertEquals(View.VISIBLE, item(rv, 1, R.id.tv_play_flag).getVisibility());
        assertEquals(View.VISIBLE, item(rv, 1, R.id.iv_cover).getVisibility());
        assertEquals("第3集", ((TextView) item(rv, 2, R.id.text_view)).getText().toString());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList(2), clicks);

        // A null player is passed; this part checks only the episode label, not playback.
        rv = list(new VideoAdapter(activity, eps, null, "t", "d", "b"), -1);
        // Scrolls so that row 2 is laid out and has a holder before item() reads it.
        rv.scrollToPosition(2);
        idle();
        assertEquals("第3集", ((TextView) item(rv, 2, R.id.tv_video_current_ji)).getText().toString());
    }

    /**
     * While the RecyclerView is unattached and has no holder for row 0, playAt sets no media item.
     * Once the list is laid out, playAt(0) loads u1's URI. After updateData and an idle, the
     * rebound row plays v1, and its PlayerView still holds the same player.
     */
    @Test
    public void videoAdapterPlaysOnceTheRowIsLaidOutAndAgainAfterANewList() {
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        VideoAdapter a = new VideoAdapter(activity, Arrays.asList(new VideoItem("u1")), player, "t", "d", "b");
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(a);
        // The list has no window or layout yet, so row 0 has no holder at this point.
        a.playAt(0, rv);
        assertNull(player.getCurrentMediaItem());
        activity.setContentView(rv, new ViewGroup.LayoutParams(-1, -1));
        idle();
        a.playAt(0, rv);
        assertEquals("u1", player.getCurrentMediaItem().localConfiguration.uri.toString());

        a.updateData(Arrays.asList(new VideoItem("v1")), "t2", "d2");
        idle();
        a.playAt(0, rv);
        assertEquals("v1", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertSame(player, ((PlayerView) item(rv, 0, R.id.playerView)).getPlayer());
        // Releasing frees the player's playback thread and resources so they do not outlive the
        // test.
        player.release();
    }

    /**
     * Each name plus "Binding" is a generated class in the databinding package. Its static
     * inflate(LayoutInflater) is called by reflection with a null receiver. A missing class or
     * method throws and fails the test, and the name serves as the assertion message, so a null
     * root points at its layout.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String names = "ActivityLogin,ActivityMain,ActivityPlayDetail,ActivityRegister,ActivitySplash,ActivityWeb,"
                + "ActivityWebView,ActivityWxentry,BottomPanelLayout,DialogCustom,DialogGridBottom,DialogMore,"
                + "DialogPrivacy,DialogTip,FragmentFour,FragmentOne,FragmentThree,FragmentTwo,ItemCategoryMenu,"
                + "ItemDjList,ItemVideo,ItemXuanJi,LayoutActivityA";
        LayoutInflater inflater = activity.getLayoutInflater();
        for (String n : names.split(",")) {
            Object b = Class.forName("com.example.adtest.databinding." + n + "Binding")
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(n, ((androidx.viewbinding.ViewBinding) b).getRoot());
        }
    }
}
