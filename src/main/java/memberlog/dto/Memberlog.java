/*
 * Holds one member log entry as a serializable bean: a sequence number, the member id, the
 * referer, the client IP, the id of whoever inserted it, and the insert timestamp. Each field has
 * a plain getter and setter with no checks, so any value, including null, is stored as given.
 * toStr joins all six fields into one labelled line.
 */
package memberlog.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 회원로그 DTO
 */
public class Memberlog implements Serializable {

	/**
	 * Version
	 */
	private static final long serialVersionUID = 1L;

	/** 순번 **/
	private int MBL_SEQ;

	/** 회원아이디 **/
	private String MBL_MBID;

	/** 유입경로 **/
	private String MBL_REFERER;

	/** 클라이언트IP **/
	private String MBL_IP;

	/** 입력자 **/
	private String MBL_INID;

	/** 입력일자 **/
	private Timestamp MBL_INDATE;
	
	/**
     * MBL_SEQ정보를 가져온다.
     */
	public int getMBL_SEQ() {
		return MBL_SEQ;
	}

	/**
     * MBL_SEQ정보를 저장한다.
     */
	public void setMBL_SEQ(int mBL_SEQ) {
		MBL_SEQ = mBL_SEQ;
	}

	/**
     * 회원아이디정보를 가져온다.
     */
	public String getMBL_MBID() {
		return MBL_MBID;
	}
	
	/**
     * 회원아이디정보를 저장한다.
     */
	public void setMBL_MBID(String mBL_MBID) {
		MBL_MBID = mBL_MBID;
	}

	/**
     * 유입경로정보를 가져온다.
     */
	public String getMBL_REFERER() {
		return MBL_REFERER;
	}
	
	/**
     * 유입경로정보를 저장한다.
     */
	public void setMBL_REFERER(String mBL_REFERER) {
		MBL_REFERER = mBL_REFERER;
	}
	
	/**
     * 클라이언트IP정보를 가져온다.
     */
	public String getMBL_IP() {
		return MBL_IP;
	}

	/**
     * 클라이언트IP정보를 저장한다.
     */
	public void setMBL_IP(String mBL_IP) {
		MBL_IP = mBL_IP;
	}

	/**
     * 입력자정보를 가져온다.
     */
	public String getMBL_INID() {
		return MBL_INID;
	}

	/**
     * 입력자정보를 저장한다.
     */
	public void setMBL_INID(String mBL_INID) {
		MBL_INID = mBL_INID;
	}
	
	/**
     * 입력일자정보를 가져온다.
     */
	public Timestamp getMBL_INDATE() {
		return MBL_INDATE;
	}

	/**
     * 입력일자정보를 저장한다.
     */
	public void setMBL_INDATE(Timestamp mBL_INDATE) {
		MBL_INDATE = mBL_INDATE;
	}

	/**
     * 클래스정보를 출력한다.
     */
	public String toStr() {
		// Builds "MBL_SEQ : 3, MBL_MBID : ..., MBL_INDATE : ..." with no trailing separator. Null
		// strings and a null timestamp print as the word null, and MBL_SEQ prints 0 until it is
		// set.
		return new StringBuilder()
				.append("MBL_SEQ : ").append(MBL_SEQ).append(", ")
				.append("MBL_MBID : ").append(MBL_MBID).append(", ")
				.append("MBL_REFERER : ").append(MBL_REFERER).append(", ")
				.append("MBL_IP : ").append(MBL_IP).append(", ")
				.append("MBL_INID : ").append(MBL_INID).append(", ")
				.append("MBL_INDATE : ").append(MBL_INDATE)
				.toString();
	}
	
}
