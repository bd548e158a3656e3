package com.sf.isort.support.event;

/**
 * 事件
 */
public interface Event {
}
