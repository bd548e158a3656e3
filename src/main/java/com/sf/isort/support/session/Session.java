/*
 * Wraps one Netty channel with an id that is set after construction; writes and closes go straight
 * to the channel.
 */
package com.sf.isort.support.session;

import com.sf.isort.support.protocol.Message;

import io.netty.channel.Channel;

/**
 * 会话: 一个连接的通道
 */
public class Session {

    private final Channel channel;
    /**
     * Null until setSessionUniqueId is called.
     */
    private String sessionUniqueId;

    public Session(Channel channel) {
        this.channel = channel;
    }

    public String getSessionUniqueId() {
        return sessionUniqueId;
    }

    public void setSessionUniqueId(String sessionUniqueId) {
        this.sessionUniqueId = sessionUniqueId;
    }

    /**
     * 经过通道的全部处理器(日志, 编码器)发送消息
     */
    public void write(Message message) {
        // writeAndFlush queues the write and returns without waiting for it to finish.
        channel.writeAndFlush(message);
    }

    public void close() {
        channel.close();
    }
}
