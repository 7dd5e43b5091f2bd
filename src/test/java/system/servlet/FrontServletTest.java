/*
 * Runs FrontServlet.service end to end with a mocked request and response. A temporary folder
 * serves as the web root, and the real test database is reached through the TestDb JNDI factory.
 * Each test tags its rows with a unique FLS_REFERTABLE and stores file contents under
 * data/up/<table>/<inname>. It then checks the bytes written to the response, the headers, or the
 * forward to the error page.
 */
package system.servlet;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import javax.naming.Context;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.TestWeb;
import system.db.TestDb;

public class FrontServletTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/**
	 * The unique value is both the rows' FLS_REFERTABLE and the name of their upload directory.
	 */
	String table = "t" + System.nanoTime();
	HttpServletRequest req = mock(HttpServletRequest.class);
	HttpServletResponse res = mock(HttpServletResponse.class);
	RequestDispatcher dispatcher = mock(RequestDispatcher.class);
	/**
	 * Collects every byte the servlet writes to the response output stream.
	 */
	ByteArrayOutputStream body = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Every new InitialContext then uses TestDb.ContextFactory, so the jdbc/mysqlDs lookup
		// resolves to the test database. The property stays set for the rest of the JVM.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestDb.ContextFactory.class.getName());
		HttpSession session = mock(HttpSession.class);
		ServletContext ctx = TestWeb.context(root.getRoot());
		when(req.getSession()).thenReturn(session);
		when(req.getServletContext()).thenReturn(ctx);
		// Every path returns the same dispatcher mock, so a forward can be verified whatever page
		// is chosen.
		when(req.getRequestDispatcher(anyString())).thenReturn(dispatcher);
		when(res.getOutputStream()).thenReturn(TestWeb.out(body));
		// The tests expect stored files to be looked up in this directory by FLS_REFERTABLE and
		// FLS_INNAME.
		new File(root.getRoot(), "data/up/" + table).mkdirs();
	}

	@After
	public void tearDown() throws Exception {
		TestDb.delete(table);
	}

	private void store(String inname, String content) throws Exception {
		// Writes the content under the stored name, FLS_INNAME, not under the display name.
		Files.write(new File(root.getRoot(), "data/up/" + table + "/" + inname).toPath(), content.getBytes("UTF-8"));
	}

	/**
	 * Parameters come in name/value pairs, e.g. ("r_flsseq", "12") stubs getParameter("r_flsseq")
	 * to return "12", and unstubbed names return null.
	 */
	private void get(String path, String... params) throws Exception {
		when(req.getServletPath()).thenReturn(path);
		for (int i = 0; i < params.length; i += 2) {
			when(req.getParameter(params[i])).thenReturn(params[i + 1]);
		}
		new FrontServlet().service(req, res);
	}

	@Test
	public void fileDownWritesStoredFileUnderItsName() throws Exception {
		// The display name is "보고서 1.txt" while the bytes sit in a.bin, and the download is
		// expected to stream a.bin's contents.
		int seq = TestDb.insert(table, "1", "보고서 1.txt", "a.bin").getFLS_SEQ();
		store("a.bin", "stored bytes");
		get("/fileDown", "r_flsseq", seq + "");
		assertEquals("stored bytes", body.toString("UTF-8"));
		// The expected filename is the display name URL-encoded as UTF-8, with its space written
		// as "+".
		verify(res).setHeader("Content-Disposition", "attachment;filename=\"%EB%B3%B4%EA%B3%A0%EC%84%9C+1.txt\"");
	}

	@Test
	public void fileDownUnknownSeqWritesNothing() throws Exception {
		get("/fileDown", "r_flsseq", "-1");
		// No row has FLS_SEQ -1, so the servlet is expected to write nothing and forward nowhere.
		verify(res, never()).getOutputStream();
		verify(dispatcher, never()).forward(req, res);
	}

	@Test
	public void fileDownMissingFileEndsOnErrorPage() throws Exception {
		// The row exists but its file was never stored, so a FileNotFoundException is expected as
		// "exc", followed by the "F" forward to /error.jsp.
		int seq = TestDb.insert(table, "1", "gone.txt", "gone.bin").getFLS_SEQ();
		get("/fileDown", "r_flsseq", seq + "");
		verify(req).setAttribute(eq("exc"), any(FileNotFoundException.class));
		verify(req).getRequestDispatcher("/error.jsp");
		verify(dispatcher).forward(req, res);
	}

	@Test
	public void fileDownOldWritesFirstMatchingRow() throws Exception {
		// Both rows share refertable and referid, and the /fileDownOld path is expected to write
		// only the first row's file.
		TestDb.insert(table, "7", "first.txt", "first.bin");
		TestDb.insert(table, "7", "second.txt", "second.bin");
		store("first.bin", "first");
		store("second.bin", "second");
		get("/fileDownOld", "r_flsrefertable", table, "r_flsreferid", "7");
		assertEquals("first", body.toString("UTF-8"));
	}
}
