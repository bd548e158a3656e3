/*
 * Reply to a box alarm: the standard five-byte state code and sequence payload, tagged with the
 * BOX_ALARM order.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.wms.protocol.WMSOrder;

public class OutAlarmMessage extends OutRespMessage {
    /* **
      状态码(1B)：	0-成功	1-数据错误	2-其他错误
     */
    public OutAlarmMessage(int stateCode, long respSn) {
        super(stateCode, respSn);

        setOrder(WMSOrder.BOX_ALARM);
    }
}
