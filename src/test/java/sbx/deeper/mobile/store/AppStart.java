/*
 * Runs the app inside Robolectric for a set time against a real MDM server. It marks the admin
 * active, launches MainActivity with the broker URL, presses Start, and then loops. Each round
 * advances the main looper by 100 ms, builds and starts any PushService that was requested, and
 * prints every started activity and each new notification once. Nothing is asserted; the standard
 * output is the record of what the app did.
 */
package sbx.deeper.mobile.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import sbx.deeper.mobile.store.mdm.DeviceAdminSampleReceiver;
import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.utils.Constant;

/**
 * The start: the app run in Robolectric as Android would, the host's part only. Not a test (the plain
 * test run leaves it out); run it with the README's start command. Settings (system properties):
 * mdm.broker, the URL typed into the URL field (default ws://127.0.0.1:3000/); mdm.server, host:port
 * of the MDM server's HTTP side for Constant.BASE_IP_mdm (default 127.0.0.1:8080); mdm.seconds, how
 * long it runs (default 600).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Constant.BASE_IP_mdm = System.getProperty("mdm.server", "127.0.0.1:8080");
        // mdm.seconds is in seconds, so the default of 600 ends the loop 600000 ms after this
        // line.
        long end = System.currentTimeMillis() + 1000 * Long.getLong("mdm.seconds", 600);

        // the user enables the app's device admin in the system's settings
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, DeviceAdminSampleReceiver.class));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.et_Ip.setText(System.getProperty("mdm.broker", "ws://127.0.0.1:3000/"));
        System.out.println("start: URL " + main.et_Ip.getText() + ", device ID " + main.et_androidid.getText()
                + ", MDM server http://" + Constant.BASE_IP_mdm);
        main.btn_startmdm.performClick();

        // Membership goes by object identity, because the shadow returns every posted notification
        // on each round. Each Notification object is therefore printed once, even when two share a
        // title and text.
        Set<Notification> seen = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward by 100 ms, so delayed posts come due at about
            // the pace of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            // Each recorded startService for PushService becomes a created service with
            // onStartCommand run, using flags 0 and startId 1. Intents for other services are only
            // printed.
            while ((intent = host.getNextStartedService()) != null) {
                System.out.println("start: service started: " + intent);
                if (PushService.class.getName().equals(intent.getComponent().getClassName())) {
                    Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
                }
            }
            while ((intent = host.getNextStartedActivity()) != null) {
                System.out.println("start: activity started: " + intent.toUri(0));
            }
            for (Notification notification : notifications.getAllNotifications()) {
                if (seen.add(notification)) {
                    System.out.println("start: notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                            + ": " + notification.extras.getString(Notification.EXTRA_TEXT));
                }
            }
            // A real sleep lets network and download threads run between looper rounds.
            Thread.sleep(100);
        }
    }
}
