// Stand-in for the drama SDK's DJXDramaUnlockInfo (not served by any registry here): an unlock the app
// confirms, keeping the values it is given. The callers show only the two flags' and the text's
// types, not their meaning, so they are kept under neutral names.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    private final long dramaId;
    private final int lockSet;
    private final DJXDramaUnlockMethod method;
    private final boolean flag1;
    private final String text;
    private final boolean flag2;
    private final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean flag1,
            String text, boolean flag2, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.flag1 = flag1;
        this.text = text;
        this.flag2 = flag2;
        this.modeType = modeType;
    }
}
