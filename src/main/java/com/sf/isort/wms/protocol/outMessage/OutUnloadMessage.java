/*
 * Builds the payload of an unload notice for the WMS peer. The constructor fixes the order to
 * WMSOrder.UNLOAD, and the setters can change any field before sending. toPayloadBytes packs the
 * fields in a fixed order around a length-prefixed waybill string. toString renders the same
 * fields for logging.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

/**
 * 通知下线
 */
public class OutUnloadMessage extends OutWMSMessage {

    private long pkgSn;
    private int boxNo;
    private String waybillNo;
    private int status;
    private int tag;
    private int loopCnt;
    private int carNo;

    /**
     * No range checks are made here, so values wider than their byte slots reach ByteUtils.fill as
     * they are.
     */
    public OutUnloadMessage(long pkgSn, int boxNo, String waybillNo, int status, int tag, int loopCnt, int carNo) {
        setOrder(WMSOrder.UNLOAD);
        this.pkgSn = pkgSn;
        this.boxNo = boxNo;
        this.waybillNo = waybillNo;
        this.status = status;
        this.tag = tag;
        this.loopCnt = loopCnt;
        this.carNo = carNo;
    }

    public long getPkgSn() {
        return pkgSn;
    }

    public void setPkgSn(long pkgSn) {
        this.pkgSn = pkgSn;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getStatus() {
        return status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getBoxNo() {
        return boxNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTag() {
        return tag;
    }

    public int getLoopCnt() {
        return loopCnt;
    }

    public void setLoopCnt(int loopCnt) {
        this.loopCnt = loopCnt;
    }

    public int getCarNo() {
        return carNo;
    }

    public void setCarNo(int carNo) {
        this.carNo = carNo;
    }

    @Override
    public byte[] toPayloadBytes() {
        // getBytes() uses the platform default charset, and a null waybillNo throws
        // NullPointerException at this point.
        byte[] waybillBytes = waybillNo.getBytes();
        int waybillLen = waybillBytes.length;
        // Twelve fixed bytes (4 pkgSn, 2 boxNo, 1 length, 1 status, 1 tag, 1 loopCnt, 2 carNo)
        // plus the waybill. For "SF123" the array is 17 bytes: the length sits at offset 6, the
        // waybill at 7 to 11 and carNo at 15 and 16.
        byte[] data = new byte[12 + waybillBytes.length];
        int startIndex = 0;
        ByteUtils.fill(data, startIndex, pkgSn, 4, false);
        startIndex += 4;
        ByteUtils.fill(data, startIndex, boxNo, 2, false);
        startIndex += 2;
        // The waybill length gets a single byte, which lets the reader find status, tag and the
        // later fields after the variable-length text.
        ByteUtils.fill(data, startIndex, waybillLen, 1, false);
        startIndex++;
        ByteUtils.fill(data, startIndex, waybillBytes, 0, waybillLen);
        startIndex += waybillLen;
        ByteUtils.fill(data, startIndex, status, 1, false);
        startIndex++;
        ByteUtils.fill(data, startIndex, tag, 1, false);
        startIndex++;
        ByteUtils.fill(data, startIndex, loopCnt, 1, false);
        startIndex++;
        ByteUtils.fill(data, startIndex, carNo, 2, false);
        return data;
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        // boxNo is shown both in decimal and in hex.
        textBuffer.append(super.toString()).append(" 包裹号:").append(pkgSn)
                .append(" 格口号:").append(boxNo).append("(").append(HexUtils.toHexString(boxNo)).append(")")
                .append(" 运单号:").append(waybillNo)
                .append(" 小车号:").append(carNo)
                .append(" 异常码:").append(status).append(" tag:").append(tag).append(" loop:").append(loopCnt);
        return textBuffer.toString();
    }
}
