/*
 * Reports a box's open or closed state under the BOX_STATE order. The payload is three bytes: a
 * two-byte box number followed by a one-byte tag.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutBoxStatusMessage extends OutWMSMessage {
    /*
    格口号(2)：1~999
    tag（1）： 1：关，2：开
     */
    private int boxNo;
    private int tag;

    public OutBoxStatusMessage(int boxNo, int tag) {
        setOrder(WMSOrder.BOX_STATE);
        this.boxNo = boxNo;
        this.tag = tag;
    }

    public int getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public byte[] toPayloadBytes() {
        // The box number fills bytes 0-1 and the tag fills byte 2; box 12 closed encodes the
        // values 12 then 1.
        byte[] buf = new byte[3];
        int start = 0;
        ByteUtils.fill(buf, start, boxNo, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, tag, 1, false);
        return buf;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Any tag other than 1 is printed as 开 (open).
        buffer.append(super.toString()).append(" 格口号:").append(boxNo).append(" tag:").append(tag).append(tag==1 ? "关" : "开");
        return buffer.toString();
    }
}
