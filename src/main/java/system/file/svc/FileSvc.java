package system.file.svc;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FileSvc클래스의 인터페이스
 */
public interface FileSvc {
	
	/**
     * 파일업로드 메소드
     * @param req HttpServletRequest
     * @param svcMap 맵객체
     * @return 성공여부
     */
	public boolean fileUpload(HttpServletRequest req, Map<String, Object> svcMap) throws IOException;

	/**
     * 파일다운로드 메소드
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @param svcMap 맵객체
     */
	public void fileDown(HttpServletRequest req, HttpServletResponse res, Map<String, Object> svcMap) throws IOException;
	
	/**
     * 파일이름명 변경
     * @param req HttpServletRequest
     * @param svcMap 맵객체
     * @return 성공여부
     */
	public boolean fileRename(HttpServletRequest req, Map<String, Object> svcMap);
	
	/**
     * 파일삭제 메소드
     * @param req HttpServletRequest
     * @param path 파일명
     * @return 성공여부
     */
	public boolean fileDel(HttpServletRequest req, String path);
	
	/**
     * 디렉토리 삭제 메소드
     * @param req HttpServletRequest
     * @param path 디렉토리명
     * @return 성공여부
     */
	public boolean dirDel(HttpServletRequest req, String path);
}
