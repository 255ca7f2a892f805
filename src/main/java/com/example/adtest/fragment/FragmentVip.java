/*
 * Shows a three-column grid of videos, a horizontal category menu and a search box. loadData
 * fetches the list for the current categoryId and, through mHandler, refreshes first the menu and
 * then the grid. Picking a category changes categoryId and fetches again, while a search fetches
 * by keywords and rebuilds only the grid. updateDJList turns the response into DJBean items, keeps
 * them in DJList for the click listener and passes them to the application object.
 */
package com.example.adtest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adtest.UserApplication;
import com.example.adtest.databinding.FragmentThreeBinding;
import com.example.adtest.response.DJBean;
import com.example.adtest.response.DJListResponseBean;
import com.example.adtest.util.HttpHelper;
import com.example.adtest.view.CategoryMenuAdapter;
import com.example.adtest.view.DJListAdapter;
import com.example.adtest.view.VideoAdapter;
import com.example.adtest.webview.WebAppInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragmentVip extends Fragment implements View.OnClickListener {
    private static final String TAG = "FragmentVip";

    private static final int MSG_UPDATE_SEEKBAR = 1;
    /**
     * Bound to the Looper of the thread that builds the fragment; responses are applied through
     * post, so adapter updates run there whichever thread delivers the callback.
     */
    private Handler mHandler = new Handler();

    private RecyclerView djRecycler;
    private View root;


    private DJListAdapter djAdapter;


    /**
     * Replaced on every response; the item click listener indexes into the current list, so it
     * must match what the adapter was last given.
     */
    private List<DJBean> DJList = new ArrayList<>();

    /**
     * Set from the last category response; getCategoryTile and the menu click handler read it, and
     * search responses leave it unchanged.
     */
    private List<DJListResponseBean.Category> categoryList = new ArrayList<>();

    private RecyclerView rv_category_menu;

    private CategoryMenuAdapter category_menu_adapter;
    private String title;

    /**
     * Read once when the fragment is constructed, so a later change to UserApplication.TOKEN is
     * not seen here.
     */
    private String token = UserApplication.TOKEN;
    /**
     * Sent as pid; starts at 0 and only the category menu changes it.
     */
    private int categoryId = 0;
    private FragmentThreeBinding mBinding;


    public FragmentVip() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentThreeBinding.inflate(getLayoutInflater());
        root = mBinding.getRoot();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView and initCategoryMenu create the adapters that the posted updates call, so a
        // response must not be applied before this method returns.
        webAppInterface = new WebAppInterface(getContext());
        initView();
        loadData();
        initCategoryMenu();
    }


    private void loadData() {
        // On success the menu is updated before the grid, so that getCategoryTile already sees the
        // new categories; on failure only a log line is written and both stay as they were.
        HttpHelper.get("http://app.dramahub.example/getVideos?token=" + token + "&pid=" + categoryId, DJListResponseBean.class, new HttpHelper.HttpCallback<DJListResponseBean>() {
            @Override
            public void onSuccess(DJListResponseBean result) {
                Log.d(TAG, "loadData,result=" + result);
                mHandler.post(() -> {
                    updateCategoryMenu(result);
                    updateDJList(result);
                });
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "loadData, error is :" + e.getMessage());
            }
        });
    }

    private void updateCategoryMenu(DJListResponseBean result) {
        if (result == null) {
            return;
        }
        categoryList = result.categories;
        category_menu_adapter.updateData(categoryList);
    }

    private void updateDJList(DJListResponseBean result) {
        // A null result or a null video list keeps the current grid and DJList.
        if (result == null || result.videos == null) {
            return;
        }
        int size = result.videos.size();
        String basePath = result.base_path;
        DJList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            DJListResponseBean.Video item = result.videos.get(i);
            int totalCollection = item.total_collection;
            String title = item.title;
            String detail = item.detail;
            String pathName = item.path_name;
            int id = item.id;
            int view_records = item.view_times;
            int categoryId = item.pid;
            DJBean bean = new DJBean();
            bean.setId(String.valueOf(id));
            bean.setCategoryId(String.valueOf(categoryId));
            bean.setTitle(title);
            bean.setDetail(detail);
            // With base_path "b" and path_name "p", the path becomes "b/p" and the cover
            // "b/p/0.jpg".
            String localPath = basePath + "/" + pathName;
            bean.setCoverUrl(basePath + "/" + pathName + "/" + "0.jpg");
            bean.setContentCount(totalCollection);
            bean.setPath(localPath);
            bean.setVisitCount(view_records);
            // An id with no matching entry in categoryList gives an empty title.
            bean.setCategoryTile(getCategoryTile(categoryId));
            DJList.add(bean);
        }
        djAdapter.updateData(DJList);
        // Skipped when the fragment is detached, since there is then no context to reach the
        // application from.
        if (getContext() != null && getContext().getApplicationContext() != null) {
            UserApplication app = (UserApplication) getContext().getApplicationContext();
            app.updateDramaList(DJList);
        }
    }

    /**
     * Linear scan returning the name of the first category with a matching id, or "" when none
     * matches or the list is empty.
     */
    private String getCategoryTile(int id) {
        String categoryName = "";
        for (DJListResponseBean.Category item : categoryList) {
            if (item.id == id) {
                categoryName = item.name;
                break;
            }
        }
        return categoryName;
    }

    /**
     * Returns a value from min to max inclusive: min 3 and max 5 give nextInt(3) + 3, so 3, 4 or
     * 5; max below min makes the bound zero or negative, and Random.nextInt then throws.
     */
    public int generateRandomNumber(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    private WebAppInterface webAppInterface;
    private void initView() {
        // 初始化RecyclerView
        djRecycler = mBinding.rvCategory;
        djRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 初始化适配器
        djAdapter = new DJListAdapter(getContext(), DJList);

        djAdapter.setItemChangeListener(new VideoAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                // The position is applied to the current DJList, and the stored view record for
                // that id is passed along when opening the detail screen.
                DJBean bean = DJList.get(position);
                int viewRecord = UserApplication.getViewRecord(bean.getId());
                webAppInterface.goPlayDetailActivity(bean.getId(),viewRecord);
            }
        });
        djRecycler.setAdapter(djAdapter);

        final EditText searchEditText = mBinding.searchEditText;
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so their default handling still runs; the
            // keyboard is hidden once the search starts.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadSearchData(searchEditText.getText().toString().trim());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    private void loadSearchData(String keywords) {
        try {
            // Keywords are URL-encoded as UTF-8, so "a b" becomes "a+b"; the results replace only
            // the grid, and errors are ignored.
            keywords = URLEncoder.encode(keywords, "UTF-8");
            HttpHelper.get("http://app.dramahub.example/searchVideos?token=" + token + "&keywords=" + keywords, DJListResponseBean.class, new HttpHelper.HttpCallback<DJListResponseBean>() {
                @Override
                public void onSuccess(DJListResponseBean result) {
                    Log.d(TAG, "loadData,result=" + result);
                    mHandler.post(() -> updateDJList(result));
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
    }

    private void initCategoryMenu() {
        rv_category_menu = mBinding.rvCategoryMenu;
        rv_category_menu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The menu starts empty and updateCategoryMenu fills it; a tap takes the id at that
        // position from categoryList and reloads both the menu and the grid.
        category_menu_adapter = new CategoryMenuAdapter(new ArrayList<>(), position -> {
            categoryId = categoryList.get(position).id;
            loadData();
        });
        rv_category_menu.setAdapter(category_menu_adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests the same list as loadData, but as a raw string that is only logged; the screen
        // is not changed here.
        HttpHelper.get("http://app.dramahub.example/getVideos?token=" + token + "&pid=" + categoryId, new HttpHelper.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "result:" + result);

            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onStop() {
        super.onStop();
    }


}
