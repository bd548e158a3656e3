/*
 * Builds the INFO message that describes the device. It holds a 20-byte WCS version field, a
 * 10-byte protocol version field, the box count and a length-prefixed extra string. The extra
 * string is assembled from five optional fields whose getters turn null into an empty string. It
 * is left out when StringUtils.isEmpty holds for all five.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.StringUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutInfoMessage extends OutWMSMessage {
    /*
    WCS版本号(20)
    协议版本号(10)
    格口数量(2): 当前设备的格口数量
    附加区：字符串附加区，以#为起始序列,以#为结束标志，内容间用#间隔

     */
    String wcs_version;
    String proto_version;
    int boxCount;
    String sorterType;
    String deviceNo;
    String supplier;
    String extra1;
    String extra2;

    public OutInfoMessage(String wcsVer, String protoVer, int boxCount) {
        setOrder(WMSOrder.INFO);
        this.wcs_version = wcsVer;
        this.proto_version = protoVer;
        this.boxCount = boxCount;
    }

    public String getSorterType() {
        return sorterType == null ? "" : sorterType;
    }

    public void setSorterType(String sorterType) {
        this.sorterType = sorterType;
    }

    public String getDeviceNo() {
        return deviceNo == null ? "" : deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getSupplier() {
        return supplier == null ? "" : supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getExtra1() {
        return extra1 == null ? "" : extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2 == null ? "" : extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * Returns "" when all five fields are empty. Otherwise it writes all five in fixed order
     * between # marks, so empty ones keep their slot; sorterType "A" and deviceNo "7" alone give
     * "#A#7####".
     */
    public String getExtraStr() {
        if(StringUtils.isEmpty(sorterType) && StringUtils.isEmpty(deviceNo)
                && StringUtils.isEmpty(supplier) && StringUtils.isEmpty(extra1)
                && StringUtils.isEmpty(extra2))
        {
            return "";
        }
        return String.format("#%1$s#%2$s#%3$s#%4$s#%5$s#", getSorterType(),
                getDeviceNo(), getSupplier(), getExtra1(), getExtra2());
    }

    private String get(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected byte[] toPayloadBytes() {
        byte[] strByte = getExtraStr().getBytes();
        int strLen = strByte.length;
        // 34 = 20 (WCS version) + 10 (protocol version) + 2 (box count) + 2 (extra length), so an
        // 8-byte extra string gives 42 bytes.
        byte[] buf = new byte[34 + strLen];
        byte[] wcsByte = wcs_version.getBytes();
        byte[] protoByte = proto_version.getBytes();

        int start = 0;
        // The version strings are copied at their own length, but the cursor advances by the fixed
        // field width, so shorter values leave the rest of the field zero. Their encodings must
        // fit in 20 and 10 bytes.
        ByteUtils.fill(buf, start, wcsByte, 0, wcsByte.length);
        start += 20;
        ByteUtils.fill(buf, start, protoByte, 0, protoByte.length);
        start += 10;
        ByteUtils.fill(buf, start, boxCount, 2, false);
        start += 2;
        // The two-byte length of the extra string comes just before it and is 0 when getExtraStr
        // returns "".
        ByteUtils.fill(buf, start, strLen, 2, false);
        start += 2;
        ByteUtils.fill(buf, start, strByte, 0, strLen);
        return buf;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( super.toString() ).append(" WCS版本:").append(wcs_version).append(" 协议版本:").append(proto_version);
        return buffer.toString();
    }
}
