/*
 * Immutable event holding a Netty channel, whether it connected or disconnected, and a local
 * address string. Its only behaviour is toString, which is what WMSApplication's event listener
 * logs.
 */
package com.sf.isort.support.event.impl;

import com.sf.isort.support.event.Event;

import io.netty.channel.Channel;

/**
 * 连接/断开事件
 */
public class ConnectedEvent implements Event {

    private final Channel channel;
    private final boolean connected;
    private final String localAddress;

    public ConnectedEvent(Channel channel, boolean connected, String localAddress) {
        this.channel = channel;
        this.connected = connected;
        this.localAddress = localAddress;
    }

    @Override
    public String toString() {
        return "ConnectedEvent{channel=" + channel + ", connected=" + connected + ", localAddress=" + localAddress + "}";
    }
}
