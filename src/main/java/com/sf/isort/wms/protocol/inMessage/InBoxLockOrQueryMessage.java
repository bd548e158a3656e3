/*
 * Parses a box lock or query frame: one operation-type byte and an optional list of box numbers.
 * It always asks for a reply, which echoes the operation type and the received sn. It keeps the
 * base class's no-redirect default.
 */
package com.sf.isort.wms.protocol.inMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.outMessage.OutBoxLockOrQueryMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键锁格
 */
public class InBoxLockOrQueryMessage extends InWMSMessage {
    private int lockType; // 操作类型
    private List<Integer> boxNoList = new ArrayList<>(); // 格口号列表

    public InBoxLockOrQueryMessage(byte[] data) {
        super(data);
    }

    @Override
    protected void parsePayload(byte[] data) {
        int count;
        int startIndex = 0;

        // The operation type is always the first data byte.
        lockType = ByteUtils.readInt(data, 0, 1, false);
        startIndex += 1;

        // A 1-byte payload carries only the type, and the box list stays empty.
        if (data.length > 1) {
            // The count field holds a byte count, so it is halved to get the number of entries.
            // For example, 6 gives three 2-byte box numbers. With an odd count, the last single
            // byte is ignored.
            count = ByteUtils.readInt(data, startIndex, 2, false) / 2;
            startIndex += 2;

            for (int i = 0; i < count; i++) {
                int boxNo = ByteUtils.readInt(data, startIndex, 2, false);
                startIndex += 2;

                boxNoList.add(boxNo);
            }
        }
    }

    public int getLockType() {
        return lockType;
    }

    public List<Integer> getBoxNoList() {
        return boxNoList;
    }

    @Override
    public boolean needReply() {
        return true;
    }

    @Override
    public OutWMSMessage createReplyMessage() {
        // The state passed is always 0, whatever the operation type was.
        return new OutBoxLockOrQueryMessage(lockType, 0, getSn());
    }

    @Override
    public String toString() {
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(super.toString())
                .append(" 操作类型:").append(lockType);
        // Each box number is written on its own line, followed by a comma.
        boxNoList.forEach(boxNo -> {
            textBuffer.append(" 格口号:").append(boxNo).append(",");
            textBuffer.append("\r\n");
        });

        return textBuffer.toString();
    }
}
