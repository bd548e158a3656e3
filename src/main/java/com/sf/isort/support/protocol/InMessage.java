/*
 * Contract for received messages: parsing the raw data, which may throw ParseException, and
 * deciding on a reply or a redirect.
 */
package com.sf.isort.support.protocol;

import com.sf.isort.support.protocol.exception.ParseException;

/**
 * 接收的消息
 */
public interface InMessage extends Message {

    InMessage parseData() throws ParseException;

    boolean needReply();

    OutMessage createReplyMessage();

    boolean needRedirect();
}
