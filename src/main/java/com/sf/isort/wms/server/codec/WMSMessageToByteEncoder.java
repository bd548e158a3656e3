/*
 * Writes each outbound OutWMSMessage as the complete byte array returned by its getBytes(), adding
 * no further framing here.
 */
package com.sf.isort.wms.server.codec;

import com.sf.isort.wms.protocol.OutWMSMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 编码器
 */
public class WMSMessageToByteEncoder extends MessageToByteEncoder<OutWMSMessage> {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, OutWMSMessage message, ByteBuf byteBuf) throws Exception {
        byteBuf.writeBytes(message.getBytes());
    }
}
