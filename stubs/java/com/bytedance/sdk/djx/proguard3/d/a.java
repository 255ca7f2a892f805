// Stand-in for the drama SDK's proguard3.d.a: the answer of an async network request.
package com.bytedance.sdk.djx.proguard3.d;

public interface a {
    void a(h response);

    void a(Exception e);
}
