// Stand-in for the drama SDK's IDJXDramaUnlockListener (not served by any registry here): the app's part in
// unlocking episodes. UnlockErrorStatus and CustomAdCallback are only passed through by the app,
// so they declare nothing.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo unlockInfo);
    }

    enum UnlockErrorStatus {
    }

    interface CustomAdCallback {
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extra);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, ?> extra);

    void showCustomAd(DJXDrama drama, CustomAdCallback adCallback);
}
