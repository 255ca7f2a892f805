// Stand-in for the drama SDK's net.k3.Request; hands on to okhttp3.Request.
package com.bytedance.sdk.djx.net.k3;

/**
 * The builder offers only url, headers, post and get. okhttp3 throws for a malformed url at url(),
 * or for a missing one at build().
 */
public class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public okhttp3.HttpUrl url() {
        return request.url();
    }

    public String method() {
        return request.method();
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder headers(Headers headers) {
            builder.headers(headers.headers);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
