/*
 * A print response parsed as the common state code and sn, and marked for redirect.
 */
package com.sf.isort.wms.protocol.inMessage;

public class InPrintMessage extends InRespMessage {

    public InPrintMessage(byte[] data) {
        super(data);
    }

    @Override
    public boolean needRedirect() {
        return true;
    }
}
