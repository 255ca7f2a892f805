/*
 * Wraps one shared OkHttp client so every request runs asynchronously and reports back on the main
 * thread. The public methods only build an optional form body and pick a Parser. enqueue then
 * builds the request, sends it, checks the status, parses the body on the network thread and posts
 * exactly one of onSuccess or onError through a main-looper Handler. Because parsing finishes
 * before the post, slow work such as writing an image stays off the main thread.
 */
package com.example.adtest.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求工具类。请求都是异步的，回调都在主线程执行。
 * A failed request, a non-2xx answer or an unparsable body goes to onError.
 */
public class HttpHelper {

    /**
     * One client for every call, so its connection pool and dispatcher threads are shared. It is
     * never rebuilt, so OkHttp's default timeouts apply.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface HttpCallback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    // 把响应体转换成回调需要的类型，在网络线程执行
    private interface Parser<T> {
        /**
         * Any exception thrown here, including one from reading the body, is turned into onError
         * by enqueue.
         */
        T parse(ResponseBody body) throws Exception;
    }

    // GET 请求，返回字符串
    public static void get(String url, HttpCallback<String> callback) {
        enqueue(url, null, ResponseBody::string, callback);
    }

    // GET 请求，用 fastjson 把返回的 JSON 解析成 clazz
    public static <T> void get(String url, Class<T> clazz, HttpCallback<T> callback) {
        enqueue(url, null, body -> {
            // A null parse result is turned into an exception, so this path never hands null to
            // onSuccess.
            T result = JSON.parseObject(body.string(), clazz);
            if (result == null) {
                throw new IOException("empty body");
            }
            return result;
        }, callback);
    }

    // 表单 POST 请求
    public static void postForm(String url, Map<String, String> params, HttpCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // params must not be null because entrySet is read directly. Fields are added in the map's
        // iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        enqueue(url, form.build(), ResponseBody::string, callback);
    }

    // 例如 videoapp_20240101_120000.jpg
    public static String generateFileName(String prefix) {
        // Precision is one second: two calls with the same prefix within one second give the same
        // name.
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    // 下载图片并保存到相册
    public static void downloadAndSaveImage(Context context, String url, String fileName, HttpCallback<Boolean> callback) {
        enqueue(url, null, body -> {
            // The whole body is read into memory before the MediaStore row is inserted, so a
            // failed download never reaches the insert.
            byte[] bytes = body.bytes();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("insert failed");
            }
            // try-with-resources closes the stream before true is returned, so the bytes are
            // written out before success is reported.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(bytes);
            }
            return true;
        }, callback);
    }

    private static <T> void enqueue(String url, RequestBody postBody, Parser<T> parser, HttpCallback<T> callback) {
        Request request;
        try {
            // Request.Builder.url throws for a string that is not an http or https URL, such as
            // "not a url" in HttpHelperTest. Catching it here reports the problem through onError
            // instead of throwing at the caller.
            Request.Builder builder = new Request.Builder().url(url);
            if (postBody != null) {
                builder.post(postBody);
            }
            request = builder.build();
        } catch (Exception e) {
            // 非法的 url
            postError(callback, e);
            return;
        }
        // OkHttp runs this callback on its own threads, never on the main thread, hence every
        // result is posted back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body on every path, including a non-2xx status, releases the
                // connection. The parser must finish reading before this block ends.
                try (ResponseBody body = response.body()) {
                    // isSuccessful covers codes 200 to 299. A 404, for example, becomes an
                    // IOException with the message "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = parser.parse(body);
                    // Success is posted only after parse returns. A parser exception jumps to the
                    // catch before anything is posted, so each request gets exactly one callback.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    postError(callback, e);
                }
            }
        });
    }

    private static void postError(HttpCallback<?> callback, Exception e) {
        // Errors go through the main looper like successes, so callers can touch views in either
        // callback.
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(e));
    }
}
