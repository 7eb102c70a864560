/*
 * One installed app's entry, which genaralRequestXml writes as one plist dict.
 */
package sbx.deeper.mobile.store.utils;

public class InstallAppInfo  {
	public String bundleSize;
	public String dynamicSize;
	public String identifier;
	public String name;
	public String version;

}
