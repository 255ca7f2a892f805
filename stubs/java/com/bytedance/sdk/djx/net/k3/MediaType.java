// Stand-in for the drama SDK's net.k3.MediaType; hands on to okhttp3.MediaType.
package com.bytedance.sdk.djx.net.k3;

public class MediaType {
    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(string);
        return type == null ? null : new MediaType(type);
    }
}
