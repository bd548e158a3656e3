/*
 * Parses a destination request frame. The layout is a state code, a 4-byte sn, a length-prefixed
 * list of 2-byte box numbers and a length-prefixed waybill string. It asks to be redirected, and
 * keeps the base class's no-reply default.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.InWMSMessage;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InDestReqMessage extends InWMSMessage {
    private int stateCode;  //状态码
    private int respSn;  //序列号
    private List<Integer> boxNoList = new ArrayList<>(); //格口号列表
    private String waybillNo;  //运单号字符串

    public InDestReqMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] payload) {
        int startIndex = 0;
        stateCode = ByteUtils.readInt(payload, startIndex, 1, false);
        startIndex += 1;
        respSn = ByteUtils.readInt(payload, startIndex, 4, false);
        startIndex += 4;
        // boxLen counts bytes, not boxes. For example, boxLen 4 gives two box numbers, and an odd
        // leftover byte is skipped. The waybill length byte is read right after the last whole box
        // number.
        int boxLen = ByteUtils.readInt(payload, startIndex, 1, false);
        startIndex += 1;

        for (int i = 0; i < boxLen / 2; i++) {
            int boxNo = ByteUtils.readInt(payload, startIndex, 2, false);
            startIndex += 2;
            boxNoList.add(boxNo);
        }

        int waybillLen = ByteUtils.readInt(payload, startIndex, 1, false);
        startIndex += 1;

        // With waybillLen 0 the field stays null.
        if (waybillLen > 0) {
            byte[] waybillBt = new byte[waybillLen];
            ByteUtils.fill(waybillBt, 0, payload, startIndex, waybillLen);
            waybillNo = new String(waybillBt);
        }

    }

    @Override
    public boolean needRedirect() {
        return true;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getRespSn() {
        return respSn;
    }

    public List<Integer> getBoxNoList() {
        return boxNoList;
    }

    public String getWaybillNo() {
        // A null or empty waybill is reported as a fixed placeholder string.
        return waybillNo != null && !waybillNo.isEmpty() ? waybillNo : "EEEEEEEEEEEE";
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        // This prints the raw field, so it shows null when no waybill was sent, not the
        // placeholder from getWaybillNo.
        textBuffer.append(super.toString())
                .append(" 序列号:").append(respSn)
                .append(" 运单号:").append(waybillNo)
                .append(" 格口号:");
        for (Integer i : boxNoList) {
            textBuffer.append(i).append("(").append(HexUtils.toHexString(i)).append(")").append(":");
        }
        return textBuffer.toString();
    }
}
