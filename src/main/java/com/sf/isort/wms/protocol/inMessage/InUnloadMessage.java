/*
 * Incoming unload (下料) response whose behaviour comes entirely from InRespMessage.
 */
package com.sf.isort.wms.protocol.inMessage;

// 下料
public class InUnloadMessage extends InRespMessage {
    public InUnloadMessage(byte[] bytes) {
        super(bytes);
    }
}
