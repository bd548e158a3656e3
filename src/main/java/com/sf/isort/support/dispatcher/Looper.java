/*
 * Runs one background thread that takes messages from a MessageQueue one at a time and hands each
 * to a MessageListener, so messages are handled in queue order on that thread. loop() starts the
 * thread and returns at once; close() interrupts it, which ends a blocked take().
 */
package com.sf.isort.support.dispatcher;

import com.sf.isort.support.listener.MessageListener;
import com.sf.isort.support.log.LogFactory;

/**
 * 消息循环: 在后台线程中按顺序将队列中的消息交给监听器
 */
public class Looper<T> {

    private final MessageQueue<T> queue;
    private final MessageListener<T> listener;
    private Thread thread;

    public Looper(MessageQueue<T> queue, MessageListener<T> listener) {
        this.queue = queue;
        this.listener = listener;
    }

    /**
     * 启动后台线程, 立即返回
     */
    public synchronized void loop() {
        thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                T message;
                try {
                    message = queue.take();
                } catch (InterruptedException e) {
                    return;
                }
                // A RuntimeException from the listener is logged, and the loop goes on to the next
                // message.
                try {
                    listener.handle(message);
                } catch (RuntimeException e) {
                    LogFactory.sortLogger.error("MessageListener Exception", e);
                }
            }
        }, "Looper");
        thread.start();
    }

    /**
     * 停止后台线程
     */
    public synchronized void close() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
