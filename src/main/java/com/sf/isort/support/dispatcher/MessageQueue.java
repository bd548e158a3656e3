/*
 * Unbounded first-in-first-out buffer between callers of add and a Looper calling take, which
 * blocks until a message arrives.
 */
package com.sf.isort.support.dispatcher;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 消息队列
 */
public class MessageQueue<T> {

    private final BlockingQueue<T> queue = new LinkedBlockingQueue<>();

    public void add(T message) {
        queue.add(message);
    }

    /**
     * 取出下一条消息, 队列为空时等待
     */
    public T take() throws InterruptedException {
        return queue.take();
    }
}
