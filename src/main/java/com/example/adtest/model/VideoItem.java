/*
 * One video entry: its url, an image url and a checked flag.
 */
package com.example.adtest.model;

public class VideoItem {
    public String url;
    public String imgUrl;
    public boolean isChecked;

    public VideoItem(String url) {
        this.url = url;
    }
}
