package sbx.deeper.mobile.store.model;

/**
 * Three callbacks; two take an AppHttpStatus saying which request they concern.
 */
public interface IHttpRequest {
    void httpStart(AppHttpStatus status);
    void httpRequest();
    void httpExeute(AppHttpStatus status, Object obj);
}
