/*
 * Converts display metrics into pixel and dp sizes. Every value is read fresh from the context's
 * resources on each call, so results follow the current configuration.
 */
package com.example.adtest;

import android.content.Context;

/**
 * 屏幕尺寸相关的工具方法，数值都来自 DisplayMetrics。
 */
public class UIUtils {

    // 状态栏高度(px)，取不到时为 0
    public static float getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimen, which is why the next
        // line checks resId > 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    // 屏幕宽度(dp)
    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    /**
     * Divides by density with no rounding: 1080 px at density 2.75 gives about 392.7 dp.
     */
    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    // 屏幕高度(px)
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 屏幕宽度(px)
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
