/*
 * Entry point that starts a WMSServer named "WMS" on the port given as the first argument, or
 * 59000 by default. Its listeners only log each incoming message and each event.
 */
package com.sf.isort.wms;

import com.sf.isort.support.event.Event;
import com.sf.isort.support.listener.EventListener;
import com.sf.isort.support.listener.MessageListener;
import com.sf.isort.support.log.LogFactory;
import com.sf.isort.wms.protocol.InWMSMessage;
import com.sf.isort.wms.server.WMSServer;

/**
 * 启动WMS服务器, 参数: 端口(默认59000)
 */
public class WMSApplication {

    public static void main(String[] args) {
        // A non-numeric argument makes parseInt throw NumberFormatException before the server
        // starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 59000;
        MessageListener<InWMSMessage> messageListener = message -> LogFactory.sortLogger.info("WMS消息: " + message);
        EventListener<Event> eventListener = event -> LogFactory.sortLogger.info("事件: " + event);
        new WMSServer("WMS", port, messageListener, eventListener).start();
    }
}
