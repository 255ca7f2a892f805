/*
 * Shows the same ad layout as an overlay added to the activity's content frame, centred at full
 * width and half the screen height, and hides system bars on the activity window. A six-second
 * ring countdown triggers a shrink toward the upper right. A 30 s wait and a 300 ms fade then lead
 * to dismiss. dismiss removes the overlay and restores the saved bar state. Guarded by notified,
 * the listener is called once per shown ad, whether the close came from the countdown, a tap or an
 * outside call.
 */
package com.example.adtest.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.adtest.R;
import com.example.adtest.response.VideoInfoBean;

import java.text.DecimalFormat;

public class CustomerView {

    private OnViewDismissListener dismissListener;
    private View rootView;
    private CircleCountDownView countDownView;
    private final Activity activity;
    private final VideoInfoBean.Ad ad;
    private ValueAnimator countDownAnimator;
    private int originalSystemUiVisibility; // 保存原始系统 UI 可见性
    private boolean notified; // 本次广告已通知过关闭

    public interface OnViewDismissListener {
        void onDismiss();
    }
    public void setOnViewDismissListener(OnViewDismissListener listener) {
        this.dismissListener = listener;
    }

    public CustomerView(Activity activity, VideoInfoBean.Ad ad) {
        this.activity = activity;
        this.ad = ad;
    }

    public void show() {
        if (ad == null) return;
        // Resetting the flag lets a second show of this instance notify again.
        notified = false;

        FrameLayout rootLayout = activity.findViewById(android.R.id.content);

        // Inflating against the content frame without attaching gives the view frame-compatible
        // params. It is attached below with explicit params.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, rootLayout, false);
        countDownView = rootView.findViewById(R.id.ring_countdown);
        ImageView imageView = rootView.findViewById(R.id.image_view);
        TextView title = rootView.findViewById(R.id.title);
        TextView brief = rootView.findViewById(R.id.brief);
        TextView price = rootView.findViewById(R.id.price);

        Glide.with(activity).load(ad.getThumb()).into(imageView);
        title.setText(ad.getTitle() != null ? ad.getTitle() : "");
        brief.setText(ad.getBrief() != null ? ad.getBrief() : "");
        price.setText(new DecimalFormat("¥0.00").format(ad.getPrice()));

        // The countdown starts before the view is attached. The ring only reports completion after
        // it has been drawn at 0, so the callback waits until the view is on screen.
        countDownView.setOnCountDownFinishedListener(this::startShrinkAnimation);
        startCircleCountDown(6 * 1000);

        rootView.setOnClickListener(v -> {
            // Without a usable tg_url a tap leaves the overlay and the countdown running.
            if (ad.getTg_url() != null && !ad.getTg_url().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getTg_url()));
                activity.startActivity(intent);
                dismiss();
            }
        });

        // Full width and half the display height, e.g. 1200 px on a 2400 px tall screen. Added
        // last to the content frame, so it draws above the existing content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2
        );
        layoutParams.gravity = Gravity.CENTER;
        rootLayout.addView(rootView, layoutParams);

        hideNavigationBar();
    }

    /**
     * Changes the activity's own window. dismiss() restores the bars afterwards.
     */
    private void hideNavigationBar() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Must be read before the new flags are set, or dismiss would restore the hidden state.
        originalSystemUiVisibility = decorView.getSystemUiVisibility();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The bar-hiding flags are applied only on KitKat and later. FLAG_LAYOUT_NO_LIMITS is set
        // on every version and cleared again in dismiss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void startCircleCountDown(long duration) {
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
        }
        countDownAnimator = ValueAnimator.ofInt(100, 0);
        countDownAnimator.setDuration(duration);
        // The same decelerating 100-to-0 countdown as the dialog, over the given number of
        // milliseconds.
        countDownAnimator.setInterpolator(new DecelerateInterpolator());
        countDownAnimator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            countDownView.setProgress(progress);
        });
        countDownAnimator.start();
    }

    private void stopCountDown() {
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
        }
    }

    /**
     * Scales to 20% and moves 400 px right and 400 px up in 1800 ms, then waits 30000 ms and fades
     * out. The listener fires here, and dismiss() does not fire it again for the same ad.
     */
    private void startShrinkAnimation() {
        // Returns early once dismiss has cleared rootView, e.g. when the ad was tapped first.
        if (rootView == null) return;

        int marginPx = 400;
        float targetTranslationX = marginPx;
        float targetTranslationY = -marginPx;
        float targetScale = 0.2f;

        rootView.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .translationX(targetTranslationX)
                .translationY(targetTranslationY)
                .setDuration(1800)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> new Handler(Looper.getMainLooper())
                        .postDelayed(this::fadeOutAndDismiss, 30000))
                .start();

        if (dismissListener != null) {
            // Marked before the call so dismiss skips the listener later. With no listener nothing
            // is marked, so a listener set afterwards still gets the call from dismiss.
            notified = true;
            dismissListener.onDismiss();
        }
    }

    private void fadeOutAndDismiss() {
        // If the 30 s delay ends after dismiss has already run, rootView is null and nothing
        // happens.
        if (rootView == null) return;

        rootView.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(this::dismiss)
                .start();
    }

    /**
     * Can run more than once. The view is removed and the bars restored only once, and the listener
     * fires once per ad.
     */
    public void dismiss() {
        // Stops the countdown first, so no more progress updates reach a ring that is about to be
        // removed.
        stopCountDown();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Clearing rootView makes later calls skip removal and bar restore, and makes pending
            // shrink or fade callbacks return early.
            rootView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (dismissListener != null && !notified) {
            notified = true;
            dismissListener.onDismiss();
        }
    }
}
