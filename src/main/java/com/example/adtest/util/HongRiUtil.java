/*
 * Accepts only eleven digits that start with 1 followed by 3 to 9; null, empty, spaces or prefixes
 * fail.
 */
package com.example.adtest.util;

import android.text.TextUtils;

public  class HongRiUtil  {




    /**
     * 验证中国大陆手机号码格式
     * @param phone 待验证的手机号字符串
     * @return 若是合法的中国大陆手机号码返回true，否则返回false
     */
    public static boolean isValidChineseMobile(String phone) {
        // 中国大陆手机号码正则表达式
        // 规则：以1开头，第二位为3-9，后面9位数字任意
        String regex = "^1[3-9]\\d{9}$";
        return !TextUtils.isEmpty(phone) && phone.matches(regex);

    }
}
