package sbx.deeper.mobile.store.model;

/**
 * APN settings carried in a device command, each value held as a String.
 */
public class APNProfile {
    public String APNConnectName;			//APN连接名称
    public String APNUnit;					//APN单元
    public String APNProxy;					//APN代理
    public String APNProt;					//APN端口
    public String APNUserName;				//APN用户名
    public String APNServer;				//APN服务器
    public String APNPassWord;				//APN密码
    public String MMSC;						//彩信中心
    public String MCC;						//移动国家代码
    public String MNC;						//移动网络代码
    public String OperatorCode;				//运营商代码
    public String MMSProxy;				    //彩信代理
    public String MMSPort;					//彩信端口
    public String IDVerifyType;				//身份验证类型
    public String ApnType;					//APN类型
    public String ANPAgreement;				//APN协议
    public String ANPStartOrBlockup;		//APN启用/禁用
    public String LoadSystem;				//载入系统

    @Override
    public String toString() {
        // Joined with no separator, so the result only serves the blank check in enable() and
        // cannot be split back.
        return APNConnectName+APNUnit+APNProxy+APNProt+APNUserName+APNServer+APNPassWord+MMSC+MCC+MNC+OperatorCode+MMSProxy+MMSPort+IDVerifyType+ApnType+ANPAgreement+ANPStartOrBlockup+LoadSystem;
    }

    /**
     * Package-private here. A null field's text "null" is left out, so this is false when every
     * field is null, empty or whitespace.
     */
    boolean enable() {
        if("".equals(toString().replace("null", "").trim())) {
            return false;
        }
     
        return true;
    }
}
