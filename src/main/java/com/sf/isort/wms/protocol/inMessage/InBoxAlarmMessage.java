/*
 * Parses a box alarm frame. The layout is box number, fault code, one byte each for light, sound
 * and display, and then free text. The message asks to be answered, with an OutAlarmMessage
 * carrying 0 and this frame's sn, and to be redirected.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutAlarmMessage;

/**
 * 格口报警
 */
public class InBoxAlarmMessage extends InWMSMessage {
    private int boxNo;   //格口号
    private int faultCode;   //异常编码
    private int light;   //灯
    private int sound;   //声音
    private int show;   //显示
    private String content;   //内容

    public InBoxAlarmMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        int startIndex = 0;
        // The box number and the fault code take 2 bytes each, and the light, sound and display
        // flags take 1 byte each. So the fixed part is 7 bytes, and the content text starts at
        // index 7.
        boxNo = ByteUtils.readInt(data, startIndex, 2, false);
        startIndex += 2;

        faultCode = ByteUtils.readInt(data, startIndex, 2, false);
        startIndex += 2;

        light = ByteUtils.readInt(data, startIndex, 1, false);
        startIndex += 1;

        sound = ByteUtils.readInt(data, startIndex, 1, false);
        startIndex += 1;

        show = ByteUtils.readInt(data, startIndex, 1, false);
        startIndex += 1;

        // All bytes after the fixed part are content. Exactly 7 data bytes give an empty string.
        byte[] contentBytes = new byte[data.length - startIndex];
        ByteUtils.fill(contentBytes, 0, data, startIndex, contentBytes.length);
        // The content is decoded with the platform default charset, unlike InBoxShowMessage, which
        // uses UTF-8.
        content = new String(contentBytes);
    }

    public int getBoxNo() {
        return boxNo;
    }

    public int getFaultCode() {
        return faultCode;
    }

    public int getLight() {
        return light;
    }

    public int getSound() {
        return sound;
    }

    public int getShow() {
        return show;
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
        // The reply reuses the received sn, so the other side can match it to this alarm.
        return new OutAlarmMessage(0, getSn());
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
                .append(" 异常码:").append(faultCode)
                .append(" 灯:").append(light)
                .append(" 声音:").append(sound)
                .append(" 显示:").append(show)
                .append(" 内容:").append(content);
        return textBuffer.toString();
    }
}
