/*
 * Runs as a sticky background Android service that holds a message-broker connection, listens on a
 * topic equal to DEVICE_ID and carries out device-management commands pushed by a server. onCreate
 * starts a worker thread that builds the BrokerClient, attaches the connection and message
 * handlers, subscribes the topic, registers a connectivity receiver and takes a device-info
 * snapshot. For a type "0" message, the actual command is fetched through PushLogic and run by
 * recognCommandAndExec. The result is then reported back, and any follow-up command in the
 * server's reply is run in turn. When the connection drops, a Timer retries it every three
 * minutes. The static fields URL_PUSH_CHANNEL, DEVICE_ID, iReceiveMessage and drawable are read
 * from the worker thread and the handlers but are never assigned in this class.
 */
package sbx.deeper.mobile.store.mdm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import eneter.messaging.dataprocessing.serializing.ISerializer;
import eneter.messaging.dataprocessing.serializing.XmlStringSerializer;
import eneter.messaging.diagnostic.EneterTrace;
import eneter.messaging.nodes.broker.BrokerMessageReceivedEventArgs;
import eneter.net.system.EventHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import sbx.deeper.mobile.store.model.BookMarkLogic;
import sbx.deeper.mobile.store.model.ItemEntry;
import sbx.deeper.mobile.store.model.PasswdProfile;
import sbx.deeper.mobile.store.model.PushMessageType;
import sbx.deeper.mobile.store.model.ResponseCommand;
import sbx.deeper.mobile.store.model.WifiProfile;
import sbx.deeper.mobile.store.utils.Constant;
import sbx.deeper.mobile.store.utils.DeviceInfo;
import sbx.deeper.mobile.store.utils.InstallAppInfo;
import sbx.deeper.mobile.store.utils.PackageUtils;
import sbx.deeper.mobile.store.utils.PushLogic;
import sbx.deeper.mobile.store.utils.SharedPreferencesUtil;
import sbx.deeper.mobile.store.utils.WifiUtil;

/**
 * Android service that applies policies and actions pushed from the broker through
 * DevicePolicyManager, notifications and static caches of device and app information.
 */
@SuppressLint("NewApi")
public final class PushService extends Service {
	private static final String TAG = PushService.class.getSimpleName();// 日志标签

	/**
	 * Created when the service is constructed, which Android does on the main thread, so Runnables
	 * posted here run there even when they are posted from broker or worker threads.
	 */
	private Handler myRefresh = new Handler();// 处理Handler对象
	/**
	 * Created lazily on the worker thread, then shared with ConnectionTask, both event handlers,
	 * ConnectivityReceiver and the teardown methods.
	 */
	private BrokerClient myBrokerClient;
	// 消息序列化
	private ISerializer mySerializer = new XmlStringSerializer();

	/**
	 * Read only when the client is first constructed, so changing it later has no effect on an
	 * existing client.
	 */
	public static String URL_PUSH_CHANNEL = null;
	/**
	 * Serves both as the broker topic this service subscribes to and as the filter in
	 * onBrokerMessageReceived: messages whose type id differs are ignored.
	 */
	public static String DEVICE_ID = null; // deviceId
	/**
	 * Every policy call goes through this manager against mDeviceAdminSample, the admin component
	 * built in onCreate.
	 */
	public DevicePolicyManager mDPM;
	private ComponentName mDeviceAdminSample;

	/**
	 * Cached snapshot: collectionDeviceInfo fills it only while it is null, so the
	 * DeviceInformation command clears it first to force a rebuild.
	 */
	public static DeviceInfo deviceInfo;
	/**
	 * Replaced with a new list on every collectionInstalledApp call and holds only non-system
	 * packages.
	 */
	public static List<InstallAppInfo> installInfos;
	/**
	 * Set by the InstallApplication and PushMessage commands so the command behind the latest
	 * notice can be read from outside the service.
	 */
	public static ResponseCommand lastCommand;

	/**
	 * Shows the notices for type "1" messages and for the SendFile, Bookmark and PushMessage
	 * commands.
	 */
	public static IReceiveMessage iReceiveMessage;

