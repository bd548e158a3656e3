/*
 * Logs every message passing between the codecs and the protocol handler, as raw hex to one log
 * and in readable form to another. It then passes each message on unchanged.
 */
package com.sf.isort.wms.server.handler;

import com.sf.isort.support.log.LogFactory;
import com.sf.isort.support.utils.HexUtils;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

public class LoggingHandler extends ChannelDuplexHandler {
    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        // Outbound writes reach this handler before the encoder, so they are still OutWMSMessage
        // objects; any other object type would throw ClassCastException here.
        OutWMSMessage outMessage = (OutWMSMessage)msg;
        LogFactory.rawLogger.info("WMS SEND:" + HexUtils.bytesToHexString(outMessage.getBytes()));
        WMSOrder order = outMessage.getOrder();
        // Heartbeats appear only in the raw hex log, which keeps the readable log to business
        // messages.
        if (order != WMSOrder.HEART){
            LogFactory.sortLogger.info("WMS SEND:" + outMessage.toString());
        }
        super.write(ctx, msg, promise);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        InWMSMessage inMessage = (InWMSMessage)msg;
        LogFactory.rawLogger.info("WMS RCV:" + HexUtils.bytesToHexString(inMessage.getBytes()));
        WMSOrder order = inMessage.getOrder();
        if (order != WMSOrder.HEART){
            LogFactory.sortLogger.info("WMS RCV:" + inMessage.toString());
        }
        super.channelRead(ctx, msg);
    }
}
