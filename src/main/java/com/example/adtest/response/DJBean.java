/*
 * Holds one drama list entry as plain mutable fields filled through setters. Only some fields have
 * getters, so categoryId, detail, contentCount and path can be written but not read back through
 * this class. Nothing is validated: unset strings stay null.
 */
package com.example.adtest.response;

/// 短剧列表里的一项，由 DJListResponseBean.Video 转换而来
public class DJBean {

    private String id;

    private String categoryId;

    private String title;

    private String detail;

    private String coverUrl;

    /**
     * Count fields start at 0 when never set, which a reader cannot tell apart from a real zero.
     */
    private int contentCount;

    private String path;

    /**
     * Read back by getVisitCount. An unset value reads as 0.
     */
    private int visitCount;

    private String categoryTile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getCategoryTile() {
        return categoryTile;
    }

    public void setCategoryTile(String categoryTile) {
        this.categoryTile = categoryTile;
    }
}
