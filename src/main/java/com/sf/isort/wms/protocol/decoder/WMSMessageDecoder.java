/*
 * Turns a raw inbound frame into a parsed message. It looks at the command byte first and uses it
 * to choose the concrete InWMSMessage subclass. It then calls that subclass's parseData, which
 * checks STX and the length and fills the fields. Codes it does not know are rejected with
 * UnsupportedException, and malformed frames with ParseException.
 */
package com.sf.isort.wms.protocol.decoder;

import com.sf.isort.support.protocol.exception.ParseException;
import com.sf.isort.support.protocol.exception.UnsupportedException;
import com.sf.isort.support.utils.ByteUtils;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;
import com.sf.isort.wms.protocol.inMessage.InBoxAlarmMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxLockOrQueryMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxShowMessage;
import com.sf.isort.wms.protocol.inMessage.InBoxStatusMessage;
import com.sf.isort.wms.protocol.inMessage.InContrabandMessage;
import com.sf.isort.wms.protocol.inMessage.InDestReqExMessage;
import com.sf.isort.wms.protocol.inMessage.InDestReqMessage;
import com.sf.isort.wms.protocol.inMessage.InHeartMessage;
import com.sf.isort.wms.protocol.inMessage.InInfoMessage;
import com.sf.isort.wms.protocol.inMessage.InPrintMessage;
import com.sf.isort.wms.protocol.inMessage.InSelfCheckMessage;
import com.sf.isort.wms.protocol.inMessage.InSelfCheckResultMessage;
import com.sf.isort.wms.protocol.inMessage.InUnAlarmMessage;
import com.sf.isort.wms.protocol.inMessage.InUnloadMessage;

public class WMSMessageDecoder {

    public static InWMSMessage decode(byte[] data) throws ParseException, UnsupportedException {
        // This check runs before the command byte at index 7 is read, so a short frame cannot
        // cause an out-of-range read. The message carries the frame as hex.
        if (data.length < 10) {
            throw new ParseException("data length is less than 10. Origin:" + HexUtils.bytesToHexString(data));
        }

        // Index 7 follows STX (1), the length field (2) and the sn (4). STX itself is only checked
        // later, inside parseData.
        int cmd = ByteUtils.readInt(data, 7, 1, false);

        WMSOrder order = WMSOrder.createOrder(cmd);
        if (order == null) {
            throw new UnsupportedException("WMS Unsupported order, Order is null");
        }

        // The switch has a case for every WMSOrder constant. DEST_REQ_EX is parsed with the same
        // layout as DEST_REQ through its subclass.
        switch (order) {
            case HEART:
                return new InHeartMessage(data).parseData();
            case SELF_CHECK:
                return new InSelfCheckMessage(data).parseData();
            case SELF_CHECK_RESULT:
                return new InSelfCheckResultMessage(data).parseData();
            case DEST_REQ:
                return new InDestReqMessage(data).parseData();
            case UNLOAD:
                return new InUnloadMessage(data).parseData();
            case PRINT:
                return new InPrintMessage(data).parseData();
            case BOX_STATE:
                return new InBoxStatusMessage(data).parseData();
            case BOX_SHOW:
                return new InBoxShowMessage(data).parseData();
            case BOX_ALARM:
                return new InBoxAlarmMessage(data).parseData();
            case BOX_UNALARM:
                return new InUnAlarmMessage(data).parseData();
            case DEST_REQ_EX:
                return new InDestReqExMessage(data).parseData();
            case INFO:
                return new InInfoMessage(data).parseData();
            case CONTRABAND:
                return new InContrabandMessage(data).parseData();
            case BOX_LOCK:
                return new InBoxLockOrQueryMessage(data).parseData();
            // Reached only if a constant is added to WMSOrder without a matching case here.
            default:
                throw new UnsupportedException(String.format("WMS Unsupported order, Order is %d", order.getOrder()));
        }
    }
}
