// Stand-in for com.bytedance.idl.api.RpcServiceProxy: holds the net client picked for a URL and
// the network log callback. Every URL gets one client, by default a shared okhttp3 client.
package com.bytedance.idl.api;

import com.bytedance.idl.api.service.INetClient;
import com.bytedance.sdk.djx.net.k3.OkHttpClient;
import com.bytedance.sdk.djx.proguard3.a.d;

public class RpcServiceProxy {
    private static final OkHttpClient SHARED = new OkHttpClient(new okhttp3.OkHttpClient());
    private static final RpcServiceProxy INSTANCE = new RpcServiceProxy();

    private volatile INetClient client = () -> SHARED;
    private volatile d logCallback;

    public static RpcServiceProxy getInstance() {
        return INSTANCE;
    }

    public NetClientFilter getNetClientFilter() {
        return url -> client;
    }

    public void setNetClient(INetClient client) {
        this.client = client;
    }

    public d getLogCallback() {
        return logCallback;
    }

    public void setLogCallback(d logCallback) {
        this.logCallback = logCallback;
    }

    public interface NetClientFilter {
        INetClient getClientForUrl(String url);
    }
}
