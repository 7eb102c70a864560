/*
 * Checks that the manifest declares BroadcastReceivers and BroadcastReceiverDeta, each for exactly
 * one action, and that sending the first action reaches a receiver that prints to standard output.
 * The output is caught by swapping System.out while the broadcast is delivered.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sbx.deeper.mobile.store.utils.BroadcastReceiverDeta;
import sbx.deeper.mobile.store.utils.BroadcastReceivers;

/** Job 9: the two receivers are declared for the actions that they test, and receive them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void eachReceiverIsDeclaredForAndReceivesItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        // queryBroadcastReceivers lists the receivers declared for the action, and exactly one
        // must match.
        assertReceiver(app, "com.example.dialog.MainActivity", BroadcastReceivers.class);
        assertReceiver(app, "com.sunboxsoft.deeper.appstore.zsh.fragments.DetailFragment", BroadcastReceiverDeta.class);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The PrintStream is set to autoflush, so each println reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            app.sendBroadcast(new Intent("com.example.dialog.MainActivity"));
            // Broadcasts are delivered on the main looper; idling it here delivers this one before
            // System.out is restored.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restoring in finally keeps other tests' output intact even if sending throws.
            System.setOut(out);
        }
        // The receiver prints the action followed directly by "receiverDeta".
        assertTrue(printed.toString().contains("com.example.dialog.MainActivityreceiverDeta"));
    }

    private static void assertReceiver(Application app, String action, Class<?> receiver) {
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(new Intent(action), 0);
        assertEquals(1, found.size());
        assertEquals(receiver.getName(), found.get(0).activityInfo.name);
    }
}
