/*
 * Stores, serves, renames and deletes files under the web app's /data folder, turning each
 * relative path into a real path through the servlet context. fileUpload parses a multipart
 * request with Commons FileUpload and copies form fields into svcMap. It writes each non-empty
 * file part under a free name and lists the saved names under "fileNameList". fileDown streams one
 * file as an attachment, and dirDel walks a tree by calling fileDel and itself with child paths
 * relative to /data.
 */
package system.file.svc.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import system.file.svc.FileSvc;
import system.util.CommonUtil;
import system.util.Cvt;

/**
 * CommonFileSvc 클래스
 */
public class CommonFileSvcImpl implements FileSvc {

	/** 파일디렉토리 */
	private static final String FILE_DIRECTORY = "/data";
	/** 임시파일디렉토리 */
	private static final String TEMPFILE_DIRECTORY = "/data/up/temp";
	
	/**
	 * 업로드서비스 메소드
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean fileUpload(HttpServletRequest req, Map<String, Object> svcMap) {
		
		String fileName = "";						// 실제 저장되는 파일명
		String curFileName = "";					// 현재파일명
		List<String> fileNameList = new ArrayList<String>(); 		
		
		String filePath = req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("filePath")));	// 파일존재 디렉토리
		int totFileSize = Cvt.toInt(svcMap.get("totFileSize"));		// 총 업로드 파일 사이즈
		int fileSize = Cvt.toInt(svcMap.get("fileSize"));			// 파일 업로드 사이즈
		String encoding = Cvt.toStr(svcMap.get("encoding"));		// 인코딩
		String mimeType = Cvt.toStr(svcMap.get("mimeType"));		// 이미지확인
				
		boolean isMultipart = ServletFileUpload.isMultipartContent(req);
		
		// Non-multipart requests are rejected before any parsing, so svcMap is left untouched.
		if (!isMultipart) return false;
		
		// set Repository
		DiskFileItemFactory factory = new DiskFileItemFactory(); 
		// Parts above the factory's in-memory threshold are buffered in /data/up/temp until
		// written to their final place.
		factory.setRepository(new File(req.getServletContext().getRealPath(TEMPFILE_DIRECTORY)));
		ServletFileUpload upload = new ServletFileUpload(factory);
		
		// set Properties
		if (!"".equals(encoding)) {
			upload.setHeaderEncoding(encoding); //http header charset설정
		}
		// A zero or negative limit leaves the library default in place. A request over
		// totFileSize, or one file over fileSize, makes parseRequest throw, and the catch below
		// turns that into false.
		if (totFileSize > 0) {
			upload.setSizeMax(totFileSize);
		}
		if (fileSize > 0) {
			upload.setFileSizeMax(fileSize);
		}
		
		try {
			List<FileItem> items = upload.parseRequest(req);
			Iterator<FileItem> iter = items.iterator();
			while (iter.hasNext()) {
				FileItem item = iter.next();
				String fieldName = item.getFieldName();
				
				// 일반필드인 경우
				if (item.isFormField()) {
					// Form fields overwrite any svcMap value the caller stored under the same key.
					if (!"".equals(encoding)) {
						svcMap.put(fieldName, item.getString(encoding));
					}
					else {
						svcMap.put(fieldName, item.getString());
					}
				}
				else {
					// 파일필드인 경우
					fileName = baseName(item.getName());
					String contentType = item.getContentType();
					long sizeInBytes = item.getSize();
	
					// An empty file part still records this base name in svcMap below, though
					// nothing is written and it is not added to fileNameList.
					curFileName = fileName;
					
					if (sizeInBytes > 0) {
						if ("image".equals(mimeType)) {
							// With mimeType "image", a part sent as "image/png" is cut to "image"
							// and passes, while "text/plain" becomes "text" and ends the upload
							// with false. Files written by earlier parts stay on disk.
							contentType = contentType.substring(0, contentType.lastIndexOf("/"));
							if (!mimeType.equals(contentType)) return false;
						}				
						// 서버가 실행하는 확장자는 저장하지 않는다.
						if (CommonUtil.isExecutableFile(fileName)) return false;
						
						// 저장할 파일객체 생성
						File uploadedFile = new File(filePath, fileName);
						
						// 파일 중복 방지
						int idx = 0;
						// 확장자가 없으면 파일명 끝에 번호를 붙인다.
						int extIdx = fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf(".");
						// Tries numbered names until one is free. For an existing "a.txt", extIdx
						// is 1 and the loop tests "a0.txt", then "a1.txt". A name with no dot,
						// such as "readme", becomes "readme0".
						while(uploadedFile.exists()) {
							// 파일명 객체 추가
							curFileName = fileName.substring(0, extIdx) + idx + fileName.substring(extIdx);
							
							uploadedFile = new File(filePath, curFileName);
							idx++;
						}
						
						// 디스크에 파일 저장
						item.write(uploadedFile);
						fileNameList.add(curFileName);
					}
					svcMap.put(fieldName, curFileName);
				}
			} // end while
			svcMap.put("fileNameList", fileNameList);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 클라이언트가 보낸 파일명에서 디렉토리 부분을 제거한다.
	 */
	private static String baseName(String name) {
		// Cuts everything up to the last slash or backslash, so "C:\docs\a.txt" and "x/y/a.txt"
		// both become "a.txt". A name with neither is returned whole.
		if (name == null) return null;
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(idx + 1);
	}

