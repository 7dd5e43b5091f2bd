/*
 * Integration test of FilestorageDao.list against the test MariaDB. Every row it inserts is tagged
 * with a FLS_REFERTABLE value unique to the test instance, and tearDown deletes those rows
 * afterwards.
 */
package filestorage.dao;

import static org.junit.Assert.assertEquals;

import filestorage.dto.Filestorage;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import system.db.TestDb;

public class FilestorageDaoTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own tag built from
	 * System.nanoTime.
	 */
	String table = "t" + System.nanoTime();

	@After
	public void tearDown() throws Exception {
		TestDb.delete(table);
	}

	/**
	 * Fills every column and returns the inserted row with FLS_SEQ set, so comparing toStr output
	 * checks every mapped column.
	 */
	private Filestorage row(String referid, int downcnt) throws Exception {
		Filestorage f = new Filestorage();
		f.setFLS_REFERTABLE(table);
		f.setFLS_REFERID(referid);
		f.setFLS_NAME("name" + downcnt + ".txt");
		f.setFLS_INNAME("in" + downcnt);
		f.setFLS_EXTENSION("txt");
		f.setFLS_LINK("link");
		f.setFLS_DOWNCNT(downcnt);
		f.setFLS_LEVEL("1");
		f.setFLS_TYPE("text/plain");
		f.setFLS_USE("Y");
		f.setFLS_MOID("mo");
		f.setFLS_INID("in");
		f.setFLS_MODATE(Timestamp.valueOf("2026-01-02 03:04:05"));
		f.setFLS_INDATE(Timestamp.valueOf("2026-01-01 00:00:00"));
		return TestDb.insert(f);
	}

	@Test
	public void listSelectsAndOrdersByWhereFragmentsOfBothTypes() throws Exception {
		// Of the four rows, (1,0) fails FLS_DOWNCNT >= 5 and (2,5) fails the referid condition,
		// which leaves (1,5) and (1,9).
		row("1", 0);
		Filestorage low = row("1", 5);
		row("2", 5);
		Filestorage high = row("1", 9);

		Map<String, Object> sqlMap = new HashMap<String, Object>();
		sqlMap.put("wColNameList", Arrays.asList(" and FLS_REFERTABLE = ? ", " and FLS_REFERID = ? ", " and FLS_DOWNCNT >= ? "));
		// "5" is given as a string but is bound with setInt because its type entry is "int".
		sqlMap.put("wColValList", Arrays.asList(table, "1", "5"));
		sqlMap.put("wColTypeList", Arrays.asList("String", "String", "int"));
		sqlMap.put("orderStr", "FLS_SEQ desc");

		// The test opens and closes the connection itself because the DAO does not close it.
		Connection conn = TestDb.dataSource().getConnection();
		try {
			List<Filestorage> list = new FilestorageDao(conn).list(sqlMap);
			assertEquals(2, list.size());
			// high was inserted last, so under "FLS_SEQ desc" it is expected first, which assumes
			// later inserts get larger keys.
			assertEquals(high.toStr(), list.get(0).toStr());
			assertEquals(low.toStr(), list.get(1).toStr());
		} finally {
			conn.close();
		}
	}
}
