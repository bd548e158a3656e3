/*
 * Info response: the common state code and response sn, followed by a compatibility flag byte.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;

public class InInfoMessage extends InRespMessage {

    private boolean compatible;

    public InInfoMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        super.parsePayload(data);

        // Index 5 follows the base fields. Only the value 1 means compatible, and any other value
        // reads as false.
        int comp = ByteUtils.readInt(data, 5, 1, false);
        compatible = comp == 1;
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(super.toString())
                .append(" 兼容:").append(compatible);

        return textBuffer.toString();
    }
}
