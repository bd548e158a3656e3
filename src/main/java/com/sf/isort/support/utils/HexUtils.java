/*
 * Renders ints and byte arrays as uppercase hexadecimal text.
 */
package com.sf.isort.support.utils;

/**
 * 十六进制工具
 */
public class HexUtils {

    public static String toHexString(int value) {
        // Negative values print as their unsigned 32-bit form, so -1 gives FFFFFFFF.
        return Integer.toHexString(value).toUpperCase();
    }

    /**
     * 每个字节两位十六进制, 以空格分隔
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // The mask maps a byte to 0..255, so -1 prints as FF; an empty array yields an empty
            // string.
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
