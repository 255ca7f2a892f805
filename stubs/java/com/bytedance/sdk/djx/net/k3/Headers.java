// Stand-in for the drama SDK's net.k3.Headers; hands on to okhttp3.Headers.
package com.bytedance.sdk.djx.net.k3;

/**
 * Only size, name, value and Builder.add are offered; index and name checks come from
 * okhttp3.Headers.
 */
public class Headers {
    final okhttp3.Headers headers;

    Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }

    public static class Builder {
        private final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public Headers build() {
            return new Headers(builder.build());
        }
    }
}
