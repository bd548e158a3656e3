/*
 * Base for frames sent to the WMS side. The constructor takes a fresh sequence number. getBytes
 * wraps the subclass's toPayloadBytes in the outbound frame, writing STX, length, sn, command,
 * data, an XOR check byte and ETX in that order.
 */
package com.sf.isort.wms.protocol;

import com.sf.isort.support.protocol.OutMessage;
import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.support.utils.Sequence;

/**
 * WMS输出消息类
 */
public abstract class OutWMSMessage extends WMSMessage implements OutMessage {

    public OutWMSMessage() {
        // Each new outbound message gets its own sn from the shared Sequence, which is what
        // replies and other outbound frames are built with.
        sn = Sequence.getWmsSn();
    }

    @Override
    public final byte[] getBytes() {
        byte[] payloadBytes = toPayloadBytes();
        int payloadLength = payloadBytes.length;

        // The array always holds 10 more bytes than the data. For example, 3 data bytes give 13
        // bytes: STX 1, length 2, sn 4, command 1, data 3, check 1, ETX 1.
        byte[] bt = new byte[2 + 2 + 4 + 1 + payloadLength + 1];
        // With the same 3 data bytes, the length field is 8.
        int length = payloadLength + 5; // 数据域长度 = 1(消息编号) + 4(序列号) + 数据体长度

        int index = 0;
        // STX
        ByteUtils.fill(bt, index, STX_OUT, 1, false);
        index += 1;

        // length
        ByteUtils.fill(bt, index, length, 2, false);
        index += 2;

        // sn
        ByteUtils.fill(bt, index, sn, 4, false);
        index += 4;

        // order
        ByteUtils.fill(bt, index, order.getOrder(), 1, false);
        index += 1;

        // data
        ByteUtils.fill(bt, index, payloadBytes, 0, payloadLength);
        index += payloadLength;

        // crc
        int crc = 0;
        // The check byte is the XOR of every byte from STX through the last data byte. The ETX
        // byte is not included.
        for (int i = 0; i < index; i++) {
            crc = crc ^ bt[i];
        }
        ByteUtils.fill(bt, index, crc, 1, false);
        index++;

        ByteUtils.fill(bt, index, ETX, 1, false);

        return bt;
    }

    protected abstract byte[] toPayloadBytes();

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(order.getDesc()).append("(0x").append(HexUtils.toHexString(order.getOrder())).append(")");
        return textBuffer.toString();
    }
}
