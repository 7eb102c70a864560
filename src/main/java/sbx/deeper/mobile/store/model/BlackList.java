/*
 * Holds one app entry as three text fields; enable tells whether the joined fields have any
 * non-whitespace text.
 */
package sbx.deeper.mobile.store.model;

public class BlackList {
    public String BlackAppName;	//应用程序名称
    public String BlackAppPageName;    //应用程序包名
    public String BlackAppPlatform;	

    @Override
    public String toString() {
        return BlackAppName+BlackAppPageName+BlackAppPlatform;
    }

    public boolean enable() {
        if("".equals(toString().trim())) {
            return false;
        }
     
        return true;
    }
}
