// Stand-in for the drama SDK's IDJXAdListener (not served by any registry here): ad events of the drama
// player; every method does nothing unless overridden.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {
    public void onDJXAdRequest(Map<String, Object> extra) {}

    public void onDJXAdRequestSuccess(Map<String, Object> extra) {}

    public void onDJXAdRequestFail(int code, String msg, Map<String, Object> extra) {}

    public void onDJXAdFillFail(Map<String, Object> extra) {}

    public void onDJXAdShow(Map<String, Object> extra) {}

    public void onDJXAdPlayStart(Map<String, Object> extra) {}

    public void onDJXAdPlayPause(Map<String, Object> extra) {}

    public void onDJXAdPlayContinue(Map<String, Object> extra) {}

    public void onDJXAdPlayComplete(Map<String, Object> extra) {}

    public void onDJXAdClicked(Map<String, Object> extra) {}

    public void onRewardVerify(Map<String, Object> extra) {}

    public void onSkippedVideo(Map<String, Object> extra) {}
}
