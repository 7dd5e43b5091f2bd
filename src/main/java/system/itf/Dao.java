/*
 * Contract for table access driven by raw where and order clause strings. Single-row reads use
 * select, counts use selectCount, and paged lists come from selects, which takes a start page and
 * a record count.
 */
package system.itf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public interface Dao {
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	
	public int insert(Object DTO);
	public int selectCount(String whereStr,String orderStr);
	public Object select (String whereStr,String orderStr);
	public List<?> selects(int startpage,int recordcount,String whereStr,String orderStr);
	public int update (Object DTO,String whereStr);
	/**
	 * Takes a raw set clause instead of a DTO, for updates of chosen columns only.
	 */
	public int updateChoice(String setStr,String whereStr,String orderStr);
	public int delete (String whereStr);
	
}
