/*
 * Immutable event recording a source object and whether it started or stopped; toString renders
 * both for logging.
 */
package com.sf.isort.support.event.impl;

import com.sf.isort.support.event.Event;

/**
 * 服务启动/停止事件
 */
public class StartedEvent implements Event {

    /**
     * Printed through its own toString.
     */
    private final Object source;
    private final boolean started;

    public StartedEvent(Object source, boolean started) {
        this.source = source;
        this.started = started;
    }

    @Override
    public String toString() {
        return "StartedEvent{source=" + source + ", started=" + started + "}";
    }
}
