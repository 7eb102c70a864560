/*
 * Plain null check for strings; a caller that must reject empty text needs a further test.
 */
package sbx.deeper.mobile.store.utils;

public class JudgeNet {

	/** true for any string that is not null, the empty string too */
	public static boolean notNull(String value) {
		return value != null;
	}
}
