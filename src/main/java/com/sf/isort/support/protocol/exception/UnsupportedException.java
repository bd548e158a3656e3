/*
 * Checked exception carrying only a text message, for unsupported messages.
 */
package com.sf.isort.support.protocol.exception;

/**
 * 不支持的消息
 */
public class UnsupportedException extends Exception {

    public UnsupportedException(String message) {
        super(message);
    }
}
