/*
 * Heartbeat reply that appends a four-byte vendor code to the standard state code and echoed
 * sequence number, giving a nine-byte payload.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutHeartMessage extends OutRespMessage {

    private String vendor;

    public OutHeartMessage(int stateCode, long respSn, String vendor) {
        super(stateCode, respSn);
        setOrder(WMSOrder.HEART);
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public byte[] toPayloadBytes() {
        byte[] buf = new byte[9];
        int start = 0;
        // The first five bytes repeat the OutRespMessage layout: state code at byte 0 and sequence
        // number at bytes 1-4.
        ByteUtils.fill(buf, start, stateCode, 1, false);
        start += 1;
        ByteUtils.fill(buf, start, respSn, 4, false);
        start += 4;
        // Writes four bytes of the vendor string's encoding, from its first byte, into bytes 5-8;
        // vendor must be non-null.
        ByteUtils.fill(buf, start, vendor.getBytes(), 0, 4);
        return buf;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 供应商:").append(vendor);
        return buffer.toString();
    }
}
