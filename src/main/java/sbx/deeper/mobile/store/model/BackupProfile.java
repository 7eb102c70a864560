package sbx.deeper.mobile.store.model;

/**
 * Backup policy values from a device command, each held as a String.
 */
public class BackupProfile {
    public String AutoBackup;									//自动备份
    public String BackupStartTime;				//备份开始时间     
    public String BackupPlan; 						//备份计划
    public String BiggestBackupRetries; 					//最大备份重试次数
    public String ToAlertUsersToBackupFailed; 							//提醒用户备份失败
    public String OverHowLongNoBackupAlarm;					//多长时间未备份则警报
    public String OnlyUseTheWiFiToUploadTheBackupData;								//仅通过WiFi上传备份数据
    public String AllowsTheUserToRestoreFromTheBackupData; 				//允许用户从备份数据中恢复
    public String AllowGroupAdministratorToRecoverFromBackupData; 								//允许组管理员从备份数据中恢复
    public String AllowSuperAdministratorToRecoverFromBackupData; 				//允许超级管理员从备份数据中恢复
    public String ForcedTheBackupContent;							//强制备份内容
    public String CustomBackupContent;					//自定义备份内容

    @Override
    public String toString() {
        // Joined with no separator, so the result only serves the blank check in enable().
        return AutoBackup+BackupStartTime+BackupPlan+BiggestBackupRetries+ToAlertUsersToBackupFailed+
                OverHowLongNoBackupAlarm+OnlyUseTheWiFiToUploadTheBackupData+AllowsTheUserToRestoreFromTheBackupData
                +AllowGroupAdministratorToRecoverFromBackupData+AllowSuperAdministratorToRecoverFromBackupData
                +ForcedTheBackupContent+CustomBackupContent;
    }

    /**
     * A null field's text "null" is left out, so this is false when every field is null, empty or
     * whitespace.
     */
    public boolean enable() {
        if("".equals(toString().replace("null", "").trim())) {
            return false;
        }
     
        return true;
    }
}
