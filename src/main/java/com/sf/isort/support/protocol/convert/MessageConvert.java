/*
 * Generic one-way conversion from a source type to a target type.
 */
package com.sf.isort.support.protocol.convert;

/**
 * 消息转换器
 */
public interface MessageConvert<S, T> {

    T convert(S source);
}
