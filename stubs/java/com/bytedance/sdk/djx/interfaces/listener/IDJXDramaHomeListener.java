// Stand-in for the drama SDK's IDJXDramaHomeListener (not served by any registry here): events of the
// drama-home widget; does nothing unless overridden.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    public void onItemClick(DJXDrama drama, Map<String, Object> extra) {}
}
