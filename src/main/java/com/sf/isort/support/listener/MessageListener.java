/*
 * Callback that Looper invokes on its thread for each queued message.
 */
package com.sf.isort.support.listener;

/**
 * 消息监听器, 由Looper调用
 */
public interface MessageListener<T> {

    void handle(T message);
}
