/*
 * Parses a box display frame: a 2-byte box number followed by display text. The message asks to be
 * answered with an OutBoxShowMessage carrying 0 and this frame's sn, and to be redirected.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutBoxShowMessage;

import java.nio.charset.StandardCharsets;

/**
 * 格口显示
 */
public class InBoxShowMessage extends InWMSMessage {

    private int boxNo;
    private String content;

    public InBoxShowMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        int startIndex = 0;
        boxNo = ByteUtils.readInt(data, startIndex, 2, false);
        startIndex += 2;

        // The text is all data after the box number. Two data bytes give an empty string.
        byte[] contentBytes = new byte[data.length - startIndex];
        ByteUtils.fill(contentBytes, 0, data, startIndex, contentBytes.length);
        // Decoded as UTF-8 regardless of the platform default.
        content = new String(contentBytes, StandardCharsets.UTF_8);
    }

    public int getBoxNo() {
        return boxNo;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean needReply() {
        return true;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        return new OutBoxShowMessage(0, getSn());
    }

    @Override
    public boolean needRedirect() {
        return true;
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(super.toString())
                .append(" 格口号:").append(boxNo)
                .append(" 内容:").append(content);

        return textBuffer.toString();
    }
}
