package system.util;

/**
 * 값 변환 클래스
 */
public class Cvt {

	/**
	 * 문자열로 변환한다
	 * @param obj 변환할 값
	 * @return 문자열, null이면 ""
	 */
	public static String toStr(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 정수로 변환한다
	 * @param obj 변환할 값
	 * @return 정수, null이거나 빈값이거나 숫자가 아니면 0
	 */
	public static int toInt(Object obj) {
		try {
			return Integer.parseInt(toStr(obj).trim());
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}
}
