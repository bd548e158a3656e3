/*
 * Declares the typed Netty channel attribute key, named "session", for attaching a Session to a
 * channel.
 */
package com.sf.isort.support.session;

import io.netty.util.AttributeKey;

/**
 * 通道属性
 */
public class AttributeKeys {

    public static final AttributeKey<Session> SESSION = AttributeKey.valueOf("session");
}
