// Stand-in for the drama SDK's DJXDramaUnlockAdMode (not served by any registry here): how unlock ads are
// chosen.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
