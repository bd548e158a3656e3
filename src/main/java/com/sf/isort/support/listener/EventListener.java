/*
 * Callback type for events, typed by the Event subtype it accepts.
 */
package com.sf.isort.support.listener;

import com.sf.isort.support.event.Event;

/**
 * 事件监听器
 */
public interface EventListener<E extends Event> {

    void handle(E event);
}
