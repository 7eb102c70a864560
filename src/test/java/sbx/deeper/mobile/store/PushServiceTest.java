/*
 * Drives PushService through AppHost against a local MDM server whose WebSocket side takes
 * subscriptions and publishes notices. The tests cover these paths: connecting and subscribing,
 * which also registers a ConnectivityReceiver and collects device info; retrying on a timer while
 * no server is up; turning a pushed notice into a notification whose tap opens NoticeActivity;
 * applying the saved password profile when the connection reopens; and reacting to connectivity
 * broadcasts. Work happens on other threads, so results are awaited with host.waitFor polls rather
 * than asserted at once.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import mdmserver.MdmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import sbx.deeper.mobile.store.mdm.ConnectivityReceiver;
import sbx.deeper.mobile.store.mdm.ModifyPasswordActivity;
import sbx.deeper.mobile.store.mdm.NoticeActivity;
import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.model.ResponseCommand;
import sbx.deeper.mobile.store.utils.SharedPreferencesUtil;

/** Jobs 2, 3, 5 and 6: the push service against the MDM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @After
    public void close() throws Exception {
        // Runs after every test, even a failed one, so a server or service from one test does not
        // leak into the next.
        host.close();
    }

    @Test
    public void connectsSubscribesRegistersReceiverAndCollectsDeviceInfo() throws Exception {
        host.startServer().connect();

        // Device info is filled in after connecting, so the test waits for model to appear.
        host.waitFor(() -> PushService.deviceInfo != null && PushService.deviceInfo.model != null);
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(host.app).getRegisteredReceivers()) {
            // The |= keeps the flag true once any registered receiver is a ConnectivityReceiver.
            registered |= wrapper.getBroadcastReceiver() instanceof ConnectivityReceiver;
        }
        assertTrue(registered);
    }

    @Test
    public void retryTimerConnectsAndSubscribesOnceTheBrokerIsUp() throws Exception {
        // No server is running yet, so the first connection fails and the service logs that it is
        // starting its timer task.
        host.pressStart();
        host.waitFor(() -> ShadowLog.getLogsForTag("PushService").stream()
                .anyMatch(log -> log.msg.equals("connection failed, start time task")));

        // The server starts only after that log line, so the subscription seen next can only come
        // from the retry timer.
        host.startServer();
        host.waitFor(() -> host.server.isSubscribed(host.deviceId));
    }

    @Test
    public void pushedNoticeNotifiesAndItsTapShowsTheText() throws Exception {
        host.startServer().connect();

        // A notice for another device id must not reach this one: publish reports 0 for it, and
        // only one notification appears afterwards.
        assertEquals(0, host.server.publish("another-device", "<Root><Type>1</Type><Message>no</Message></Root>"));
        host.server.publish(host.deviceId, "<Root><Type>1</Type><Message>会议在三楼</Message></Root>");
        host.waitFor(() -> host.notifications().size() == 1);
        host.server.publish(host.deviceId, "<Root><Type>1</Type><Message>会议改到三点</Message></Root>");
        // Waiting for notification 0 to show the second text shows that the later notice updates
        // the same notification in place.
        host.waitFor(() -> host.notifications().get(0).extras.getString(Notification.EXTRA_TEXT).equals("会议改到三点"));

        // the tap shows the latest notice, not an earlier one
        Notification notification = host.notifications().get(0);
        assertEquals("提示", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("会议改到三点", notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the PendingIntent is what a tap does; Robolectric records the activity it
        // starts.
        notification.contentIntent.send();
        Intent tapped = host.nextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), tapped.getComponent().getClassName());
        // NoticeActivity is built from the tapped intent, so its dialog shows the text that the
        // intent carries, wrapped in line breaks.
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, tapped).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("\n会议改到三点\n", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button finishes the activity.
        host.waitFor(notice::isFinishing);
    }

    @Test
    public void reopenedConnectionAppliesTheStoredPasswordPolicy() throws Exception {
        // The profile values are strings ("1", "8" and "5"), saved before the service starts so
        // that it can read them later.
        ResponseCommand profile = new ResponseCommand();
        profile.passwdProfile.requireAlphanumeric = "1";
        profile.passwdProfile.minLength = "8";
        profile.passwdProfile.maxFailedAttempts = "5";
        SharedPreferencesUtil.getInstance(host.app).saveProfile(profile);
        // The admin must be active, or the policy calls below would have no effect on host.admin.
        host.enableAdmin();
        host.startServer().connect();
        // The first connection does not apply the saved policy: the minimum length is still 0.
        assertEquals(0, host.dpm.getPasswordMinimumLength(host.admin));

        // Stopping the server drops the connection, and the new server on the same ports lets it
        // reopen, which is when the policy is applied.
        host.server.stop();
        host.server = new MdmServer(host.wsPort, host.httpPort);

        // setPasswordProfile starts ModifyPasswordActivity after its last setting
        host.waitFor(() -> {
            Intent started = host.nextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(ModifyPasswordActivity.class.getName());
        });
        assertEquals(8, host.dpm.getPasswordMinimumLength(host.admin));
        // requireAlphanumeric "1" becomes quality ALPHANUMERIC, and "8" and "5" become the minimum
        // length and the failed-attempts limit.
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC, host.dpm.getPasswordQuality(host.admin));
        assertEquals(5, host.dpm.getMaximumFailedPasswordsForWipe(host.admin));
    }

    @Test
    public void networkGoneClosesSubscriptionsAndNetworkBackWithBrokerDownRestartsTheService() throws Exception {
        host.startServer().connect();
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection; the broadcast makes the receiver drop the
        // subscriptions.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.waitFor(() -> !host.server.isSubscribed(host.deviceId));

        // The network comes back as connected Wi-Fi, but the server is stopped first, so
        // reconnecting cannot succeed.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.server.stop();
        // The broadcast is resent on every poll until a service start is recorded, in case an
        // earlier one arrives before the receiver acts on it.
        host.waitFor(() -> {
            host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return shadowOf(host.app).peekNextStartedService() != null;
        });
        assertNotNull(host.createStartedService());
        host.server = null;
    }
}
