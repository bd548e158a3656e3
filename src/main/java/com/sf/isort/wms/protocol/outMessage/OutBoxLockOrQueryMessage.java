/*
 * Builds the BOX_LOCK reply. It adds one byte giving the operation type to the usual state code
 * and echoed sequence number: 1 locks a box and 2 queries it.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

public class OutBoxLockOrQueryMessage extends OutWMSMessage {
    private int lockType;
    private int stateCode;
    private long respSn;

    // type 1.锁定格口  2.查询格口
    public OutBoxLockOrQueryMessage(int lockType, int stateCode, long respSn){
        setOrder(WMSOrder.BOX_LOCK);
        this.lockType = lockType;
        this.stateCode = stateCode;
        this.respSn = respSn;
    }

    @Override
    public byte[] toPayloadBytes() {
        // The layout is the state code at byte 0, the sequence number at bytes 1-4 and the
        // operation type at byte 5, six bytes in all.
        byte[] buf = new byte[6];
        int start = 0;
        ByteUtils.fill(buf, start, stateCode, 1, false);
        start += 1;
        ByteUtils.fill(buf, start, respSn, 4, false);
        start += 4;
        ByteUtils.fill(buf, start, lockType, 1, false);
        return buf;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 操作类型:").append(lockType);
        return buffer.toString();
    }
}
