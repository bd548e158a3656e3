/*
 * Emptiness test that accepts null: true for null or zero length.
 */
package com.sf.isort.support.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
