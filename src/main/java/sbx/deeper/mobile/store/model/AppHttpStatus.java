/*
 * Lists nine request tags; IHttpRequest's httpStart and httpExeute take one to say which request a
 * call concerns.
 */
package sbx.deeper.mobile.store.model;

public enum AppHttpStatus {
    HTTP_DEFAULT,
    HTTP_CHECK_NETWORK,
    HTTP_USER_STATUS_CHECK,
    HTTP_CHECK_USER_DEVICE,
    HTTP_REGISTER,
    HTTP_MODIFY,
    HTTP_FEEDBACK_SAVE,
    HTTP_TOPIMAGE,
    HTTP_ORGNAZITION 
}
