/*
 * Checked exception with a text message, thrown by InMessage.parseData.
 */
package com.sf.isort.support.protocol.exception;

/**
 * 消息解析异常
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
