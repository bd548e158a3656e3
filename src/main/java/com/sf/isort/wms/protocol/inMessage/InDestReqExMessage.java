/*
 * Extended destination request that uses the destination request layout unchanged.
 */
package com.sf.isort.wms.protocol.inMessage;

/**
 * 请求目的地扩展
 */
public class InDestReqExMessage extends InDestReqMessage {


    public InDestReqExMessage(byte[] data) {
        super(data);
    }

}
