// Stand-in for the drama SDK's proguard3.d.h: a network response (code, message, headers, body),
// built through h.a(code).
package com.bytedance.sdk.djx.proguard3.d;

import com.bytedance.sdk.djx.proguard3.a.c;

import java.util.Map;

/**
 * Only the code is set by h.a(code); message, headers and body stay null unless set. build copies
 * references, so a reused Builder shares one headers map and body.
 */
public class h {
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final c body;

    private h(Builder builder) {
        code = builder.code;
        message = builder.message;
        headers = builder.headers;
        body = builder.body;
    }

    public static Builder a(int code) {
        Builder builder = new Builder();
        builder.code = code;
        return builder;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public c body() {
        return body;
    }

    public static class Builder {
        private int code;
        private String message;
        private Map<String, String> headers;
        private c body;

        public Builder a(String message) {
            this.message = message;
            return this;
        }

        public Builder a(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder a(c body) {
            this.body = body;
            return this;
        }

        public h a() {
            return new h(this);
        }
    }
}
