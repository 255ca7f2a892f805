// Stand-in for the drama SDK's net.k3.Call (its HTTP call); hands on to an okhttp3.Call.
package com.bytedance.sdk.djx.net.k3;

import java.io.IOException;

/**
 * Each Call wraps one okhttp3.Call. The callback receives this wrapper rather than the
 * okhttp3.Call, and request() builds a new Request wrapper on every call.
 */
public class Call {
    final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void cancel() {
        call.cancel();
    }

    public Request request() {
        return new Request(call.request());
    }
}
