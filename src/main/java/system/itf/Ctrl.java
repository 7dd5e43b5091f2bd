/*
 * Contract for controllers that handle one request and pass results back through the shared model
 * map.
 */
package system.itf;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Ctrl{
	public void action(HttpServletRequest req,
			HttpServletResponse res, Map<String,Object> model);

}
