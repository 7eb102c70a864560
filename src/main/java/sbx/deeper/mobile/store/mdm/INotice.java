package sbx.deeper.mobile.store.mdm;

import sbx.deeper.mobile.store.model.ResponseCommand;

/**
 * 消息通知接口
 */
public interface INotice {
    /**
     * 发送网页书签消息通知
     *
     * @param title
     * @param message
     * @param response
     */
    void showBookMarkNotification(final int notificationId,final String title,
                                  final String message, final ResponseCommand response);

    /**
     * 发送App安装消息通知
     *
     * @param title
     * @param message
     */
    void showAppNotification(final int notificationId,final String title, final String message);
}
