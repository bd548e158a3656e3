/*
 * Converts between unsigned integers and byte ranges in either byte order, and copies byte ranges.
 */
package com.sf.isort.support.utils;

/**
 * 字节工具
 */
public class ByteUtils {

    /**
     * 读取1~4个字节的无符号整数
     *
     * @param littleEndian true: 低字节在前, false: 高字节在前
     */
    public static int readInt(byte[] src, int start, int length, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int index = littleEndian ? start + length - 1 - i : start + i;
            // Example: bytes 0x12 0x34 give 0x1234 big-endian; little-endian starts from the last
            // byte and gives 0x3412. The 0xFF mask stops sign extension. Four bytes with the top
            // bit set come back as a negative int.
            value = (value << 8) | (src[index] & 0xFF);
        }
        return value;
    }

    /**
     * 将value的低length个字节写入dest
     *
     * @param littleEndian true: 低字节在前, false: 高字节在前
     */
    public static void fill(byte[] dest, int destStart, long value, int length, boolean littleEndian) {
        for (int i = 0; i < length; i++) {
            int index = littleEndian ? destStart + i : destStart + length - 1 - i;
            // Byte i holds bits 8i to 8i+7, so 0x1234 with length 2 writes 0x34 0x12 little-endian
            // and 0x12 0x34 big-endian.
            dest[index] = (byte) (value >> (8 * i));
        }
    }

    /**
     * 复制字节
     */
    public static void fill(byte[] dest, int destStart, byte[] src, int srcStart, int length) {
        System.arraycopy(src, srcStart, dest, destStart, length);
    }
}
