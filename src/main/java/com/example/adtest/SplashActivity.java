/*
 * Runs the app's launch screen. It requests a splash ad from the ad SDK, asks the user to accept
 * the user agreement and privacy policy, and then hands off to MainActivity. onCreate reads intent
 * overrides before loading the ad. Consent is stored under "key_need_tip", so it is asked only
 * until the user accepts. Consent, the permission callbacks and the ad closing all lead into
 * goMain, which starts MainActivity and finishes this activity.
 */
package com.example.adtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

public class SplashActivity extends AppCompatActivity {

    /**
     * Default ad slot id, replaced in getExtraInfo only when the intent carries a non-empty
     * "splash_rit" extra.
     */
    private String mCodeId = "103522311";
    private boolean mIsExpress = false;
    /**
     * When true, both requested ad heights shrink to four fifths, and a loaded ad is stored but
     * not placed in the container.
     */
    private boolean mIsHalfSize = false;
    private FrameLayout mSplashContainer;
    /**
     * Set when a load succeeds and read in onSplashRenderSuccess to attach the close listener.
     */
    private CSJSplashAd mSplashAd;
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true, so the consent step appears on first launch; both consent paths write
        // false, so later launches skip it.
        boolean isNeedTip = SPUtils.getInstance().getBoolean("key_need_tip", true);


        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);

        // The ad native must exist before loadSplashAd runs, because that method returns early
        // when it is null.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = ttAdManager.createAdNative(this);
        // Must run before loadSplashAd so that intent overrides of the slot id and the half-size
        // flag reach the ad request.
        getExtraInfo();
        // Only request the splash ad once the ad SDK has finished initializing
        if (((UserApplication) getApplication()).isADSDKReady) {
            // The readiness check runs once here, so when the flag is false this activity requests
            // no ad.
            loadSplashAd(this);
        }

        // Wires the consent controls in the layout; this runs whether or not the dialog is shown.
        initView();

        if (isNeedTip) {
            showPrivacyDialog();
        } else {
            // With consent already stored, this reaches goMain at once, so MainActivity starts and
            // this activity finishes during onCreate without waiting for the ad.
            checkPermission();
        }
    }

    private void showPrivacyDialog() {
        // setOutCancel(false) stops outside taps from dismissing the dialog, so the user has to
        // pick one of the two buttons.
        NiceDialog.init().setLayoutId(R.layout.dialog_privacy).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvUserPrivacy = holder.getView(R.id.tv_user_privacy);
                // The span offsets below index into this text, so editing it means recomputing
                // both ranges.
                SpannableString textSpan = new SpannableString("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b");
                // User agreement link
                textSpan.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Uses the dialog view's context and passes the bundled asset page under
                        // the "url" extra.
                        Intent intent = new Intent(holder.getConvertView().getContext(), WebActivity.class);
                        intent.putExtra("url", "file:///android_asset/web/user/agreement.html");
                        holder.getConvertView().getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Base styling is applied first so the overrides that follow take effect:
                        // link colour, no underline and faux bold.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#1E90FF"));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Privacy policy link
                textSpan.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(holder.getConvertView().getContext(), WebActivity.class);
                        intent.putExtra("url", "file:///android_asset/web/user/privacy.html");
                        holder.getConvertView().getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#1E90FF"));
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(true);
                    }
                }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ranges 7–13 and 14–20 are end-exclusive and must stay within the text
                // length, or setSpan throws.
                tvUserPrivacy.setText(textSpan);
                // Without LinkMovementMethod the ClickableSpans get no taps; the transparent
                // highlight hides the colour shown on press.
                tvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
                tvUserPrivacy.setHighlightColor(Color.TRANSPARENT);

                // Declining closes the splash activity, so this path never reaches MainActivity.
                holder.setOnClickListener(R.id.btn_cancel, view -> finish());
                holder.setOnClickListener(R.id.btn_confirm, view -> {
                    // Dismisses first, then stores consent, then continues; checkPermission leads
                    // to goMain, which finishes the activity.
                    dialog.dismiss();
                    SPUtils.getInstance().put("key_need_tip", false);
                    checkPermission();
                });
            }
        }).setWidth(300).setGravity(Gravity.CENTER).setOutCancel(false).setDimAmount(0.5f).show(getSupportFragmentManager());
    }

    /**
     * Sets up the same consent choice inside the layout. Entering needs the checkbox ticked,
     * leaving closes the activity, and the label gets the same two links as the dialog.
     */
    private void initView() {
        Button goInButton = findViewById(R.id.login_goIn);
        goInButton.setOnClickListener(view -> {
            // Looked up at click time, so the current check state is read.
            CheckBox cbPrivacy = findViewById(R.id.cb_privacy);
            if (!cbPrivacy.isChecked()) {
                ToastUtils.showShort("\u8bf7\u5148\u9605\u8bfb\u548c\u540c\u610f\u7528\u6237\u534f\u8bae");
                return;
            }
            // Stores consent the same way as the dialog's confirm button, so either path
            // suppresses the dialog on later launches.
            SPUtils.getInstance().put("key_need_tip", false);
            checkPermission();
        });
        Button goOutButton = findViewById(R.id.login_goOut);
        goOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvUserPrivacy = findViewById(R.id.tv_user_privacy);
        SpannableString textSpan = new SpannableString("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b");
        // User agreement link
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Here the activity itself starts the web page, while the dialog version uses the
                // dialog view's context.
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/web/user/agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Privacy policy link
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/web/user/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserPrivacy.setText(textSpan);
        tvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserPrivacy.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Forwards straight to goMain without a permission request of its own.
     */
    private void checkPermission() {
        goMain();
    }

    /**
     * Opens the system app-details settings page for this package, addressed by a "package" URI
     * built from the context's package name.
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        context.startActivity(localIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the long stored under "code" on each resume.
        Log.e(TAG, "onResume, code=" + SPUtils.getInstance().getLong("code"));
    }

    /**
     * Created in onCreate from the SDK's ad manager, with this activity as the context.
     */
    TTAdNative mTTAdNative;

    /**
     * Reads the ad slot id and display options passed in the launching intent.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        // A null intent keeps every default.
        if (intent == null) {
            return;
        }
        String codeId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(codeId)) {
            mCodeId = codeId;
        }
        // When a flag is absent, the corresponding boolean resets to false.
        mIsExpress = intent.getBooleanExtra("is_express", false);
        mIsHalfSize = intent.getBooleanExtra("is_half_size", false);
    }

    /**
     * Loads the splash ad and shows it in the splash container.
     */
    private void loadSplashAd(Activity activity) {
        // The status bar height is added to the screen height so the request covers the full
        // display. For example, an 80 px bar plus a 2320 px screen gives a 2400 px image height.
        int statusHeight = (int) UIUtils.getStatusBarHeight(SplashActivity.this);
        // Express ad size in dp
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        // The pixel total goes through UIUtils.px2dip because the express size is given in dp.
        float expressViewHeight = UIUtils.px2dip(this, statusHeight + UIUtils.getScreenHeight(this));
        if (mIsHalfSize) {
            // The multiplication runs before the float division, so 800 dp becomes 640 dp.
            expressViewHeight = expressViewHeight * 4 / 5.f;
        }
        // Image ad size in px
        int imgViewWidth = UIUtils.getScreenWidthInPx(this);
        int imgViewHeight = UIUtils.getScreenHeight(this) + statusHeight;
        if (mIsHalfSize) {
            // An integer product is divided as a float and then truncated by the cast: 2400 px
            // gives 1920 px, and 2401 px gives 1920.8, which truncates to 1920.
            imgViewHeight = (int) (imgViewHeight * 4 / 5.f);
        }

        // Both size pairs go into the same slot request along with the slot id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgViewWidth, imgViewHeight)
                .build();

        // When no ad native exists, the slot is built but no request is made.
        if (mTTAdNative == null) {
            return;
        }

        // Attached only after rendering succeeds; closing the ad with any close type leads to
        // goMain.
        CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                goMain();
            }
        };

        // Load timeout in milliseconds
        int AD_TIME_OUT = 3500;
        // The load is asynchronous and bounded by the timeout above; results arrive through the
        // four callbacks below.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad is ignored, and mSplashAd keeps its previous value.
                if (csjSplashAd == null) {
                    return;
                }
                mSplashAd = csjSplashAd;
                // Half-size ads are stored but not shown in the container.
                if (!mIsHalfSize) {
                    mSplashAd.showSplashView(mSplashContainer);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + csjAdError.getCode() + ", errorMsg: " + csjAdError.getMsg());
                // Shows the SDK's error message to the user through TToast.
                showToast(csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                // Uses the stored mSplashAd rather than the callback argument.
                mSplashAd.setSplashAdListener(splashAdListener);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

            }

        }, AD_TIME_OUT);

    }

    /**
     * Called from the ad close callback, the consent paths and the permission callback. Only the
     * first call goes on; later ones find the activity already finishing.
     */
    final void goMain() {
        if (isFinishing()) {
            return;
        }
        ((UserApplication) getApplication()).init();
        // App-level init runs just before MainActivity starts.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            // Removes the ad view from the container before the activity finishes.
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void showToast(String msg) {
        // Delegates to TToast with this activity as the context, so a fresh Toast is built on each
        // call.
        TToast.show(SplashActivity.this, msg);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and just finishes, without going to MainActivity.
        finish();
    }
}
