/*
 * Tells whether a package is installed by asking the PackageManager for its ApplicationInfo, and
 * treats NameNotFoundException as not installed.
 */
package sbx.deeper.mobile.store.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

	/** 应用是否已安装 */
	public static boolean checkApkExist(Context context, String packageName) {
		// A null or empty name returns false before the PackageManager is asked.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
