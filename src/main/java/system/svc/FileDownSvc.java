/*
 * Streams one stored file, chosen by its sequence number, to the client. A transaction is opened,
 * the file row is looked up through FilestorageDao, and the stored path and original name go to
 * FileSvc for the download. Any exception is passed to CommonUtil.errorHandling, which rolls back
 * and marks the model for the error page. The connection is closed in every case.
 */
package system.svc;

import filestorage.dao.FilestorageDao;
import filestorage.dto.Filestorage;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import system.db.svc.DbConn;
import system.db.svc.impl.MysqlDbConnImpl;
import system.db.util.DbUtil;
import system.file.svc.FileSvc;
import system.file.svc.impl.FileSvcImpl;
import system.itf.Svc;
import system.util.CommonUtil;
import system.util.Cvt;

public class FileDownSvc implements Svc {

	Connection conn;

	@Override
	public void handling(HttpServletRequest req, HttpServletResponse res,
			Map<String, Object> model) {
		try {
				// db conn
				DbConn dbConn = new MysqlDbConnImpl();
				conn = dbConn.getConnection();
				// With auto-commit off, CommonUtil.errorHandling can roll back through this same
				// connection.
				conn.setAutoCommit(false);
				
				/*===================================
				 * 기본 Variable
				 *===================================*/
				String whereStr = "";
				String orderStr = "";
				// The three lists are kept parallel: each condition adds one entry to each list at
				// the same index, namely the SQL fragment, its bound value and its type tag.
				Map<String, Object> sqlMap = new HashMap<String, Object>();
				List<String> wColNameList = new ArrayList<String>();
				List<String> wColValList = new ArrayList<String>();
				List<String> wColTypeList = new ArrayList<String>();
				sqlMap.put("wColNameList", wColNameList);
				sqlMap.put("wColValList", wColValList);
				sqlMap.put("wColTypeList", wColTypeList);
				
				// session
				HttpSession session = req.getSession();
				String ss_mbid = Cvt.toStr(session.getAttribute("ss_mbid"));
				
				// request value
				String r_flsseq = Cvt.toStr(req.getParameter("r_flsseq"));
				
				/*===================================
				 * source
				 *===================================*/
				
				// file
				FilestorageDao filestorageDao = new FilestorageDao(conn);
				
				// The type tag "int" goes with the value string so that the DAO can bind it as a
				// number.
				wColNameList.add(" and FLS_SEQ = ? "); wColValList.add(r_flsseq); wColTypeList.add("int");
				Filestorage filestorage1 = filestorageDao.one(sqlMap);
				
				// A sequence of 0 is taken to mean that no stored file matched. Nothing is then
				// written to the response, and the model is left untouched.
				if (filestorage1.getFLS_SEQ() != 0) {
					FileSvc fileSvc = new FileSvcImpl();
					Map<String, Object> svcMap = new HashMap<String, Object>();
					// The disk path joins the owning table's folder with the stored inner name.
					// For example, table "board" and inner name "x1" give /up/board/x1. The client
					// sees FLS_NAME instead.
					svcMap.put("filePath", "/up/"+filestorage1.getFLS_REFERTABLE()+"/"+filestorage1.getFLS_INNAME());
					svcMap.put("fileName", filestorage1.getFLS_NAME());
					fileSvc.fileDown(req, res, svcMap);
				}
				
		
		} catch (Exception e) {
			// The model then holds returnType "F" and returnPage "/error", and the transaction is
			// rolled back.
			CommonUtil.errorHandling(model, e, conn);
		} finally {
			DbUtil.close(conn);
		}
	}

}
