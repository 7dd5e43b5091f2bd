/*
 * Checks that EncodingFilter applies its "encoding" init parameter only to requests that have no
 * character encoding yet, and that it passes every request down the chain.
 */
package system.filter;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;

public class EncodingFilterTest {

	@Test
	public void setsEncodingOnlyWhenMissingAndGoesOn() throws Exception {
		FilterConfig config = mock(FilterConfig.class);
		when(config.getInitParameter("encoding")).thenReturn("UTF-8");
		EncodingFilter filter = new EncodingFilter();
		filter.init(config);
		FilterChain chain = mock(FilterChain.class);
		ServletResponse res = mock(ServletResponse.class);

		// An unstubbed mock returns null from getCharacterEncoding, which stands for a request
		// with no encoding.
		ServletRequest none = mock(ServletRequest.class);
		filter.doFilter(none, res, chain);
		verify(none).setCharacterEncoding("UTF-8");
		verify(chain).doFilter(none, res);

		ServletRequest given = mock(ServletRequest.class);
		// The request already carries EUC-KR, so the filter must leave it unchanged.
		when(given.getCharacterEncoding()).thenReturn("EUC-KR");
		filter.doFilter(given, res, chain);
		verify(given, never()).setCharacterEncoding(anyString());
		// The chain must still run for the request whose encoding was left as it was.
		verify(chain).doFilter(given, res);
	}
}
