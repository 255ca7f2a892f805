// Stand-in for the drama SDK's net.k3.Response; hands on to okhttp3.Response. The body is offered
// both as the field `body` and as body(), as the SDK's callers read both.
package com.bytedance.sdk.djx.net.k3;

public class Response {
    private final okhttp3.Response response;
    public final ResponseBody body;

    Response(okhttp3.Response response) {
        this.response = response;
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public Headers headers() {
        return new Headers(response.headers());
    }

    public ResponseBody body() {
        return body;
    }
}
