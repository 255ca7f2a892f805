// Stand-in for com.bytedance.rpc.serialize.c: a serialized body part (media type, content).
package com.bytedance.rpc.serialize;

public class c {
    private final String mediaType;
    private final byte[] content;

    public c(String mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    public byte[] a() {
        return content;
    }

    public String b() {
        return mediaType;
    }
}
