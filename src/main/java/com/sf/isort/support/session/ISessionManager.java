/*
 * Contract for a registry of sessions by id, and for sending a message by identifier with a
 * success flag.
 */
package com.sf.isort.support.session;

import com.sf.isort.support.protocol.Message;

/**
 * 会话管理
 */
public interface ISessionManager {

    void addSession(String sessionId, Session session);

    Session getSession(String sessionId);

    void removeSession(String sessionId);

    boolean sendMessage(String identify, Message message);
}
