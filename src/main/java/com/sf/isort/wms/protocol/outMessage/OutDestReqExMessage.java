/*
 * Builds the extended destination request sent when a package enters, asking the sorter to sort
 * it. The payload starts with the package sequence number. Next comes a length-prefixed block: the
 * raw scan data followed by "#scanNo#upperNo" text. Dimensions, weight, car number and state code
 * follow it. Setters let callers adjust fields before toPayloadBytes encodes them, and toString
 * produces a readable log line.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

/* **
 * 目的地请求（包裹进入）
 * 用于触发分拣机执行对一件包裹的分拣工作
 */
public class OutDestReqExMessage extends OutWMSMessage {
    // 包裹序列号
    private long pkgSn;
    // 扫描数据
    private byte[] qrcodeByte;
    // 包裹长度(2)：单位：mm。如：64，代表64mm
    private int pkg_length;
    // 包裹宽度(2)：
    private int pkg_width;
    // 包裹高(2)
    private int pkg_height;
    // 包裹重量(4)：单位：g
    private long pkg_weight;
    /* **
    扫描器号: 以#分隔附加在扫描数据之后
     */
    private int scanNo;
    /* **
    上件口号: 以#分隔附加在扫描器号之后
     */
    private int upperNo;
    // 小车号 (2)：载有包裹的小车的小车号
    private int carNo;
    // 状态码（2）:99-包裹尺寸超遍、0-正常、1-数据错误、2-其他错误
    private int stateCode;

    /**
     * Stores qrcodeByte as given. It must be non-null, because toPayloadBytes and toString read
     * its length and contents.
     */
    public OutDestReqExMessage(byte[] qrcodeByte, int scanNo, int upperNo, long pkgSn, int carNo,
                               int pkg_length, int pkg_width, int pkg_height, long pkg_weight, int stateCode) {
        setOrder(WMSOrder.DEST_REQ_EX);
        this.qrcodeByte = qrcodeByte;
        this.scanNo = scanNo;
        this.upperNo = upperNo;
        this.pkgSn = pkgSn;
        this.carNo = carNo;
        this.pkg_length = pkg_length;
        this.pkg_width = pkg_width;
        this.pkg_height = pkg_height;
        this.pkg_weight = pkg_weight;
        this.stateCode = stateCode;
    }

    public int getScanNo() {
        return scanNo;
    }

    public void setScanNo(int scanNo) {
        this.scanNo = scanNo;
    }

    public int getUpperNo() {
        return upperNo;
    }

    public void setUpperNo(int upperNo) {
        this.upperNo = upperNo;
    }

    public long getPkgSn() {
        return pkgSn;
    }

    public void setPkgSn(long pkgSn) {
        this.pkgSn = pkgSn;
    }

    public int getCarNo() {
        return carNo;
    }

    public void setCarNo(int carNo) {
        this.carNo = carNo;
    }

    public byte[] getQrcodeByte() {
        return qrcodeByte;
    }

    public void setQrcodeByte(byte[] qrcodeByte) {
        this.qrcodeByte = qrcodeByte;
    }

    public int getPkg_length() {
        return pkg_length;
    }

    public void setPkg_length(int pkg_length) {
        this.pkg_length = pkg_length;
    }

    public int getPkg_width() {
        return pkg_width;
    }

    public void setPkg_width(int pkg_width) {
        this.pkg_width = pkg_width;
    }

    public int getPkg_height() {
        return pkg_height;
    }

    public void setPkg_height(int pkg_height) {
        this.pkg_height = pkg_height;
    }

    public long getPkg_weight() {
        return pkg_weight;
    }

    public void setPkg_weight(long pkg_weight) {
        this.pkg_weight = pkg_weight;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public byte[] toPayloadBytes() {
        int qrcodeLen = qrcodeByte.length;
        // Builds the suffix that is appended after the scan data; scanNo 3 and upperNo 12 give
        // "#3#12".
        String s = String.format("#%s#%s", scanNo, upperNo);
        byte[] strByte = s.getBytes();
        int strLen = strByte.length;
        // Reserves 6 bytes for the sequence number and length field, then the variable data, then
        // 18 more bytes. With 10 bytes of scan data and "#3#12" (5 bytes), the buffer is 6 + 10 +
        // 5 + 18 = 39 bytes.
        byte[] buf = new byte[6 + qrcodeLen + strLen + 18];
        int start = 0;
        ByteUtils.fill(buf, start, pkgSn, 4, false);
        start += 4;
        // The length prefix counts the scan data and the suffix together, 10 + 5 = 15 in the
        // example, so the dimensions begin at offset 6 + 15 = 21.
        ByteUtils.fill(buf, start, qrcodeLen + strLen, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, qrcodeByte, 0, qrcodeLen);
        start += qrcodeLen;
        ByteUtils.fill(buf, start, strByte, 0, strByte.length);
        start += strLen;
        // Fixed-width fields follow in this order: length, width and height (2 bytes each, mm),
        // weight (4 bytes, g), car number (2) and state code (2).
        ByteUtils.fill(buf, start, pkg_length, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, pkg_width, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, pkg_height, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, pkg_weight, 4, false);
        start += 4;
        ByteUtils.fill(buf, start, carNo, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, stateCode, 2, false);
        start += 2;
        return buf;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The scan data is rendered as text with the platform default charset, unlike
        // OutDestReqMessage, which logs it as hex.
        buffer.append(super.toString()).append(" 包裹号:").append(pkgSn).append(" 小车号:").append(carNo)
        .append(" 长:").append(pkg_length).append(" 宽:").append(pkg_width)
        .append(" 高:").append(pkg_height).append(" 重量:").append(pkg_weight)
        .append(" 扫描数据:").append(new String(qrcodeByte)).append(" 扫描器号:").append(scanNo)
        .append(" 上件台:").append(upperNo).append(" 状态码:").append(stateCode);
        return buffer.toString();
    }
}
