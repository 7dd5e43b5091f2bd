/*
 * Gives tests access to a local MariaDB. It offers a DataSource factory and a JNDI
 * InitialContextFactory that serves that DataSource under java:comp/env/jdbc/mysqlDs. It also has
 * helpers that insert FILESTORAGE rows and delete them by FLS_REFERTABLE. Each helper opens and
 * closes its own connection, so with JDBC's default auto-commit its changes are visible to the
 * code under test.
 */
package system.db;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import filestorage.dto.Filestorage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

/**
 * 테스트용 DB: db/start.sh가 만든 MariaDB
 */
public class TestDb {

	/**
	 * MysqlDbConnImpl가 찾는 java:comp/env/jdbc/mysqlDs에 테스트 DB를 준다
	 */
	public static class ContextFactory implements InitialContextFactory {
		/**
		 * This factory takes effect once the Context.INITIAL_CONTEXT_FACTORY system property names
		 * this class, and each call builds a new mock context.
		 */
		@Override
		public Context getInitialContext(Hashtable<?, ?> env) throws NamingException {
			Context ctx = mock(Context.class);
			try {
				// Only this exact name is stubbed, so any other lookup returns the Mockito default
				// of null.
				when(ctx.lookup("java:comp/env/jdbc/mysqlDs")).thenReturn(dataSource());
			} catch (SQLException sqle) {
				// getInitialContext may only throw NamingException, so the SQLException is
				// wrapped.
				throw new NamingException(sqle.toString());
			}
			return ctx;
		}
	}

	public static DataSource dataSource() throws SQLException {
		// Each call creates a new DataSource with no pooling.
		return new MariaDbDataSource("jdbc:mariadb://localhost:3306/backend?user=backend&password=backend");
	}

	/**
	 * 행을 넣고 FLS_SEQ를 채운다
	 */
	public static Filestorage insert(Filestorage f) throws SQLException {
		Connection conn = dataSource().getConnection();
		try {
			// RETURN_GENERATED_KEYS lets the key the database assigns to FLS_SEQ be read back
			// after the insert.
			PreparedStatement pstmt = conn.prepareStatement("insert into FILESTORAGE (FLS_REFERTABLE, FLS_REFERID, FLS_NAME, FLS_INNAME, FLS_EXTENSION, FLS_LINK, FLS_DOWNCNT, FLS_LEVEL, FLS_TYPE, FLS_USE, FLS_MOID, FLS_INID, FLS_MODATE, FLS_INDATE) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
			// The value order must match the column list exactly, and setObject leaves each
			// value's SQL type to the driver.
			Object[] vals = {f.getFLS_REFERTABLE(), f.getFLS_REFERID(), f.getFLS_NAME(), f.getFLS_INNAME(), f.getFLS_EXTENSION(), f.getFLS_LINK(), f.getFLS_DOWNCNT(), f.getFLS_LEVEL(), f.getFLS_TYPE(), f.getFLS_USE(), f.getFLS_MOID(), f.getFLS_INID(), f.getFLS_MODATE(), f.getFLS_INDATE()};
			for (int i = 0; i < vals.length; i++) {
				pstmt.setObject(i + 1, vals[i]);
			}
			pstmt.executeUpdate();
			ResultSet rs = pstmt.getGeneratedKeys();
			// One row is inserted, so the single key row is read.
			rs.next();
			// The argument itself is updated and returned, so the caller's object also receives
			// FLS_SEQ.
			f.setFLS_SEQ(rs.getInt(1));
			return f;
		} finally {
			conn.close();
		}
	}

	/**
	 * Columns other than these four keep the defaults of a new Filestorage.
	 */
	public static Filestorage insert(String refertable, String referid, String name, String inname) throws SQLException {
		Filestorage f = new Filestorage();
		f.setFLS_REFERTABLE(refertable);
		f.setFLS_REFERID(referid);
		f.setFLS_NAME(name);
		f.setFLS_INNAME(inname);
		return insert(f);
	}

	/**
	 * Removes every row tagged with refertable and serves as per-test cleanup.
	 */
	public static void delete(String refertable) throws SQLException {
		Connection conn = dataSource().getConnection();
		try {
			PreparedStatement pstmt = conn.prepareStatement("delete from FILESTORAGE where FLS_REFERTABLE = ?");
			pstmt.setString(1, refertable);
			pstmt.executeUpdate();
		} finally {
			conn.close();
		}
	}
}
