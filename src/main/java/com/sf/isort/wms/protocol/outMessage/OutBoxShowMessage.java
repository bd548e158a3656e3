/*
 * Standard state code and sequence reply sent under the BOX_SHOW order to acknowledge a box
 * display setting.
 */
package com.sf.isort.wms.protocol.outMessage;

import com.sf.isort.wms.protocol.WMSOrder;

// 格口设置格口内容显示
public class OutBoxShowMessage extends OutRespMessage {
    public OutBoxShowMessage(int stateCode, long respSn) {
        super(stateCode, respSn);

        setOrder(WMSOrder.BOX_SHOW);
    }
}