	/**
	 * 파일다운 메소드
	 */
	@Override
	public void fileDown(HttpServletRequest req, HttpServletResponse res, Map<String, Object> svcMap) throws IOException {
		
		File filePath = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("filePath"))));
		// filePath names the file itself, while fileName only sets the name offered to the
		// browser. URLEncoder form-encodes it, so "my file.txt" is sent as "my+file.txt".
		String fileName = Cvt.toStr(svcMap.get("fileName"));
		
		// 파일이 존재하는지 확인한다.
		if (!filePath.exists()) throw new FileNotFoundException();
		
		// 한글인코딩
		fileName = URLEncoder.encode(fileName, "UTF-8");

		
		ServletOutputStream outStream = null;
		FileInputStream inStream = null;
		
		try {
			outStream = res.getOutputStream();
			inStream = new FileInputStream(filePath);
			
			res.setContentType("application/octet-stream");
			res.setHeader("Content-Disposition", new StringBuilder().append("attachment;filename=\"").append(fileName).append("\"").toString());
			// The length is the file size narrowed to int, and the loop below copies in 4096-byte
			// chunks until read returns -1.
			res.setContentLength((int) filePath.length());
			
			// 데이터를 뿌려준다.
			byte b[] = new byte[4096];
			int len;
			while ((len = inStream.read(b, 0, b.length)) != -1) {
				outStream.write(b, 0, len);
			}

		} catch (IOException ioe) {
			throw new IOException();
		} finally {
			inStream.close();
			outStream.flush();
			outStream.close();
		}
		
		return;
	}

	/**
	 * 파일이름 변경 메소드
	 */
	@Override
	public boolean fileRename(HttpServletRequest req, Map<String, Object> svcMap) {
		File file = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("filePath"))));
		File changeFile = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("changePath"))));
		
		// Both paths resolve under /data, and renameTo reports a failed move as false rather than
		// throwing.
		return file.renameTo(changeFile);
	}

	/**
	 * 파일 삭제 메소드
	 */
	@Override
	public boolean fileDel(HttpServletRequest req, String path) {
		File file = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(path)));
		return file.delete();
	}

	/**
	 * 디렉토리 삭제 메소드
	 */
	@Override
	public boolean dirDel(HttpServletRequest req, String path) {
		File file = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(path)));

		//디렉토리가 존재하지 않는경우 false
		if (!file.exists()) return false;

		//파일 리스트
		File[] files = file.listFiles();

		//폴더에 있는 파일 수 만큼 반복.
		for (File tempFile : files) {
			// 하위 항목의 상대경로
			String childPath = Cvt.toStr(path) + "/" + tempFile.getName();

			//파일이 디렉토리인지 체크(디렉토리면 재귀호출)
			if (tempFile.isDirectory()) {
				// Children are removed before their parent, each through a /data-relative path.
				// Their results are ignored, so the final delete returns false if any child
				// remained.
				dirDel(req, childPath);
			} else {
				fileDel(req, childPath);
			}
		}
		//디렉토리 삭제 결과 리턴
		return file.delete();
	}
}
