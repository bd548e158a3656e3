/*
 * Heartbeat frame with no data. It is answered with an OutHeartMessage carrying 0, the received sn
 * and the manufacturer code from WMSConstant, and it is never redirected.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.wms.common.WMSConstant;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutHeartMessage;

/**
 * 心跳消息
 */
public class InHeartMessage extends InWMSMessage {

    public InHeartMessage(byte[] data) {
        super(data);
    }

    /**
     * Heartbeats carry no data, so the payload is empty when length is 5.
     */
    @Override
    protected void parsePayload(byte[] data) {
    }

    @Override
    public boolean needReply() {
        return true;
    }

    @Override
    public boolean needRedirect() {
        return false;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        return new OutHeartMessage(0, getSn(), WMSConstant.MANUFACTURER);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
