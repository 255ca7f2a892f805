/*
 * Mirrors one getVideosinfo response as nested objects with public fields. The top level groups
 * user data, a list of ads, a base path and the drama's info. Ad, Info and User are static nested
 * classes, so they can be created without an outer instance. The getters only return fields:
 * nothing is derived, copied or checked, so a missing key leaves an object or list null and a
 * number 0.
 */
package com.example.adtest.response;

import java.util.List;

/// getVideosinfo 返回的数据实体类，字段名与服务端 JSON 的 key 相同 (fastjson 通过 public 字段赋值)
public class VideoInfoBean {

    public User user;

    /// 广告列表
    public List<Ad> ad;

    public String base_path;

    /// 短剧信息
    public Info info;

    public User getUser() {
        return user;
    }

    public List<Ad> getAd() {
        return ad;
    }

    public String getBase_path() {
        return base_path;
    }

    public Info getInfo() {
        return info;
    }

    public static class User {
        /**
         * Stays 0 when the response has no user_level key.
         */
        public int user_level;

        public int getUser_level() {
            return user_level;
        }
    }

    public static class Ad {
        public String thumb;

        public String title;

        public String brief;

        /**
         * A double, so a value such as 12.5 keeps its fraction. Display formatting is left to
         * callers; AdOverlayTest expects two decimals.
         */
        public double price;

        /**
         * Read by the ad views as the link to open on tap. AdOverlayTest expects an empty value to
         * open nothing.
         */
        public String tg_url;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public double getPrice() {
            return price;
        }

        public String getTg_url() {
            return tg_url;
        }
    }

    public static class Info {
        public int id;

        public String title;

        public String detail;

        public int total_collection;

        public String path_name;

        public String beian;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getTotal_collection() {
            return total_collection;
        }

        public String getPath_name() {
            return path_name;
        }

        public String getBeian() {
            return beian;
        }
    }
}
