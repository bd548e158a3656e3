/*
 * Self-check result message whose parsing and behaviour all come from InRespMessage.
 */
package com.sf.isort.wms.protocol.inMessage;

// 自检结果
public class InSelfCheckResultMessage extends InRespMessage {
    public InSelfCheckResultMessage(byte[] bytes) {
        super(bytes);
    }
}
