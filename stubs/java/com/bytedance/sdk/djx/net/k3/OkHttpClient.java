// Stand-in for the drama SDK's net.k3 HTTP client (what INetClient.getOkHttpClient() returns);
// hands on to an okhttp3.OkHttpClient.
package com.bytedance.sdk.djx.net.k3;

public class OkHttpClient {
    private final okhttp3.OkHttpClient client;

    public OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
