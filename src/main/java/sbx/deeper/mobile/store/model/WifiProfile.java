package sbx.deeper.mobile.store.model;

/**
 * Wi-Fi network and proxy settings from a device command, all held as Strings.
 */
public class WifiProfile {
    public String SSID_STR;         //SSID
    public String AutoJoin;  //自动加入
    public String HIDDEN_NETWORK;   //隐藏的网络
    public String EncryptionType;  //加密类型：
    public String Password; //密码
    public String ProxyType;	//代理类型
    public String ProxyServer;	//代理服务器
    public String ProxyServerPort;	//代理服务器端口
    public String ProxyUsername;
    

	/**
	 * Only the proxy credentials have getters; other fields are read directly.
	 */
	public String getProxyUsername() {
		return ProxyUsername;
	}
	public String getProxyPassword() {
		return ProxyPassword;
	}
	public String ProxyPassword;

    @Override
    public String toString() {
        return SSID_STR+AutoJoin+HIDDEN_NETWORK+EncryptionType+Password+
                ProxyType+ProxyServer+ProxyServerPort+ProxyUsername+ProxyPassword;
    }

    /**
     * A null field's text "null" is left out, so this is false when all fields are null or blank.
     */
    public boolean enable() {
        if("".equals(toString().replace("null", "").trim())) {
            return false;
        }

        return true;
    }
}
