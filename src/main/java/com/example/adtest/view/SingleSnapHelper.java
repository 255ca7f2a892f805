/*
 * Snap helper for a RecyclerView that limits each fling to at most one item from the one currently
 * snapped. attachToRecyclerView keeps the RecyclerView. onFling gets the current item from
 * findSnapView, picks the next or previous index from the vertical velocity, and starts a smooth
 * scroller whose speed is set in createScroller. Returning true consumes the fling. The early
 * false returns leave the fling to RecyclerView.
 */
package com.example.adtest.view;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 单次滑动，也是阻尼滑动，只是最多滑动一页
 */
public class SingleSnapHelper extends LinearSnapHelper {

    // 设置最大滑动距离，这里设置为1表示最多滑动一页
    private static final int MAX_SCROLL_DISTANCE = 1;
    private RecyclerView recyclerView;

    private String TAG = "SingleSnapHelper";

    // 重写 attachToRecyclerView 方法，获取 RecyclerView 实例
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Stored before calling super so onFling and createScroller can reach the list and its
        // context. Both depend on attachToRecyclerView having run.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    // 重写 onFling 方法，处理飞速滑动事件
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

       // Uses the overridden createScroller, so the custom scroll speed applies.
       LinearSmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return false;
        }

        int currentPosition = recyclerView.getChildAdapterPosition(currentView);
        int targetPosition = currentPosition;

        if (currentPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        // Velocity is in pixels per second, and velocityX is not read. Only a velocityY above 1000
        // or below -1000 changes the target. E.g. from item 3, 1500 goes to 4 and -1500 goes to 2.
        // At 600 the target stays 3, and the list snaps back to it.
        if (velocityY > 1000) {
            // 向下滑动，目标位置向下一页移动
            targetPosition = currentPosition + MAX_SCROLL_DISTANCE;
            // Clamped to the last index, so a fling down on the last item stays on it.
            targetPosition = Math.min(targetPosition, layoutManager.getItemCount() - 1);
        } else if (velocityY < -1000) {
            // 向上滑动，目标位置向上一页移动
            targetPosition = currentPosition - MAX_SCROLL_DISTANCE;
            // Clamped at 0, so a fling up on the first item stays on it.
            targetPosition = Math.max(targetPosition, 0);
        }
        Log.e(TAG, "onFling,targetPosition="+targetPosition);


        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    // 重写 createScroller 方法，自定义滑动速度
    @Nullable
    @Override
    protected LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 自定义滑动速度，值加大，滑动速度减慢
                float MILLISECONDS_PER_INCH = 25f;
                // Milliseconds per pixel: 25 ms per inch divided by dpi. At 480 dpi that is about
                // 0.052 ms per pixel, so a 1000 px move is timed at about 53 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
    }
}
