package system.db.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * DB 커넥션 처리 클래스
 */
public class DbUtil {

	/**
	 * 롤백한다, 커넥션이 null이면 아무것도 하지 않는다
	 * @param conn 커넥션
	 */
	public static void rollback(Connection conn) {
		if (conn == null) return;
		try {
			conn.rollback();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * 커넥션을 닫는다, 커넥션이 null이면 아무것도 하지 않는다
	 * @param conn 커넥션
	 */
	public static void close(Connection conn) {
		if (conn == null) return;
		try {
			conn.close();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
}
