/*
 * Copies a URL into a caller-named file under Constant.fileDir on a new thread, then posts one
 * auto-cancelling notification under the caller's id whose text tells success from failure. Only a
 * successful download whose URL or name ends in .apk, in any letter case, goes on to an
 * ACTION_VIEW intent with the Android package MIME type, started from Constant.appContext. The
 * notification and the installer start both run on the worker thread, after both streams are
 * closed.
 */
package sbx.deeper.mobile.store.mdm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import sbx.deeper.mobile.store.utils.Constant;

/**
 * Downloads a pushed file into Constant.fileDir in the background, shows it under the given
 * notification id and hands a downloaded APK to the package installer.
 */
public class DownloadService {

	private static final String TAG = DownloadService.class.getSimpleName();

	public static void downNewFile(final String url, final int notificationId,
			final String name, Object x) {
		// The caller returns at once. Any failure, including a malformed URL, is caught and logged
		// inside the thread and is never thrown to the caller.
		new Thread(new Runnable() {
			public void run() {
				File file = new File(Constant.fileDir, name);
				String text;
				try {
					// Creates Constant.fileDir when it is missing, because FileOutputStream cannot
					// create the directory itself.
					file.getParentFile().mkdirs();
					// Try-with-resources closes and flushes both streams before the notification
					// is posted and the installer reads the file.
					try (InputStream in = new URL(url).openStream();
							OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					}
					text = "下载完成";
				} catch (Exception e) {
					Log.e(TAG, "download " + url + " failed", e);
					text = "下载失败";
					// A failed copy can leave a partial file on disk. Clearing file makes sure no
					// install intent follows for it.
					file = null;
				}
				notifyDownload(notificationId, name, text);
				if (file != null && (url.toLowerCase().endsWith(".apk")
						|| name.toLowerCase().endsWith(".apk"))) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(file),
							Constant.MIME_TYPE_ANDROID_PACKAGE);
					// NEW_TASK is required because the installer is started from an application
					// context rather than from an activity.
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Constant.appContext.startActivity(install);
				}
			}
		}).start();
	}

	/**
	 * Notifying with an id that is already in use replaces that notification rather than adding a
	 * second one.
	 */
	private static void notifyDownload(int notificationId, String name, String text) {
		NotificationManager manager = (NotificationManager) Constant.appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = PushService.drawable;
		notification.tickerText = name;
		notification.extras.putString(Notification.EXTRA_TITLE, name);
		notification.extras.putString(Notification.EXTRA_TEXT, text);
		manager.notify(notificationId, notification);
	}
}
