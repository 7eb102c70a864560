/*
 * Carries one app's details as public string fields plus a list of image strings, with a getter
 * and setter for every field. Reading or writing a field directly has the same effect as going
 * through its accessor, since each accessor only returns or assigns that field. Nothing is parsed,
 * checked or copied, and every field is null until set. It is Serializable, and the ArrayList it
 * holds and its String elements are serializable too.
 */
package sbx.deeper.mobile.store.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInfo implements Serializable {

    /**
     * Values are kept as text even where they look numeric, so callers parse them and handle null
     * themselves.
     */
    public String ID;
    public String name;
    public String appAddr;
    public String appType;
    public String appDownLoadType;
    public String applogoAddr;
    public String applargerLogoAddr;
    public String appInfo;
    public String appUpdateInfo;
    public String appInstallCount;
    public String appVersion;
    public String appSize;
    public String appCompany;
    public String appThumbnailAddr;
    public String appNeedUpdate;
    public String appUpdatedDate;
    public String uri;
    public String appSoftwareCode;
    public String appOffline;
    public String appSupportVersionInfo;
    public String appAbstract;
    /**
     * Holds whatever list reference was set, so later changes made through that reference show
     * here as well.
     */
    public ArrayList<String> appImageList;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAppAbstract() {
        return appAbstract;
    }

    public void setAppAbstract(String appAbstract) {
        this.appAbstract = appAbstract;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public ArrayList<String> getAppImageList() {
        return appImageList;
    }

    public void setAppImageList(ArrayList<String> appImageList) {
        this.appImageList = appImageList;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter is named iD, so the field ID can be assigned without this.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppAddr() {
        return appAddr;
    }

    public void setAppAddr(String appAddr) {
        this.appAddr = appAddr;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppUpdateInfo() {
        return appUpdateInfo;
    }

    public void setAppUpdateInfo(String appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    /**
     * Returns the text as it was set; no count is worked out here.
     */
    public String getAppInstallCount() {
        return appInstallCount;
    }

    public void setAppInstallCount(String appInstallCount) {
        this.appInstallCount = appInstallCount;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDownLoadType() {
        return appDownLoadType;
    }

    public void setAppDownLoadType(String appDownLoadType) {
        this.appDownLoadType = appDownLoadType;
    }

    public String getApplogoAddr() {
        return applogoAddr;
    }

    public void setApplogoAddr(String applogoAddr) {
        this.applogoAddr = applogoAddr;
    }

    public String getApplargerLogoAddr() {
        return applargerLogoAddr;
    }

    public void setApplargerLogoAddr(String applargerLogoAddr) {
        this.applargerLogoAddr = applargerLogoAddr;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public String getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(String appCompany) {
        this.appCompany = appCompany;
    }

    public String getAppThumbnailAddr() {
        return appThumbnailAddr;
    }

    public void setAppThumbnailAddr(String appThumbnailAddr) {
        this.appThumbnailAddr = appThumbnailAddr;
    }

    /**
     * Text rather than a boolean, so what its values mean is up to the code that reads it.
     */
    public String getAppNeedUpdate() {
        return appNeedUpdate;
    }

    public void setAppNeedUpdate(String appNeedUpdate) {
        this.appNeedUpdate = appNeedUpdate;
    }

    public String getAppSoftwareCode() {
        return appSoftwareCode;
    }

    public void setAppSoftwareCode(String appSoftwareCode) {
        this.appSoftwareCode = appSoftwareCode;
    }

    /**
     * Like appNeedUpdate, this is plain text and its value is not checked.
     */
    public String getAppOffline() {
        return appOffline;
    }

    public void setAppOffline(String appOffline) {
        this.appOffline = appOffline;
    }

    public String getAppSupportVersionInfo() {
        return appSupportVersionInfo;
    }

    public void setAppSupportVersionInfo(String appSupportVersionInfo) {
        this.appSupportVersionInfo = appSupportVersionInfo;
    }

    /**
     * Setter for appVersion, kept apart from getAppVersion further up; both touch the same field.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    /**
     * The date is a string in whatever form it was set; no format is checked or converted.
     */
    public String getAppUpdatedDate() {
        return appUpdatedDate;
    }

    public void setAppUpdatedDate(String appUpdatedDate) {
        this.appUpdatedDate = appUpdatedDate;
    }
}
