// Stand-in for com.bytedance.rpc.d.a: a request's data (query parameters, body parts).
package com.bytedance.rpc.d;

import java.util.List;
import java.util.Map;

public class a {
    private final Map<String, String> params;
    private final List<?> parts;

    public a(Map<String, String> params, List<?> parts) {
        this.params = params;
        this.parts = parts;
    }

    public Map<String, String> b() {
        return params;
    }

    public List<?> c() {
        return parts;
    }
}
