/*
 * Formats the current time with a new SimpleDateFormat on every call, so callers on different
 * threads share no formatter.
 */
package sbx.deeper.mobile.store.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** 当前日期时间, yyyy-MM-dd HH:mm:ss */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}
}
