/*
 * Sends a PRINT order for one box, with only its box number in a two-byte payload.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutPrintMessage extends OutWMSMessage {
    /*
    格口号(2)：1~999
     */
    private int boxNo;

    public OutPrintMessage(int boxNo) {
        setOrder(WMSOrder.PRINT);
        this.boxNo = boxNo;
    }

    public int getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    @Override
    public byte[] toPayloadBytes() {
        byte[] buf = new byte[2];
        // The box number fills bytes 0-1; the field's noted range of 1 to 999 fits in two bytes.
        ByteUtils.fill(buf, 0, boxNo, 2, false);
        return buf;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 格口号:").append(boxNo);
        return buffer.toString();
    }
}
