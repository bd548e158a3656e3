package com.sf.isort.wms.session;

import com.sf.isort.support.protocol.Message;
import com.sf.isort.support.session.ISessionManager;
import com.sf.isort.support.session.Session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * WMS session manager
 */
public class WMSSessionManager implements ISessionManager {

    /**
     * Created when the class loads, so all callers share one map.
     */
    private static WMSSessionManager instance = new WMSSessionManager();

    public static WMSSessionManager getInstance() {
        return instance;
    }

    private ConcurrentHashMap<String, Session> map = new ConcurrentHashMap<>();

    /**
     * add session
     *
     * @param sessionId session id
     * @param session   session
     */
    @Override
    public void addSession(String sessionId, Session session) {
        // Replaces any session already under this id without closing it. A null id or session
        // throws NullPointerException.
        map.put(sessionId, session);
    }

    /**
     * get session
     *
     * @param sessionId session id
     * @return the session, or null if none is registered
     */
    @Override
    public Session getSession(String sessionId) {
        // A null id throws NullPointerException instead of returning null.
        return map.getOrDefault(sessionId, null);
    }

    /**
     * remove session
     *
     * @param sessionId session id
     */
    @Override
    public void removeSession(String sessionId) {
        if (!map.containsKey(sessionId)) {
            return;
        }
        map.remove(sessionId);
    }

    /**
     * remove session, only if it is still the one registered under the id
     *
     * @param sessionId session id
     * @param session   session
     */
    public void removeSession(String sessionId, Session session) {
        // Removes only while the id still maps to this exact session, so a stale session closing
        // cannot drop a newer one registered under the same id.
        map.remove(sessionId, session);
    }

    /**
     * send a message to the session registered under the given id
     *
     * @param identify session id
     * @param message  message
     * @return true if the session was found and the message written
     */
    @Override
    public boolean sendMessage(String identify, Message message) {
        Session session = getSession(identify);
        if (session != null) {
            session.write(message);
            return true;
        }
        return false;
    }


}
