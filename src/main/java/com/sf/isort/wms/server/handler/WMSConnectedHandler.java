/*
 * Tracks the lifetime of one WMS connection. It creates and registers a Session when the channel
 * becomes active. It removes the Session on disconnect, on an exception or after 10 seconds of
 * idleness. It reports connect and disconnect as ConnectedEvents. Every connection of a server
 * uses the server's identify string as its session id.
 */
package com.sf.isort.wms.server.handler;

import com.sf.isort.support.event.Event;
import com.sf.isort.support.event.impl.ConnectedEvent;
import com.sf.isort.support.listener.EventListener;
import com.sf.isort.support.log.LogFactory;
import com.sf.isort.support.session.AttributeKeys;
import com.sf.isort.support.session.Session;
import com.sf.isort.support.utils.ChannelUtils;
import com.sf.isort.wms.session.WMSSessionManager;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * WMS连接处理器
 */
public class WMSConnectedHandler extends ChannelInboundHandlerAdapter {

    protected EventListener<Event> connectListener = null;
    protected String identify;

    public WMSConnectedHandler(String identify, EventListener<Event> connectListener) {
        this.identify = identify;
        this.connectListener = connectListener;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        LogFactory.sortLogger.info(String.format("%s连接成功", identify));

        // The session is stored on the channel attribute so disConnect can find it later. It is
        // registered under identify, so a second connection of the same server uses the same key.
        Session session = new Session(ctx.channel());
        session.setSessionUniqueId(identify);
        ctx.channel().attr(AttributeKeys.SESSION).set(session);
        WMSSessionManager.getInstance().addSession(session.getSessionUniqueId(), session);

        notifyConnectEvent(ctx.channel(),true);
    }

    public void notifyConnectEvent(Channel channel, boolean isConnected) {
        // The event carries the channel's local address, taken from ChannelUtils.
        ConnectedEvent event = new ConnectedEvent(channel, isConnected, ChannelUtils.getLocalAddress(channel));
        connectListener.handle(event);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogFactory.sortLogger.info(String.format("%s连接断开", identify));
        // The session is removed before listeners are told of the disconnect.
        disConnect(ctx);
        notifyConnectEvent(ctx.channel(),false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is forwarded down the pipeline first, and no ConnectedEvent is sent from
        // here.
        super.exceptionCaught(ctx, cause);
        LogFactory.sortLogger.error(String.format("%s连接异常断开", identify), cause);
        disConnect(ctx);
    }

    protected void disConnect(ChannelHandlerContext ctx) {
        Session session = ctx.channel().attr(AttributeKeys.SESSION).get();
        // The attribute is never cleared. A later call for the same channel, such as
        // channelInactive after an idle disconnect, therefore finds and closes the same session
        // again.
        if(session != null) {
            session.close();
            WMSSessionManager.getInstance().removeSession(session.getSessionUniqueId(), session);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            // The IdleStateHandler in the server's pipeline watches only for all-idle, after 10
            // seconds without reads or writes.
            if (e.state() == IdleState.ALL_IDLE) {
                LogFactory.sortLogger.info(String.format("%s 10秒无心跳,重连", identify));
                disConnect(ctx);
            }
        }
    }
}
