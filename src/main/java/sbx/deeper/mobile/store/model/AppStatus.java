package sbx.deeper.mobile.store.model;

/**
 * Install state of an app as the store shows it.
 */
public enum AppStatus {

	// 应用状态
	STATUS_INSTALLED,// 已安装
	STATUS_NEED_UPDATE,// 需要更新
	STATUS_NOT_INSTALLED// 未安装

}
