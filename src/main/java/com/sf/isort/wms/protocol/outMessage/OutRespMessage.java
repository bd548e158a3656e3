/*
 * Base class for replies that acknowledge a received message. Subclasses pass a state code and the
 * sequence number being answered, set their own order, and inherit a five-byte payload. Subclasses
 * that carry more data, such as the heartbeat and box lock replies, override toPayloadBytes and
 * repeat the same first five bytes.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;

public abstract class OutRespMessage  extends OutWMSMessage{
    /* **
    状态码(1B): 0-成功, 1-数据错误, 2-其他错误
    序列号(4)：与收到的消息的序列号一致
     */
    protected int stateCode;
    protected long respSn;

    public OutRespMessage(int stateCode, long respSn) {
        this.stateCode = stateCode;
        this.respSn = respSn;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public long getRespSn() {
        return respSn;
    }

    public void setRespSn(long respSn) {
        this.respSn = respSn;
    }

    public byte[] toPayloadBytes() {
        // The state code goes in byte 0 and the echoed sequence number in bytes 1-4, written as
        // four bytes, so respSn must fit in 32 bits.
        byte[] buf = new byte[5];
        int start = 0;
        ByteUtils.fill(buf, start, stateCode, 1, false);
        start += 1;
        ByteUtils.fill(buf, start, respSn, 4, false);
        return buf;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 状态码:").append(stateCode).append(" 序列号:").append(respSn);
        return buffer.toString();
    }
}
