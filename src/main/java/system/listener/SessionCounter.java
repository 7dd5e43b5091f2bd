/*
 * Tracks how many HTTP sessions are live: a create adds one and a destroy subtracts one. The count
 * is static, so every instance and getSessionCnt share one value.
 */
package system.listener;

import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

@WebListener
public class SessionCounter implements HttpSessionListener{
	/**
	 * Atomic because session events can fire on several threads at once; a plain int could lose
	 * updates.
	 */
	private static final AtomicInteger sessionCnt = new AtomicInteger();

    public static int getSessionCnt() {
    	return sessionCnt.get();
    }
	@Override
	public void sessionCreated(HttpSessionEvent event) {
		sessionCnt.incrementAndGet();
	}
	
	@Override
	public void sessionDestroyed(HttpSessionEvent event) {
		sessionCnt.decrementAndGet();
	}
}
