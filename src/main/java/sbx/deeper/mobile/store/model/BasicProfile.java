/*
 * Holds a set of device settings received as text, one public field each, and reports through
 * enable whether any of them carries a value. toString joins every field in declaration order.
 * enable removes the text null from that join before checking it, so fields that were never set
 * don't count.
 */
package sbx.deeper.mobile.store.model;

public class BasicProfile {
    /**
     * Each setting is plain text, not parsed or checked here, and null until assigned.
     */
    public String IsBreakout;                            		//是否越狱
    public String IsReportCurrentPosition;							//是否汇报当前位置
    public String ReportPositionRate;								//汇报位置的频率
    public String OfflineAlertRate;									//离线报警率：
    public String GetServerMessageRate;								//获取服务器消息的频率
    public String IsAllowLock;										//是否允许锁定
    public String IsAllowErase;                            		//是否允许擦除
    public String IsAllowEmptySDCard;							//是否允许清空SD卡
    public String IsReportSmsCount;									//是否汇报短信数量
    public String IsReportInstalledApplicationList;					//是否汇报安装上的应用程序列表
    public String IsCheckUserIdentity;									//是否检测用户身份
    public String IsAllowUseCamera;                            		//是否允许使用摄像头
    public String IsAllowUseCloudBackup;							//是否允许使用云备份
    public String IsAllowSynchroDocument;							//是否允许同步文档
    public String IsAllowInstallApp;								//是否允许安装应用
    public String IsAllowUseYouTube;                            	//是否允许使用YouTube
    public String IsAllowUseImageStream;							//是否允许使用影像串流
    public String IsAllowInstallAppInSilent;						//是否允许在静默中安装应用
    public String IsAllowUninstallAppInSilent;						//是否允许在静默中卸载应用
    public String IsAllowUpdateAppInSilent;                    		//是否允许在静默中更新应用
    public String IsAllowUserEdit;									//是否允许用户编辑
    public String IsAllowUseInLock;							        //是否允许在锁屏是使用
    public String IsAllowStorageEncryption;							//是否允许存储加密
    public String IsAllowUseWifi;                            		//是否允许使用WiFi
    public String IsAllowBluetooth;						    		//是否允许使用蓝牙
    public String IsAllowUseSDCard;									//是否允许使用SD
    public String IsAllowUseSDUsb;
    public String IsAllowUseSDAbd;
    public String IsAutoGPS;						        		//是否自动打开GPS
    public String IsAllowDeleteBusinessApp;										//是否允许删除业务应用

    @Override
    public String toString() {
        // Joins all 30 fields with no separator, so the values can't be split back apart; a null
        // field shows as the text null.
        return IsBreakout+IsReportCurrentPosition+ReportPositionRate+OfflineAlertRate+
                GetServerMessageRate+IsAllowLock+IsAllowErase+IsAllowEmptySDCard
                +IsReportSmsCount+IsReportInstalledApplicationList+IsCheckUserIdentity
                +IsAllowUseCamera+IsAllowUseCloudBackup+IsAllowSynchroDocument
                +IsAllowInstallApp+IsAllowUseYouTube+IsAllowUseImageStream
                +IsAllowInstallAppInSilent+IsAllowUninstallAppInSilent+IsAllowUpdateAppInSilent
                +IsAllowUserEdit+IsAllowUseInLock+IsAllowStorageEncryption
                +IsAllowUseWifi+IsAllowBluetooth+IsAllowUseSDCard
                +IsAllowUseSDUsb+IsAllowUseSDAbd+IsAutoGPS
                +IsAllowDeleteBusinessApp;
    }

    /**
     * A null field's text "null" is left out, so this returns false when every field is null,
     * empty or whitespace.
     */
    public boolean enable() {
        // Example: IsAllowLock set to 1 with all else null gives a join of null texts with a 1
        // inside; removing null leaves 1, so this returns true. A field set to the text null
        // counts as empty too.
        if("".equals(toString().replace("null", "").trim())) {
            return false;
        }
     
        return true;
    }
}
