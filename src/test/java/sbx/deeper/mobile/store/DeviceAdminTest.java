/*
 * Drives DeviceAdminSampleReceiver through the disabled and enabled broadcasts and follows the
 * alarm it schedules. The disable request returns the warning text. The disabled broadcast leaves
 * a repeating RTC_WAKEUP alarm. Firing that alarm opens ConfirmDeviceAdminActivity, which forwards
 * to the add-device-admin screen and finishes. The enabled broadcast clears the alarm again.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import sbx.deeper.mobile.store.mdm.ConfirmDeviceAdminActivity;
import sbx.deeper.mobile.store.mdm.DeviceAdminSampleReceiver;
import sbx.deeper.mobile.store.utils.Constant;

/** Job 7: the device admin's disable warning and the alarm that asks to enable it again. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminTest {

    @Test
    public void disablingSchedulesTheConfirmAlarmAndEnablingCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, DeviceAdminSampleReceiver.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The return value of onDisableRequested is the text the system shows before disabling.
        // The same constant is the explanation on the add-admin screen.
        assertEquals(Constant.admin_receiver_status_disable_warning,
                new DeviceAdminSampleReceiver().onDisableRequested(app, new Intent()));

        // setComponent addresses the broadcast straight to the receiver, and idling the main
        // looper delivers it before the alarm is read.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 300000 ms is 5 * 60 * 1000, so the reminder repeats every five minutes.
        assertEquals(300000, alarm.getIntervalMs());

        // send fires the alarm's PendingIntent. Robolectric records the activity start rather than
        // launching it, so the test builds the activity from that intent.
        alarm.operation.send();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmDeviceAdminActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmDeviceAdminActivity activity = Robolectric.buildActivity(ConfirmDeviceAdminActivity.class, confirm).setup().get();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
        assertEquals(admin, add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(activity.isFinishing());

        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();
        // After the enabled broadcast, no scheduled alarm remains.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
