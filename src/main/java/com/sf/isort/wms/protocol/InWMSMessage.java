/*
 * Base for frames received from the WMS side. parseData checks the frame header and length, reads
 * the sequence number and command code into the shared WMSMessage fields, and passes the data
 * bytes to the subclass's parsePayload. By default a received frame needs no reply and no
 * redirect. Subclasses override needReply, createReplyMessage and needRedirect to change this. An
 * optional MessageConvert can be set so that convert2PLC can turn the parsed message into another
 * Message type.
 */
package com.sf.isort.wms.protocol;

import com.sf.isort.support.protocol.InMessage;
import com.sf.isort.support.protocol.Message;
import com.sf.isort.support.protocol.convert.MessageConvert;
import com.sf.isort.support.protocol.exception.ParseException;
import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;

public abstract class InWMSMessage<T extends Message> extends WMSMessage implements InMessage {

    protected byte[] data;
    private MessageConvert<InWMSMessage, T> convert;

    public InWMSMessage(byte[] data) {
        this.data = data;
    }

    public void setConvert(MessageConvert<InWMSMessage, T> convert) {
        this.convert = convert;
    }

    @Override
    public InWMSMessage parseData() throws ParseException {
        // Ten bytes is the smallest frame: STX, a 2-byte length, a 4-byte sn, a 1-byte command and
        // two trailing bytes, with no data.
        if (data.length < 10) {
            throw new ParseException("data length is less than 10.");
        }

        if (data[0] != STX_IN) {
            throw new ParseException("data start byte is not 0xAA.");
        }

        int startIndex = 1;

        // The length field counts the sn, the command and the data bytes. It does not count STX,
        // the length field itself or the two trailing bytes. The trailing bytes are never read
        // here.
        int length = ByteUtils.readInt(data, startIndex, 2, false);
        startIndex += 2;

        // Example: a heartbeat with no data has length 5, so the whole frame must be exactly 10
        // bytes.
        if (length + 5 != data.length) {
            throw new ParseException(String.format("data length is error.  length need %d, actual is %d.", length + 5, data.length));
        }

        //序列号
        sn = ByteUtils.readInt(data, startIndex, 4, false);
        startIndex += 4;

        //消息编号
        int cmd = ByteUtils.readInt(data, startIndex, 1, false);
        startIndex += 1;
        order = WMSOrder.createOrder(cmd);

        // With length 5 the data array is empty, and parsePayload still runs on it.
        byte[] payload = new byte[length - 5]; // 数据域长度 = 消息总长度 - sn(4) - order(1)
        ByteUtils.fill(payload, 0, data, startIndex, payload.length);
        parsePayload(payload);

        return this;
    }

    private boolean checkCRC(byte[] data, int length) {
        return true;
    }

    protected abstract void parsePayload(byte[] data);

    @Override
    public byte[] getBytes() {
        return data;
    }

    @Override
    public boolean needReply() {
        return false;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        return null;
    }

    @Override
    public boolean needRedirect() {
        return false;
    }

    /**
     * Returns null when no converter has been set.
     */
    public T convert2PLC() {
        if (convert == null) {
            return null;
        }
        return convert.convert(this);
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(order.getDesc()).append("(0x").append(HexUtils.toHexString(order.getOrder())).append(")");
        return textBuffer.toString();
    }
}
