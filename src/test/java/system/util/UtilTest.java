/*
 * Unit tests for OrderCode's mapping between codes and names, Pageing's page-block arithmetic, and
 * the CommonUtil helpers for errors, sessions and column types.
 */
package system.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class UtilTest {

	@Test
	public void orderCodeMapsEveryCodeBackToItself() {
		// Letters A to N with steps 0 to 2 give 42 candidate codes. Exactly 35 are expected to map
		// to a name, and each of those names must map back to its code.
		int codes = 0;
		for (char letter = 'A'; letter <= 'N'; letter++) {
			for (int step = 0; step <= 2; step++) {
				String code = "" + letter + step;
				String name = OrderCode.status(code);
				if (name != null) {
					assertEquals(code, OrderCode.status(name));
					codes++;
				}
			}
		}
		assertEquals(35, codes);
	}

	private void assertPages(int page, int totPage, int startPage, int endPage) {
		// 250 rows, with both size arguments 10, give 25 pages.
		Map<String, Object> model = Pageing.getTotalPage(250, page, 10, 10, new HashMap<String, Object>());
		assertEquals(totPage, model.get("totPage"));
		assertEquals(startPage, model.get("startPage"));
		assertEquals(endPage, model.get("endPage"));
	}

	@Test
	public void pageingAtBlockEndBlockStartAndShortLastBlock() {
		// Page 10 ends block 1 to 10, page 11 starts block 11 to 20, and page 22 falls in the last
		// block, which is cut from 30 down to 25.
		assertPages(10, 25, 1, 10);
		assertPages(11, 25, 11, 20);
		assertPages(22, 25, 21, 25);
	}

	@Test
	public void errorHandlingFillsModelAndRollsBack() throws Exception {
		Connection conn = mock(Connection.class);
		Exception e = new Exception("fail");
		// The model is expected to carry returnType "F", returnPage "/error" and the exception,
		// which is the shape FrontServlet forwards on, and the connection is rolled back.
		Map<String, Object> model = CommonUtil.errorHandling(new HashMap<String, Object>(), e, conn);
		assertEquals("F", model.get("returnType"));
		assertEquals("/error", model.get("returnPage"));
		assertSame(e, model.get("exc"));
		verify(conn).rollback();
	}

	@Test
	public void sessionCheckNeedsLogin() throws Exception {
		HttpSession ss = mock(HttpSession.class);
		// With no ss_mbid the check throws LoginException, and once ss_mbid is set it passes.
		try {
			CommonUtil.sessionCheck(ss);
			fail();
		} catch (LoginException le) {
		}
		when(ss.getAttribute("ss_mbid")).thenReturn("member");
		CommonUtil.sessionCheck(ss);
	}

	@Test
	public void getVarTypeMapsColumnTypes() {
		// Maps database column type names to the Java type names used elsewhere, such as the "int"
		// and "String" entries in FilestorageDao's type list.
		assertEquals("String", CommonUtil.getVarType("VARCHAR2"));
		assertEquals("int", CommonUtil.getVarType("NUMBER"));
		assertEquals("Date", CommonUtil.getVarType("DATE"));
		assertEquals("Timestamp", CommonUtil.getVarType("TIMESTAMP"));
	}
}
