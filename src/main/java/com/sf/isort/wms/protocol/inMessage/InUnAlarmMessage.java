/*
 * Parses an incoming InUnAlarm message that carries a two-byte box number. It is answered with an
 * OutUnAlarmMessage and reports true for needRedirect.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutUnAlarmMessage;

public class InUnAlarmMessage extends InWMSMessage{
    /* **
    格口号(2)
     */
    private int boxNo;

    public InUnAlarmMessage(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected void parsePayload(byte[] payload) {
        // Reads the first two payload bytes as the box number.
        this.boxNo = ByteUtils.readInt(payload, 0, 2, false);
    }

    public int getBoxNo() {
        return boxNo;
    }

    @Override
    public boolean needReply() {
        return true;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        // State code 0 marks success in the reply, and getSn() ties the reply to this request's
        // sequence number.
        return new OutUnAlarmMessage(0, getSn());
    }

    @Override
    public boolean needRedirect(){
        return true;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 格口号:").append(boxNo);
        return buffer.toString();
    }
}
