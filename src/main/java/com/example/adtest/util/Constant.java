/*
 * Shared keys for passing and storing values, plus a play-count limit. Each key string must stay
 * unique and unchanged, because a value stored under one constant is only found by reading it back
 * with that same one.
 */
package com.example.adtest.util;

public class Constant {
    public static final String KEY_OPEN_INDEX = "key_open_index";
    public static final String KEY_URL = "key_url";
    public static final String KEY_PLAY_POS = "key_play_pos";

    public static final String KEY_DJ_TITLE = "key_title";

    public static final String KEY_DJ_PATH = "key_path";
    public static final String KEY_DJ_COVER_URL = "key_cover_url";
    public static final String KEY_DJ_DETAIL = "key_detail";
    public static final String KEY_DJ_ID = "id";
    public static final String KEY_DJ_COUNT = "key_count";
    public static final String KEY_DJ_BEIAN = "key_biean";

    public static final String KEY_LOGIN_STATE = "key_login_state";

    public static final String KEY_USER_TOKEN = "key_user_token";

    public static final String KEY_VIEW_RECORD = "key_view_record";

    public static final int MAX_PLAY_COUNT = 10;
}
