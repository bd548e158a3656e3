/*
 * Process-wide counter for WMS message sequence numbers; each call gets a distinct value across
 * threads, starting at 1.
 */
package com.sf.isort.support.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 序列号
 */
public class Sequence {

    private static final AtomicLong wmsSn = new AtomicLong();

    /**
     * 下一个发往WMS的消息序列号
     */
    public static long getWmsSn() {
        return wmsSn.incrementAndGet();
    }
}
