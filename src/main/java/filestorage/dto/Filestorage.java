/*
 * A mutable, serializable holder for fifteen values (two ints, eleven Strings and two Timestamps),
 * each reached through a plain getter and setter pair. Setters store what they are given with no
 * checks, so nulls, empty strings and any int value are kept as is. toStr renders every field into
 * one line of text.
 */
package filestorage.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class Filestorage implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java from deriving one from the class shape, so streams
	 * written before a field is added or removed still deserialize, with the missing fields left
	 * at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Unset int fields stay 0, so an object built only through the no-argument constructor reports
	 * 0 here, not null.
	 */
	private int FLS_SEQ;
	private String FLS_REFERTABLE;
	private String FLS_REFERID;
	private String FLS_NAME;
	private String FLS_INNAME;
	private String FLS_EXTENSION;
	private String FLS_LINK;
	private int FLS_DOWNCNT;
	private String FLS_LEVEL;
	private String FLS_TYPE;
	private String FLS_USE;
	private String FLS_MOID;
	private String FLS_INID;
	/**
	 * Both Timestamp setters keep the caller's own object rather than a copy, so a later setTime
	 * on that object also changes the value held here.
	 */
	private Timestamp FLS_MODATE;
	private Timestamp FLS_INDATE;

	public int getFLS_SEQ() {
		return FLS_SEQ;
	}

	public void setFLS_SEQ(int fls_seq) {
		FLS_SEQ = fls_seq;
	}

	public String getFLS_REFERTABLE() {
		return FLS_REFERTABLE;
	}

	public void setFLS_REFERTABLE(String fls_refertable) {
		FLS_REFERTABLE = fls_refertable;
	}

	public String getFLS_REFERID() {
		return FLS_REFERID;
	}

	public void setFLS_REFERID(String fls_referid) {
		FLS_REFERID = fls_referid;
	}

	public String getFLS_NAME() {
		return FLS_NAME;
	}

	public void setFLS_NAME(String fls_name) {
		FLS_NAME = fls_name;
	}

	public String getFLS_INNAME() {
		return FLS_INNAME;
	}

	public void setFLS_INNAME(String fls_inname) {
		FLS_INNAME = fls_inname;
	}

	public String getFLS_EXTENSION() {
		return FLS_EXTENSION;
	}

	public void setFLS_EXTENSION(String fls_extension) {
		FLS_EXTENSION = fls_extension;
	}

	public String getFLS_LINK() {
		return FLS_LINK;
	}

	public void setFLS_LINK(String fls_link) {
		FLS_LINK = fls_link;
	}

	public int getFLS_DOWNCNT() {
		return FLS_DOWNCNT;
	}

	/**
	 * Any int is accepted, including negatives, and nothing here increments it; callers must set
	 * the new count themselves.
	 */
	public void setFLS_DOWNCNT(int fls_downcnt) {
		FLS_DOWNCNT = fls_downcnt;
	}

	public String getFLS_LEVEL() {
		return FLS_LEVEL;
	}

	public void setFLS_LEVEL(String fls_level) {
		FLS_LEVEL = fls_level;
	}

	public String getFLS_TYPE() {
		return FLS_TYPE;
	}

	public void setFLS_TYPE(String fls_type) {
		FLS_TYPE = fls_type;
	}

	public String getFLS_USE() {
		return FLS_USE;
	}

	public void setFLS_USE(String fls_use) {
		FLS_USE = fls_use;
	}

	public String getFLS_MOID() {
		return FLS_MOID;
	}

	public void setFLS_MOID(String fls_moid) {
		FLS_MOID = fls_moid;
	}

	public String getFLS_INID() {
		return FLS_INID;
	}

	public void setFLS_INID(String fls_inid) {
		FLS_INID = fls_inid;
	}

	public Timestamp getFLS_MODATE() {
		return FLS_MODATE;
	}

	public void setFLS_MODATE(Timestamp fls_modate) {
		FLS_MODATE = fls_modate;
	}

	public Timestamp getFLS_INDATE() {
		return FLS_INDATE;
	}

	public void setFLS_INDATE(Timestamp fls_indate) {
		FLS_INDATE = fls_indate;
	}

	/**
	 * Appends each field as "NAME : value" in declaration order, joined by ", " with no trailing
	 * separator. A null String or Timestamp prints as "null", and a Timestamp uses its own
	 * toString, for example "FLS_SEQ : 0, FLS_REFERTABLE : null, …".
	 */
	public String toStr() {
		return new StringBuilder()
			.append("FLS_SEQ : ").append(FLS_SEQ).append(", ")
			.append("FLS_REFERTABLE : ").append(FLS_REFERTABLE).append(", ")
			.append("FLS_REFERID : ").append(FLS_REFERID).append(", ")
			.append("FLS_NAME : ").append(FLS_NAME).append(", ")
			.append("FLS_INNAME : ").append(FLS_INNAME).append(", ")
			.append("FLS_EXTENSION : ").append(FLS_EXTENSION).append(", ")
			.append("FLS_LINK : ").append(FLS_LINK).append(", ")
			.append("FLS_DOWNCNT : ").append(FLS_DOWNCNT).append(", ")
			.append("FLS_LEVEL : ").append(FLS_LEVEL).append(", ")
			.append("FLS_TYPE : ").append(FLS_TYPE).append(", ")
			.append("FLS_USE : ").append(FLS_USE).append(", ")
			.append("FLS_MOID : ").append(FLS_MOID).append(", ")
			.append("FLS_INID : ").append(FLS_INID).append(", ")
			.append("FLS_MODATE : ").append(FLS_MODATE).append(", ")
			.append("FLS_INDATE : ").append(FLS_INDATE).toString();
	}
}
