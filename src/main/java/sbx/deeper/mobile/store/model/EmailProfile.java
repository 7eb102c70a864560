package sbx.deeper.mobile.store.model;

/**
 * Mail account settings from a device command, each value held as a String.
 */
public class EmailProfile {
    public String AutoConfigEmailClient;					//自动配置邮件客户端
    public String EmailDomain; 					//邮件域名
    public String LoginEmailUserNameFormat; 			//登录邮件用户名格式
    public String AccountType; 				//账户类型
    public String AccountDescribe;				//帐户描述
    public String ReceiveMailVerificationMode;				//接收邮件验证方式
    public String ReceiveMailServerAddress;				//接收邮件服务器地址	
    public String ReceiveMailServerPortNumber;				//接收邮件的端口号
    public String ReceiveMailSSL;					//接收邮件使用SSL
    public String ReceiveMailUserName;				//接收邮件用户名
    public String ReceiveMailPassWord;				//接收邮件用户密码
    public String SendMailVerifyMode;				//发送邮件验证方式
    public String SendMailServerAddress;				//发送邮件服务器地址
    public String SendMailServerPortNumber;				//发送邮件端口号
    public String SendMailSSL;					//是否使用SSL发送邮件
    public String SendMailUserName;				//发送邮件用户名	
    public String SendMailPassWord;					//发送邮件用户密码

    @Override
    public String toString() {
        // Joined with no separator, so the result only serves the blank check in enable() and
        // cannot be parsed back.
        return AutoConfigEmailClient+EmailDomain+LoginEmailUserNameFormat+AccountType+
                AccountDescribe+ReceiveMailVerificationMode+ReceiveMailServerAddress
                +ReceiveMailServerPortNumber+ReceiveMailSSL+ReceiveMailUserName
                +ReceiveMailPassWord+SendMailVerifyMode+SendMailServerAddress
                +SendMailServerPortNumber+SendMailSSL+SendMailUserName
                +SendMailPassWord;
    }

    /**
     * A null field's text "null" is left out, so this returns false when every field is null,
     * empty or whitespace.
     */
    public boolean enable() {
        if("".equals(toString().replace("null", "").trim())) {
            return false;
        }
     
        return true;
    }
}
