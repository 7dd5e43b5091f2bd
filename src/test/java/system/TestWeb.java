/*
 * Builds servlet objects for tests that run without a container. One is a mocked ServletContext
 * whose real paths resolve under a given directory. The others are ServletInputStream and
 * ServletOutputStream wrappers backed by memory or a caller's stream.
 */
package system;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * 테스트용 웹 객체
 */
public class TestWeb {

	/**
	 * getRealPath가 root 아래를 가리키는 ServletContext
	 */
	public static ServletContext context(final File root) {
		ServletContext ctx = mock(ServletContext.class);
		// File(root, arg) joins the argument beneath root, so with root /tmp/x the path "/data/up"
		// resolves to /tmp/x/data/up on Unix.
		when(ctx.getRealPath(anyString())).thenAnswer(inv -> new File(root, inv.getArgument(0)).getPath());
		return ctx;
	}

	public static ServletInputStream in(byte[] body) {
		final ByteArrayInputStream bin = new ByteArrayInputStream(body);
		return new ServletInputStream() {
			// Returns -1 at the end of the body, as ByteArrayInputStream does.
			@Override public int read() { return bin.read(); }
			// isFinished turns true once every byte has been read.
			@Override public boolean isFinished() { return bin.available() == 0; }
			// The stream always reports ready and ignores listeners, so only blocking reads work.
			@Override public boolean isReady() { return true; }
			@Override public void setReadListener(ReadListener rl) { }
		};
	}

	public static ServletOutputStream out(final OutputStream os) {
		return new ServletOutputStream() {
			// Every byte goes straight to os, which the caller keeps in order to inspect what was
			// written.
			@Override public void write(int b) throws java.io.IOException { os.write(b); }
			@Override public boolean isReady() { return true; }
			@Override public void setWriteListener(WriteListener wl) { }
		};
	}
}
