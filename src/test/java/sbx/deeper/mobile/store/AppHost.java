/*
 * Collects what each Robolectric test needs around one app instance: two free local ports for the
 * MdmServer's WebSocket and HTTP sides, the admin component, the DevicePolicyManager, and the
 * launched MainActivity and PushService. Tests construct it, call startServer, then connect or
 * pressStart, drive commands, and call close afterwards. waitFor is how a test lets queued
 * main-thread work run while background threads move on. notifications and nextStartedActivity
 * read back what the app posted or started.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import mdmserver.MdmServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sbx.deeper.mobile.store.mdm.DeviceAdminSampleReceiver;
import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.utils.Constant;
import sbx.deeper.mobile.store.utils.SharedPreferencesUtil;

/**
 * Test helper: the host's part (MainActivity, Start, the services that the app starts) with the MDM
 * server stand-in on free ports of this machine.
 */
final class AppHost {
    final Application app = RuntimeEnvironment.getApplication();
    final int wsPort = freePort();
    final int httpPort = freePort();
    final ComponentName admin = new ComponentName(app, DeviceAdminSampleReceiver.class);
    final DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
    MdmServer server;
    MainActivity activity;
    PushService service;
    String deviceId;

    AppHost() {
        // the app keeps these in statics: a new app starts without them
        SharedPreferencesUtil.mInstance = null;
        PushService.deviceInfo = null;
        PushService.lastCommand = null;
        Constant.BASE_IP_mdm = "127.0.0.1:" + httpPort;
    }

    /**
     * Binding port 0 lets the OS choose an unused port. The socket closes when the try block ends,
     * so the MdmServer can bind that port next.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    AppHost startServer() throws IOException {
        server = new MdmServer(wsPort, httpPort);
        return this;
    }

    void enableAdmin() {
        // Until this runs the admin is inactive, so CommandsTest expects the DeviceLock and erase
        // commands to answer Error.
        shadowOf(dpm).setActiveAdmin(admin);
    }

    /** launches MainActivity, types the broker's URL, presses Start and creates the service */
    PushService pressStart() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.et_Ip.setText("ws://127.0.0.1:" + wsPort + "/");
        activity.btn_startmdm.performClick();
        // The ID shown on the screen after Start is also the topic the server publishes commands
        // to.
        deviceId = activity.et_androidid.getText().toString();
        return service = createStartedService();
    }

    PushService createStartedService() {
        // Robolectric only records startService, so the test takes the recorded intent and builds
        // the service itself. getNextStartedService removes that intent, so a second call sees the
        // next request, or null.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(PushService.class, intent).create().get();
    }

    /**
     * Start, and wait until the service's start is done: after the broker has the device ID's
     * subscription, the service registers its receiver, then collects the device's information
     */
    void connect() throws Exception {
        pressStart();
        waitFor(() -> server.isSubscribed(deviceId) && PushService.deviceInfo != null
                && PushService.deviceInfo.productName != null);
    }

    /** runs the main looper until the condition holds */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 s. Each round idles the main looper, so posted main-thread work runs
        // on the test thread, and then sleeps 20 ms so background threads such as the socket and
        // downloads can progress.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws AssertionError, which ends the test.
        fail("timed out");
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    void close() throws InterruptedException {
        // Each part is stopped only if it was created, so close also works after a setup that
        // failed before pressStart or startServer.
        if (service != null) {
            service.onDestroy();
        }
        if (server != null) {
            server.stop();
        }
    }
}
