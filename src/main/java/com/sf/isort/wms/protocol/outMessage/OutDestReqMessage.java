/*
 * Deprecated form of the destination request. Its payload is a four-byte sequence number followed
 * directly by the raw scan data, with no length field, dimensions or state code.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

/* **
 * 目的地请求（包裹进入）
 * 用于触发分拣机执行对一件包裹的分拣工作
 */
@Deprecated
public class OutDestReqMessage extends OutWMSMessage {
    // 包裹序列号
    private long carSeq;
    // 扫描数据
    private byte[] qrcodeByte;

    public OutDestReqMessage(long carSeq, byte[] qrcodeByte) {
        setOrder(WMSOrder.DEST_REQ);
        this.carSeq = carSeq;
        this.qrcodeByte = qrcodeByte;
    }

    public long getCarSeq() {
        return carSeq;
    }

    public void setCarSeq(long carSeq) {
        this.carSeq = carSeq;
    }

    public byte[] getQrcodeByte() {
        return qrcodeByte;
    }

    public void setQrcodeByte(byte[] qrcodeByte) {
        this.qrcodeByte = qrcodeByte;
    }

    @Override
    public byte[] toPayloadBytes() {
        // The payload length is 4 plus the scan data length, so 10 bytes of scan data give 14
        // bytes. qrcodeByte must be non-null.
        byte[] buf = new byte[4 + qrcodeByte.length];
        int start = 0;
        ByteUtils.fill(buf, start, carSeq, 4, false);
        start += 4;
        ByteUtils.fill(buf, start, qrcodeByte, 0, qrcodeByte.length);
        return buf;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The scan data is logged as a hex string rather than decoded as text.
        buffer.append(super.toString()).append(" 包序列号:").append(carSeq).append(" 扫描数据:").append(HexUtils.bytesToHexString(qrcodeByte));
        return buffer.toString();
    }
}
