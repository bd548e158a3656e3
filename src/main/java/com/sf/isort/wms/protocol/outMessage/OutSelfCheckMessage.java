/*
 * Standard five-byte acknowledgement sent under the SELF_CHECK order; InSelfCheckMessage builds it
 * with state 0.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.wms.protocol.WMSOrder;

// 分拣设备自检
public class OutSelfCheckMessage extends OutRespMessage {

    public OutSelfCheckMessage(int stateCode, long respSn) {
        super(stateCode, respSn);

        setOrder(WMSOrder.SELF_CHECK);
    }
}
