/*
 * Holds a video-list response: a result code, categories, videos and a base path. The screen joins
 * the base path with each video's path_name to build its folder and cover addresses. It also
 * matches a video's pid against a category's id to find the category name.
 */
package com.example.adtest.response;

import java.util.List;

/// 获取视频列表 返回的数据实体类
public class DJListResponseBean {

    public int result;

    /// 分类列表
    public List<Category> categories;

    /// 视频列表
    public List<Video> videos;


    public String base_path;

    @Override
    public String toString() {
        return "DJListResponseBean{" +
                "result=" + result +
                ", categories=" + categories +
                ", videos=" + videos +
                ", base_path='" + base_path + '\'' +
                '}';
    }

    /**
     * Video and Category are inner, non-static classes, so creating one directly needs an
     * enclosing DJListResponseBean instance.
     */
    public class Video {
        public int id;

        public String title;

        public String detail;

        public int pid;

        public int total_collection;

        public String path_name;

        public int view_times;

        @Override
        public String toString() {
            return "Video{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", pid=" + pid +
                    ", total_collection=" + total_collection +
                    ", path_name='" + path_name + '\'' +
                    '}';
        }
    }

    public class Category {

        public int id;

        public String name;

        public int pid;

        @Override
        public String toString() {
            return "Category{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", pid=" + pid +
                    '}';
        }
    }
}
