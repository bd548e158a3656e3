/*
 * Reports the sorter's self-check outcome to the WCS under the SELF_CHECK_RESULT order as a
 * one-byte payload: 0 means normal and 1 means not normal.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

// 上报WCS自检结果
public class OutSelfCheckResultMessage extends OutWMSMessage {
    /*
    自检：1B，0-正常，1-非正常
     */
    private int stateCode;

    public OutSelfCheckResultMessage(int stateCode) {
        setOrder(WMSOrder.SELF_CHECK_RESULT);
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public byte[] toPayloadBytes() {
        // Unlike the reply messages, it carries no sequence number, only the single result byte.
        byte[] buf = new byte[1];
        ByteUtils.fill(buf, 0, stateCode, 1, false);
        return buf;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString()).append(" 自检结果:").append(stateCode);
        return buffer.toString();
    }
}
