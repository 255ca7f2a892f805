// Stand-in for the drama SDK's IDJXDramaListener (not served by any registry here): events of the drama
// player; every method does nothing unless overridden, createCustomView gives no view.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXSeekTo(int progressSec, long totalTime) {}

    public void onDJXPageChange(int position, Map<String, Object> data) {}

    public void onDJXVideoPlay(Map<String, Object> data) {}

    public void onDJXVideoPause(Map<String, Object> data) {}

    public void onDJXVideoContinue(Map<String, Object> data) {}

    public void onDJXVideoCompletion(Map<String, Object> data) {}

    public void onDJXVideoOver(Map<String, Object> data) {}

    public void onDJXClose() {}

    public void onDJXRequestStart(Map<String, Object> extra) {}

    public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {}

    public void onDJXRequestSuccess(List<Map<String, Object>> data) {}

    public void onDramaSwitch(Map<String, Object> data) {}

    public void onDramaGalleryShow(Map<String, Object> data) {}

    public void onDramaGalleryClick(Map<String, Object> data) {}

    public void onRewardDialogShow(Map<String, Object> data) {}

    public void onUnlockDialogAction(String actionType, Map<String, Object> data) {}

    public void onDurationChange(long duration) {}

    public View createCustomView(ViewGroup parent, Map<String, Object> extra) {
        return null;
    }
}
