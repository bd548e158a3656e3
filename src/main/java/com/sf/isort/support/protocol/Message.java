/*
 * Base contract for anything sent or received: its raw bytes.
 */
package com.sf.isort.support.protocol;

/**
 * 消息
 */
public interface Message {

    byte[] getBytes();
}
