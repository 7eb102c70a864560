/*
 * Checks the device's answer to each MDM request type end to end. A test queues plist commands at
 * the MdmServer, publishes a Type 0 message to the device ID, and waits in the server's received
 * queue for the answer carrying the matching CommandUUID. Answers are judged by their Status
 * string, Acknowledged or Error, and by the side effects Robolectric records: DevicePolicyManager
 * settings and wipe count, configured Wi-Fi networks, started activities, notifications, stored
 * bookmarks and file records, and downloaded files. Each test gets a fresh files folder and a
 * connected AppHost, which is closed afterwards.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sbx.deeper.mobile.store.mdm.DownAppActivity;
import sbx.deeper.mobile.store.mdm.FileManageLogic;
import sbx.deeper.mobile.store.mdm.ModifyPasswordActivity;
import sbx.deeper.mobile.store.mdm.NoticeActivity;
import sbx.deeper.mobile.store.model.BookMarkLogic;
import sbx.deeper.mobile.store.model.ItemEntry;
import sbx.deeper.mobile.store.utils.Constant;

/** Job 4: each server command, queued at the MDM server stand-in and pushed as a Type 0 message. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit creates a new instance for each test, so every test gets its own ports and cleared
     * statics.
     */
    private final AppHost host = new AppHost();

    @Before
    public void connect() throws Exception {
        // Set before connect, so downloads land in this test's temporary folder, which the rule
        // deletes afterwards.
        Constant.fileDir = folder.newFolder("files").getPath();
        host.startServer().connect();
    }

    @After
    public void close() throws Exception {
        host.close();
    }

    /**
     * The optional values fill Name and then Url, in order. For example, command("s-1",
     * "SendFile", "report.pdf", url) yields Name report.pdf and Url url. keys has two entries, so
     * at most two values may follow the type.
     */
    static String command(String uuid, String type, String... nameAndUrl) {
        String plist = "<plist version=\"1.0\"><dict><key>CommandUUID</key><string>" + uuid + "</string>"
                + "<key>Command</key><dict><key>RequestType</key><string>" + type + "</string>";
        String[] keys = { "Name", "Url" };
        for (int i = 0; i < nameAndUrl.length; i++) {
            plist += "<key>" + keys[i] + "</key><string>" + nameAndUrl[i] + "</string>";
        }
        return plist + "</dict></dict></plist>";
    }

    /** queues the command, pushes a Type 0 message and gives the device's answer to the command */
    private String run(String plist) throws Exception {
        host.server.queue(plist);
        // Clearing received first leaves only answers sent after this push for the wait below.
        host.server.received.clear();
        host.server.publish(host.deviceId, "<Root><Type>0</Type></Root>");
        // The regex keeps the text of the first string element, which command always makes the
        // CommandUUID, for example "l-1". (?s) lets .* match across line breaks.
        return answerTo(plist.replaceAll("(?s).*?<string>([^<]*)</string>.*", "$1"));
    }

    private String answerTo(String uuid) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            // An always-true condition idles the main looper exactly once, so the app's
            // main-thread work runs before each poll.
            host.waitFor(() -> true);
            // Answers with another UUID are taken off the queue and dropped. Waiting for b-1, then
            // m-1, then s-1 therefore relies on the device answering in that order.
            String answer = host.server.received.poll(50, TimeUnit.MILLISECONDS);
            if (answer != null && answer.contains("<key>CommandUUID</key><string>" + uuid + "</string>")) {
                return answer;
            }
        }
        throw new AssertionError("no answer to " + uuid);
    }

    /**
     * Plain substring match on the Status key and value, written exactly as the device writes
     * them.
     */
    private static boolean acknowledged(String answer) {
        return answer.contains("<key>Status</key><string>Acknowledged</string>");
    }

    /**
     * Reads notification 0, checks its title and text, and sends its PendingIntent. Robolectric
     * records the activity that this would start, and that intent is returned, or null if none was
     * started.
     */
    private Intent tapLatestNotification(String expectedText) throws Exception {
        host.waitFor(() -> !host.notifications().isEmpty());
        Notification notification = host.notifications().get(0);
        assertEquals("提示", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(expectedText, notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        return host.nextStartedActivity();
    }

    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    /**
     * Clicks the latest dialog's positive button, then idles the main looper so the work the click
     * posted runs.
     */
    private void pressOk() throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> true);
    }

    @Test
    public void deviceLockNeedsTheDeviceAdmin() throws Exception {
        // With no active admin the command answers Error. After enableAdmin the same request type
        // is acknowledged.
        assertTrue(run(command("l-1", "DeviceLock")).contains("<string>Error</string>"));
        host.enableAdmin();
        assertTrue(acknowledged(run(command("l-2", "DeviceLock"))));
    }

    @Test
    public void clearPasscodeAsksForANewPassword() throws Exception {
        host.enableAdmin();
        assertTrue(acknowledged(run(command("c-1", "ClearPasscode"))));
        // Lets the activity start the command caused run. The next line builds
        // ModifyPasswordActivity directly rather than from that intent.
        host.waitFor(() -> host.nextStartedActivity() != null);
        Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        pressOk();
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, host.nextStartedActivity().getAction());
    }

    @Test
    public void eraseAndHardEraseWipeTheDeviceWithTheDeviceAdminOnly() throws Exception {
        assertTrue(run(command("e-0", "EraseDevice")).contains("<string>Error</string>"));
        assertTrue(run(command("h-0", "HardEraseDevice")).contains("<string>Error</string>"));
        host.enableAdmin();
        assertTrue(acknowledged(run(command("e-1", "EraseDevice"))));
        assertTrue(acknowledged(run(command("h-1", "HardEraseDevice"))));
        // Two wipes: only the commands sent with the admin active reached it. The two Error
        // answers did not.
        assertEquals(2, shadowOf(host.dpm).getWipeCalledTimes());
    }

    @Test
    public void installApplicationDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        File apk = folder.newFile("demo.apk");
        Files.write(apk.toPath(), "apk".getBytes());
        // i-0's URL cannot be fetched in this test, yet the command is still acknowledged. Its
        // acknowledgement does not wait for any download.
        assertTrue(acknowledged(run(command("i-0", "InstallApplication", "old.apk", "http://intranet.example/old.apk"))));
        assertTrue(acknowledged(run(command("i-1", "InstallApplication", "demo.apk", apk.toURI().toString()))));

        // The tap opens DownAppActivity, whose dialog names the file. Pressing OK starts copying
        // the file: URI into Constant.fileDir.
        Intent tapped = tapLatestNotification("demo.apk");
        Robolectric.buildActivity(DownAppActivity.class, tapped).setup();
        assertEquals("\n有新应用demo.apk，请下载。\n", dialogMessage());
        pressOk();

        // Length 3 is the three bytes of "apk" written above, so it means the copy is complete.
        host.waitFor(() -> new File(Constant.fileDir, "demo.apk").length() == 3);
        // Started activities are taken one per round until the installer intent appears, with the
        // package MIME type and the downloaded file's path.
        host.waitFor(() -> {
            Intent install = host.nextStartedActivity();
            return install != null && Constant.MIME_TYPE_ANDROID_PACKAGE.equals(install.getType())
                    && install.getData().getPath().equals(new File(Constant.fileDir, "demo.apk").getPath());
        });
    }

    @Test
    public void deviceInformationAnswersWithTheDevice() throws Exception {
        String answer = run(command("d-1", "DeviceInformation"));
        assertTrue(acknowledged(answer));
        assertTrue(answer.contains("<key>Model</key><string>" + android.os.Build.MODEL + "</string>"));
        assertTrue(answer.contains("<key>OSVersion</key><string>" + android.os.Build.VERSION.RELEASE + "</string>"));
        assertTrue(answer.contains("<key>ProductName</key><string>1.0</string>"));
    }

    @Test
    public void installedApplicationListLeavesSystemAppsOut() throws Exception {
        PackageInfo user = new PackageInfo();
        user.packageName = "com.example.notes";
        user.applicationInfo = new ApplicationInfo();
        user.applicationInfo.packageName = user.packageName;
        // A label with &, < and > shows that the answer escapes XML: & becomes &amp;, < becomes
        // &lt; and > becomes &gt;.
        user.applicationInfo.nonLocalizedLabel = "Notes & <Co>";
        user.versionName = "2.5";
        PackageInfo system = new PackageInfo();
        system.packageName = "com.android.system.thing";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // FLAG_SYSTEM marks the package the list must leave out, while the app's own package must
        // still appear.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(host.app.getPackageManager()).installPackage(user);
        shadowOf(host.app.getPackageManager()).installPackage(system);

        String answer = run(command("a-1", "InstalledApplicationList"));
        assertTrue(acknowledged(answer));
        assertTrue(answer.contains("<key>Identifier</key><string>com.example.notes</string>"
                + "<key>Name</key><string>Notes &amp; &lt;Co&gt;</string><key>Version</key><string>2.5</string>"));
        assertTrue(answer.contains("<key>Identifier</key><string>sbx.deeper.mobile.store</string>"));
        assertTrue(!answer.contains("com.android.system.thing"));
    }

    @Test
    public void installProfileAppliesThePasswordPolicyAndAddsTheWifiNetwork() throws Exception {
        host.enableAdmin();
        // Removes the closing tags from a plain command and appends PasswordProfile and
        // WifiProfile dicts. Every entry uses the key k, so only the order of the string values
        // tells the device which value is which: for example, 6 then 2 are read as minimum length
        // 6 and 2 symbols.
        String plist = command("p-1", "InstallProfile").replace("</dict></dict></plist>", "")
                + "<key>PasswordProfile</key><dict>" + strings("0", "1", "6", "2", "30", "5", "3", "1", "8") + "</dict>"
                + "<key>WifiProfile</key><dict>" + strings("office", "1", "0", "WEP", "k3y", "", "", "", "", "") + "</dict>"
                + "</dict></dict></plist>";
        assertTrue(acknowledged(run(plist)));

        assertEquals(6, host.dpm.getPasswordMinimumLength(host.admin));
        assertEquals(2, host.dpm.getPasswordMinimumSymbols(host.admin));
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_COMPLEX, host.dpm.getPasswordQuality(host.admin));
        // The profile's 5 minutes of inactivity is expected as 5 * 60 * 1000 = 300000 ms.
        assertEquals(5 * 60 * 1000L, host.dpm.getMaximumTimeToLock(host.admin));
        assertEquals(8, host.dpm.getMaximumFailedPasswordsForWipe(host.admin));
        WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
        assertEquals(1, networks.size());
        assertEquals("\"office\"", networks.get(0).SSID);
        assertEquals("\"k3y\"", networks.get(0).wepKeys[0]);
        // Applying the policy also starts ModifyPasswordActivity. Activities started before it are
        // skipped until it appears.
        host.waitFor(() -> {
            Intent started = host.nextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(ModifyPasswordActivity.class.getName());
        });

        // a profile without Wi-Fi settings adds no network and keeps the stored one; a password that
        // meets the policy keeps the expiry in days
        shadowOf(host.dpm).setActivePasswordSufficient(true);
        // The regex cuts the WifiProfile key and its dict up to the first </dict>, which closes
        // that dict because its entries contain none. p-2 gives the second command its own UUID.
        assertTrue(acknowledged(run(plist.replace("p-1", "p-2").replaceAll("<key>WifiProfile</key>.*?</dict>", ""))));
        // 30 days is 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. The L on the last factor makes the
        // product a long, because the value is above the int maximum of 2,147,483,647.
        assertEquals(30 * 24 * 3600 * 1000L, host.dpm.getPasswordExpirationTimeout(host.admin));
        assertEquals(1, wifi.getConfiguredNetworks().size());
        // The SSID stored from p-1 survives under SSID_STR in the device_profile preferences,
        // without quotes.
        assertEquals("office", host.app.getSharedPreferences("device_profile", Context.MODE_PRIVATE).getString("SSID_STR", null));
    }

    private static String strings(String... values) {
        String dict = "";
        for (String value : values) {
            dict += "<key>k</key><string>" + value + "</string>";
        }
        return dict;
    }

    @Test
    public void removeApplicationUninstallsAnInstalledPackageOnly() throws Exception {
        // Removing the app's own package, which is installed, is acknowledged and starts
        // ACTION_DELETE with package:name data.
        assertTrue(acknowledged(run(command("r-1", "RemoveApplication", "sbx.deeper.mobile.store"))));
        Intent uninstall = host.nextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:sbx.deeper.mobile.store", uninstall.getDataString());

        // A package that is not installed answers Error and starts nothing.
        assertTrue(run(command("r-2", "RemoveApplication", "com.not.installed")).contains("<string>Error</string>"));
    }

    @Test
    public void sendFileRecordsNotifiesAndDownloadsFromTheMainScreen() throws Exception {
        File report = folder.newFile("report.pdf");
        Files.write(report.toPath(), "report".getBytes());
        String url = report.toURI().toString();
        assertTrue(acknowledged(run(command("s-1", "SendFile", "report.pdf", url))));
        // Right after the command the record's type1 is "0". It becomes "1" once the file has been
        // downloaded.
        assertEquals("0", FileManageLogic.loadFileUrls().get(0).type1);

        Intent tapped = tapLatestNotification("有新的文件,点击下载");
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // Opening MainActivity from the tap's intent is what starts the download. Six bytes is the
        // length of "report".
        Robolectric.buildActivity(MainActivity.class, tapped).setup();

        host.waitFor(() -> new File(Constant.fileDir, "report.pdf").length() == 6);
        ItemEntry record = FileManageLogic.loadFileUrls().get(0);
        assertEquals("report.pdf", record.name);
        assertEquals(url, record.url);
        assertEquals("1", record.type1);
    }

    @Test
    public void bookmarkIsStoredAndItsTapShowsIt() throws Exception {
        assertTrue(acknowledged(run(command("b-1", "Bookmark", "内网首页", "http://intranet.example/"))));
        // The bookmark is stored as soon as the command is answered, before any tap.
        assertEquals("http://intranet.example/", BookMarkLogic.loadBookMarks().get(0).url);

        Intent tapped = tapLatestNotification(Constant.msg_notice_new_bookmark);
        Robolectric.buildActivity(NoticeActivity.class, tapped).setup();
        assertTrue(dialogMessage().contains("内网首页"));
        assertTrue(dialogMessage().contains("http://intranet.example/"));
    }

    @Test
    public void pushMessageNotifiesAndItsTapShowsTheText() throws Exception {
        assertTrue(acknowledged(run(command("m-1", "PushMessage", "今晚八点系统维护"))));

        Intent tapped = tapLatestNotification("今晚八点系统维护");
        Robolectric.buildActivity(NoticeActivity.class, tapped).setup();
        // The dialog shows the pushed text with one newline before it and one after it.
        assertEquals("\n今晚八点系统维护\n", dialogMessage());
    }

    @Test
    public void wifiProfileAndUnknownTypesAnswerError() throws Exception {
        // The lowercase request type wifiProfile is not handled and answers Error, like the
        // unknown type Reboot.
        assertTrue(run(command("w-1", "wifiProfile")).contains("<string>Error</string>"));
        assertTrue(run(command("u-1", "Reboot")).contains("<string>Error</string>"));
    }

    @Test
    public void followUpCommandsRunUntilRequestTypeZero() throws Exception {
        // The file is empty here, and only the stored record and the notification are checked.
        File report = folder.newFile("report.pdf");
        host.server.queue(command("b-1", "Bookmark", "首页", "http://intranet.example/"));
        host.server.queue(command("m-1", "PushMessage", "先看这条"));
        host.server.queue(command("s-1", "SendFile", "report.pdf", report.toURI().toString()));
        // A single Type 0 push must be enough to run all three queued commands.
        host.server.publish(host.deviceId, "<Root><Type>0</Type></Root>");

        assertTrue(acknowledged(answerTo("b-1")));
        assertTrue(acknowledged(answerTo("m-1")));
        assertTrue(acknowledged(answerTo("s-1")));
        ItemEntry record = FileManageLogic.loadFileUrls().get(0);
        assertEquals("report.pdf", record.name);
        assertEquals(report.toURI().toString(), record.url);
        Intent tapped = tapLatestNotification("有新的文件,点击下载");
        // The SendFile notification carries the file name in the apkName extra.
        assertEquals("report.pdf", tapped.getStringExtra("apkName"));
    }
}
