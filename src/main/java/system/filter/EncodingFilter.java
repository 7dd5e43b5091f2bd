/*
 * Forces a request character encoding on every URL before any later filter or servlet reads
 * parameters. The encoding comes from the filter's init parameter, declared as UTF-8 in the
 * annotation.
 */
package system.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.annotation.WebInitParam;

@WebFilter(
	urlPatterns={"/*"}, 
	initParams={
		@WebInitParam(name="encoding", value="UTF-8")
	})
public class EncodingFilter implements Filter{

	FilterConfig fconfig;
	String encoding;
	public EncodingFilter() {
	}
	
	@Override
	public void init(FilterConfig fconfig) throws ServletException{
		this.fconfig = fconfig;
		// Read once at startup and reused for every request, so changing the annotation's value
		// changes the encoding used everywhere.
		encoding = fconfig.getInitParameter("encoding");
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain fc) throws IOException, ServletException {
		// Only fills in a missing encoding: a charset the client declared is kept. This must run
		// before the chain, because parameters decoded earlier would ignore it.
		if(req.getCharacterEncoding()==null){
			req.setCharacterEncoding(encoding);
		}
		fc.doFilter(req, res);
	}

	@Override
	public void destroy() {
		
	}
}
