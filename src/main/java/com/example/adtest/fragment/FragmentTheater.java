/*
 * Hosts a short-drama home screen from DJXSdk inside this fragment's container and logs the SDK's
 * playback, unlock and ad events. When the host activity is created, TTAdSdk is started first, and
 * only on its success is DJXSdk started. When that start completes, init builds the widget through
 * loadDramaDraw and swaps its fragment into fl_container using the child fragment manager. init
 * also runs from onViewCreated, but it returns early until DJXSdk reports a successful start, so
 * djxWidget stays null until then and every lifecycle forwarder checks it. The inner listener
 * classes log each callback and then hand it on to an optional wrapped listener.
 */
package com.example.adtest.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.adtest.R;
import com.example.adtest.databinding.FragmentOneBinding;

import java.util.List;
import java.util.Map;

/**
 * Keeps the created widget in djxWidget so that later lifecycle and visibility calls from the host
 * can be forwarded to the widget's own fragment.
 */
public class FragmentTheater extends Fragment implements View.OnClickListener {
    private static final String TAG = "FragmentOne";

    /**
     * Passed as the count argument to DJXDramaDetailConfig.obtain in loadDramaDraw, next to the
     * common unlock mode and the unlock listener.
     */
    private static final int FREE_SET = 5;
    /**
     * Handed to DefaultDramaUnlockListener, which puts it into every DJXDramaUnlockInfo it
     * confirms.
     */
    private static final int LOCK_SET = 2;

    /**
     * Root view of the inflated binding; it is returned from onCreateView and kept for as long as
     * the fragment lives.
     */
    private View root;
    /**
     * Null until init gets past the SDK start check; each later successful init assigns a new
     * widget.
     */
    private IDJXWidget djxWidget;
    private FragmentOneBinding mBinding;
    /**
     * The no-argument Handler binds to the looper of the thread that runs onActivityCreated.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through getLayoutInflater instead of the passed inflater, and does not attach
        // to container; the fragment manager attaches the returned view.
        mBinding = FragmentOneBinding.inflate(getLayoutInflater());
        root = mBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers the case where DJXSdk had already started before this view was created; otherwise
        // init returns early and runs again from the start callback in loadDuanju.
        init();


    }

    private void init() {
        // Checks the SDK state first, so no widget is built before a successful start; the later
        // call from onStartComplete tries again.
        boolean isStartSuccess = DJXSdk.isStartSuccess();
        Log.e(TAG, "onViewCreated,isStartSuccess=" + isStartSuccess);
        if(!isStartSuccess) return;
        // No outer drama or draw listener is given, so DefaultDramaListener only logs, while
        // DefaultAdListener receives the ad events directly.
        djxWidget = loadDramaDraw(null, null, new DefaultAdListener());

        // Copies this fragment's current visibility hint to the new widget fragment before it is
        // attached, because setUserVisibleHint calls that came earlier had no widget to forward
        // to.
        djxWidget.getFragment().setUserVisibleHint(getUserVisibleHint());
        if (djxWidget != null) {
            // replace removes any widget fragment added by an earlier init call, so running init
            // twice leaves only the newest one in fl_container. commitNowAllowingStateLoss runs
            // the transaction at once and does not throw if the state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, djxWidget.getFragment())
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Builds a drama-home widget. The detail config carries the common unlock mode, FREE_SET, an
     * unlock listener that confirms with LOCK_SET, the logging drama wrapper and the given ad
     * listener. The home params then add an item-click listener and display options before the SDK
     * factory creates the widget.
     */
    public IDJXWidget loadDramaDraw(IDJXDramaListener outerDramaListener, IDJXDrawListener outerDrawListener, IDJXAdListener outerAdListener) {

        // DefaultDramaUnlockListener gets no delegate here, so unlock flows are confirmed and
        // logged only.
        DJXDramaDetailConfig dramaDetailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, new DefaultDramaUnlockListener(LOCK_SET, null))
                .listener(new DefaultDramaListener(outerDramaListener))
                .adListener(outerAdListener);

