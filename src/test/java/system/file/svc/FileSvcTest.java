/*
 * Exercises FileSvcImpl and CommonFileSvcImpl against a temporary folder that acts as the web
 * root. A hand-built multipart body is fed through a mocked request whose ServletContext resolves
 * real paths inside that folder. The tests expect a filePath of "/up/test" to land in data/up/test
 * below the root. They cover renaming on name clashes, capture of form fields, refusal of .jsp
 * files, the MIME filter, refusal of requests that are not multipart, and rename, delete and
 * directory delete.
 */
package system.file.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.TestWeb;
import system.file.svc.impl.CommonFileSvcImpl;
import system.file.svc.impl.FileSvcImpl;

public class FileSvcTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/**
	 * Holds the directory where uploads are expected to land, created fresh for every test.
	 */
	File upDir;
	/**
	 * Works in both directions: settings such as filePath go in, and results such as fileNameList
	 * and field values come back in the same map.
	 */
	Map<String, Object> svcMap = new HashMap<String, Object>();

	@Before
	public void setUp() {
		upDir = new File(root.getRoot(), "data/up/test");
		upDir.mkdirs();
		svcMap.put("filePath", "/up/test");
		svcMap.put("encoding", "UTF-8");
	}

	/**
	 * 파트마다 {name, filename(필드면 null), contentType, 내용}
	 */
	private HttpServletRequest multipart(String[]... parts) throws Exception {
		// Each part starts with "--XyZ" and uses CRLF line ends, and the body closes with
		// "--XyZ--". The boundary must match the one in the Content-Type stub.
		StringBuilder body = new StringBuilder();
		for (String[] part : parts) {
			body.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(part[0]).append("\"");
			// A null filename makes the part an ordinary form field with no Content-Type line.
			if (part[1] != null) {
				body.append("; filename=\"").append(part[1]).append("\"\r\nContent-Type: ").append(part[2]);
			}
			body.append("\r\n\r\n").append(part[3]).append("\r\n");
		}
		// Encoding as UTF-8 keeps the Korean field value intact, and the content length is the
		// byte count, not the character count.
		byte[] bytes = body.append("--XyZ--\r\n").toString().getBytes("UTF-8");
		HttpServletRequest req = mock(HttpServletRequest.class);
		ServletContext ctx = TestWeb.context(root.getRoot());
		ServletInputStream in = TestWeb.in(bytes);
		when(req.getServletContext()).thenReturn(ctx);
		when(req.getMethod()).thenReturn("POST");
		when(req.getContentType()).thenReturn("multipart/form-data; boundary=XyZ");
		// Both getContentType and getHeader are stubbed so that either way of reading the type
		// sees the boundary.
		when(req.getHeader("Content-Type")).thenReturn("multipart/form-data; boundary=XyZ");
		when(req.getContentLength()).thenReturn(bytes.length);
		when(req.getInputStream()).thenReturn(in);
		return req;
	}

	/**
	 * Sorting lets the assertions compare names without depending on the order in which they are
	 * listed.
	 */
	private List<String> sorted(Object list) {
		List<String> names = new ArrayList<String>((List<String>) list);
		Collections.sort(names);
		return names;
	}

	@Test
	public void cosUploadSavesBothAndRenamesSameName() throws Exception {
		// The value is a size limit of 1048576 bytes, i.e. 1 MiB, passed as text.
		svcMap.put("fileSize", "1048576");
		HttpServletRequest req = multipart(new String[] {"f1", "a.txt", "text/plain", "one"}, new String[] {"f2", "a.txt", "text/plain", "two"});
		assertTrue(new FileSvcImpl().fileUpload(req, svcMap));
		// Both parts are named a.txt, so the second is expected to become a1.txt, with the number
		// placed before the extension.
		assertEquals(Arrays.asList("a.txt", "a1.txt"), sorted(svcMap.get("fileNameList")));
		assertEquals(Arrays.asList("a.txt", "a1.txt"), sorted(Arrays.asList(upDir.list())));
	}

	@Test
	public void commonUploadPutsFieldsAndRenamesExistingName() throws Exception {
		// Because a.txt and b already exist, CommonFileSvcImpl is expected to save a0.txt and b0,
		// putting the 0 before the extension or at the end when there is none.
		new File(upDir, "a.txt").createNewFile();
		new File(upDir, "b").createNewFile();
		HttpServletRequest req = multipart(new String[] {"title", null, null, "제목"}, new String[] {"f1", "a.txt", "text/plain", "one"}, new String[] {"f2", "b", "text/plain", "two"});
		assertTrue(new CommonFileSvcImpl().fileUpload(req, svcMap));
		// A plain field is stored under its name, and a file field's name maps to its saved file
		// name.
		assertEquals("제목", svcMap.get("title"));
		assertEquals("a0.txt", svcMap.get("f1"));
		assertEquals(Arrays.asList("a0.txt", "b0"), svcMap.get("fileNameList"));
		assertTrue(new File(upDir, "a0.txt").isFile());
	}

	@Test
	public void uploadRefusesJspInBothImplementations() throws Exception {
		svcMap.put("fileSize", "1048576");
		for (FileSvc fileSvc : new FileSvc[] {new FileSvcImpl(), new CommonFileSvcImpl()}) {
			assertFalse(fileSvc.fileUpload(multipart(new String[] {"f1", "a.jsp", "text/plain", "one"}), svcMap));
		}
		assertEquals(0, upDir.list().length);
	}

	@Test
	public void commonUploadRefusesNonImageAndNonMultipart() throws Exception {
		// With mimeType "image", a text/plain part is expected to be refused and not saved.
		svcMap.put("mimeType", "image");
		assertFalse(new CommonFileSvcImpl().fileUpload(multipart(new String[] {"f1", "a.txt", "text/plain", "one"}), svcMap));
		assertFalse(new File(upDir, "a.txt").exists());

		// With no parts, the body holds only the closing boundary, and switching the method to GET
		// is expected to make the upload refuse.
		HttpServletRequest get = multipart();
		when(get.getMethod()).thenReturn("GET");
		assertFalse(new CommonFileSvcImpl().fileUpload(get, svcMap));
	}

	@Test
	public void renameDeleteAndDirDelInBothImplementations() throws Exception {
		// Runs the same steps for each implementation, and recreating upDir at the end gives the
		// second pass the same starting state.
		for (FileSvc fileSvc : new FileSvc[] {new FileSvcImpl(), new CommonFileSvcImpl()}) {
			HttpServletRequest req = multipart();
			new File(upDir, "sub").mkdirs();
			new File(upDir, "a.txt").createNewFile();
			new File(upDir, "sub/b.txt").createNewFile();

			// Here filePath names the source file of the rename, and changePath names its target.
			svcMap.put("filePath", "/up/test/a.txt");
			svcMap.put("changePath", "/up/test/c.txt");
			assertTrue(fileSvc.fileRename(req, svcMap));
			assertTrue(new File(upDir, "c.txt").isFile());

			assertTrue(fileSvc.fileDel(req, "/up/test/c.txt"));
			assertFalse(new File(upDir, "c.txt").exists());

			new File(upDir, "d.txt").createNewFile();
			// dirDel is expected to remove the directory even though it still holds d.txt and
			// sub/b.txt.
			assertTrue(fileSvc.dirDel(req, "/up/test"));
			assertFalse(upDir.exists());
			upDir.mkdirs();
		}
	}
}
