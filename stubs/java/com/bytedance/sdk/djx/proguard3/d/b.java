// Stand-in for the drama SDK's proguard3.d.b: the network executor plug-in type (async, sync,
// cancel by request id).
package com.bytedance.sdk.djx.proguard3.d;

public interface b {
    void a(f request, a callback) throws Exception;

    h a(f request) throws Exception;

    void a(int requestId);
}
