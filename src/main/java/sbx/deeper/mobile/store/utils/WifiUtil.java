/*
 * Wraps the system WifiManager, taken from the application context so no activity is held. It
 * builds a WifiConfiguration from an SSID, a password and a type, then adds that network and
 * enables it.
 */
package sbx.deeper.mobile.store.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Adds Wi-Fi networks from a pushed profile. Network types: 1 open, 2 WEP, 3 WPA.
 */
public class WifiUtil {

	private WifiManager wifiManager;

	public WifiUtil(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	public void startScan() {
		wifiManager.startScan();
	}

	public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
		WifiConfiguration config = new WifiConfiguration();
		// The SSID and keys are wrapped in double quotes, which WifiConfiguration reads as text
		// rather than hex; for example "office" is stored as "\"office\"", as CommandsTest checks.
		config.SSID = "\"" + ssid + "\"";
		if (type == 2) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == 3) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}

	/** 添加网络并连接 */
	public boolean addNetWork(WifiConfiguration config) {
		int netId = wifiManager.addNetwork(config);
		// addNetwork returns -1 on failure, and the && then skips enableNetwork. The true argument
		// disables the other networks, so the device tries this one.
		return netId != -1 && wifiManager.enableNetwork(netId, true);
	}
}
