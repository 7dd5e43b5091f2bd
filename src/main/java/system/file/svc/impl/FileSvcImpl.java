/*
 * Offers the same file operations as the Commons FileUpload version, but uploads through the cos
 * MultipartRequest. That class parses the request and writes every uploaded file under /data plus
 * svcMap's "filePath" while it is constructed. Form fields are not copied into svcMap; callers
 * read them from the MultipartRequest stored under "mtptReq". Download, rename and delete resolve
 * paths under /data the same way.
 */
package system.file.svc.impl;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import system.file.svc.FileSvc;
import system.util.CommonUtil;
import system.util.Cvt;

/**
 * FileSvc 클래스
 */
public class FileSvcImpl implements FileSvc {
	
	/** 파일디렉토리 */
	private static final String FILE_DIRECTORY = "/data";

	/**
	 * 업로드서비스 메소드
	 */
	@Override
	public boolean fileUpload(HttpServletRequest req, Map<String, Object> svcMap) {
		
		String filePath = req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("filePath")));
		
		// 파일 업로드 사이즈
		int fileSize = Cvt.toInt(svcMap.get("fileSize"));
		// 인코딩
		String encoding = Cvt.toStr(svcMap.get("encoding"));
		
		List<String> fileNameList = new ArrayList<String>();
		
		// 파일업로드 실행
		MultipartRequest mtptReq = null;
		try {
			// fileSize is the limit for the whole request. A larger request or a write failure
			// throws IOException, and the method returns false.
			mtptReq = new MultipartRequest(
					req, filePath, fileSize, encoding, new DefaultFileRenamePolicy() {
						// 서버가 실행하는 확장자는 저장하지 않는다.
						@Override
						public File rename(File f) {
							// The rename policy is asked about each file before it is saved. An
							// executable name throws SecurityException, which aborts construction
							// and yields false; any other name goes to the default policy, which
							// picks a free name when one already exists.
							if (CommonUtil.isExecutableFile(f.getName())) throw new SecurityException(f.getName());
							return super.rename(f);
						}
					});
		} catch (IOException | SecurityException ioe) {
			ioe.printStackTrace();
			return false;
		}
		
		// get fileName
		Enumeration<?> fileNames = mtptReq.getFileNames();
		while (fileNames.hasMoreElements()) {
			String tempfileName = (String)fileNames.nextElement();
			// getFilesystemName is null for file inputs sent without a file, so only saved names,
			// after renaming, reach fileNameList.
			if (mtptReq.getFilesystemName(tempfileName) != null) {
				fileNameList.add(mtptReq.getFilesystemName(tempfileName));
			}
		}
			
		// put result
		svcMap.put("mtptReq", mtptReq);	
		// Replaces the caller's relative "filePath" with the resolved real directory. Later code
		// reading that key gets the absolute path, not one under /data.
		svcMap.put("filePath", filePath);
		svcMap.put("fileNameList", fileNameList);
		svcMap.put("result", "true");
		
		return true;
	}

	/**
	 * 파일다운로드 메소드
	 */
	@Override
	public void fileDown(HttpServletRequest req, HttpServletResponse res, Map<String, Object> svcMap) throws IOException {
		
		File filePath = new File(req.getServletContext().getRealPath(FILE_DIRECTORY+Cvt.toStr(svcMap.get("filePath"))));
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
			// The file goes out as an attachment with the URL-encoded name. Its size is narrowed
			// to int and the body is copied in 4096-byte chunks.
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
				// Depth-first, with each child path kept relative to /data. Child results are
				// ignored, so only this directory's own delete decides the returned value.
				dirDel(req, childPath);
			} else {
				fileDel(req, childPath);
			}
		}
		//디렉토리 삭제 결과 리턴
		return file.delete();
	}
}
