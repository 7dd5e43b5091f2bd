package system.listener;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

@WebListener
public class SessionCounter implements HttpSessionListener{
	private static int sessionCnt = 0;

    public static int getSessionCnt() {
    	return sessionCnt;
    }
	@Override
	public void sessionCreated(HttpSessionEvent event) {
		sessionCnt++;
	}
	
	@Override
	public void sessionDestroyed(HttpSessionEvent event) {
		sessionCnt--;
	}
}
