/*
 * Logs a line to standard output when the web application context starts and when it stops.
 */
package system.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ServletContextStatus implements ServletContextListener{
	
	@Override
	public void contextInitialized(ServletContextEvent event) {
		System.out.println("contextInitialized");		
	}
	
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		System.out.println("contextDestroyed");
	}
}
