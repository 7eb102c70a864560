/*
 * Gathers one command's key and value texts, apk details and a set of policy profiles into a
 * single object of public fields.
 */
package sbx.deeper.mobile.store.model;

public class ResponseCommand {
    public String commandUUIDKey;
    public String commandUUIDValue;
    public String commandKey;
    public String requestTypeKey;
    public String requestTypeValue;

    public String apkNameKey;
    public String apkNameValue;

    public String apkUrlKey;
    public String apkUrlValue;

    public String apkVersionKey;
    public String apkVersionValue;

    /**
     * Each profile is created along with the object, so these fields are not null unless
     * reassigned.
     */
    public PasswdProfile passwdProfile = new PasswdProfile();
    public WifiProfile wifiProfile = new WifiProfile();
    public BasicProfile basicProfile = new BasicProfile();
    public EmailProfile emailProfile = new EmailProfile();
    public BackupProfile backupProfile = new BackupProfile();
    public BlackList blackList = new BlackList();
    public WhiteList whiteList = new WhiteList();
    public APNProfile apnProfile = new APNProfile();

    @Override
    public String toString() {
        // Shows only the class name and the command and request fields; apk fields and profiles
        // are left out.
        return (ResponseCommand.class.getSimpleName()+"-----")+"commandUUIDKey:"+commandUUIDKey+"--commandUUIDValue:"+commandUUIDValue+"---commandKey:"+commandKey+"--requestTypeKey:"+requestTypeKey+"--requestTypeValue:"+requestTypeValue;
    }
}
