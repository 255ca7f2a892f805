/*
 * Drives MainActivity's VIP tab end to end: the drama grid, the category menu, search, and opening
 * a drama's detail page. The tests check rows, cover requests, next-drama lookups and the started
 * intent. Setup clears saved preferences and the static token and view record that UserApplication
 * shares across tests. It then opens the tab and waits until the grid holds six dramas. items()
 * forces a tall layout so that every row becomes a child, texts() reads one TextView from each
 * row, and titles() reads the grid's titles.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipTabTest {
    /**
     * Base URL that cover requests and detail extras are expected to start with.
     */
    private static final String MEDIA = "http://app.dramahub.example/media/";
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void openVipTab() {
        SPUtils.getInstance().clear();
        UserApplication.TOKEN = "";
        UserApplication.viewRecord = new HashMap<>();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_vip).performClick();
        grid = main.findViewById(R.id.rv_category);
        Await.until("grid", () -> grid.getAdapter().getItemCount() == 6);
    }

    private static List<View> items(RecyclerView rv) {
        // An exact 20000-pixel height lets the list lay out every row, not only those that fit a
        // phone screen, so getChildAt walks all items in order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View v : items(rv)) out.add(((TextView) v.findViewById(id)).getText().toString());
        return out;
    }

    private List<String> titles() {
        return texts(grid, R.id.tv_detail);
    }

    @Test
    public void gridAndCategoriesComeFromGetVideosAndCategoryClickNarrows() {
        assertEquals(Arrays.asList("总裁的契约新娘", "重生之外卖逆袭", "凤临长安", "青衫剑客", "迷雾古宅", "消失的证人"), titles());
        assertTrue(texts(grid, R.id.tv_visit_count).get(0).matches("都市 \\. \\d+ 热度"));
        // Glide keeps the view's pending request under this tag. The check relies on the request's
        // text holding "model=" and the cover URL, which is built from MEDIA, the drama's folder
        // and /0.jpg.
        Object request = items(grid).get(0).findViewById(R.id.image_view).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request), String.valueOf(request).contains("model=" + MEDIA + "contract_bride/0.jpg"));
        UserApplication app = (UserApplication) RuntimeEnvironment.getApplication();
        // The next-drama lookup follows the shown list: with all six dramas, 1 gives 2; after
        // narrowing to the fourth category, 5 gives 6.
        assertEquals("2", app.getNextDramaId("1"));

        RecyclerView menu = main.findViewById(R.id.rv_category_menu);
        assertEquals(Arrays.asList("全部", "都市", "古装", "悬疑"), texts(menu, R.id.tvTitle));
        items(menu).get(3).findViewById(R.id.tvTitle).performClick();
        // Loading is asynchronous, so the test polls until the grid shrinks to the category's two
        // dramas.
        Await.until("category 3", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("迷雾古宅", "消失的证人"), titles());
        assertTrue(texts(grid, R.id.tv_visit_count).get(1).matches("悬疑 \\. \\d+ 热度"));
        assertEquals("6", app.getNextDramaId("5"));
    }

    @Test
    public void searchThenDramaClickOpensDetailAtLastViewedEpisode() {
        EditText search = main.findViewById(R.id.search_edit_text);
        search.setText("古宅");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until("search", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("迷雾古宅"), titles());

        // Records episode 2 as the last one viewed for drama 5. It must come back as key_play_pos
        // 2 in the detail intent, along with the drama's 3 episodes, cover, title and media
        // folder.
        UserApplication.updateViewRecord("5", 2);
        items(grid).get(0).performClick();
        // A one-element array lets the polling lambda hand the intent out, since lambdas capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        Await.until("detail", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(PlayDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(5, next[0].getIntExtra("id", 0));
        assertEquals(2, next[0].getIntExtra("key_play_pos", -1));
        assertEquals(3, next[0].getIntExtra("key_count", 0));
        assertEquals(MEDIA + "misty_mansion/0.jpg", next[0].getStringExtra("key_cover_url"));
        assertEquals("迷雾古宅", next[0].getStringExtra("key_title"));
        assertEquals(MEDIA + "misty_mansion", next[0].getStringExtra("key_path"));
    }
}
