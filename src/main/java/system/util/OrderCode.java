/*
 * Translates order status codes to status names and back through a single map. The static block
 * fills both directions at class load, and status looks up either kind of key.
 */
package system.util;

import java.util.HashMap;
import java.util.Map;

public class OrderCode {
	/**
	 * One map serves both directions. This works because the codes are an ASCII letter plus a
	 * digit and the names are Hangul, so no key can collide.
	 */
	private static Map<String, String> status = new HashMap<String, String>();

	static{
		// code -> status name
		status.put("A0", "승인요청취소");
		// Groups A through G each have codes 0 and 1, and groups H through N also have code 2.
		// That gives 35 codes and 70 entries in all.
		status.put("A1", "승인요청");
		status.put("B0", "입금대기취소");
		status.put("B1", "입금대기");
		status.put("C0", "결제완료취소");
		status.put("C1", "결제완료");
		status.put("D0", "배송준비취소");
		status.put("D1", "배송준비");
		status.put("E0", "배송중취소");
		status.put("E1", "배송중");
		status.put("F0", "배송완료취소");
		status.put("F1", "배송완료");
		status.put("G0", "구매확정취소");
		status.put("G1", "구매확정");
		status.put("H0", "취소신청취소");
		status.put("H1", "취소신청");
		status.put("H2", "취소완료");
		status.put("I0", "반품신청취소");
		status.put("I1", "반품신청");
		status.put("I2", "반품완료");
		status.put("J0", "교환신청취소");
		status.put("J1", "교환신청");
		status.put("J2", "교환완료");
		status.put("K0", "환불신청취소");
		status.put("K1", "환불신청");
		status.put("K2", "환불완료");
		status.put("L0", "부분취소신청취소");
		status.put("L1", "부분취소신청");
		status.put("L2", "부분취소완료");
		status.put("M0", "부분반품신청취소");
		status.put("M1", "부분반품신청");
		status.put("M2", "부분반품완료");
		status.put("N0", "부분환불신청취소");
		status.put("N1", "부분환불신청");
		status.put("N2", "부분환불완료");
		
		// status name -> code
		status.put("승인요청취소", "A0");
		status.put("승인요청", "A1");
		status.put("입금대기취소", "B0");
		status.put("입금대기", "B1");
		status.put("결제완료취소", "C0");
		status.put("결제완료", "C1");
		status.put("배송준비취소", "D0");
		status.put("배송준비", "D1");
		status.put("배송중취소", "E0");
		status.put("배송중", "E1");
		status.put("배송완료취소", "F0");
		status.put("배송완료", "F1");
		status.put("구매확정취소", "G0");
		status.put("구매확정", "G1");
		status.put("취소신청취소", "H0");
		status.put("취소신청", "H1");
		status.put("취소완료", "H2");
		status.put("반품신청취소", "I0");
		status.put("반품신청", "I1");
		status.put("반품완료", "I2");
		status.put("교환신청취소", "J0");
		status.put("교환신청", "J1");
		status.put("교환완료", "J2");
		status.put("환불신청취소", "K0");
		status.put("환불신청", "K1");
		status.put("환불완료", "K2");
		status.put("부분취소신청취소", "L0");
		status.put("부분취소신청", "L1");
		status.put("부분취소완료", "L2");
		status.put("부분반품신청취소", "M0");
		status.put("부분반품신청", "M1");
		status.put("부분반품완료", "M2");
		status.put("부분환불신청취소", "N0");
		status.put("부분환불신청", "N1");
		status.put("부분환불완료", "N2");
	}
	
	/**
	 * Returns the name for a code or the code for a name. Any other input returns null.
	 */
	public static String status(String statusStr){
		return status.get(statusStr);
	}
}
