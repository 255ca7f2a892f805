// Stand-in for the drama SDK's proguard3.a.e: told when a response body is closed.
package com.bytedance.sdk.djx.proguard3.a;

public interface e {
    void onClosed();
}
