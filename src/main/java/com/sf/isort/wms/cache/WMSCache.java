/*
 * Keeps a process-wide, thread-safe map from message sequence number to box number. Reading an
 * entry also removes it, so each stored box number can be read back only once.
 */
package com.sf.isort.wms.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WMSCache {

    private static Map<Long, Integer> printBoxSnMap = new ConcurrentHashMap<>();

    public static int getPrintBoxBySn(long sn) {
        // A sequence number that was never stored, or was already read, returns -1.
        if (printBoxSnMap.containsKey(sn)) {
            return printBoxSnMap.remove(sn);
        } else {
            return -1;
        }
    }

    public static void putPrintBoxSn(long sn, int boxNo) {
        printBoxSnMap.put(sn, boxNo);
    }
}
