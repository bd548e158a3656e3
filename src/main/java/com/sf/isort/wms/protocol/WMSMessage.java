/*
 * Holds the frame marker bytes and the two header fields that every inbound and outbound frame
 * carries: the 4-byte sequence number and the command. It also lists which commands are grouped as
 * redirect or reply commands.
 */
package com.sf.isort.wms.protocol;

import com.sf.isort.support.protocol.Message;

public abstract class WMSMessage implements Message {
    /**
     * STX_IN starts inbound frames and is checked by InWMSMessage. STX_OUT starts outbound frames.
     */
    public static final byte STX_IN = (byte) 0xAA;
    public static final byte STX_OUT = (byte) 0xCC;
    /**
     * ETX ends outbound frames and is written after the check byte.
     */
    public static final byte ETX = (byte) 0x55;

    /**
     * 重定向的消息集合
     */
    static WMSOrder[] redirectOrders = {
            WMSOrder.DEST_REQ,
            WMSOrder.SELF_CHECK,
            WMSOrder.PRINT,
            WMSOrder.BOX_SHOW,
            WMSOrder.BOX_ALARM,
            WMSOrder.BOX_UNALARM
    };

    /**
     * 回复消息的集合
     */
    static WMSOrder[] replyOrders = {
            WMSOrder.HEART,
            WMSOrder.SELF_CHECK,
            WMSOrder.BOX_SHOW,
            WMSOrder.BOX_ALARM,
            WMSOrder.BOX_UNALARM
    };

    protected long sn; // 序列号，用4个字节表示
    /**
     * Set from the frame's command byte when parsing, or fixed by the outbound subclass.
     */
    protected WMSOrder order;

    public WMSMessage() {
    }

    public WMSOrder getOrder() {
        return order;
    }

    public void setOrder(WMSOrder order) {
        this.order = order;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

}
