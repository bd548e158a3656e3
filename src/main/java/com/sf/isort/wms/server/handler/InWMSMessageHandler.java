/*
 * Takes each decoded message at the end of the pipeline. It queues every message except heartbeats
 * for the Looper and answers those that ask for a reply.
 */
package com.sf.isort.wms.server.handler;

import com.sf.isort.support.dispatcher.MessageQueue;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.protocol.OutWMSMessage;
import com.sf.isort.wms.protocol.WMSOrder;
import com.sf.isort.wms.protocol.inMessage.InHeartMessage;
import com.sf.isort.wms.protocol.outMessage.OutSelfCheckResultMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * 协议处理器
 */
public class InWMSMessageHandler extends SimpleChannelInboundHandler<InWMSMessage> {

    private MessageQueue<InWMSMessage> messageQueue;

    public InWMSMessageHandler(MessageQueue<InWMSMessage> messageQueue) {
        this.messageQueue = messageQueue;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, InWMSMessage inMessage) throws Exception {
        // Heartbeats still get a reply below, but they never reach the message listener.
        if (!(inMessage instanceof InHeartMessage)) {
            messageQueue.add(inMessage);
        }
        // The reply is written back on the same channel. After a SELF_CHECK reply, a self-check
        // result with value 0 follows as a second message.
        if (inMessage.needReply()) {
            OutWMSMessage replyPacket = inMessage.createReplyMessage();
            ctx.writeAndFlush(replyPacket);
            if(WMSOrder.SELF_CHECK == replyPacket.getOrder()){
                //自检结果，固定为正常
                OutSelfCheckResultMessage selfCheckResultMessage = new OutSelfCheckResultMessage(0);
                ctx.writeAndFlush(selfCheckResultMessage);
            }
        }
    }
}