	/**
	 * Icon resource id passed to every notification this service raises.
	 */
	public static int drawable;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	/**
	 * Resolves the policy manager and admin component on the main thread, then moves the whole
	 * broker setup to a new thread so connection work stays off the main thread.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		Log.i(TAG, "push service on create()");

		mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mDeviceAdminSample = new ComponentName(this,
				DeviceAdminSampleReceiver.class);

		try {
			new Thread(new Runnable() {

				public void run() {
					InitSocketConnectionTask();
				}
			}).start();
		} catch (Exception err) {
			// Guards only thread creation and start; exceptions inside InitSocketConnectionTask
			// are caught and printed there instead.
			EneterTrace.error("Creating of activity failed.", err);
		}

	}

	/**
	 * 建立服务器连接 task
	 */
	public void InitSocketConnectionTask() {
		// The whole setup sits in one try, so any exception skips every later step, including
		// registering the receiver and collecting device info. If the first connection attempt
		// fails, the failure is passed to myOnConnectionChanged directly before that handler is
		// subscribed. This starts the retry timer even though no change event has fired yet.
		try {
			// Reuses an existing client when this method runs again.
			if (myBrokerClient == null) {
				myBrokerClient = new BrokerClient(URL_PUSH_CHANNEL);
			}
			if (!myBrokerClient.isConnected()) {
				myBrokerClient.recoverConnection();
			}
			displayConnectionStatus(myBrokerClient.isConnected());
			// 获取ConnectionChanged事件
			if (!myBrokerClient.isConnected()) {
				myOnConnectionChanged.onEvent(null, false);
			}
			myBrokerClient.connectionStatusChanged().subscribe(
					myOnConnectionChanged);
			// 获取entter中Message事件
			// 检查服务器,客户端数据通信(服务器发布,客户端处理)
			myBrokerClient.notifyMessageReceived().subscribe(
					myOnBrokerMessageReceived);
			subscribe(DEVICE_ID);
			// register conn change
			connectivityReceiver = new ConnectivityReceiver(myBrokerClient,
					this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);

			collectionDeviceInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 连接失败调度任务
	private Timer timer = null;

	/**
	 * Runs on the Timer's own thread. Once the client reports connected, it cancels the timer and
	 * itself and clears the field, ending the retries; otherwise it asks the client to recover.
	 */
	private class ConnectionTask extends TimerTask {

		@Override
		public void run() {
			if (myBrokerClient.isConnected()) {
				Log.i(TAG, "connection is ok cancel time task");
				if (timer != null) {
					timer.cancel();
					this.cancel();
					timer = null;
				}
			} else {
				Log.i(TAG, "start recover connection");
				myBrokerClient.recoverConnection();
			}
		}

	}

	// 连接改变操作(处理远程连接事件)
	private EventHandler<Boolean> myOnConnectionChanged = new EventHandler<Boolean>() {
		// Called with the connection state by the client and also directly, with a null sender,
		// from InitSocketConnectionTask.
		public void onEvent(Object sender, Boolean e) {
			Log.i(TAG, "ConnectionChanged=======>>>>>>>>>>>>>>>>>>>>>>>" + e);
			// 获取连接状态
			displayConnectionStatus(e);
			if (!e) {
				Log.i(TAG, "connection failed, start time task");
				// An existing timer is cancelled first, so repeated failure events never leave two
				// retry timers running.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();

				// 3 * 60 * 1000 = 180000 ms, so after a failure the first recovery attempt comes
				// 1000 ms later and then one every three minutes until ConnectionTask sees a
				// connection.
				timer.schedule(new ConnectionTask(), 1000, 3 * 60 * 1000);

			} else {

				// On reconnect, the profile last saved by SharedPreferencesUtil is applied to the
				// device again.
				ResponseCommand command = SharedPreferencesUtil
						.getProfile(PushService.this);
				setPasswordProfile(command);

			}
		}
	};

	// 接收消息担当(远程通信数据处理流程)
	private EventHandler<BrokerMessageReceivedEventArgs> myOnBrokerMessageReceived = new EventHandler<BrokerMessageReceivedEventArgs>() {
		public void onEvent(Object sender, BrokerMessageReceivedEventArgs e) {
			// 处理数据请求
			onBrokerMessageReceived(sender, e);
		}
	};

	private ConnectivityReceiver connectivityReceiver;

	/**
	 * Returning null means the service can only be started, never bound.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Beyond logging, each start request does nothing, because all setup happens once in onCreate.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand()...");
		// Restart service if killed.
		return START_STICKY;
	}

	/**
	 * 初始化数据 请求页面
	 * 
	 * @param sender
	 * @param e
	 */
	private void onBrokerMessageReceived(Object sender,
			BrokerMessageReceivedEventArgs e) {
		// Messages that carry a receiving error are dropped without any report.
		if (e.getReceivingError() == null) {
			try {
				if (e.getMessageTypeId().equals(DEVICE_ID)) {
					String aMessage = (String) mySerializer.deserialize(
							e.getMessage(), String.class);

					// Null or empty payloads are skipped.
					if (aMessage != null && !"".equals(aMessage)) {
						PushMessageType messageType = PushLogic
								.parseServerCommandType(aMessage);

						if (messageType != null) {
							// Type "0" is only a signal: the payload is not parsed further, and
							// the command to run is requested separately from the server.
							if ("0".equals(messageType.type)) {
								ResponseCommand command = PushLogic
										.commuicateServerReceiverCommand();

								if (command != null) {

									Log.i(TAG
											+ "----",
											"请求数据command:"
													+ command);

									boolean res = recognCommandAndExec(
											command.requestTypeValue, command);
									Log.i(TAG + "----",
											"command exec result:" + res);

									// A successful acknowledgement may return the next command.
									// The loop keeps executing replies until one has
									// requestTypeValue "0" (case-insensitive), and it stops after
									// reporting "Error" on the first failure. Example: DeviceLock
									// succeeds, its ack returns InstalledApplicationList, that
									// runs, and its ack returns "0", which ends the loop. A null
									// reply makes the loop throw, and the outer catch logs it.
									if (res) {
										ResponseCommand cmm = PushLogic
												.responseServerCommandResult(
														command, "Acknowledged");
										Log.i(TAG + "----", "回馈ResponseCommand cmm:"
												+ cmm);
										
										while (!"0".equalsIgnoreCase(cmm.requestTypeValue)) {
											
											boolean re = recognCommandAndExec(
											        cmm.requestTypeValue, cmm);
											
											if(re){
												
												cmm = PushLogic.responseServerCommandResult(cmm, "Acknowledged");
												
											}else{
												
												cmm = PushLogic.responseServerCommandResult(cmm, "Error");
												
												break;
											}
										}
										
										Log.i(TAG, "ResponseCommand cmm:"
												+ cmm);

									} else {
										// After a failed first command, "Error" is reported and
										// the server's reply is discarded, so no follow-up command
										// runs.
										PushLogic.responseServerCommandResult(
												command, "Error");
									}
								}
							} else if ("1".equals(messageType.type)) {

								// Type "1" is a plain notice shown through iReceiveMessage; every
								// other type is ignored.
								iReceiveMessage.showAppNotification(drawable,
										Constant.msg_notice, messageType.message);

							}
						}

					}

				}
			} catch (Exception err) {
				// Every exception, including those from command execution, is logged and
				// swallowed, so the message handler stays subscribed.
				EneterTrace.error("Processing message from the broker failed.",
						err);
			}
		}
	}

	/**
	 * 处理连接状态信息
	 * 
	 * @param isConnected
	 */
	private void displayConnectionStatus(boolean isConnected) {
	}

	/**
	 * 关闭服务处理operation
	 */
	public void onDestroy() {
		// 注销服务
		super.onDestroy();
		// Teardown runs roughly in reverse of setup: receiver, topic, handlers, connection, timer.
		// All steps except closeConnection share one try, so an exception in an early step skips
		// the rest.
		try {

			if (connectivityReceiver != null) {
				Log.v("--tags--svc--", "关闭服务-解绑connectivityReceiver");
				this.unregisterReceiver(connectivityReceiver);
			}

			if (DEVICE_ID != null) {
				Log.v("--tags--svc--", "关闭服务-解绑" + DEVICE_ID);
				unsubscribe(DEVICE_ID);
			}
			if (myOnConnectionChanged != null) {
				Log.v("--tags--svc--", "关闭服务-解绑myOnConnectionChanged");
				myBrokerClient.connectionStatusChanged().unsubscribe(
						myOnConnectionChanged);
			}
			if (myOnBrokerMessageReceived != null) {
				Log.v("--tags--svc--", "关闭服务-解绑myOnBrokerMessageReceived");
				myBrokerClient.notifyMessageReceived().unsubscribe(
						myOnBrokerMessageReceived);
			}
			// 关闭连接
			try {
				// Has its own try, so a failed close still lets the timer be cancelled.
				myBrokerClient.closeConnection();
			} catch (Exception e) {
			}
			if (timer != null) {
				timer.cancel();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		stopSelf();
		Log.v("--tags--svc--", "关闭服务");
	}

	/**
	 * Detaches the topic and both handlers and cancels the timer. Unlike onDestroy, it keeps the
	 * connectivity receiver registered, leaves the connection open and does not stop the service.
	 */
	public void onclose() {
		// 注销服务
		try {
			if (DEVICE_ID != null) {
				Log.v("--tags--svc--", "关闭服务-解绑" + DEVICE_ID);
				unsubscribe(DEVICE_ID);
			}
			if (myOnConnectionChanged != null) {
				Log.v("--tags--svc--", "关闭服务-解绑myOnConnectionChanged");
				myBrokerClient.connectionStatusChanged().unsubscribe(
						myOnConnectionChanged);
			}
			if (myOnBrokerMessageReceived != null) {
				Log.v("--tags--svc--", "关闭服务-解绑myOnBrokerMessageReceived");
				myBrokerClient.notifyMessageReceived().unsubscribe(
						myOnBrokerMessageReceived);
			}
			if (timer != null) {
				timer.cancel();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("--tags--svc--", "close服务");
	}

	/**
	 * 连接输入参数
	 * 
	 * @param topic
	 */
	private void subscribe(String topic) {
		// A failure is only logged, so the caller carries on without a topic subscription and no
		// messages arrive.
		try {
			myBrokerClient.subscribeInBroker(topic);
			Log.i(TAG, "eventType has been subscribe");

		} catch (Exception err) {
			EneterTrace.error("Subscribing to broker failed.", err);
		}
	}

	/**
	 * 连接未连接时,取消连接信息
	 * 
	 * @param topic
	 */
	private void unsubscribe(String topic) {
		// A failure is only logged and never rethrown, so teardown continues past it.
		try {
			myBrokerClient.unsubscribeFromBroker(topic);
		} catch (Exception err) {
			EneterTrace.error("Unsubscribing from broker failed.", err);
		}
	}

	/**
	 * The lock, wipe and password commands run only while this returns true; otherwise they return
	 * false.
	 */
	private boolean isActiveAdmin() {
		return mDPM.isAdminActive(mDeviceAdminSample);
	}

	/**
	 * 返回类型处理
	 * 
	 * @param command
	 * @param lastCommand
	 * @return
	 */
	private boolean recognCommandAndExec(String command,
			ResponseCommand lastCommand) {
		// Matches the command name case-insensitively and returns true only when a branch acted.
		// Unknown names fall through to false, as do admin-only commands without an active admin
		// and RemoveApplication for a package that is not installed.
		Log.i(TAG, "exec device command:" + command);
		if ("DeviceLock".equalsIgnoreCase(command)) {
			if (isActiveAdmin()) {
				mDPM.lockNow();
				return true;
			}
		} else if ("ClearPasscode".equalsIgnoreCase(command)) {
			if (isActiveAdmin()) {
				// Clears the passcode; if the active password then falls short of the current
				// policy, the user is sent to ModifyPasswordActivity.
				mDPM.resetPassword(
						"",
						DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY);
				if (!mDPM.isActivePasswordSufficient()) {
					showDialogAlertUserModifyPassword();
				}
				return true;
			}
		} else if ("EraseDevice".equalsIgnoreCase(command)) {
			if (isActiveAdmin()) {
				// The WIPE_EXTERNAL_STORAGE flag also clears external storage during the wipe.
				mDPM.wipeData(DevicePolicyManager.WIPE_EXTERNAL_STORAGE);
				return true;
			}
		} else if ("HardEraseDevice"
				.equalsIgnoreCase(command)) {
			if (isActiveAdmin()) {
				// Flag 0 requests the wipe without the external-storage flag that EraseDevice
				// passes.
				mDPM.wipeData(0);
				return true;
			}
		} else if ("InstallApplication"
				.equalsIgnoreCase(command)) {
			// Only a notice is raised; the download and install start when the user opens
			// DownAppActivity from it.
			PushService.lastCommand = lastCommand;
			noticeInstall(lastCommand);// 弹出notice 安装app
			return true;
		} else if ("DeviceInformation"
				.equalsIgnoreCase(command)) {
			// The profile is saved, and the cache is then cleared so collectionDeviceInfo rebuilds
			// every field instead of returning early.
			SharedPreferencesUtil.getInstance(Constant.appContext).saveProfile(
					lastCommand);
			deviceInfo = null;
			collectionDeviceInfo();
			return true;
		} else if ("InstalledApplicationList"
				.equalsIgnoreCase(command)) {

			// Only refreshes the static installInfos list; nothing is sent from here.
			collectionInstalledApp();
			return true;

		} else if ("InstallProfile"
				.equalsIgnoreCase(command)) {

			// The profile is persisted even without an active admin, so the connection handler can
			// apply it again on a later connect. The branch returns true in either case.
			SharedPreferencesUtil.getInstance(Constant.appContext).saveProfile(
					lastCommand);
			if (isActiveAdmin()) {
				setPasswordProfile(lastCommand);
				// The Wi-Fi profile is applied only with an active admin and only when the profile
				// reports itself enabled.
				if (lastCommand.wifiProfile.enable()) {
					setWifiProfile(lastCommand);
				}

			}

			return true;

		} else if ("RemoveApplication"
				.equalsIgnoreCase(command)) {
			// 卸载软件
			Log.i(TAG, "RemoveApplication:" + lastCommand.apkNameKey + "..."
					+ lastCommand.apkNameValue + "..." + lastCommand.apkUrlKey
					+ "..." + lastCommand.apkUrlValue);

			// Uninstalls only when the package is present; otherwise execution falls through to
			// return false.
			if (PackageUtils
					.checkApkExist(Constant.appContext, lastCommand.apkNameValue)) {

				removeApplication(lastCommand.apkNameValue);

				return true;
			}

		} else if ("SendFile".equalsIgnoreCase(command)) {

			Log.i(TAG, "SendFile...." + lastCommand.apkNameValue + "..."
					+ lastCommand.apkUrlValue + "...."
					+ lastCommand.apkNameKey + "..." + lastCommand.apkUrlKey);

			// 保存 url
			ItemEntry entry = new ItemEntry();
			entry.name = lastCommand.apkNameValue;
			entry.url = lastCommand.apkUrlValue;
			entry.type1 = "0";
			// 保存本地
			FileManageLogic.saveFileUris(entry);
			// 通知用户
			iReceiveMessage.showFileNotification(drawable,
					Constant.msg_notice, Constant.msg_notice_new_file,
					lastCommand);

			return true;

		} else if ("Bookmark".equalsIgnoreCase(command)) {

			Log.i(TAG, "Bookmark...." + lastCommand.apkNameValue + "..."
					+ lastCommand.apkUrlValue + "...."
					+ lastCommand.apkNameKey + "..." + lastCommand.apkUrlKey);

			// 保存 url
			ItemEntry entry = new ItemEntry();
			entry.name = lastCommand.apkNameValue;
			entry.url = lastCommand.apkUrlValue;

			BookMarkLogic.saveBookMark(entry);

			iReceiveMessage.showBookMarkNotification(drawable,
					Constant.msg_notice, Constant.msg_notice_new_bookmark,
					lastCommand);

			return true;

		} else if ("PushMessage".equalsIgnoreCase(command)) {

			PushService.lastCommand = lastCommand;

			ItemEntry entry = new ItemEntry();
			entry.name = lastCommand.apkNameValue;

			// This is the only branch that catches its own exception, so a failed notice yields
			// false and an "Error" report instead of aborting the message handler.
			try {
				iReceiveMessage.showAppNotification(drawable,
						Constant.msg_notice, entry.name);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		} else if ("wifiProfile".equalsIgnoreCase(command)) {

		}
		return false;
	}

	/**
	 * Builds a network configuration from the profile. An encryption type of "WEP" (any case)
	 * selects one type code, and anything else, null included, selects the other.
	 */
	private void setWifiProfile(ResponseCommand lastCommand) {
		WifiUtil util = new WifiUtil(Constant.appContext);

		WifiProfile wifiProfile = lastCommand.wifiProfile;
		String password = wifiProfile.Password;
		String ssid = wifiProfile.SSID_STR;
		String encryptionType = wifiProfile.EncryptionType;

		util.startScan();

		if ("WEP".equalsIgnoreCase(encryptionType)) {
			WifiConfiguration configurationWep = util.createWifiInfo(
					ssid, password, 2);
			util.addNetWork(configurationWep);
		} else {
			WifiConfiguration configurationWpa = util.createWifiInfo(
					ssid, password, 3);
			util.addNetWork(configurationWpa);
		}

		Log.i(TAG, "ssid" + ssid);

		System.out.println(" ssid" + ssid);

	}

	/**
	 * 密码输入
	 * 
	 * @param lastCommand
	 */
	private void setPasswordProfile(ResponseCommand lastCommand) {
		// Each policy field is applied only when it is non-null and non-empty. Values are parsed
		// as decimal strings, so a non-numeric value throws NumberFormatException out of this
		// method.
		PasswdProfile passwdProfile = lastCommand.passwdProfile;
		if (passwdProfile != null) {
			Log.i(TAG, passwdProfile.toString());

			String needAlphanumeric = passwdProfile.requireAlphanumeric;
			if ("1".equals(needAlphanumeric)) {
				mDPM.setPasswordQuality(mDeviceAdminSample,
						DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC);
			} else {
				mDPM.setPasswordQuality(mDeviceAdminSample,
						DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);
			}
			// lock password min-count
			if (passwdProfile.minLength != null
					&& !"".equalsIgnoreCase(passwdProfile.minLength)) {

				mDPM.setPasswordMinimumLength(mDeviceAdminSample,
						Integer.parseInt(passwdProfile.minLength));

				Log.i(TAG,
						"密码长度" + passwdProfile.minLength);
			}

			// lock password minimum special-character count
			if (passwdProfile.minComplexChars != null
					&& !"".equalsIgnoreCase(passwdProfile.minComplexChars)) {

				// Setting a symbol minimum also raises quality to COMPLEX, which overrides the
				// alphanumeric or something choice made above.
				mDPM.setPasswordMinimumSymbols(mDeviceAdminSample,
						Integer.parseInt(passwdProfile.minComplexChars));
				mDPM.setPasswordQuality(mDeviceAdminSample,
						DevicePolicyManager.PASSWORD_QUALITY_COMPLEX);
				Log.i(TAG,
						"密码需要多少特殊符号" + passwdProfile.minComplexChars);
			}

			// lock mMaxInactivity time
			if (passwdProfile.maxInactivity != null
					&& !"".equalsIgnoreCase(passwdProfile.maxInactivity)) {
				// The value is in minutes: "5" gives 60 * 1000 * 5 = 300000 ms. The int prefix is
				// widened to long when it is multiplied by the parsed long.
				long timeMs = 60 * 1000
						* Long.parseLong(passwdProfile.maxInactivity);
				mDPM.setMaximumTimeToLock(mDeviceAdminSample, timeMs);
				Log.i(TAG, "自动锁定前最长时间" + timeMs);
			}

			// lock password timeout time
			if (passwdProfile.maxPINAgeInDays != null
					&& !"".equalsIgnoreCase(passwdProfile.maxPINAgeInDays)) {
				// The value is in days: "30" gives 30 * 24 * 3600 * 1000 = 2592000000 ms. Starting
				// from the parsed long keeps the product from overflowing int.
				mDPM.setPasswordExpirationTimeout(mDeviceAdminSample,
						Long.parseLong(passwdProfile.maxPINAgeInDays) * 24 * 3600 * 1000);
				Log.i(TAG,
						"密码的有效期 "+ passwdProfile.maxPINAgeInDays);
			}

			// max count of input error password to wipe
			if (passwdProfile.maxFailedAttempts != null
					&& !"".equalsIgnoreCase(passwdProfile.maxFailedAttempts)) {
				int maxFailedAttempts = Integer
						.parseInt(passwdProfile.maxFailedAttempts);

				mDPM.setMaximumFailedPasswordsForWipe(mDeviceAdminSample,
						maxFailedAttempts);
				Log.i(TAG,
						"最多可允许的失败次数" + maxFailedAttempts);
			}
		}

		// Runs even when passwdProfile is null. If the current password misses the policy, the
		// user is prompted; otherwise the expiration timeout is set again to its current value.
		if (!mDPM.isActivePasswordSufficient()) {
			showDialogAlertUserModifyPassword();
		} else {
			Log.i(TAG, "current password is ActivePasswordSufficient");
			mDPM.setPasswordExpirationTimeout(mDeviceAdminSample,
					mDPM.getPasswordExpirationTimeout(mDeviceAdminSample));
		}
	}

	private void noticeInstall(ResponseCommand lastCommand) {

		// The ticker and body text are the apk name from the command.
		showNotification(drawable, Constant.msg_notice,
				lastCommand.apkNameValue, lastCommand);

	}

	private void showDialogAlertUserModifyPassword() {
		// Posting to myRefresh moves startActivity onto the main thread, and
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Service context.
		myRefresh.post(new Runnable() {
			public void run() {

				Intent intent = new Intent(Constant.appContext,
						ModifyPasswordActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PushService.this.startActivity(intent);

			}
		});
	}

	/**
	 * 通知
	 * 
	 * @param iconID
	 * @param title
	 * @param msg
	 * @param lastCommand
	 */
	private void showNotification(int iconID, String title, String msg,
			ResponseCommand lastCommand) {
		// Tapping the notice opens DownAppActivity with the apk name and URL as the extras
		// "apknamevalue" and "apkurlvalue". Notification id 0 and request code 0 with
		// FLAG_UPDATE_CURRENT mean each new install notice replaces the last one and its extras.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = iconID;
		notification.tickerText = msg;
		notification.defaults = Notification.DEFAULT_SOUND;
		Intent serviceIntent = new Intent(this, DownAppActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("apknamevalue", lastCommand.apkNameValue);
		mBundle.putString("apkurlvalue", lastCommand.apkUrlValue);
		serviceIntent.putExtras(mBundle);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;
		notification.extras.putString(Notification.EXTRA_TITLE, title);
		notification.extras.putString(Notification.EXTRA_TEXT, msg);
		mNotificationManager.notify(0, notification);
	}

	/**
	 * Static, so it reads everything through Constant.appContext rather than a service instance.
	 * Nothing happens while a cached snapshot exists.
	 */
	private static void collectionDeviceInfo() {

		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo();
			// 获取手机SD存储空间大小
			long nSDTotalSize = 0;
			long nSDFreeSize = 0;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File pathFile = Environment.getExternalStorageDirectory();
				StatFs statfs = new StatFs(pathFile.getPath());
				long nTotalBlocks = statfs.getBlockCount();
				long nBlocSize = statfs.getBlockSize();
				long nAvailaBlock = statfs.getAvailableBlocks();
				// Bytes are converted to whole gigabytes by integer division, so 7000000 blocks of
				// 4096 bytes, 28672000000 bytes in all, give 26 rather than 26.7.
				nSDTotalSize = nTotalBlocks * nBlocSize / 1024 / 1024 / 1024;
				nSDFreeSize = nAvailaBlock * nBlocSize / 1024 / 1024 / 1024;
			}
			// 手机内存空间大小

			File path = Environment.getDataDirectory();
			StatFs statfs = new StatFs(path.getPath());
			long nTotalBlocks = statfs.getBlockCount();
			long nBlocSize = statfs.getBlockSize();
			long nAvailaBlock = statfs.getAvailableBlocks();
			// The internal data partition is added to the external figures, so the reported
			// capacities are combined totals, with each part truncated separately.
			nSDTotalSize += nTotalBlocks * nBlocSize / 1024 / 1024 / 1024;
			nSDFreeSize += nAvailaBlock * nBlocSize / 1024 / 1024 / 1024;

			deviceInfo.availableDeviceCapacity = String.valueOf(nSDFreeSize);
			deviceInfo.deviceCapacity = String.valueOf(nSDTotalSize);

			WifiManager wifiManager = (WifiManager) Constant.appContext
					.getSystemService(Context.WIFI_SERVICE);
			// 检查wifi是否开启
			if (wifiManager.isWifiEnabled()) {
				// The Wi-Fi MAC is read only while Wi-Fi is enabled, and the Bluetooth address
				// only when an enabled adapter exists; otherwise those fields keep their defaults.
				deviceInfo.wiFiMAC = wifiManager.getConnectionInfo()
						.getMacAddress();
			}

			BluetoothAdapter bluetoothAdapter = BluetoothAdapter
					.getDefaultAdapter();

			if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
				deviceInfo.bluetoothMAC = bluetoothAdapter.getAddress();
			}

			deviceInfo.buildVersion = Build.VERSION.SDK;
			deviceInfo.cellularTechnology = "0";
			deviceInfo.model = Build.MODEL;
			deviceInfo.modelName = "Android";
			deviceInfo.cpuType = Build.CPU_ABI;
			deviceInfo.deviceName = Build.BRAND;
			deviceInfo.manufacturer = Build.MANUFACTURER;
			deviceInfo.osVersion = Build.VERSION.RELEASE;

			try {
				PackageInfo info = Constant.appContext.getPackageManager().getPackageInfo(
						Constant.appContext.getPackageName(), 0);
				// productName holds this app's own versionName, not a device value.
				deviceInfo.productName = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			TelephonyManager tm = (TelephonyManager) Constant.appContext.getSystemService(
					Context.TELEPHONY_SERVICE);

			// serialNumber is filled from the telephony device id.
			deviceInfo.serialNumber = tm.getDeviceId();

		}
	}

	public static void collectionInstalledApp() {

		// Always builds a fresh list, so entries from earlier calls never accumulate.
		installInfos = new ArrayList<InstallAppInfo>();

		List<ApplicationInfo> installedApps = Constant.appContext.getPackageManager()
				.getInstalledApplications(0);

		InstallAppInfo installAppInfo = null;
		for (int i = 0; i < installedApps.size(); i++) {

			// Packages with FLAG_SYSTEM set are skipped. For the rest, both sizes are fixed at
			// "0", a failed label lookup gives an empty name, and a missing package leaves version
			// unset.
			if ((installedApps.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				continue;

			} else {
				ApplicationInfo applicationInfo = installedApps.get(i);

				installAppInfo = new InstallAppInfo();
				installAppInfo.bundleSize = "0";
				installAppInfo.dynamicSize = "0";
				installAppInfo.identifier = applicationInfo.packageName;

				try {
					installAppInfo.name = (String) Constant.appContext.getPackageManager()
							.getApplicationLabel(applicationInfo);
				} catch (Exception e) {
					installAppInfo.name = "";
					e.printStackTrace();
				}

				try {
					installAppInfo.version = Constant.appContext.getPackageManager()
							.getPackageInfo(applicationInfo.packageName, 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				installInfos.add(installAppInfo);

			}

		}
	}

	private void removeApplication(String packageName) {

		// Opens the system uninstall screen for the package, so the user still confirms; a true
		// result from RemoveApplication only means this screen was started.
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(uninstallIntent);
	}

}
