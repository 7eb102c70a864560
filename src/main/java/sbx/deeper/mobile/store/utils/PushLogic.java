/*
 * Runs the device side of a plist-over-HTTP command exchange. commuicateServerReceiverCommand
 * sends an Idle status with the device UDID, and responseServerCommandResult sends the result of
 * the previous command. Both go through requestServerCommand, which PUTs the XML to the command
 * endpoint on Constant.BASE_IP_mdm and parses the reply into the next ResponseCommand, or null.
 * genaralRequestXml builds each result body from the last command's request type and from
 * PushService's shared deviceInfo, installInfos and DEVICE_ID. parseServerCommandType separately
 * reads a small Root/Type/Message push payload.
 */
package sbx.deeper.mobile.store.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.model.PasswdProfile;
import sbx.deeper.mobile.store.model.PushMessageType;
import sbx.deeper.mobile.store.model.ResponseCommand;

/*
 * 只运行于工作线程中
 * 此类中封装了通知消息的处理逻辑
 */

public class PushLogic {

    /**
     * Log tag used by every Log.i call here; responseServerCommandResult appends dashes to it.
     */
    private static String TAG = PushLogic.class.getSimpleName();  //PushLogic
	/**
	 * Walks the pull events once and fills a PushMessageType from the Root, Type and Message tags,
	 * matched case-insensitively; other tags and text events are skipped. Root must come before
	 * Type and Message, and each further Root starts a fresh object, so only fields after the last
	 * Root survive. Example: <Root><Type>1</Type><Message>hi</Message></Root> yields type "1" and
	 * message "hi".
	 */
	public static PushMessageType parseServerCommandType(String xml) throws Exception{
		PushMessageType pushMessageType = null;
		
		XmlPullParser parser = Xml.newPullParser();			//获取PULL解析器
		parser.setInput(new StringReader(xml)); 			// 设置服务器返回的XML数据为输入流
		
		int type = parser.getEventType(); 					//读取事件类型
		while (type != XmlPullParser.END_DOCUMENT) { 		// 当不是文档的末尾时
			switch (type) {
			case XmlPullParser.START_TAG: 					// 读取到开始标签
				String name = parser.getName(); 				// 获取标签名
				if ("Root".equalsIgnoreCase(name)) { 	// 部分信息开始
					pushMessageType = new PushMessageType();
				} else if ("Type".equalsIgnoreCase(name)) {
					pushMessageType.type = parser.nextText();
				} else if ("Message".equalsIgnoreCase(name)) {
					pushMessageType.message = parser.nextText();
				} 
				break;
			}
			type = parser.next(); 				// 读取下一个事件类型
		}
		
		// Null when the payload holds no Root tag.
		return  pushMessageType;
	}
	
