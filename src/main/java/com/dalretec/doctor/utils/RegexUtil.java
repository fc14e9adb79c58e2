/*
 * Accepts only a non-null string of exactly 11 digits whose first digit is 1.
 */
package com.dalretec.doctor.utils;

public class RegexUtil {

    /**
     * 简单手机号校验：1 开头的 11 位数字
     */
    public static boolean isMobileSimple(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }
}
