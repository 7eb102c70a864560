/*
 * Persists string settings in two Android SharedPreferences stores: simple key/value pairs in the
 * default preferences, and a management profile carried by a ResponseCommand in the private file
 * named by Constant.PRE_PROFILE. Callers normally get one shared instance through getInstance,
 * whose constructor opens the default store and keeps a single editor for later setValues calls.
 * saveProfile flattens every sub-profile of a command into one flat key space and commits it as a
 * single batch. The static getProfile builds a fresh ResponseCommand and refills only its password
 * fields from that file. Every value is stored as a String, so numbers and flags come back as
 * text.
 */
package sbx.deeper.mobile.store.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sbx.deeper.mobile.store.model.ResponseCommand;

/**
 * Instance methods work on the default store through sp and editor, while the profile methods open
 * the Constant.PRE_PROFILE file by name on every call instead of caching it.
 */
public class SharedPreferencesUtil 
{
	/**
	 * Default shared preferences of the context given to the constructor; getValues reads only
	 * from here, never from the profile file.
	 */
	private SharedPreferences sp;
	/**
	 * One editor, created up front and reused by every setValues call; each call commits at once,
	 * so no pending edits carry over from one call to the next.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Stays null until the first getInstance call creates it lazily; every later getInstance call
	 * returns this same object.
	 */
	public static SharedPreferencesUtil mInstance;
	/**
	 * Static, so it is shared by all instances and overwritten by each constructor call;
	 * saveProfile reads it, so that method uses the context of whichever instance was built most
	 * recently, not necessarily its own.
	 */
	private static Context context ;
	/**
	 * Calling this directly instead of through getInstance gives a separate instance with its own
	 * editor, but it still replaces the shared static context.
	 */
	public SharedPreferencesUtil(Context context)
	{
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		editor = sp.edit();
		SharedPreferencesUtil.context = context;
	}
	/**
	 * The first call builds the instance from its context, and later calls return that same object
	 * and ignore their context argument. The default preferences are chosen at construction, so
	 * every later caller shares the store picked with the first caller's context.
	 */
	public static SharedPreferencesUtil getInstance(Context context)
	{
		if (mInstance == null) 
		{
			mInstance = new SharedPreferencesUtil(context);
		}
		return mInstance;
	}
	

	/**
	 * Returns the empty string, not null, when the key is absent, so callers can test with isEmpty
	 * instead of a null check. A non-string value stored under the same key makes getString throw
	 * ClassCastException.
	 */
	public String getValues(String key)
	{
		return sp.getString(key, "");
	}
	
	/**
	 * Same lookup with a fallback the caller chooses; for example getValues("k", "0") yields "0"
	 * until setValues("k", ...) has stored something under that key.
	 */
	public String getValues(String key, String vals)
	{
		return sp.getString(key, vals);
	}
	/**
	 * Stores one string in the default preferences; passing a null value removes the key, after
	 * which both getValues overloads return their fallback.
	 */
	public void setValues(String key, String value)
	{
		editor.putString(key, value);
		// commit writes synchronously on the calling thread and returns only when the write has
		// finished, so a getValues right after sees the new value; on the UI thread this blocks it
		// for the disk write.
		editor.commit();
	}
	
