/*
 * A contraband response: the common state code and response sn, followed by a 1-byte processing
 * result.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;

/**
 * 违禁品
 */
public class InContrabandMessage extends InRespMessage {

    private int result; // 处理结果

    public InContrabandMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        // The base parse reads bytes 0–4. The result sits right after them, at index 5, so a
        // 6-byte payload is the minimum.
        super.parsePayload(data);

        result = ByteUtils.readInt(data, 5, 1, false);
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(super.toString())
                .append(" 处理结果:").append(result);

        return textBuffer.toString();
    }
}
