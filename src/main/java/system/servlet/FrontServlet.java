/*
 * Sends each request for /fileDown or /fileDownOld to a newly created Svc chosen by servlet path,
 * passing an empty model map for the Svc to fill. When the Svc sets returnType to "F", every model
 * entry becomes a request attribute and the request is forwarded to returnPage plus ".jsp".
 * Otherwise the response the Svc wrote stands as is.
 */
package system.servlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import system.itf.Svc;
import system.svc.FileDownSvc;
import system.svc.FileDownSvcOld;

/**
 * 요청 경로에 맞는 Svc를 실행하는 서블릿
 */
@WebServlet(urlPatterns={"/fileDown", "/fileDownOld"})
public class FrontServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		// Svc는 커넥션을 필드에 두므로 요청마다 생성한다
		Svc svc = "/fileDownOld".equals(req.getServletPath()) ? new FileDownSvcOld() : new FileDownSvc();
		// A fresh model per request keeps values from one request from reaching another.
		Map<String, Object> model = new HashMap<String, Object>();
		svc.handling(req, res, model);

		// 에러인 경우 모델을 담아 returnPage로 포워드
		if ("F".equals(model.get("returnType"))) {
			// Copying every entry lets the JSP read values such as "exc" as request attributes.
			for (Map.Entry<String, Object> entry : model.entrySet()) {
				req.setAttribute(entry.getKey(), entry.getValue());
			}
			// For example, a returnPage of "/error" forwards to "/error.jsp".
			req.getRequestDispatcher(model.get("returnPage") + ".jsp").forward(req, res);
		}
	}
}
