/*
 * Parses an incoming self-check message and reads a six-byte value from its payload into mills. It
 * reports true for both needReply and needRedirect. Its reply is an OutSelfCheckMessage with state
 * code 0 that echoes this message's sequence number.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutSelfCheckMessage;

public class InSelfCheckMessage extends InWMSMessage {
    private long mills;
    public InSelfCheckMessage(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected void parsePayload(byte[] payload) {
        // Combines six bytes with the most significant first; a payload of 00 00 00 00 01 02 gives
        // 258.
        this.mills = ((long)payload[0]<<40) + ((long)payload[1]<<32) + ((long)payload[2]<<24) + ((long)payload[3]<<16) + ((long)payload[4]<<8) + (payload[5]&0xFF);
    }

    @Override
    public boolean needReply() {
        return true;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        return new OutSelfCheckMessage(0, getSn());
    }

    @Override
    public boolean needRedirect(){
        return true;
    }

    public String toString() {
        return super.toString();
    }
}
