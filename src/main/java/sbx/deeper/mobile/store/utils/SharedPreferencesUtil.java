package sbx.deeper.mobile.store.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sbx.deeper.mobile.store.model.ResponseCommand;

public class SharedPreferencesUtil 
{
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public static SharedPreferencesUtil mInstance;
	private static Context context ;
	public SharedPreferencesUtil(Context context)
	{
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		editor = sp.edit();
		SharedPreferencesUtil.context = context;
	}
	public static SharedPreferencesUtil getInstance(Context context)
	{
		if (mInstance == null) 
		{
			mInstance = new SharedPreferencesUtil(context);
		}
		return mInstance;
	}
	

	public String getValues(String key)
	{
		String values = sp.getString(key, "");
		return values;
	}
	
	public String getValues(String key, String vals)
	{
		String values = sp.getString(key, vals);
		return values;
	}
	public void setValues(String key, String value)
	{
		editor.putString(key, value);
		editor.commit();
	}
	
	/**保存配置文件**/
	public void saveProfile(ResponseCommand responeComand)
	{

		SharedPreferences shareDevice = context.getSharedPreferences("device_profile", Context.MODE_PRIVATE); 

		SharedPreferences.Editor shareDeviceEditor = shareDevice.edit();//取得编辑器 
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AllowSimple", responeComand.passwdProfile.allowSimple);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("RequireAlphanumeric", responeComand.passwdProfile.requireAlphanumeric);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MinLength", responeComand.passwdProfile.minLength);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MinComplexChars", responeComand.passwdProfile.minComplexChars);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MaxPINAgeInDays", responeComand.passwdProfile.maxPINAgeInDays);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MaxInactivity", responeComand.passwdProfile.maxInactivity);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("PinHistory", responeComand.passwdProfile.pinHistory);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MaxGracePeriod", responeComand.passwdProfile.maxGracePeriod);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MaxFailedAttempts", responeComand.passwdProfile.maxFailedAttempts);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SSID_STR", responeComand.wifiProfile.SSID_STR);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AutoJoin", responeComand.wifiProfile.AutoJoin);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("HIDDEN_NETWORK", responeComand.wifiProfile.HIDDEN_NETWORK);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("EncryptionType", responeComand.wifiProfile.EncryptionType);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("Password", responeComand.wifiProfile.Password);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ProxyType", responeComand.wifiProfile.ProxyType);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ProxyServer", responeComand.wifiProfile.ProxyServer);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ProxyServerPort", responeComand.wifiProfile.ProxyServerPort);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ProxyUsername", responeComand.wifiProfile.ProxyUsername);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ProxyPassword", responeComand.wifiProfile.ProxyPassword);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsBreakout", responeComand.basicProfile.IsBreakout);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsReportCurrentPosition", responeComand.basicProfile.IsReportCurrentPosition);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReportPositionRate", responeComand.basicProfile.ReportPositionRate);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("OfflineAlertRate", responeComand.basicProfile.OfflineAlertRate);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("GetServerMessageRate", responeComand.basicProfile.GetServerMessageRate);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowLock", responeComand.basicProfile.IsAllowLock);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowErase", responeComand.basicProfile.IsAllowErase);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowEmptySDCard", responeComand.basicProfile.IsAllowEmptySDCard);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsReportSmsCount", responeComand.basicProfile.IsReportSmsCount);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsReportInstalledApplicationList", responeComand.basicProfile.IsReportInstalledApplicationList);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsCheckUserIdentity", responeComand.basicProfile.IsCheckUserIdentity);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseCamera", responeComand.basicProfile.IsAllowUseCamera);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseCloudBackup", responeComand.basicProfile.IsAllowUseCloudBackup);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowSynchroDocument", responeComand.basicProfile.IsAllowSynchroDocument);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowInstallApp", responeComand.basicProfile.IsAllowInstallApp);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseYouTube", responeComand.basicProfile.IsAllowUseYouTube);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseImageStream", responeComand.basicProfile.IsAllowUseImageStream);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowInstallAppInSilent", responeComand.basicProfile.IsAllowInstallAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUninstallAppInSilent", responeComand.basicProfile.IsAllowUninstallAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUpdateAppInSilent", responeComand.basicProfile.IsAllowUpdateAppInSilent);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUserEdit", responeComand.basicProfile.IsAllowUserEdit);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseInLock", responeComand.basicProfile.IsAllowUseInLock);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowStorageEncryption", responeComand.basicProfile.IsAllowStorageEncryption);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseWifi", responeComand.basicProfile.IsAllowUseWifi);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowBluetooth", responeComand.basicProfile.IsAllowBluetooth);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseSDCard", responeComand.basicProfile.IsAllowUseSDCard);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseSDUsb", responeComand.basicProfile.IsAllowUseSDUsb);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowUseSDAbd", responeComand.basicProfile.IsAllowUseSDAbd);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAutoGPS", responeComand.basicProfile.IsAutoGPS);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IsAllowDeleteBusinessApp", responeComand.basicProfile.IsAllowDeleteBusinessApp);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BlackAppName", responeComand.blackList.BlackAppName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BlackAppPageName", responeComand.blackList.BlackAppPageName);

		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BlackAppPlatform", responeComand.blackList.BlackAppPlatform);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("WhiteAppName", responeComand.whiteList.WhiteAppName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("WhiteAppPageName", responeComand.whiteList.WhiteAppPageName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("WhiteAppPlatform", responeComand.whiteList.WhiteAppPlatform);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNConnectName", responeComand.apnProfile.APNConnectName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNUnit", responeComand.apnProfile.APNUnit);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNProxy", responeComand.apnProfile.APNProxy);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNProt", responeComand.apnProfile.APNProt);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNUserName", responeComand.apnProfile.APNUserName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNServer", responeComand.apnProfile.APNServer);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("APNPassWord", responeComand.apnProfile.APNPassWord);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MMSC", responeComand.apnProfile.MMSC);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MCC", responeComand.apnProfile.MCC);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MNC", responeComand.apnProfile.MNC);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("OperatorCode", responeComand.apnProfile.OperatorCode);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MMSProxy", responeComand.apnProfile.MMSProxy);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("MMSPort", responeComand.apnProfile.MMSPort);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("IDVerifyType", responeComand.apnProfile.IDVerifyType);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ApnType", responeComand.apnProfile.ApnType);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ANPAgreement", responeComand.apnProfile.ANPAgreement);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ANPStartOrBlockup", responeComand.apnProfile.ANPStartOrBlockup);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("LoadSystem", responeComand.apnProfile.LoadSystem);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AutoConfigEmailClient", responeComand.emailProfile.AutoConfigEmailClient);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("EmailDomain", responeComand.emailProfile.EmailDomain);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("LoginEmailUserNameFormat", responeComand.emailProfile.LoginEmailUserNameFormat);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AccountType", responeComand.emailProfile.AccountType);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AccountDescribe", responeComand.emailProfile.AccountDescribe);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailVerificationMode", responeComand.emailProfile.ReceiveMailVerificationMode);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailServerAddress", responeComand.emailProfile.ReceiveMailServerAddress);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailServerPortNumber", responeComand.emailProfile.ReceiveMailServerPortNumber);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailSSL", responeComand.emailProfile.ReceiveMailSSL);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailUserName", responeComand.emailProfile.ReceiveMailUserName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ReceiveMailPassWord", responeComand.emailProfile.ReceiveMailPassWord);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailVerifyMode", responeComand.emailProfile.SendMailVerifyMode);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailServerAddress", responeComand.emailProfile.SendMailServerAddress);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailServerPortNumber", responeComand.emailProfile.SendMailServerPortNumber);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailSSL", responeComand.emailProfile.SendMailSSL);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailUserName", responeComand.emailProfile.SendMailUserName);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("SendMailPassWord", responeComand.emailProfile.SendMailPassWord);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AutoBackup", responeComand.backupProfile.AutoBackup);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BackupStartTime", responeComand.backupProfile.BackupStartTime);

		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BackupPlan", responeComand.backupProfile.BackupPlan);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("BiggestBackupRetries", responeComand.backupProfile.BiggestBackupRetries);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ToAlertUsersToBackupFailed", responeComand.backupProfile.ToAlertUsersToBackupFailed);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("OverHowLongNoBackupAlarm", responeComand.backupProfile.OverHowLongNoBackupAlarm);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("OnlyUseTheWiFiToUploadTheBackupData", responeComand.backupProfile.OnlyUseTheWiFiToUploadTheBackupData);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AllowsTheUserToRestoreFromTheBackupData", responeComand.backupProfile.AllowsTheUserToRestoreFromTheBackupData);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AllowGroupAdministratorToRecoverFromBackupData", responeComand.backupProfile.AllowGroupAdministratorToRecoverFromBackupData);

		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("AllowSuperAdministratorToRecoverFromBackupData", responeComand.backupProfile.AllowSuperAdministratorToRecoverFromBackupData);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("ForcedTheBackupContent", responeComand.backupProfile.ForcedTheBackupContent);
		}
		if(JudgeNet.notNull(responeComand.passwdProfile.allowSimple))
		{
			shareDeviceEditor.putString("CustomBackupContent", responeComand.backupProfile.CustomBackupContent);
		}
		shareDeviceEditor.commit();//提交数据，确保写入 
	}
	public static ResponseCommand getProfile(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("device_profile", Context.MODE_PRIVATE);
		ResponseCommand responseCommand = new ResponseCommand();
		if(JudgeNet.notNull(responseCommand.passwdProfile.allowSimple))
		{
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
		return responseCommand;
	}
}
