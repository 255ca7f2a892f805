// Stand-in for the drama SDK's DJXUnlockModeType (not served by any registry here): the kind of unlock.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
