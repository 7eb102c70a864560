package sbx.deeper.mobile.store.mdm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import sbx.deeper.mobile.store.utils.Constant;

public class DeviceAdminSampleReceiver extends DeviceAdminReceiver {

    void showToast(Context context, String msg) {
    }

    @Override
    public void onEnabled(Context context, Intent intent) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ConfirmDeviceAdminActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
        am.cancel(pendingIntent);
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return Constant.admin_receiver_status_disable_warning;
    }

    @Override
    public void onDisabled(Context context, Intent intent) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ConfirmDeviceAdminActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
        long time = System.currentTimeMillis();
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, 30 * 10000, pendingIntent);
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
    }
}
