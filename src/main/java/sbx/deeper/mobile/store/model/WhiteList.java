/*
 * Holds one app entry as three text fields; enable is false only when their join trims to an empty
 * string.
 */
package sbx.deeper.mobile.store.model;

public class WhiteList {
    public String WhiteAppName;	//应用程序名称
    public String WhiteAppPageName;    //应用程序包名
    public String WhiteAppPlatform;	

    @Override
    public String toString() {
        return WhiteAppName+WhiteAppPageName+WhiteAppPlatform;
    }

    public boolean enable() {
        if("".equals(toString().trim())) {
            return false;
        }
     
        return true;
    }
}
