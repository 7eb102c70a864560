/*
 * Turns its own launch straight into the system's add-device-admin request for
 * DeviceAdminSampleReceiver, with the disable warning text as the explanation the user sees, and
 * then closes itself without showing any content of its own.
 */
package sbx.deeper.mobile.store.mdm;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import sbx.deeper.mobile.store.utils.Constant;

/**
 * Opened by the alarm that DeviceAdminSampleReceiver sets when the device admin is disabled: asks
 * the user, on the system's add-device-admin screen, to enable it again.
 */
public class ConfirmDeviceAdminActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                new ComponentName(this, DeviceAdminSampleReceiver.class));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                Constant.admin_receiver_status_disable_warning);
        startActivity(intent);
        // Finishing right after startActivity means the user does not return to this empty
        // activity when the system screen closes; DeviceAdminTest checks isFinishing after setup.
        finish();
    }
}
