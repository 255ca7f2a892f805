package com.bytedance.sdk.djx.proguard3.a;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.idl.api.RpcServiceProxy;
import com.bytedance.idl.api.service.INetClient;
import com.bytedance.sdk.djx.net.k3.Call;
import com.bytedance.sdk.djx.net.k3.Callback;
import com.bytedance.sdk.djx.net.k3.Headers;
import com.bytedance.sdk.djx.net.k3.MediaType;
import com.bytedance.sdk.djx.net.k3.Request;
import com.bytedance.sdk.djx.net.k3.RequestBody;
import com.bytedance.sdk.djx.net.k3.Response;
import com.bytedance.sdk.djx.proguard3.d.f;
import com.bytedance.sdk.djx.proguard3.d.h;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs each request through the client picked for its URL. It tracks the live Call in calls and
 * the start time in startTimes, both keyed by request id, so a request can be cancelled by id and
 * its timing logged.
 */
public class a implements com.bytedance.sdk.djx.proguard3.d.b {

    com.bytedance.rpc.c rpcClient;

    //key:request.id value: weak(Call)
    private final Map<Integer, WeakReference<Call>> calls = new ConcurrentHashMap<>(4);

    //key:request.id value:start-time
    private final Map<Integer, Long> startTimes = new ConcurrentHashMap<>();

    public a(com.bytedance.rpc.c rpcClient) {
        this.rpcClient = rpcClient;
    }

