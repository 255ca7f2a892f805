// Stand-in for the drama SDK's proguard3.a.c: a response body that tells its listener when closed.
package com.bytedance.sdk.djx.proguard3.a;

import com.bytedance.sdk.djx.net.k3.ResponseBody;

import java.io.Closeable;
import java.io.IOException;

public class c implements Closeable {
    private final ResponseBody body;
    private final e listener;

    public c(ResponseBody body, e listener) {
        this.body = body;
        this.listener = listener;
    }

    public String string() throws IOException {
        return body.string();
    }

    @Override
    public void close() {
        body.close();
        listener.onClosed();
    }
}
