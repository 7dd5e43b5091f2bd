/*
 * Static helpers shared by the services. They record errors into the model map, map database
 * column types to Java type names, check the login session, test file extensions, and clear
 * collections in place.
 */
package system.util;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import system.db.util.DbUtil;

public class CommonUtil {

	public static Map<String, Object> errorHandling(
			Map<String, Object> model,Exception e) {
		e.printStackTrace();
		model.put("returnType", "F");
		model.put("returnPage", "/error");
		model.put("exc",e);
		return model;
	}

	/**
	 * Same as the two-argument form, but also rolls back the given connection, so callers should
	 * pass a connection with auto-commit off.
	 */
	public static Map<String, Object> errorHandling(
			Map<String, Object> model,Exception e,Connection conn) {
		e.printStackTrace();
		model.put("returnType", "F");
		model.put("returnPage", "/error");
		model.put("exc",e);
		DbUtil.rollback(conn);
		return model;
	}

	/**
	 * A new map is built on each call. Keys must match exactly and in upper case, so "varchar" or
	 * an unlisted type returns null.
	 */
	public static String getVarType(String type) {
		Map<String, String> typeMap = new HashMap<String, String>();
		typeMap.put("VARCHAR", "String");
		typeMap.put("VARCHAR2", "String");
		typeMap.put("TEXT", "String");
		typeMap.put("CLOB", "String");
		typeMap.put("CHAR", "String");
		typeMap.put("NUMBER", "int");
		typeMap.put("INT", "int");
		typeMap.put("DATE", "Date");
		typeMap.put("TIMESTAMP", "Timestamp");
		return typeMap.get(type);
	}

	/**
	 * Throws LoginException when no member id is stored under ss_mbid.
	 */
	public static void sessionCheck(HttpSession ss) throws Exception {
		String ss_mbid = Cvt.toStr(ss.getAttribute("ss_mbid"));
		// 세션 체크
		if (ss_mbid.isEmpty()) {
			throw new LoginException(" Not Login ");
		}
	}

	// 서버가 실행하는 확장자(jsp 등)인지 확인
	public static boolean isExecutableFile(String fileName) {
		// The check ignores case and looks only at the end of the name. "a.JSP" matches, but
		// "a.jsp.txt" does not. fileName must not be null.
		for (String ext : new String[] {".jsp", ".jspf", ".jspx", ".xsp"}) {
			if (fileName.toLowerCase().endsWith(ext)) return true;
		}
		return false;
	}

	public static String getClientIp(HttpServletRequest req) {
		// This is the address of the direct peer, which is the proxy's own address when a proxy
		// sits in front.
		return req.getRemoteAddr();
	}

	/**
	 * Both helpers empty the given collection in place and return that same instance, not a copy.
	 */
	public static List clearList(List objList) {
		objList.clear();
		return objList;
	}

	public static Map clearMap(Map objMap) {
		objMap.clear();
		return objMap;
	}

}
