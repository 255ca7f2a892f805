// Stand-in for the drama SDK's IDJXDrawListener (not served by any registry here): events of the drama feed;
// every method does nothing unless overridden, createCustomView gives no view.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDrawListener {
    public void onDJXRefreshFinish() {}

    public void onDJXSeekTo(int progressSec, long totalTime) {}

    public void onDJXPageChange(int position, Map<String, Object> data) {}

    public void onDJXVideoPlay(Map<String, Object> data) {}

    public void onDJXVideoPause(Map<String, Object> data) {}

    public void onDJXVideoContinue(Map<String, Object> data) {}

    public void onDJXVideoCompletion(Map<String, Object> data) {}

    public void onDJXVideoOver(Map<String, Object> data) {}

    public void onDJXClose() {}

    public void onDJXReportResult(boolean result, Map<String, Object> data) {}

    public void onDJXRequestStart(Map<String, Object> extra) {}

    public void onDJXRequestFail(int code, String msg, Map<String, Object> extra) {}

    public void onDJXRequestSuccess(List<Map<String, Object>> data) {}

    public void onChannelTabChange(int newPosition) {}

    public void onDurationChange(long duration) {}

    public View createCustomView(ViewGroup parent, Map<String, Object> extra) {
        return null;
    }
}
