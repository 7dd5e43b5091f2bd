package system.db.svc;

import java.sql.Connection;

/**
 * DbConn클래스의 인터페이스
 */
public interface DbConn {

	/**
     * 데이터베이스 커넥션정보를 가져온다
     * @return 커넥션
     */
	public Connection getConnection();
	
}
