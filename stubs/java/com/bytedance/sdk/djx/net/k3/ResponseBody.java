// Stand-in for the drama SDK's net.k3.ResponseBody; hands on to okhttp3.ResponseBody.
package com.bytedance.sdk.djx.net.k3;

import java.io.IOException;

public class ResponseBody {
    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    public void close() {
        body.close();
    }
}