	/**保存配置文件**/
	public void saveProfile(ResponseCommand responeComand)
	{

		// Opens the profile file through the static context, so an instance must have been
		// constructed before this runs; this file is separate from the default store behind sp.
		SharedPreferences shareDevice = context.getSharedPreferences(Constant.PRE_PROFILE, Context.MODE_PRIVATE); 

		// Every put below goes to this one editor and takes effect only at the final commit, so if
		// any access below throws, nothing from this call is saved.
		SharedPreferences.Editor shareDeviceEditor = shareDevice.edit();//取得编辑器 
		// Each field is written only when JudgeNet.notNull accepts it; rejected fields are
		// skipped, not removed, so the file keeps whatever was stored under that key before. For
		// example, with MinLength stored as "6" and a new command whose minLength is rejected,
		// MinLength is still "6" after the commit. Each sub-profile object such as passwdProfile
		// must itself be non-null, since its fields are read without a check.
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AllowSimple", responeComand.passwdProfile.allowSimple);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.requireAlphanumeric))
		{
			shareDeviceEditor.putString("RequireAlphanumeric", responeComand.passwdProfile.requireAlphanumeric);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.minLength))
		{
			shareDeviceEditor.putString("MinLength", responeComand.passwdProfile.minLength);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.minComplexChars))
		{
			shareDeviceEditor.putString("MinComplexChars", responeComand.passwdProfile.minComplexChars);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.maxPINAgeInDays))
		{
			shareDeviceEditor.putString("MaxPINAgeInDays", responeComand.passwdProfile.maxPINAgeInDays);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.maxInactivity))
		{
			shareDeviceEditor.putString("MaxInactivity", responeComand.passwdProfile.maxInactivity);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.pinHistory))
		{
			shareDeviceEditor.putString("PinHistory", responeComand.passwdProfile.pinHistory);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.maxGracePeriod))
		{
			shareDeviceEditor.putString("MaxGracePeriod", responeComand.passwdProfile.maxGracePeriod);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.maxFailedAttempts))
		{
			shareDeviceEditor.putString("MaxFailedAttempts", responeComand.passwdProfile.maxFailedAttempts);
		}
		// Wi-Fi settings share one flat key space with every other sub-profile, so each key string
		// must stay unique across groups; the Wi-Fi password is stored under Password, while the
		// APN and mail passwords use their own separate keys.
		if(JudgeNet.notNull(responeComand.wifiProfile.SSID_STR))
		{
			shareDeviceEditor.putString("SSID_STR", responeComand.wifiProfile.SSID_STR);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.AutoJoin))
		{
			shareDeviceEditor.putString("AutoJoin", responeComand.wifiProfile.AutoJoin);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.HIDDEN_NETWORK))
		{
			shareDeviceEditor.putString("HIDDEN_NETWORK", responeComand.wifiProfile.HIDDEN_NETWORK);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.EncryptionType))
		{
			shareDeviceEditor.putString("EncryptionType", responeComand.wifiProfile.EncryptionType);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.Password))
		{
			shareDeviceEditor.putString("Password", responeComand.wifiProfile.Password);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.ProxyType))
		{
			shareDeviceEditor.putString("ProxyType", responeComand.wifiProfile.ProxyType);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.ProxyServer))
		{
			shareDeviceEditor.putString("ProxyServer", responeComand.wifiProfile.ProxyServer);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.ProxyServerPort))
		{
			shareDeviceEditor.putString("ProxyServerPort", responeComand.wifiProfile.ProxyServerPort);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.ProxyUsername))
		{
			shareDeviceEditor.putString("ProxyUsername", responeComand.wifiProfile.ProxyUsername);
		}
		if(JudgeNet.notNull(responeComand.wifiProfile.ProxyPassword))
		{
			shareDeviceEditor.putString("ProxyPassword", responeComand.wifiProfile.ProxyPassword);
		}
		// The basic profile values are kept exactly as the strings the command carries, not parsed
		// into booleans or numbers, so a reader must interpret flags and rates such as
		// ReportPositionRate itself.
		if(JudgeNet.notNull(responeComand.basicProfile.IsBreakout))
		{
			shareDeviceEditor.putString("IsBreakout", responeComand.basicProfile.IsBreakout);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsReportCurrentPosition))
		{
			shareDeviceEditor.putString("IsReportCurrentPosition", responeComand.basicProfile.IsReportCurrentPosition);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.ReportPositionRate))
		{
			shareDeviceEditor.putString("ReportPositionRate", responeComand.basicProfile.ReportPositionRate);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.OfflineAlertRate))
		{
			shareDeviceEditor.putString("OfflineAlertRate", responeComand.basicProfile.OfflineAlertRate);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.GetServerMessageRate))
		{
			shareDeviceEditor.putString("GetServerMessageRate", responeComand.basicProfile.GetServerMessageRate);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowLock))
		{
			shareDeviceEditor.putString("IsAllowLock", responeComand.basicProfile.IsAllowLock);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowErase))
		{
			shareDeviceEditor.putString("IsAllowErase", responeComand.basicProfile.IsAllowErase);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowEmptySDCard))
		{
			shareDeviceEditor.putString("IsAllowEmptySDCard", responeComand.basicProfile.IsAllowEmptySDCard);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsReportSmsCount))
		{
			shareDeviceEditor.putString("IsReportSmsCount", responeComand.basicProfile.IsReportSmsCount);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsReportInstalledApplicationList))
		{
			shareDeviceEditor.putString("IsReportInstalledApplicationList", responeComand.basicProfile.IsReportInstalledApplicationList);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsCheckUserIdentity))
		{
			shareDeviceEditor.putString("IsCheckUserIdentity", responeComand.basicProfile.IsCheckUserIdentity);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseCamera))
		{
			shareDeviceEditor.putString("IsAllowUseCamera", responeComand.basicProfile.IsAllowUseCamera);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseCloudBackup))
		{
			shareDeviceEditor.putString("IsAllowUseCloudBackup", responeComand.basicProfile.IsAllowUseCloudBackup);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowSynchroDocument))
		{
			shareDeviceEditor.putString("IsAllowSynchroDocument", responeComand.basicProfile.IsAllowSynchroDocument);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowInstallApp))
		{
			shareDeviceEditor.putString("IsAllowInstallApp", responeComand.basicProfile.IsAllowInstallApp);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseYouTube))
		{
			shareDeviceEditor.putString("IsAllowUseYouTube", responeComand.basicProfile.IsAllowUseYouTube);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseImageStream))
		{
			shareDeviceEditor.putString("IsAllowUseImageStream", responeComand.basicProfile.IsAllowUseImageStream);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowInstallAppInSilent))
		{
			shareDeviceEditor.putString("IsAllowInstallAppInSilent", responeComand.basicProfile.IsAllowInstallAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUninstallAppInSilent))
		{
			shareDeviceEditor.putString("IsAllowUninstallAppInSilent", responeComand.basicProfile.IsAllowUninstallAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUpdateAppInSilent))
		{
			shareDeviceEditor.putString("IsAllowUpdateAppInSilent", responeComand.basicProfile.IsAllowUpdateAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUserEdit))
		{
			shareDeviceEditor.putString("IsAllowUserEdit", responeComand.basicProfile.IsAllowUserEdit);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseInLock))
		{
			shareDeviceEditor.putString("IsAllowUseInLock", responeComand.basicProfile.IsAllowUseInLock);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowStorageEncryption))
		{
			shareDeviceEditor.putString("IsAllowStorageEncryption", responeComand.basicProfile.IsAllowStorageEncryption);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseWifi))
		{
			shareDeviceEditor.putString("IsAllowUseWifi", responeComand.basicProfile.IsAllowUseWifi);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowBluetooth))
		{
			shareDeviceEditor.putString("IsAllowBluetooth", responeComand.basicProfile.IsAllowBluetooth);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseSDCard))
		{
			shareDeviceEditor.putString("IsAllowUseSDCard", responeComand.basicProfile.IsAllowUseSDCard);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseSDUsb))
		{
			shareDeviceEditor.putString("IsAllowUseSDUsb", responeComand.basicProfile.IsAllowUseSDUsb);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowUseSDAbd))
		{
			shareDeviceEditor.putString("IsAllowUseSDAbd", responeComand.basicProfile.IsAllowUseSDAbd);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAutoGPS))
		{
			shareDeviceEditor.putString("IsAutoGPS", responeComand.basicProfile.IsAutoGPS);
		}
		if(JudgeNet.notNull(responeComand.basicProfile.IsAllowDeleteBusinessApp))
		{
			shareDeviceEditor.putString("IsAllowDeleteBusinessApp", responeComand.basicProfile.IsAllowDeleteBusinessApp);
		}
		// Blacklist and whitelist values are each stored as one string per key, so a newer
		// command's value replaces the whole earlier value for that key instead of adding to it.
		if(JudgeNet.notNull(responeComand.blackList.BlackAppName))
		{
			shareDeviceEditor.putString("BlackAppName", responeComand.blackList.BlackAppName);
		}
		if(JudgeNet.notNull(responeComand.blackList.BlackAppPageName))
		{
			shareDeviceEditor.putString("BlackAppPageName", responeComand.blackList.BlackAppPageName);

		}
		if(JudgeNet.notNull(responeComand.blackList.BlackAppPlatform))
		{
			shareDeviceEditor.putString("BlackAppPlatform", responeComand.blackList.BlackAppPlatform);
		}
		if(JudgeNet.notNull(responeComand.whiteList.WhiteAppName))
		{
			shareDeviceEditor.putString("WhiteAppName", responeComand.whiteList.WhiteAppName);
		}
		if(JudgeNet.notNull(responeComand.whiteList.WhiteAppPageName))
		{
			shareDeviceEditor.putString("WhiteAppPageName", responeComand.whiteList.WhiteAppPageName);
		}
		if(JudgeNet.notNull(responeComand.whiteList.WhiteAppPlatform))
		{
			shareDeviceEditor.putString("WhiteAppPlatform", responeComand.whiteList.WhiteAppPlatform);
		}
		// A reader must look these up with exactly the same key strings, for example APNProt and
		// ANPAgreement, because getString matches keys literally and a differently spelled key
		// simply returns the fallback.
		if(JudgeNet.notNull(responeComand.apnProfile.APNConnectName))
		{
			shareDeviceEditor.putString("APNConnectName", responeComand.apnProfile.APNConnectName);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNUnit))
		{
			shareDeviceEditor.putString("APNUnit", responeComand.apnProfile.APNUnit);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNProxy))
		{
			shareDeviceEditor.putString("APNProxy", responeComand.apnProfile.APNProxy);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNProt))
		{
			shareDeviceEditor.putString("APNProt", responeComand.apnProfile.APNProt);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNUserName))
		{
			shareDeviceEditor.putString("APNUserName", responeComand.apnProfile.APNUserName);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNServer))
		{
			shareDeviceEditor.putString("APNServer", responeComand.apnProfile.APNServer);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.APNPassWord))
		{
			shareDeviceEditor.putString("APNPassWord", responeComand.apnProfile.APNPassWord);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.MMSC))
		{
			shareDeviceEditor.putString("MMSC", responeComand.apnProfile.MMSC);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.MCC))
		{
			shareDeviceEditor.putString("MCC", responeComand.apnProfile.MCC);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.MNC))
		{
			shareDeviceEditor.putString("MNC", responeComand.apnProfile.MNC);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.OperatorCode))
		{
			shareDeviceEditor.putString("OperatorCode", responeComand.apnProfile.OperatorCode);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.MMSProxy))
		{
			shareDeviceEditor.putString("MMSProxy", responeComand.apnProfile.MMSProxy);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.MMSPort))
		{
			shareDeviceEditor.putString("MMSPort", responeComand.apnProfile.MMSPort);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.IDVerifyType))
		{
			shareDeviceEditor.putString("IDVerifyType", responeComand.apnProfile.IDVerifyType);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.ApnType))
		{
			shareDeviceEditor.putString("ApnType", responeComand.apnProfile.ApnType);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.ANPAgreement))
		{
			shareDeviceEditor.putString("ANPAgreement", responeComand.apnProfile.ANPAgreement);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.ANPStartOrBlockup))
		{
			shareDeviceEditor.putString("ANPStartOrBlockup", responeComand.apnProfile.ANPStartOrBlockup);
		}
		if(JudgeNet.notNull(responeComand.apnProfile.LoadSystem))
		{
			shareDeviceEditor.putString("LoadSystem", responeComand.apnProfile.LoadSystem);
		}
		// Mail account fields, including both server passwords, are written as plain strings into
		// the MODE_PRIVATE profile file, the same way as every other key here.
		if(JudgeNet.notNull(responeComand.emailProfile.AutoConfigEmailClient))
		{
			shareDeviceEditor.putString("AutoConfigEmailClient", responeComand.emailProfile.AutoConfigEmailClient);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.EmailDomain))
		{
			shareDeviceEditor.putString("EmailDomain", responeComand.emailProfile.EmailDomain);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.LoginEmailUserNameFormat))
		{
			shareDeviceEditor.putString("LoginEmailUserNameFormat", responeComand.emailProfile.LoginEmailUserNameFormat);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.AccountType))
		{
			shareDeviceEditor.putString("AccountType", responeComand.emailProfile.AccountType);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.AccountDescribe))
		{
			shareDeviceEditor.putString("AccountDescribe", responeComand.emailProfile.AccountDescribe);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailVerificationMode))
		{
			shareDeviceEditor.putString("ReceiveMailVerificationMode", responeComand.emailProfile.ReceiveMailVerificationMode);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailServerAddress))
		{
			shareDeviceEditor.putString("ReceiveMailServerAddress", responeComand.emailProfile.ReceiveMailServerAddress);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailServerPortNumber))
		{
			shareDeviceEditor.putString("ReceiveMailServerPortNumber", responeComand.emailProfile.ReceiveMailServerPortNumber);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailSSL))
		{
			shareDeviceEditor.putString("ReceiveMailSSL", responeComand.emailProfile.ReceiveMailSSL);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailUserName))
		{
			shareDeviceEditor.putString("ReceiveMailUserName", responeComand.emailProfile.ReceiveMailUserName);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.ReceiveMailPassWord))
		{
			shareDeviceEditor.putString("ReceiveMailPassWord", responeComand.emailProfile.ReceiveMailPassWord);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailVerifyMode))
		{
			shareDeviceEditor.putString("SendMailVerifyMode", responeComand.emailProfile.SendMailVerifyMode);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailServerAddress))
		{
			shareDeviceEditor.putString("SendMailServerAddress", responeComand.emailProfile.SendMailServerAddress);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailServerPortNumber))
		{
			shareDeviceEditor.putString("SendMailServerPortNumber", responeComand.emailProfile.SendMailServerPortNumber);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailSSL))
		{
			shareDeviceEditor.putString("SendMailSSL", responeComand.emailProfile.SendMailSSL);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailUserName))
		{
			shareDeviceEditor.putString("SendMailUserName", responeComand.emailProfile.SendMailUserName);
		}
		if(JudgeNet.notNull(responeComand.emailProfile.SendMailPassWord))
		{
			shareDeviceEditor.putString("SendMailPassWord", responeComand.emailProfile.SendMailPassWord);
		}
		// Backup settings are the last group; a new profile field must get its put before the
		// commit below, or it is never saved.
		if(JudgeNet.notNull(responeComand.backupProfile.AutoBackup))
		{
			shareDeviceEditor.putString("AutoBackup", responeComand.backupProfile.AutoBackup);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.BackupStartTime))
		{
			shareDeviceEditor.putString("BackupStartTime", responeComand.backupProfile.BackupStartTime);

		}
		if(JudgeNet.notNull(responeComand.backupProfile.BackupPlan))
		{
			shareDeviceEditor.putString("BackupPlan", responeComand.backupProfile.BackupPlan);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.BiggestBackupRetries))
		{
			shareDeviceEditor.putString("BiggestBackupRetries", responeComand.backupProfile.BiggestBackupRetries);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.ToAlertUsersToBackupFailed))
		{
			shareDeviceEditor.putString("ToAlertUsersToBackupFailed", responeComand.backupProfile.ToAlertUsersToBackupFailed);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.OverHowLongNoBackupAlarm))
		{
			shareDeviceEditor.putString("OverHowLongNoBackupAlarm", responeComand.backupProfile.OverHowLongNoBackupAlarm);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.OnlyUseTheWiFiToUploadTheBackupData))
		{
			shareDeviceEditor.putString("OnlyUseTheWiFiToUploadTheBackupData", responeComand.backupProfile.OnlyUseTheWiFiToUploadTheBackupData);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.AllowsTheUserToRestoreFromTheBackupData))
		{
			shareDeviceEditor.putString("AllowsTheUserToRestoreFromTheBackupData", responeComand.backupProfile.AllowsTheUserToRestoreFromTheBackupData);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.AllowGroupAdministratorToRecoverFromBackupData))
		{
			shareDeviceEditor.putString("AllowGroupAdministratorToRecoverFromBackupData", responeComand.backupProfile.AllowGroupAdministratorToRecoverFromBackupData);

		}
		if(JudgeNet.notNull(responeComand.backupProfile.AllowSuperAdministratorToRecoverFromBackupData))
		{
			shareDeviceEditor.putString("AllowSuperAdministratorToRecoverFromBackupData", responeComand.backupProfile.AllowSuperAdministratorToRecoverFromBackupData);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.ForcedTheBackupContent))
		{
			shareDeviceEditor.putString("ForcedTheBackupContent", responeComand.backupProfile.ForcedTheBackupContent);
		}
		if(JudgeNet.notNull(responeComand.backupProfile.CustomBackupContent))
		{
			shareDeviceEditor.putString("CustomBackupContent", responeComand.backupProfile.CustomBackupContent);
		}
		// A single synchronous commit for the whole batch; none of the puts above reach the
		// profile file before it runs, and it blocks the calling thread for the disk write.
		shareDeviceEditor.commit();//提交数据，确保写入 
	}
	/**
	 * Static and independent of mInstance: it opens the profile file with its own context
	 * argument, so it works even when no instance exists. Each call returns a new ResponseCommand
	 * whose password fields are refilled from the file, while the Wi-Fi, basic, list, APN, mail
	 * and backup sub-profiles keep whatever the ResponseCommand constructor gives them, because
	 * nothing here reads their keys.
	 */
	public static ResponseCommand getProfile(Context context)
	{
		// Same file name and mode as saveProfile, so this reads back what that method last
		// committed.
		SharedPreferences sp = context.getSharedPreferences(Constant.PRE_PROFILE, Context.MODE_PRIVATE);
		// The fresh object supplies the fallback for each read: when a key is absent, getString
		// returns the field's current value, so the setter just stores the value the field already
		// had.
		ResponseCommand responseCommand = new ResponseCommand();
		// Each read runs only when JudgeNet.notNull accepts the field tested in its condition;
		// when it does not, the matching password field keeps its constructor value and the file
		// is not consulted for that key.
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			// Example: if saveProfile stored AllowSimple as "1", this returns "1"; if the key was
			// never stored, it returns the field's initial value and the setter writes that value
			// back unchanged.
			String allowSimples = sp.getString("AllowSimple", responseCommand.passwdProfile.allowSimple);
			responseCommand.passwdProfile.setAllowSimple(allowSimples);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String require = sp.getString("RequireAlphanumeric", responseCommand.passwdProfile.requireAlphanumeric);
			responseCommand.passwdProfile.setRequireAlphanumeric(require);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String minLength = sp.getString("MinLength", responseCommand.passwdProfile.minLength);
			responseCommand.passwdProfile.setMinLength(minLength);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String minComplexChars = sp.getString("MinComplexChars", responseCommand.passwdProfile.minComplexChars);
			responseCommand.passwdProfile.setMinComplexChars(minComplexChars);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String maxPINAgeInDays = sp.getString("MaxPINAgeInDays", responseCommand.passwdProfile.maxPINAgeInDays);
			responseCommand.passwdProfile.setMaxPINAgeInDays(maxPINAgeInDays);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String maxInactivity = sp.getString("MaxInactivity", responseCommand.passwdProfile.maxInactivity);
			responseCommand.passwdProfile.setMaxInactivity(maxInactivity);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String pinHistoryString = sp.getString("PinHistory", responseCommand.passwdProfile.pinHistory);
			responseCommand.passwdProfile.setPinHistory(pinHistoryString);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String maxGracePeriod = sp.getString("MaxGracePeriod", responseCommand.passwdProfile.maxGracePeriod);
			responseCommand.passwdProfile.setMaxGracePeriod(maxGracePeriod);
		}
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
			String maxFailedAttempt = sp.getString("MaxFailedAttempts", responseCommand.passwdProfile.maxFailedAttempts);
			responseCommand.passwdProfile.setMaxFailedAttempts(maxFailedAttempt);
		}
		// The caller gets a separate object; changing it leaves the stored file untouched until it
		// is passed to saveProfile.
		return responseCommand;
	}
}
