/*
 * Checks that SessionCounter's count rises by one when a session is created and falls back by one
 * when it is destroyed.
 */
package system.listener;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;

public class SessionCounterTest {

	@Test
	public void countsCreatedAndDestroyedSessions() {
		SessionCounter counter = new SessionCounter();
		HttpSessionEvent event = mock(HttpSessionEvent.class);
		// getSessionCnt is static, so the test compares against the starting value rather than a
		// fixed number.
		int before = SessionCounter.getSessionCnt();
		counter.sessionCreated(event);
		assertEquals(before + 1, SessionCounter.getSessionCnt());
		counter.sessionDestroyed(event);
		assertEquals(before, SessionCounter.getSessionCnt());
	}
}