    @Override
    public void a(f request, com.bytedance.sdk.djx.proguard3.d.a callback) throws Exception {
        final int id = request.a();
        // The start time is stored before the Call is built, so the logged duration includes
        // building the request. Every completion path removes both entries so the maps do not
        // grow; after a response the start time stays until the success log has read it.
        startTimes.put(id, SystemClock.elapsedRealtime());
        Call call = buildCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is logged and the request untracked in finally, so this happens even
                // if the callback throws.
                try {
                    callback.a(e);
                } finally {
                    logFailure(call, id, e);
                    calls.remove(id);
                    startTimes.remove(id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.a(wrapResponse(call, id, response));
                } catch (Exception e) {
                    callback.a(e);
                    logFailure(call, id, e);
                    startTimes.remove(id);
                } finally {
                    calls.remove(id);
                }
            }
        });
    }

    @Override
    public h a(f request) throws Exception {
        final int id = request.a();
        startTimes.put(id, SystemClock.elapsedRealtime());
        Call call = null;
        try {
            call = buildCall(request);
            return wrapResponse(call, id, call.execute());
        } catch (Throwable t) {
            // The failure is logged, then the same throwable is rethrown to the caller.
            logFailure(call, id, t);
            startTimes.remove(id);
            throw t;
        } finally {
            calls.remove(request.a());
        }
    }

    @Override
    public void a(int requestId) {
        // The weak reference may already be cleared once the Call is collected. In that case only
        // the tracking entries are dropped.
        WeakReference<Call> reference = calls.get(requestId);
        if (reference != null && reference.get() != null) {
            if (!reference.get().isCanceled())
                reference.get().cancel();
        }
        calls.remove(requestId);
        startTimes.remove(requestId);
    }

    // 将响应包装为结果,响应体关闭时上报成功日志
    private h wrapResponse(Call call, int id, Response response) {
        // recvStart is when the response arrived. The success log is written when the body is
        // closed, or immediately when there is no body.
        final long recvStart = SystemClock.elapsedRealtime();
        e closedListener = () -> onBodyClosed(call, response, id, recvStart);
        Map<String, String> headers = a(response);
        c body = response.body() == null ? null : new c(response.body, closedListener);
        if (body == null) {
            closedListener.onClosed();
        }

        return h.a(response.code())
                .a(response.message())
                .a(headers)
                .a(body)
                .a();
    }

    private void onBodyClosed(Call call, Response response, int id, long recvStart) {
        logSuccess(call, response, id, recvStart);
        startTimes.remove(id);
    }

    public INetClient a(String urlString) {
        return RpcServiceProxy.getInstance().getNetClientFilter().getClientForUrl(urlString);
    }

    /**
     * 构建Call并记录到待处理请求中
     *
     * @return Call
     */
    private Call buildCall(f request) {

        final int id = request.a();
        String url = request.b();
        com.bytedance.rpc.d.a data = request.c();
        // 1.headers
        final Map<String, String> headerMap = new HashMap<>(request.e().a());

        // 2.params
        final Map<String, String> queryParams = new HashMap<>(data.b());

        Request.Builder builder = new Request.Builder();
        builder.url(appendQueryParams(url, queryParams));
        // 3.headers
        if (headerMap != null && !headerMap.isEmpty()) {
            Headers okHeaders = toHeaders(headerMap);
            if (okHeaders != null)
                builder.headers(okHeaders);
        }

        // The method check ignores case, and any value other than "post" is sent as GET. A POST
        // needs at least one element in data.c(). From that first element, b() gives the media
        // type and a() the content.
        if ("Post".equalsIgnoreCase(request.d())) {
            builder.post(RequestBody.create(MediaType.parse(((com.bytedance.rpc.serialize.c) data.c().get(0)).b()),
                    ((com.bytedance.rpc.serialize.c) data.c().get(0)).a()));
        } else {
            // default "GET"
            builder.get();
        }
        Request okRequest = builder.build();
        INetClient netClient = a(url);
        Call call = netClient.getOkHttpClient().newCall(okRequest);
        // Only a weak reference is kept, so tracking never keeps a finished Call alive.
        calls.put(id, new WeakReference<>(call));
        return call;
    }

    /**
     * headerMap 转成 Headers
     *
     * @return Headers
     */

    private Headers toHeaders(Map<String, String> headerMap) {
        Headers.Builder builder = new Headers.Builder();
        // Returns null for an empty map, and the caller then keeps the builder's default headers.
        if (headerMap == null || headerMap.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    // 把参数拼接到url的查询串上
    private String appendQueryParams(String url, Map<String, String> params) {
        // The separator depends on whether the url already has "?". For example, "h/p?x=1" with
        // {k=v} becomes "h/p?x=1&k=v". Keys are appended as they are and values URL-encoded, in
        // HashMap order, and the trailing '&' is removed.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder result = new StringBuilder(url);
        if (url.contains("?")) {
            result.append("&");
        } else {
            result.append("?");
        }
        for (String key : params.keySet()) {
            result.append(key);
            result.append("=");
            result.append(Uri.encode(params.get(key)));
            result.append("&");
        }
        return result.deleteCharAt(result.length() - 1).toString();
    }

    public static Map<String, String> a(Response response) {
        Map<String, String> headers = null;
        // A repeated header name keeps only its last value. Returns null when there is no response
        // or no headers.
        if (response != null && response.headers() != null) {
            headers = new HashMap<>();
            for (int i = 0, size = response.headers().size(); i < size; i++) {
                headers.put(response.headers().name(i), response.headers().value(i));
            }

        }
        return headers;
    }

    // 失败日志
    private void logFailure(Call call, int id, Throwable t) {
        log(call, null, id, SystemClock.elapsedRealtime(), false, t);
    }

    // 成功日志
    private void logSuccess(Call call, Response response, int id, long recvStart) {
        log(call, response, id, recvStart, true, null);
    }

    private void log(Call call, Response response, int id, long recvStart, boolean success, Throwable error) {
        // Nothing is logged and the call is not cancelled when no log callback is registered, or
        // when building the request failed before there was a call.
        d logger = RpcServiceProxy.getInstance().getLogCallback();
        if (logger == null || call == null) {
            return;
        }

        // Start is 0 once the id is no longer tracked. The log id is empty for failures.
        Long start = startTimes.get(id);
        String logid = response != null ? headerValue(response.headers(), "X-TT-LOGID") : "";
        logger.a(call.request().url().encodedPath(), start == null ? 0 : start, recvStart, success, call.request().method(), logid);
        // After its outcome is logged, the call is cancelled unless it already was.
        if (!call.isCanceled()) {
            call.cancel();
        }
    }

    // 忽略大小写查找响应头的值
    private String headerValue(Headers headers, String key) {
        // Returns the first matching value, or "" when there is no match or no headers.
        if (headers != null && !TextUtils.isEmpty(key)) {
            for (int i = 0; i < headers.size(); i++) {
                if (key.equalsIgnoreCase(headers.name(i))) {
                    return headers.value(i);
                }
            }
        }
        return "";
    }
}
