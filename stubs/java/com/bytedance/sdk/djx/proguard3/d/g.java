// Stand-in for the drama SDK's proguard3.d type that f.e() returns: gives the request headers.
package com.bytedance.sdk.djx.proguard3.d;

import java.util.Map;

public interface g {
    Map<String, String> a();
}
