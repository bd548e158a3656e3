/*
 * Builds a CONTRABAND message that identifies a package by its sequence number and a type code,
 * encoded into a six-byte payload.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutContrabandMessage extends OutWMSMessage {
    /*
    包裹序列号(4): 8位数字的包裹序列号
    类型(2): 0-意外堵包, 1-填料箱满
     */
    private long pkgSn;
    private int type;

    public OutContrabandMessage(long pkgSn, int type) {
        setOrder(WMSOrder.CONTRABAND);

        this.pkgSn = pkgSn;
        this.type = type;
    }

    public long getPkgSn() {
        return pkgSn;
    }

    public void setPkgSn(long pkgSn) {
        this.pkgSn = pkgSn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected byte[] toPayloadBytes() {
        // The package sequence number goes in bytes 0-3 and the type in bytes 4-5. pkgSn is a
        // long, but only four bytes are written, so its value must fit in 32 bits.
        byte[] payload = new byte[6];
        int start = 0;
        ByteUtils.fill(payload, start, pkgSn, 4, false);
        start += 4;
        ByteUtils.fill(payload, start, type, 2, false);
        return payload;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() ).append(" 包裹序列号:").append(pkgSn).append(" 类型:").append(type);
        return buffer.toString();
    }
}
