/*
 * Reads rows of the FILESTORAGE table into Filestorage objects. list builds the query from WHERE
 * fragments and an optional ORDER BY text supplied by the caller. It binds each value by position,
 * with its type taken from a parallel list, and copies every column into a new Filestorage. one
 * runs the same query through list and keeps only the first row. The DAO uses the Connection given
 * to its constructor and never closes it, so the caller owns that connection's lifecycle.
 */
package filestorage.dao;

import filestorage.dto.Filestorage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import system.util.Cvt;

/**
 * FILESTORAGE 테이블 Dao 클래스
 */
public class FilestorageDao {

	/** 커넥션 */
	private Connection conn;

	/**
	 * FilestorageDao 형식 생성
	 * @param conn 커넥션
	 */
	public FilestorageDao(Connection conn) {
		// The connection is kept as given, and each call prepares and closes its own statement on
		// it.
		this.conn = conn;
	}

	/**
	 * 목록 조회
	 * @param sqlMap wColNameList(조건), wColValList(값), wColTypeList("int" 또는 "String"), orderStr(정렬)
	 * @return 목록
	 */
	public List<Filestorage> list(Map<String, Object> sqlMap) throws SQLException {
		// All three lists must be present, since they are iterated without null checks.
		// wColValList and wColTypeList are index-aligned, and the type list must be at least as
		// long as the value list.
		List<?> wColNameList = (List<?>) sqlMap.get("wColNameList");
		List<?> wColValList = (List<?>) sqlMap.get("wColValList");
		List<?> wColTypeList = (List<?>) sqlMap.get("wColTypeList");
		String orderStr = Cvt.toStr(sqlMap.get("orderStr"));

		// "where 1=1" lets every fragment begin with " and ..." and keeps the query valid when no
		// fragments are given.
		StringBuilder sql = new StringBuilder().append("select * from FILESTORAGE where 1=1 ");
		for (Object wColName : wColNameList) {
			// Fragments are appended verbatim with no separator. Each one must carry its own
			// leading space, its "and" and one "?" per bound value, e.g. " and FLS_REFERID = ? ".
			sql.append(wColName);
		}
		// A missing orderStr becomes "" through Cvt.toStr, so no ORDER BY is added and rows come
		// back in the database's own order.
		if (!"".equals(orderStr)) {
			sql.append(" order by ").append(orderStr);
		}

		List<Filestorage> filestorageList = new ArrayList<Filestorage>();
		PreparedStatement pstmt = conn.prepareStatement(sql.toString());
		try {
			// 조건값은 타입에 맞게 바인딩한다
			for (int i = 0; i < wColValList.size(); i++) {
				// Only the exact text "int" binds as an integer, and any other type binds as a
				// string. Cvt.toInt turns "5" into 5 and a non-numeric value such as "abc" into 0.
				if ("int".equals(wColTypeList.get(i))) {
					pstmt.setInt(i + 1, Cvt.toInt(wColValList.get(i)));
				} else {
					pstmt.setString(i + 1, Cvt.toStr(wColValList.get(i)));
				}
			}
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Filestorage filestorage = new Filestorage();
				filestorage.setFLS_SEQ(rs.getInt("FLS_SEQ"));
				filestorage.setFLS_REFERTABLE(rs.getString("FLS_REFERTABLE"));
				filestorage.setFLS_REFERID(rs.getString("FLS_REFERID"));
				filestorage.setFLS_NAME(rs.getString("FLS_NAME"));
				filestorage.setFLS_INNAME(rs.getString("FLS_INNAME"));
				filestorage.setFLS_EXTENSION(rs.getString("FLS_EXTENSION"));
				filestorage.setFLS_LINK(rs.getString("FLS_LINK"));
				filestorage.setFLS_DOWNCNT(rs.getInt("FLS_DOWNCNT"));
				filestorage.setFLS_LEVEL(rs.getString("FLS_LEVEL"));
				filestorage.setFLS_TYPE(rs.getString("FLS_TYPE"));
				filestorage.setFLS_USE(rs.getString("FLS_USE"));
				filestorage.setFLS_MOID(rs.getString("FLS_MOID"));
				filestorage.setFLS_INID(rs.getString("FLS_INID"));
				filestorage.setFLS_MODATE(rs.getTimestamp("FLS_MODATE"));
				filestorage.setFLS_INDATE(rs.getTimestamp("FLS_INDATE"));
				filestorageList.add(filestorage);
			}
			rs.close();
		} finally {
			// Closing the statement in finally also covers failures while binding or reading.
			pstmt.close();
		}
		return filestorageList;
	}

	/**
	 * 단건 조회
	 * @param sqlMap list와 같다
	 * @return 첫번째 행, 없으면 빈 Filestorage(FLS_SEQ 0)
	 */
	public Filestorage one(Map<String, Object> sqlMap) throws SQLException {
		// The full query runs even though only one row is used. "First" follows orderStr, or the
		// database's order when orderStr is empty.
		List<Filestorage> filestorageList = list(sqlMap);
		return filestorageList.isEmpty() ? new Filestorage() : filestorageList.get(0);
	}
}
