/*
 * A box state response that is parsed only as the common state code and response sn.
 */
package com.sf.isort.wms.protocol.inMessage;

public class InBoxStatusMessage extends InRespMessage {

    public InBoxStatusMessage(byte[] data) {
        super(data);
    }
}
