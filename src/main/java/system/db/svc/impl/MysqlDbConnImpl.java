/*
 * Looks up the container's JNDI DataSource jdbc/mysqlDs and opens one connection when constructed.
 * getConnection hands back that same connection on every call.
 */
package system.db.svc.impl;

import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import system.db.svc.DbConn;

/**
 * MysqlDbConnImpl 클래스
 */
public class MysqlDbConnImpl implements DbConn {

	/** 초기값 */
	private Connection conn = null;
	
	/**
	 * MysqlDbConnImpl 형식 생성
	 */
	public MysqlDbConnImpl() {
		try {
			Context init = new InitialContext();
			DataSource ds = (DataSource) init.lookup("java:comp/env/jdbc/mysqlDs");
			conn = ds.getConnection();
		} catch (Exception ex) {
			// A failed lookup or connect stops construction with an unchecked exception instead of
			// leaving conn null.
			throw new IllegalStateException(new StringBuilder().append("DB Connection Failed : ").append(ex).toString(), ex);
		}
	}
	
	@Override
	public Connection getConnection() {
		return conn;
	}

}
