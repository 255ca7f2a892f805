/*
 * Hosts four tab fragments in one container, showing one at a time and recolouring the bottom bar,
 * status bar and navigation bar per tab. The fragment list is built in onCreate with only the
 * first fragment added; the others are added the first time their tab is selected and afterwards
 * only shown or hidden. Tab requests come from tab clicks or from key_open_index in SPUtils, which
 * other screens set before starting this one and onResume consumes. Back goes first to FragmentMy
 * when it is current, otherwise needs two presses within a second to exit.
 */
package com.example.adtest;

import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.adtest.databinding.ActivityMainBinding;
import com.example.adtest.fragment.FragmentMy;
import com.example.adtest.fragment.FragmentShopping;
import com.example.adtest.fragment.FragmentTheater;
import com.example.adtest.fragment.FragmentVip;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    public static final String ACTION_TAB_CLICK = "action_tab_click";
    private static final String TAG = "MainActivity";
    private ActivityMainBinding mBinding;
    private TextView tab_theater, tab_shopping, tab_vip, tab_my;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isLoadingShow = false;
    /**
     * Static, so it is shared across instances; initFragments resets it to 0, showTab updates it,
     * and switchFragment reads it to find the fragment to pause.
     */
    public static int currentTab = 0;
    private AlertDialog dialog;
    private boolean isConnected;
    /**
     * Null until the first switchFragment, so before any tab change a back press skips the
     * FragmentMy check.
     */
    private Fragment currentFragment;
    private Handler mHandler;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from savedInstanceState: initFragments adds a new set.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initUI();
        initFragments();
        initBroadCastReceiver();
        mHandler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 means no tab was requested. For example LoginActivity writes 0, so coming back here
        // selects the first tab, and the stored value is set back to -1 500 ms later.
        int index = SPUtils.getInstance().getInt("key_open_index", -1);
        if (index != -1) {
            onTabSelected(index);
            //延迟500ms后重置
            mHandler.postDelayed(() -> {
                SPUtils.getInstance().put("key_open_index", -1);
            }, 500);

        }
    }



    private void initUI() {
        tab_theater = findViewById(R.id.tab_theater);
        tab_shopping = findViewById(R.id.tab_shopping);
        tab_vip = findViewById(R.id.tab_vip);
        tab_my = findViewById(R.id.tab_my);
        // The first tab is marked selected to match fragment 0, which initFragments adds, and its
        // status bar colours are applied to match.
        tab_vip.setSelected(true);
        mBinding.bottomLayout.tabRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        setStatusBarColor(false);
    }

    public void initFragments() {
        // List order defines tab indexes 0 to 3, which onTabClick, onTabSelected and
        // key_open_index all rely on.
        fragments.add(new FragmentVip());
        fragments.add(new FragmentTheater());
        fragments.add(new FragmentShopping());
        fragments.add(new FragmentMy());
        //用FragmentManager 管理Fragment
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        //添加碎片 这里我们默认的是第一个碎片 也就是位置为0的碎片
        fragmentTransaction.add(R.id.fragment_content, fragments.get(0));
        //提交事务
        fragmentTransaction.commit();
        currentTab = 0;
    }

    /**
     * 根据选中的位置切换到对应的fragment
     */
    private void switchFragment(int index) {
        // A fresh transaction per switch; showTab writes into this same field, so it must be
        // created before showTab runs.
        fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(index);
        //先暂停前一个页面
        fragments.get(currentTab).onPause();
        //当前页面未添加时先添加
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_content, fragment);
        }
        showTab(index);
        //提交事务
        fragmentTransaction.commit();
        fragment.onResume();
        currentFragment = fragment;
    }

    private void showTab(int index) {
        // Every listed fragment gets show or hide in the same transaction; for index 2 that shows
        // fragment 2 and hides 0, 1 and 3.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (index == i) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        currentTab = index;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * Time of the last back press that only showed the exit toast; 0 until the first such press.
     */
    long lastBackPress;

    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment instanceof FragmentMy) {
            // A true result from FragmentMy consumes the press entirely.
            boolean handled = ((FragmentMy) currentFragment).onBackPressed();
            if (handled) {
                return;
            }
        }
        // For example, presses 800 ms apart exit, while presses 1200 ms apart show the toast again
        // and restart the window from the second press.
        if (System.currentTimeMillis() - lastBackPress <= 1000) {
            this.exitAPP();
        } else {
            ToastUtils.showShort("再按一次退出");
            lastBackPress = System.currentTimeMillis();
        }
    }

    protected void exitAPP() {
        // finish runs first and the process is ended 500 ms later through mHandler, which onCreate
        // created.
        finish();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onTabClick(View view) {
        // An id that matches no tab falls back to index 0.
        int index = 0;
        int id = view.getId();
        if (id == R.id.tab_vip) {
            index = 0;
        } else if (id == R.id.tab_theater) {
            index = 1;
        } else if (id == R.id.tab_shopping) {
            index = 2;
        } else if (id == R.id.tab_my) {
            index = 3;
        }
        onTabSelected(index);
    }

    private void onTabSelected(int index) {
        //更换新的Fragment
        tab_vip.setSelected(false);
        tab_theater.setSelected(false);
        tab_shopping.setSelected(false);
        tab_my.setSelected(false);
        if (index == 0) {
            tab_vip.setSelected(true);
            setStatusBarColor(false);
            mBinding.bottomLayout.tabRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (index == 1) {
            // Index 1 is the only dark tab: a black bottom bar and black system bars.
            tab_theater.setSelected(true);
            mBinding.bottomLayout.tabRoot.setBackgroundColor(Color.parseColor("#000000"));
            setStatusBarColor(true);
        } else if (index == 2) {
            tab_shopping.setSelected(true);
            mBinding.bottomLayout.tabRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
            setStatusBarColor(false);
        } else if (index == 3) {
            tab_my.setSelected(true);
            setStatusBarColor(false);
            mBinding.bottomLayout.tabRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        switchFragment(index);

    }

    private void setStatusBarColor(boolean isTheater) {
        // true gives black bars and clears all UI visibility flags so icons draw light; false
        // gives white bars and sets the light status and navigation flags so icons draw dark.
        if (isTheater) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().setNavigationBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    private void initBroadCastReceiver() {
    }


}
