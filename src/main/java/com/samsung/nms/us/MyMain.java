/*
 * Starts an RMI server process: it exits if RmiHelper.isAlive reports the manager URL live,
 * otherwise binds a session and an event publisher in the registry, then subscribes to a remote
 * publisher. main must run before getPublisher returns non-null, and init may run again to replace
 * the subscription.
 */
package com.samsung.nms.us;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.protocol.rmi.publish.RmiPublisherImpl;

import java.rmi.Naming;

public class MyMain
{
    /**
     * RmiSession Server
     */
    private static RmiSessionImpl          m_session   = null;

    /**
     * RMI Publisher ( Event -> Listener )
     */
    private static RmiPublisherImpl        m_publish   = null;

    /**
     * MF(RMI) Publisher ( ->MF )
     */
    private static RmiPublisher            m_mf_publish = null;

    /**
     * subscribe id . m_mf_publish.subscribe의 하는 리턴값 -> 취소할때 사용
     */
    private static Integer                 m_id         = null;

    public static void main(String[] args)
    {

        try
        {
            String url = RmiHelper.findURL("us.mgr");
            if(RmiHelper.isAlive(url)) {
                // Exits with status 10 before any rebind, so the existing binding at this URL is
                // left in place.
                System.exit(10);
            }

            m_session = new RmiSessionImpl();
            m_session.addListener(new RmiListenerImpl());
            Naming.rebind(url, m_session);

            m_publish = new RmiPublisherImpl();
            m_publish.setListener(new PublishListenerImpl());

            // Any value other than exactly "true", including an unset property, turns debug off.
            if( "true".equals(System.getProperty("trace")) ) {
                m_publish.isDebug(true);
            } else {
                m_publish.isDebug(false);
            }

            Naming.rebind(RmiHelper.findURL("us.mgr.publisher"), m_publish);

            init();
        }
        catch (Exception ex)
        {
            // Failures, including those from init, are only printed; earlier rebinds are not
            // undone.
            ex.printStackTrace();
        }
    }

    public static void init() throws Exception
    {
        // Cancelling the stored id first means a repeated init call does not leave the old
        // subscription active alongside the new one.
        if (m_mf_publish != null && m_id != null)
            m_mf_publish.cancel(m_id); // cancel 후 다시 subscribe

        // This session is not bound in the registry; it is only handed to subscribe to receive
        // notifications.
        RmiSessionImpl session = new RmiSessionImpl();
        session.addListener(new NotiListenerImpl());

        m_mf_publish = (RmiPublisher)Naming.lookup(RmiHelper.findURL("mf.cfm.publisher"));
        // The returned id is kept so the next init call can cancel this subscription.
        m_id = m_mf_publish.subscribe(session, null);
    }

    /**
     * Publisher 객체를 얻어온다.
     * @return Publisher
     */
    public static RmiPublisherImpl getPublisher() { return m_publish; }
}
