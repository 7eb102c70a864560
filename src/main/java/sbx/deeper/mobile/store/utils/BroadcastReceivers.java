/*
 * Prints each received action, followed by the suffix receiverDeta, to standard output, then
 * compares it with one fixed action; either way onReceive ends there.
 */
package sbx.deeper.mobile.store.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceivers extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action=intent.getAction();
		System.out.println(action+"receiverDeta");
		if ("com.example.dialog.MainActivity".equals(action)) {
			return;
		}
	}

}
