// Stand-in for the drama SDK's net.k3.RequestBody; hands on to okhttp3.RequestBody.
package com.bytedance.sdk.djx.net.k3;

public class RequestBody {
    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType type, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(content, type == null ? null : type.type));
    }
}
