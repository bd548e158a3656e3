/*
 * Standard five-byte acknowledgement under the BOX_UNALARM order, built by InUnAlarmMessage as its
 * reply.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.wms.protocol.WMSOrder;

public class OutUnAlarmMessage extends OutRespMessage {


    public OutUnAlarmMessage(int stateCode, long respSn) {
        super(stateCode, respSn);
        setOrder(WMSOrder.BOX_UNALARM);
    }
}