        // The params object wraps the finished detail config, so every drama opened from the home
        // screen uses the unlock and listener settings above.
        DJXWidgetDramaHomeParams djxWidgetParamsImpl =
                DJXWidgetDramaHomeParams.obtain(dramaDetailConfig)
                        .listener(new IDJXDramaHomeListener() {
                    @Override
                    public void onItemClick(DJXDrama drama, Map<String, Object> extraValue) {
                        // Calls the base handler first; the null check then ends the method for a
                        // null drama.
                        super.onItemClick(drama, extraValue);
                        if (drama == null) return;
                    }
                }).topDramaId(123).showBackBtn(false);

        // Creation goes through the SDK factory, so this is reached only from init, after
        // isStartSuccess has returned true.
        return DJXSdk.factory().createDramaHome(djxWidgetParamsImpl);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs once per activity creation, so a recreated activity creates a new Handler and runs
        // the whole SDK start chain again.
        super.onActivityCreated(savedInstanceState);
        mHandler = new Handler();
        loadDuanju();

    }


    /**
     * Chains the two SDK starts: DJXSdk.start is called only from TTAdSdk's success callback. On
     * failure only a log line is written, and djxWidget stays null.
     */
    private void loadDuanju() {
        //初始化TTAdSdk
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                DJXSdk.start(new DJXSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean success, String errMsg, DJXError djxError) {
                        Log.e(TAG, "dev_onStartComplete");
                        // Runs whether or not the start succeeded; init reads
                        // DJXSdk.isStartSuccess itself and stops when it is false.
                        init();
                    }
                });
                // Written right after DJXSdk.start is requested, which can be before
                // onStartComplete fires.
                Log.e(TAG, "TTAdSdk aysnc init success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "TTAdSdk aysnc init fail, code = " + code + " msg = " + msg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the host's resume to the widget fragment; the null check covers the time before
        // init succeeds, or the case where the SDK never started.
        if (djxWidget != null) {
            Log.e(TAG, "onResume... dev");
            djxWidget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so the widget fragment pauses together with its host.
        if (djxWidget != null) {
            djxWidget.getFragment().onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes show and hide changes down, so the widget fragment learns when the host is hidden
        // in a tab switch.
        if (djxWidget != null) {
            djxWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, while djxWidget is still null; init copies
        // the stored hint to the widget later.
        if (djxWidget != null) {
            djxWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }


    @Override
    public void onDestroy() {
        // Nothing is released here; the widget fragment lives in the child fragment manager, which
        // tears it down with this fragment.
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Wraps drama events. Each override calls the base implementation, logs its arguments under
     * TAG, and then passes the same arguments to the wrapped listener when one was given. A null
     * delegate, as loadDramaDraw passes, leaves only the logging.
     */
    public class DefaultDramaListener extends IDJXDramaListener {

        /**
         * May be null; every forwarding call is guarded against that.
         */
        private final IDJXDramaListener listener;

        public DefaultDramaListener(IDJXDramaListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDJXSeekTo(int progressSec, long totalTime) {
            super.onDJXSeekTo(progressSec, totalTime);
            Log.d(TAG, "onDJXSeekTo: " + progressSec + ", " + totalTime);
            if (listener != null) {
                listener.onDJXSeekTo(progressSec, totalTime);
            }
        }

        @Override
        public void onDJXPageChange(int position, Map<String, Object> data) {
            super.onDJXPageChange(position, data);
            Log.d(TAG, "onDJXPageChange: " + position + ", " + data);
            if (listener != null) {
                listener.onDJXPageChange(position, data);
            }
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> data) {
            super.onDJXVideoPlay(data);
            Log.d(TAG, "onDJXVideoPlay: " + data);
            if (listener != null) {
                listener.onDJXVideoPlay(data);
            }
        }

        @Override
        public void onDJXVideoPause(Map<String, Object> data) {
            super.onDJXVideoPause(data);
            Log.d(TAG, "onDJXVideoPause: " + data);
            if (listener != null) {
                listener.onDJXVideoPause(data);
            }
        }

        @Override
        public void onDJXVideoContinue(Map<String, Object> data) {
            super.onDJXVideoContinue(data);
            Log.d(TAG, "onDJXVideoContinue: " + data);
            if (listener != null) {
                listener.onDJXVideoContinue(data);
            }
        }

        @Override
        public void onDJXVideoCompletion(Map<String, Object> data) {
            super.onDJXVideoCompletion(data);
            Log.d(TAG, "onDJXVideoCompletion: " + data);
            if (listener != null) {
                listener.onDJXVideoCompletion(data);
            }
        }

        @Override
        public void onDJXVideoOver(Map<String, Object> data) {
            super.onDJXVideoOver(data);
            Log.d(TAG, "onDJXVideoOver: " + data);
            if (listener != null) {
                listener.onDJXVideoOver(data);
            }
        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
            Log.d(TAG, "onDJXClose: ");
            if (listener != null) {
                listener.onDJXClose();
            }
        }

        @Override
        public void onDJXRequestStart(Map<String, Object> extra) {
            super.onDJXRequestStart(extra);
            Log.d(TAG, "onDJXRequestStart: " + extra);
            if (listener != null) {
                listener.onDJXRequestStart(extra);
            }
        }

        @Override
        public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {
            super.onDJXRequestFail(code, msg, extra);
            Log.d(TAG, "onDJXRequestFail: " + code + ", " + msg + ", " + extra);
            if (listener != null) {
                listener.onDJXRequestFail(code, msg, extra);
            }
        }

        @Override
        public void onDJXRequestSuccess(List<Map<String, Object>> data) {
            super.onDJXRequestSuccess(data);
            Log.d(TAG, "onDJXRequestSuccess: " + data);
            if (listener != null) {
                listener.onDJXRequestSuccess(data);
            }
        }

        @Override
        public void onDramaSwitch(Map<String, Object> data) {
            super.onDramaSwitch(data);
            // Also logs the delegate, which shows whether a wrapped listener is present when a
            // drama switch happens.
            Log.d(TAG, "onDramaSwitch: " + data + ",listener=" + listener);
            if (listener != null) {
                listener.onDramaSwitch(data);
            }
        }

        @Override
        public void onDramaGalleryShow(Map<String, Object> data) {
            super.onDramaGalleryShow(data);
            Log.d(TAG, "onDramaGalleryShow: " + data + ",listener=" + listener);
            if (listener != null) {
                listener.onDramaGalleryShow(data);
            }
        }

        @Override
        public void onDramaGalleryClick(Map<String, Object> data) {
            super.onDramaGalleryClick(data);
            Log.d(TAG, "onDramaGalleryClick: " + data + ",listener=" + listener);
            if (listener != null) {
                listener.onDramaGalleryClick(data);
            }
        }

        @Override
        public void onRewardDialogShow(Map<String, Object> data) {
            super.onRewardDialogShow(data);
            Log.d(TAG, "onRewardDialogShow: " + data);
            if (listener != null) {
                listener.onRewardDialogShow(data);
            }
        }

        @Override
        public void onUnlockDialogAction(String actionType, Map<String, Object> data) {
            super.onUnlockDialogAction(actionType, data);
            // actionType is logged and forwarded as received; this wrapper does not act on it.
            Log.d(TAG, "onUnlockDialogAction: " + actionType + ", " + data);
            if (listener != null) {
                listener.onUnlockDialogAction(actionType, data);
            }
        }

        @Override
        public void onDurationChange(long duration) {
            super.onDurationChange(duration);
            Log.d(TAG, "onDurationChange: " + duration);
            if (listener != null) {
                listener.onDurationChange(duration);
            }
        }

        @Override
        public View createCustomView(ViewGroup parent, Map<String, Object> extra) {
            Log.d(TAG, "createCustomView: " + extra);
            if (listener != null) {
                return listener.createCustomView(parent, extra);
            }
            return super.createCustomView(parent, extra);
        }

    }

    /**
     * Uses the same wrap, log and forward pattern for draw-feed events, and adds refresh, report
     * and channel-tab callbacks that the drama wrapper lacks.
     */
    public class DefaultDrawListener extends IDJXDrawListener {
        private final IDJXDrawListener listener;

        public DefaultDrawListener(IDJXDrawListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDJXRefreshFinish() {
            super.onDJXRefreshFinish();
            Log.d(TAG, "onDJXRefreshFinish: ");
            if (listener != null) {
                listener.onDJXRefreshFinish();
            }
        }

        @Override
        public void onDJXSeekTo(int progressSec, long totalTime) {
            super.onDJXSeekTo(progressSec, totalTime);
            Log.d(TAG, "onDJXSeekTo: " + progressSec + ", " + totalTime);
            if (listener != null) {
                listener.onDJXSeekTo(progressSec, totalTime);
            }
        }

        @Override
        public void onDJXPageChange(int position, Map<String, Object> data) {
            super.onDJXPageChange(position, data);
            Log.d(TAG, "onDJXPageChange: " + position + ", " + data);
            if (listener != null) {
                listener.onDJXPageChange(position, data);
            }
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> data) {
            super.onDJXVideoPlay(data);
            Log.d(TAG, "onDJXVideoPlay: " + data);
            if (listener != null) {
                listener.onDJXVideoPlay(data);
            }
        }

        @Override
        public void onDJXVideoPause(Map<String, Object> data) {
            super.onDJXVideoPause(data);
            Log.d(TAG, "onDJXVideoPause: " + data);
            if (listener != null) {
                listener.onDJXVideoPause(data);
            }
        }

        @Override
        public void onDJXVideoContinue(Map<String, Object> data) {
            super.onDJXVideoContinue(data);
            Log.d(TAG, "onDJXVideoContinue: " + data);
            if (listener != null) {
                listener.onDJXVideoContinue(data);
            }
        }

        @Override
        public void onDJXVideoCompletion(Map<String, Object> data) {
            super.onDJXVideoCompletion(data);
            Log.d(TAG, "onDJXVideoCompletion: " + data);
            if (listener != null) {
                listener.onDJXVideoCompletion(data);
            }
        }

        @Override
        public void onDJXVideoOver(Map<String, Object> data) {
            super.onDJXVideoOver(data);
            Log.d(TAG, "onDJXVideoOver: " + data);
            if (listener != null) {
                listener.onDJXVideoOver(data);
            }
        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
            Log.d(TAG, "onDJXClose: ");
            if (listener != null) {
                listener.onDJXClose();
            }
        }

        @Override
        public void onDJXReportResult(boolean result, Map<String, Object> data) {
            super.onDJXReportResult(result, data);
            Log.d(TAG, "onDJXReportResult: " + result + ", " + data);
            if (listener != null) {
                listener.onDJXReportResult(result, data);
            }
        }

        @Override
        public void onDJXRequestStart(Map<String, Object> extra) {
            super.onDJXRequestStart(extra);
            Log.d(TAG, "onDJXRequestStart: " + extra);
            if (listener != null) {
                listener.onDJXRequestStart(extra);
            }
        }

        @Override
        public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {
            super.onDJXRequestFail(code, msg, extra);
            Log.d(TAG, "onDJXRequestFail: " + code + ", " + msg + ", " + extra);
            if (listener != null) {
                listener.onDJXRequestFail(code, msg, extra);
            }
        }

        @Override
        public void onDJXRequestSuccess(List<Map<String, Object>> data) {
            super.onDJXRequestSuccess(data);
            Log.d(TAG, "onDJXRequestSuccess: " + data);
            if (listener != null) {
                listener.onDJXRequestSuccess(data);
            }
        }

        @Override
        public void onChannelTabChange(int newPosition) {
            super.onChannelTabChange(newPosition);
            Log.d(TAG, "onChannelTabChange: " + newPosition);
            if (listener != null) {
                listener.onChannelTabChange(newPosition);
            }
        }

        @Override
        public void onDurationChange(long duration) {
            super.onDurationChange(duration);
            Log.d(TAG, "onDurationChange: " + duration);
            if (listener != null) {
                listener.onDurationChange(duration);
            }
        }

        @Override
        public View createCustomView(ViewGroup parent, Map<String, Object> extra) {
            Log.d(TAG, "createCustomView: " + extra);
            if (listener != null) {
                return listener.createCustomView(parent, extra);
            }
            return super.createCustomView(parent, extra);
        }
    }

    /**
     * Answers unlock requests itself by confirming at once; lockSet is the number placed in each
     * confirmation, and the optional listener only observes.
     */
    public class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {
        private final int lockSet;
        private final IDJXDramaUnlockListener listener;

        public DefaultDramaUnlockListener(int lockSet, IDJXDramaUnlockListener listener) {
            this.lockSet = lockSet;
            this.listener = listener;
        }

        @Override
        public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extraValue) {
            // Confirms before logging or delegating, so a wrapped listener sees a flow whose
            // callback has already been answered. For example, a drama with id 42 and lockSet 2
            // gives info carrying 42, 2, METHOD_AD and the default unlock type. drama must be
            // non-null, since its id is read first.
            callback.onConfirm(new DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD,
                    false, "", false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT));
            Log.d(TAG, "unlockFlowStart: " + drama);
            if (listener != null) {
                listener.unlockFlowStart(drama, callback, extraValue);
            }
        }

        @Override
        public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, ?> extraValue) {
            // Only logs and delegates; errorStatus is not examined here.
            Log.d(TAG, "unlockFlowEnd: " + drama);
            if (listener != null) {
                listener.unlockFlowEnd(drama, errorStatus, extraValue);
            }
        }

        /**
         * Leaves adCallback uncalled, so this listener drives no custom ad flow.
         */
        @Override
        public void showCustomAd(DJXDrama drama, CustomAdCallback adCallback) {

        }
    }

    /**
     * Log-only ad listener, passed straight into the drama config. Each override keeps the base
     * behaviour and writes one debug line containing the event's extra map.
     */
    public class DefaultAdListener extends IDJXAdListener {
        @Override
        public void onDJXAdRequest(Map<String, Object> extra) {
            super.onDJXAdRequest(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdRequest: " + extra);
        }

        @Override
        public void onDJXAdRequestSuccess(Map<String, Object> extra) {
            super.onDJXAdRequestSuccess(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdRequestSuccess: " + extra);
        }

        @Override
        public void onDJXAdRequestFail(int code, String msg, Map<String, Object> extra) {
            super.onDJXAdRequestFail(code, msg, extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdRequestFail: " + code + ", " + msg + ", " + extra);
        }

        @Override
        public void onDJXAdFillFail(Map<String, Object> extra) {
            super.onDJXAdFillFail(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdFillFail: " + extra);
        }

        @Override
        public void onDJXAdShow(Map<String, Object> extra) {
            super.onDJXAdShow(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdShow: " + extra);
        }

        @Override
        public void onDJXAdPlayStart(Map<String, Object> extra) {
            super.onDJXAdPlayStart(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdPlayStart: " + extra);
        }

        @Override
        public void onDJXAdPlayPause(Map<String, Object> extra) {
            super.onDJXAdPlayPause(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdPlayPause: " + extra);
        }

        @Override
        public void onDJXAdPlayContinue(Map<String, Object> extra) {
            super.onDJXAdPlayContinue(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdPlayContinue: " + extra);
        }

        @Override
        public void onDJXAdPlayComplete(Map<String, Object> extra) {
            super.onDJXAdPlayComplete(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdPlayComplete: " + extra);
        }

        @Override
        public void onDJXAdClicked(Map<String, Object> extra) {
            super.onDJXAdClicked(extra);
            Log.d(TAG, "DefaultAdListener,onDJXAdClicked: " + extra);
        }

        @Override
        public void onRewardVerify(Map<String, Object> extra) {
            super.onRewardVerify(extra);
            // Reads three keys from extra. The ids are cast to String and reward_verify is unboxed
            // from Boolean, so extra must be non-null and must hold reward_verify as a Boolean.
            String open_ad_request_id = (String) extra.get("open_ad_request_id");
            String tag_id = (String) extra.get("open_ad_tag_id");
            boolean verify = (Boolean) extra.get("reward_verify");
            Log.e(TAG, "dev" + ",open_ad_request_id=" + open_ad_request_id + ",open_ad_tag_id" + tag_id + ",verify=" + verify);
            // A verified reward only writes an extra error-level line; no reward is granted or
            // stored here.
            if (verify) {
                Log.e(TAG, "DefaultAdListener" + ",dev,need add record as weixin login");
            }
            // The full map is logged after the individual fields, so the debug log also shows keys
            // not read above.
            Log.d(TAG, "DefaultAdListener,onRewardVerify: " + extra);
        }

        @Override
        public void onSkippedVideo(Map<String, Object> extra) {
            // A skipped video is only logged and does not affect unlock or reward handling here.
            super.onSkippedVideo(extra);
            Log.d(TAG, "DefaultAdListener,onSkippedVideo: " + extra);
        }
    }
}
