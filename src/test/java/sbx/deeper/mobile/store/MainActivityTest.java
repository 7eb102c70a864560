/*
 * Runs MainActivity under Robolectric with a known ANDROID_ID, checks the push URL and device id
 * it shows and its one-item options menu, then edits the URL and clicks start. What start hands
 * over lands in PushService's static fields and in a started-service intent, so both are checked
 * after the click.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sbx.deeper.mobile.store.mdm.PushService;

/** Job 1: the main screen and Start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void screenFilledAndStartHandsUrlAndDeviceIdToPushService() {
        // The device id shown is a fixed prefix followed by ANDROID_ID, so "a1b2c3" reappears as
        // its suffix in both device id checks.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("ws://10.238.63.69:3000/", activity.et_Ip.getText().toString());
        assertEquals("sbx.deeper.mobile.store.mdmalldemoa1b2c3", activity.et_androidid.getText().toString());
        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; the anchor view
        // does not matter here.
        Menu menu = new PopupMenu(activity, activity.et_Ip).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());

        // The spaces around the URL check that start trims it, since the URL later read from
        // PushService has none.
        activity.et_Ip.setText(" ws://127.0.0.1:3999/ ");
        activity.btn_startmdm.performClick();

        assertEquals("ws://127.0.0.1:3999/", PushService.URL_PUSH_CHANNEL);
        assertEquals("sbx.deeper.mobile.store.mdmalldemoa1b2c3", PushService.DEVICE_ID);
        assertEquals(R.drawable.ic_launcher, PushService.drawable);
        assertSame(activity, PushService.iReceiveMessage);
        // Robolectric records every startService intent, and this reads back the one the click
        // produced.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }
}
