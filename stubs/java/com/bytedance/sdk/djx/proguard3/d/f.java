// Stand-in for the drama SDK's proguard3.d.f: a network request (id, url, data, method, headers).
package com.bytedance.sdk.djx.proguard3.d;

import java.util.Map;

/**
 * Values are kept as given, and e() hands back the same headers map, so a null map stays null.
 */
public class f {
    private final int id;
    private final String url;
    private final com.bytedance.rpc.d.a data;
    private final String method;
    private final Map<String, String> headers;

    public f(int id, String url, com.bytedance.rpc.d.a data, String method, Map<String, String> headers) {
        this.id = id;
        this.url = url;
        this.data = data;
        this.method = method;
        this.headers = headers;
    }

    public int a() {
        return id;
    }

    public String b() {
        return url;
    }

    public com.bytedance.rpc.d.a c() {
        return data;
    }

    public String d() {
        return method;
    }

    public g e() {
        return () -> headers;
    }
}
