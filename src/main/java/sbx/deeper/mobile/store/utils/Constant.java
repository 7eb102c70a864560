/*
 * Holds process-wide static values: server hosts, the preference file name, key names, the storage
 * folder, the package MIME type and user-facing strings. Fields that are not final can be
 * reassigned at runtime from any class, and every reader sees the new value.
 */
package sbx.deeper.mobile.store.utils;

import android.content.Context;

public class Constant {

	/**
	 * Host part of the command URL that PushLogic builds on each request, so a reassignment takes
	 * effect on the next call.
	 */
	public static String BASE_IP_mdm="10.238.63.69";
	public static String BASE_IP="203.0.113.63";
	public static final String PRE_PROFILE = "device_profile";	// 设置存放偏好信息文件
	/**
	 * Starts null, like DEVICE_CODE, appContext and username, so any reader must handle null until
	 * something assigns it.
	 */
	public static String DEVICE_ID=null;
	public static String DEVICE_CODE=null;
	public static final String FILETYPE = "file";
	
	public static Context appContext = null;
	public static String username = null;
	
	public static final String MIME_TYPE_ANDROID_PACKAGE = "application/vnd.android.package-archive";
	
	public static String URL_PUSH_CHANNEL_KEY = "URL_PUSH_CHANNEL_KEY";		// URL KEY
	public static String DEVICE_ID_KEY = "DEVICE_ID_KEY";	// 设备ID KEY
	public static String ICON_APP_KEY = "ICON_APP_KEY";
	public static String IReceiveMessage_KEY = "IReceiveMessage_KEY";	// Notice msg接口
	public static String AppContext_KEY = "AppContext_KEY";	// 全局上下文
	
	public static String fileDir = "/sunboxsoft/market/file";
	
	public static String app_name = "Sbx_deeper_mobile_store_mdm";
	public static String action_settings = "Settings";
	public static String hello_world = "Hello world!";
	public static String msg_notice = "提示";
	
	public static String msg_notice_new_file = "有新的文件,点击下载";
	public static String msg_notice_new_bookmark = "收到新的书签地址,点击查看";
	public static String msg_notice_new_pruduction = "有新的办公产品,点击查看";
	
	// device admin feature
	public static String admin_receiver_status_disable_warning = "This is an optional message to warn the user about disabling.";
}
