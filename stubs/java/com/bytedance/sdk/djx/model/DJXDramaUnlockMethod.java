// Stand-in for the drama SDK's DJXDramaUnlockMethod (not served by any registry here): how episodes are
// unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
