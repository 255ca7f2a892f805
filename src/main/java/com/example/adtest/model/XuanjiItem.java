/*
 * One entry holding an image url, an index and a checked flag.
 */
package com.example.adtest.model;

public class XuanjiItem {
    public String imgUrl;
    public int index;
    public boolean isChecked;
}
