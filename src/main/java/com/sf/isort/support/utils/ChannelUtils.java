/*
 * Formats a channel's local socket address as host:port.
 */
package com.sf.isort.support.utils;

import io.netty.channel.Channel;

import java.net.InetSocketAddress;

/**
 * 通道工具
 */
public class ChannelUtils {

    /**
     * 通道的本地地址, 如 127.0.0.1:59000
     */
    public static String getLocalAddress(Channel channel) {
        // The cast expects an IP socket; any other address type throws ClassCastException.
        InetSocketAddress address = (InetSocketAddress) channel.localAddress();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }
}
