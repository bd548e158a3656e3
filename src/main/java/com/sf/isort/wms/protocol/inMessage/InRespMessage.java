/*
 * Base for response frames whose data starts with a 1-byte state code and the 4-byte sn of the
 * request being answered. Subclasses call super.parsePayload first and read any extra fields from
 * index 5 on.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.InWMSMessage;

public abstract class InRespMessage extends InWMSMessage {
    private int stateCode;  //状态码
    private long respSn;  //响应序列号

    public InRespMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        int startIndex = 0;
        // At least 5 data bytes are needed. The state code is read first, then the sn it responds
        // to.
        stateCode = ByteUtils.readInt(data, startIndex, 1, false);
        startIndex += 1;
        respSn = ByteUtils.readInt(data, startIndex, 4, false);
        startIndex += 4;
    }

    public int getStateCode() {
        return stateCode;
    }

    public long getRespSn() {
        return respSn;
    }

    /**
     * Appends the response sn but not the state code.
     */
    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(super.toString())
                .append(" 序列号:").append(respSn);
        return textBuffer.toString();
    }
}