	/**
	 * Sends a plist holding only Status Idle and the UDID, then returns whatever command
	 * requestServerCommand parses from the reply; a null DEVICE_ID is appended as the text null.
	 */
	public static ResponseCommand commuicateServerReceiverCommand() throws Exception {
		
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"[]>")
				.append("<plist version=\"1.0\">").append("<dict>")
				.append("<key>Status</key><string>Idle</string>")
				.append("<key>UDID</key><string>")
							.append(PushService.DEVICE_ID).append("</string>")
				.append("</dict>").append("</plist>");
		String requestData = sb.toString();
		Log.i(TAG, "request data:" + requestData);
		return requestServerCommand(requestData);
	}

	/**
	 * PUT 请求数据到服务器, 解析服务器返回的命令
	 */
	private static ResponseCommand requestServerCommand(String requestData) throws Exception {
		URL url = new URL(String.format("%s/AP/RequestCommand.aspx", "http://"
				+ Constant.BASE_IP_mdm));
		Log.i(TAG, "request path:" + url.toString());
		HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
		// Output must be enabled before getOutputStream is called; that is what lets the XML be
		// sent as the PUT body.
		httpCon.setDoOutput(true);
		httpCon.setRequestMethod("PUT");

		OutputStreamWriter out = new OutputStreamWriter(
				httpCon.getOutputStream());
		out.write(requestData);
		// Closing the writer flushes the body; getResponseCode below then completes the request
		// and reads the status.
		out.close();

		// 处理服务器的响应结果
		Log.i(TAG, "httpCon.getResponseCode():" + httpCon.getResponseCode());
		ResponseCommand responseServerOrder=null;
		// Any status other than 200 skips parsing, so the method returns null and the body is
		// never read.
		if (httpCon.getResponseCode() == 200) {
			InputStream is = httpCon.getInputStream();

			// 获取PULL解析器
			XmlPullParser parser = Xml.newPullParser();
			// 设置服务器返回的XML数据为输入流
			parser.setInput(is, "UTF-8");
			// 读取事件类型
			int type = parser.getEventType();
			// The reply is matched by position, not by key text. innerDictCounter counts dict
			// tags, and innerKeyCounter and innerStringCounter pick which field the next key or
			// string fills: key0 commandUUIDKey, string0 commandUUIDValue, key1 commandKey, key2
			// requestTypeKey, string1 requestTypeValue, key3 apkNameKey, string2 apkNameValue,
			// key4 apkUrlKey, string3 apkUrlValue. Any later key or string falls through to the
			// profile branches.
			int innerDictCounter = 0;
			int innerKeyCounter = 0;
			int innerStringCounter = 0;
			// passwdProfileCounter counts password-policy strings once the third dict opens.
			// wifiProfileXMLCounter counts Wi-Fi strings once the request type is InstallProfile.
			PasswdProfile passwdProfile = null;
			boolean isPasswdProfile = false;
			int passwdProfileCounter = 0;
			int wifiProfileXMLCounter=0;
			boolean isWiFiProfile=false;	
			
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				// 读取到开始标签
				case XmlPullParser.START_TAG:
					
					// An exception from one tag, such as nextText on an element with child tags,
					// is printed and parsing goes on with the next event. The counter for that tag
					// is not advanced, so the next matching tag takes the same slot.
					try {
					// 获取标签名
					if ("dict".equalsIgnoreCase(parser.getName())
							&& innerDictCounter == 0) {
						// The first dict creates the result object that every later branch writes
						// into.
						responseServerOrder = new ResponseCommand();
						++innerDictCounter;
					} else if ("key".equalsIgnoreCase(parser.getName())
							&& innerKeyCounter == 0) {
						responseServerOrder.commandUUIDKey = parser.nextText();
						++innerKeyCounter;
					} else if ("string".equalsIgnoreCase(parser.getName())
							&& innerStringCounter == 0) {
						// innerStringCounter = 0
						responseServerOrder.commandUUIDValue = parser.nextText();
						++innerStringCounter;
					} else if ("key".equalsIgnoreCase(parser.getName())
							&& innerKeyCounter == 1) {
						responseServerOrder.commandKey = parser.nextText();
						++innerKeyCounter;
					} else if ("key".equalsIgnoreCase(parser.getName())
							&& innerKeyCounter == 2) {
						responseServerOrder.requestTypeKey = parser.nextText();
						++innerKeyCounter;
					} else if ("string".equalsIgnoreCase(parser.getName())
							&& innerStringCounter == 1) {
						// innerStringCounter = 1
						responseServerOrder.requestTypeValue = parser
								.nextText();
						++innerStringCounter;
						// InstallProfile sets both counters to -1, a value that no key or string
						// branch tests and nothing increments. Every later string therefore goes
						// to the Wi-Fi branch, unless the password branch claims it first.
						if ("InstallProfile"
								.equalsIgnoreCase(responseServerOrder.requestTypeValue)) {
							innerKeyCounter=-1;
							innerStringCounter=-1;
							isWiFiProfile=true;
							wifiProfileXMLCounter=0;
						}
					} else if ("key".equalsIgnoreCase(parser.getName())
							&& innerKeyCounter == 3) {
						responseServerOrder.apkNameKey = parser.nextText();
						++innerKeyCounter;
					} else if ("string".equalsIgnoreCase(parser.getName())
							&& innerStringCounter == 2) {
						// innerStringCounter = 2
						responseServerOrder.apkNameValue = parser.nextText();
						++innerStringCounter;
					} else if ("key".equalsIgnoreCase(parser.getName())
							&& innerKeyCounter == 4) {
						responseServerOrder.apkUrlKey = parser.nextText();
						++innerKeyCounter;
					} else if ("string".equalsIgnoreCase(parser.getName())
							&& innerStringCounter == 3) {
						// innerStringCounter = 3
						responseServerOrder.apkUrlValue = parser.nextText();
						++innerStringCounter;
					} else if ("dict".equalsIgnoreCase(parser.getName())
							&& innerDictCounter == 1) {                 //第二个字典
						++innerDictCounter;
					} else if ("dict".equalsIgnoreCase(parser.getName())
							&& innerDictCounter == 2) {                  //第三个字典 (密码策略)
						++innerDictCounter;
						isPasswdProfile = true;
						passwdProfile = new PasswdProfile();
						responseServerOrder.passwdProfile = passwdProfile;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 0) {
						// passwdProfileCounter = 0
						passwdProfile.allowSimple = parser.nextText(); //第一个字符串
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 1) {
						// passwdProfileCounter = 1
						passwdProfile.requireAlphanumeric = parser.nextText(); //第二个字符串
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 2) {
						// passwdProfileCounter = 2
						passwdProfile.minLength = parser.nextText(); //最小长度
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 3) {
						// passwdProfileCounter = 3
						passwdProfile.minComplexChars = parser.nextText();
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 4) {
						// passwdProfileCounter = 4
						passwdProfile.maxPINAgeInDays = parser.nextText();
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 5) {
						// passwdProfileCounter = 5
						passwdProfile.maxInactivity = parser.nextText();
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 6) {
						// passwdProfileCounter = 6, 值被跳过
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 7) {
						// passwdProfileCounter = 7, 值被跳过
						++passwdProfileCounter;
					} else if (isPasswdProfile
							&& "string".equalsIgnoreCase(parser.getName())
							&& passwdProfileCounter == 8) {
						// passwdProfileCounter = 8
						passwdProfile.maxFailedAttempts = parser.nextText();
						++passwdProfileCounter;
					}else if(isWiFiProfile
							&& "string".equalsIgnoreCase(parser.getName())){
						// Wi-Fi strings fill fields in the fixed order 0 to 9, from SSID to proxy
						// password. Counter values of 10 and above match no case, so extra strings
						// are dropped.
						switch(wifiProfileXMLCounter){
						case 0:  //SSID-STR
							responseServerOrder.wifiProfile.SSID_STR=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 1: //AutoJoin
							responseServerOrder.wifiProfile.AutoJoin=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 2: //HIDDEN_NETWORK
							responseServerOrder.wifiProfile.HIDDEN_NETWORK=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 3:  //EncryptionType
							responseServerOrder.wifiProfile.EncryptionType=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 4: //Password
							responseServerOrder.wifiProfile.Password=parser.nextText();
							++wifiProfileXMLCounter;
							
							break;
						case 5: //	ProxyType
							responseServerOrder.wifiProfile.ProxyType=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 6:  //ProxyServer
							responseServerOrder.wifiProfile.ProxyServer=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 7: //ProxyServerPort
							responseServerOrder.wifiProfile.ProxyServerPort=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 8: //ProxyUsername
							responseServerOrder.wifiProfile.ProxyUsername=parser.nextText();
							++wifiProfileXMLCounter;
							break;
						case 9: //ProxyPassword
							responseServerOrder.wifiProfile.ProxyPassword=parser.nextText();
							++wifiProfileXMLCounter;
							break;
							
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// 读取下一个事件类型
				type = parser.next();
			}
			is.close();
			
		}
		// Null when the status was not 200 or the reply held no dict.
		return responseServerOrder;
		
	}
	/**
	 * Returns the external storage root with a trailing slash, ready for appending file names, or
	 * null when storage is not mounted, so callers must check for null.
	 */
	public static String getSDPATH(){
		String imagepath = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            imagepath = Environment.getExternalStorageDirectory() + "/";
        }
		return imagepath;
	}
	
	/**
	 * Reports the outcome of lastcommand with statuCode. The same PUT brings back the server's
	 * next command, which is returned, or null.
	 */
	public static ResponseCommand responseServerCommandResult(
			ResponseCommand lastcommand, String statuCode) throws Exception {

		String requestData = genaralRequestXml(lastcommand, statuCode); //lastcommand是服务器命令
		// 向服务器传递满足产生结果数据
		
		Log.i(TAG + "----", "request data:" + requestData);
		return requestServerCommand(requestData);
	}
	/**
	 * 此处现为专门其他命令使用，目前，除了查询安装的和获取设备信息命令的响应外没有别的添加
	 * */
	public static String genaralRequestXml(ResponseCommand lastcommand,
			String statuCode) {

		// Chooses the reply shape from lastcommand.requestTypeValue, compared case-insensitively,
		// so lastcommand must be non-null. Values are appended as they are: a null field becomes
		// the text null, and only the app name goes through TextUtils.htmlEncode, which escapes
		// characters such as < and &.
		StringBuilder sb = new StringBuilder();
		// RequestType是DeviceInformation
		if ("DeviceInformation"
				.equalsIgnoreCase(lastcommand.requestTypeValue)) {
			// The DeviceInformation reply echoes CommandUUID and nests a QueryResponses dict
			// holding every deviceInfo field. Each field sits in a real, integer or string tag as
			// written here, and the strings are placed in those tags unchanged.
			sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
					.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"[]>")
					.append("<plist version=\"1.0\">")
					.append("<dict>")
					.append("<key>CommandUUID</key><string>")
					.append(lastcommand.commandUUIDValue)
					.append("</string>")
					.append("<key>QueryResponses</key>")
					.append("<dict>")
					.append("<key>AvailableDeviceCapacity</key><real>").append(PushService.deviceInfo.availableDeviceCapacity).append("</real>")
					.append("<key>BatteryLevel</key><real>").append(PushService.deviceInfo.batteryLevel).append("</real>")
					.append("<key>BluetoothMAC</key><string>").append(PushService.deviceInfo.bluetoothMAC).append("</string>")
					.append("<key>BuildVersion</key><string>").append(PushService.deviceInfo.buildVersion).append("</string>")
					.append("<key>CellularTechnology</key><integer>").append(PushService.deviceInfo.cellularTechnology).append("</integer>")
					.append("<key>DeviceCapacity</key><real>").append(PushService.deviceInfo.deviceCapacity).append("</real>")
					.append("<key>DeviceName</key><string>").append(PushService.deviceInfo.deviceName).append("</string>")
					.append("<key>Model</key><string>").append(PushService.deviceInfo.model).append("</string>")
					.append("<key>ModelName</key><string>").append(PushService.deviceInfo.modelName).append("</string>")
					.append("<key>OSVersion</key><string>").append(PushService.deviceInfo.osVersion).append("</string>")
					.append("<key>ProductName</key><string>").append(PushService.deviceInfo.productName).append("</string>")
					.append("<key>cpuType</key><string>").append(PushService.deviceInfo.cpuType).append("</string>")
					.append("<key>factoryName</key><string>").append(PushService.deviceInfo.manufacturer).append("</string>")
					.append("<key>SerialNumber</key><string>").append(PushService.deviceInfo.serialNumber).append("</string>")
					.append("<key>WiFiMAC</key><string>").append(PushService.deviceInfo.wiFiMAC).append("</string>")
					.append("</dict>")
					.append("<key>Status</key><string>").append(statuCode)
					.append("</string>")
					.append("<key>UDID</key><string>")
					.append(PushService.DEVICE_ID)
					.append("</string>").append("</dict>").append("</plist>");
			System.out.println(PushService.DEVICE_ID);
		} else if ("InstalledApplicationList"
				.equalsIgnoreCase(lastcommand.requestTypeValue)) {
			sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
					.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"[]>")
					.append("<plist version=\"1.0\">").append("<dict>")
					.append("<key>CommandUUID</key>")
					.append("<string>").append(lastcommand.commandUUIDValue)
					.append("</string>")
					.append("<key>InstalledApplicationList</key>").append("<array>");
						try {
							// Each app becomes one dict in the array. An exception for one entry
							// is printed and the loop moves to the next index; an exception from
							// the list itself leaves the array with whatever was already written.
							int length = PushService.installInfos.size();
							for(int i=0;i<length;i++){
								try {		
									InstallAppInfo appInfo = PushService.installInfos.get(i);
									sb
									.append("<dict>")
									.append("<key>BundleSize</key>")
									.append("<integer>").append(appInfo.bundleSize).append("</integer>")
									.append("<key>DynamicSize</key>")
									.append("<integer>").append(appInfo.dynamicSize).append("</integer>")
									.append("<key>Identifier</key>")
									.append("<string>").append(appInfo.identifier).append("</string>")		
									.append("<key>Name</key>")
									.append("<string>").append(TextUtils.htmlEncode(appInfo.name)).append("</string>")
									.append("<key>Version</key>")
									.append("<string>").append(appInfo.version).append("</string>")	
									.append("</dict>");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	
					// The closing tags are appended outside both try blocks, so the document ends
					// the same way whatever happened in the loop.
					sb.append("</array>")
					.append("<key>Status</key>")
					.append("<string>").append(statuCode).append("</string>")
					.append("<key>UDID</key>")
					.append("<string>").append(PushService.DEVICE_ID).append("</string>")
					.append("</dict>")
					.append("</plist>");
		} else{  //普通的回复消息
				// Any other request type, including a null requestTypeValue, gets the minimal
				// reply of CommandUUID, Status and UDID.
				sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"[]>")
				.append("<plist version=\"1.0\">").append("<dict>")
				.append("<key>CommandUUID</key>")
				.append("<string>").append(lastcommand.commandUUIDValue)
				.append("</string>")
				.append("<key>Status</key>")
				.append("<string>").append(statuCode)
				.append("</string>")
				.append("<key>UDID</key>")
				.append("<string>").append(PushService.DEVICE_ID).append("</string>")
				.append("</dict>")
				.append("</plist>");
	       }
		return sb.toString();
	}
	
}
