// Stand-in for the drama SDK's proguard3.a.d: the network log callback.
package com.bytedance.sdk.djx.proguard3.a;

public interface d {
    void a(String path, long start, long recvStart, boolean success, String method, String logid);
}
