/*
 * Shows an ad in a non-cancelable dialog that fills the screen width and half its height, with a
 * six-second ring countdown. When the ring empties, the content shrinks toward the upper right and
 * the dismiss listener fires. After a further 3 s the content fades out and the dialog closes.
 * Tapping the content when tg_url is non-empty opens that address with ACTION_VIEW and closes the
 * dialog at once. The dialog, rootView and countDownView are only set in show.
 */
package com.example.adtest.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.adtest.R;
import com.example.adtest.response.VideoInfoBean;

import java.text.DecimalFormat;

public class CustomerDialog {

    private OnDialogDismissListener dismissListener;
    private Dialog dialog;
    private View rootView;
    private CircleCountDownView countDownView;
    private final Activity activity;
    private final VideoInfoBean.Ad ad;
    private ValueAnimator countDownAnimator;
    /**
     * Read from the activity's decor view in hideNavigationBar, before the dialog window's flags
     * are applied.
     */
    private int originalSystemUiVisibility; // 保存原始系统 UI 可见性

    public interface OnDialogDismissListener {
        void onDismiss();
    }
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public CustomerDialog(Activity activity, VideoInfoBean.Ad ad) {
        this.activity = activity;
        this.ad = ad;
    }

    public void show() {
        // With no ad nothing is built or shown, and the dialog fields stay null.
        if (ad == null) return;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        // Back presses and outside taps do not close the dialog. It closes only through the tap
        // handler, dismiss, or the countdown path.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        rootView = dialog.findViewById(R.id.dialog_root);
        countDownView = dialog.findViewById(R.id.ring_countdown);
        ImageView imageView = dialog.findViewById(R.id.image_view);
        TextView title = dialog.findViewById(R.id.title);
        TextView brief = dialog.findViewById(R.id.brief);
        TextView price = dialog.findViewById(R.id.price);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the display height in pixels, e.g. a 2400 px screen gives a 1200 px tall
            // window. The transparent background lets the layout's own shape show.
            layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels / 2;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            // Applied before dialog.show(), so the flags are already on the window when it first
            // appears.
            hideNavigationBar(window);
        }

        Glide.with(activity).load(ad.getThumb()).into(imageView);
        title.setText(ad.getTitle() != null ? ad.getTitle() : "");
        brief.setText(ad.getBrief() != null ? ad.getBrief() : "");
        // Always shows two decimals, e.g. a price of 12.5 shows as ¥12.50 in a locale with a dot
        // separator.
        price.setText(new DecimalFormat("¥0.00").format(ad.getPrice()));

        // The ring calls back from its onDraw once it has been drawn at 0, and that callback is
        // what starts the shrink.
        countDownView.setOnCountDownFinishedListener(this::startShrinkAnimation);
        // Runs the ring from 100 to 0 over 6000 ms.
        startCircleCountDown(6 * 1000);

        rootView.setOnClickListener(v -> {
            // Without a usable tg_url a tap does nothing, and the countdown continues.
            if (ad.getTg_url() != null && !ad.getTg_url().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getTg_url()));
                activity.startActivity(intent);
                dismiss();
            }
        });

        dialog.show();
    }

    private void hideNavigationBar(Window window) {
        // 保存原始的系统 UI 可见性
        originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The bar-hiding flags are applied only on KitKat and later. FLAG_LAYOUT_NO_LIMITS is set
        // on every version and lets the window extend past the screen decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 恢复导航栏
    private void restoreNavigationBar() {
        activity.getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void startCircleCountDown(long duration) {
        // Cancelling first stops two animators from driving the same ring.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
        }
        countDownAnimator = ValueAnimator.ofInt(100, 0);
        countDownAnimator.setDuration(duration);
        // The decelerating curve drains most of the ring early and slows near the end. The values
        // are integers stepping from 100 to 0.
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

    private void startShrinkAnimation() {
        if (rootView == null || dialog == null) return;

        // 确保对话框背景不变暗
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Turns off dimming behind the dialog, so the screen behind is not darkened while the
            // content sits shrunk in the corner.
            params.dimAmount = 0.0f;
            dialogWindow.setAttributes(params);
        }

        // These are raw pixels. The content moves 400 px right and 400 px up while scaling to 20%
        // around its pivot, over 1800 ms. A 3000 ms delay posted on the main looper then leads
        // into the fade.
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
                        .postDelayed(this::fadeOutAndDismiss, 3000))
                .start();

        // The listener fires as the shrink starts, not when the dialog finally closes. The fade
        // path below closes the dialog without calling it.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void fadeOutAndDismiss() {
        if (rootView == null) return;

        rootView.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> {
                    // Runs after the 300 ms fade. The isShowing check skips a dialog that dismiss
                    // has already closed.
                    stopCountDown();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                })
                .start();
    }

    public void dismiss() {
        stopCountDown();
        // The listener is called only when this call closes a showing dialog. A repeat call, or a
        // call after the fade path, only stops the countdown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }
}
