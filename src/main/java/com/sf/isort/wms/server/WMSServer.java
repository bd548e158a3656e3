/*
 * Runs a Netty TCP server for a WMS peer and passes decoded inbound messages to a listener through
 * one shared queue. The constructor starts the Looper over that queue, and start() binds the port
 * and reports a StartedEvent. shutdown() closes the channel, the event loop groups and the Looper,
 * and reports a stopped event. Each accepted connection gets its own pipeline from WMSInitializer,
 * whose last handler fills the queue.
 */
package com.sf.isort.wms.server;

import com.sf.isort.support.dispatcher.Looper;
import com.sf.isort.support.dispatcher.MessageQueue;
import com.sf.isort.support.event.Event;
import com.sf.isort.support.event.impl.StartedEvent;
import com.sf.isort.support.listener.EventListener;
import com.sf.isort.support.listener.MessageListener;
import com.sf.isort.support.log.LogFactory;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.server.codec.WMSByteToMessageDecoder;
import com.sf.isort.wms.server.codec.WMSMessageToByteEncoder;
import com.sf.isort.wms.server.handler.InWMSMessageHandler;
import com.sf.isort.wms.server.handler.LoggingHandler;
import com.sf.isort.wms.server.handler.WMSConnectedHandler;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * WMS服务器
 */
public class WMSServer {
	
    private EventLoopGroup bossGroup = new NioEventLoopGroup(1);
    private EventLoopGroup workGroup = new NioEventLoopGroup();
    private ChannelFuture channelFuture;
    private int port = 59000;
    private Looper<InWMSMessage> looper;
    private MessageQueue<InWMSMessage> queue = new MessageQueue<>();
    private EventListener<Event> eventListener;
    private String identify = "WMS";

    public WMSServer(String identify, int port, MessageListener<InWMSMessage> messageListener, EventListener<Event> eventListener) {
        this.identify = identify;
        this.port = port;
        this.eventListener = eventListener;
        // The Looper reads the same queue that every connection's InWMSMessageHandler fills, and
        // it is set looping before start() is called.
        this.looper = new Looper<>(queue, messageListener);
        looper.loop();
    }

    public void start() {
        try {
            ServerBootstrap bootstrap = new ServerBootstrap()
                    .group(bossGroup, workGroup)
                    .channel(NioServerSocketChannel.class)
                    .childHandler(new WMSInitializer());
            LogFactory.sortLogger.info("启动WMS服务器, 监听端口: " + port);
            // sync() blocks until the bind completes; if it is interrupted, the interrupt flag is
            // restored and no started event is fired.
            channelFuture = bootstrap.bind(port).sync();
            StartedEvent event = new StartedEvent(this, true);
            eventListener.handle(event);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }finally {
        	// This runs on every call to start(), including calls through restart(), so each call
        	// registers another hook that runs shutdown() at JVM exit.
        	Runtime.getRuntime().addShutdownHook(new Thread(){
        		@Override
        		public void run() {
        			shutdown();
        		}
        	});		
		}
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void restart() {
        shutdown();
        // Groups that have been shut down cannot be reused, so fresh ones are created before
        // binding again.
        bossGroup = new NioEventLoopGroup(1);
        workGroup = new NioEventLoopGroup();
        looper.loop();
        start();
    }

    public void shutdown() {
        // channelFuture stays null until a bind succeeds, so calling shutdown() before start()
        // skips the close.
        if (channelFuture != null) {
            channelFuture.channel().close().syncUninterruptibly();
        }
        if (bossGroup != null) {
            bossGroup.shutdownGracefully();
        }
        if (workGroup != null) {
            workGroup.shutdownGracefully();
        }
        StartedEvent event = new StartedEvent(this, false);
        eventListener.handle(event);
        looper.close();
    }

    public class WMSInitializer extends ChannelInitializer {

        @Override
        protected void initChannel(Channel ch) throws Exception {
            // Fires an ALL_IDLE event after 10 seconds with neither a read nor a write;
            // WMSConnectedHandler acts on that event.
            ch.pipeline().addLast(new IdleStateHandler(0, 0, 10));
            ch.pipeline().addLast(new WMSConnectedHandler(identify, eventListener));
            // Inbound data passes the decoder before LoggingHandler, so LoggingHandler logs
            // InWMSMessage objects. Outbound writes reach LoggingHandler before the encoder, so it
            // logs OutWMSMessage objects.
            ch.pipeline().addLast(new WMSByteToMessageDecoder());
            ch.pipeline().addLast(new WMSMessageToByteEncoder());
            ch.pipeline().addLast(new LoggingHandler());
            ch.pipeline().addLast(new InWMSMessageHandler(queue));
        }
    }
}
