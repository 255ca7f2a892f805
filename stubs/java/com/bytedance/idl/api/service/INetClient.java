// Stand-in for com.bytedance.idl.api.service.INetClient: gives the HTTP client for a request.
package com.bytedance.idl.api.service;

import com.bytedance.sdk.djx.net.k3.OkHttpClient;

public interface INetClient {
    OkHttpClient getOkHttpClient();
}
