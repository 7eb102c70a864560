/*
 * Reads each received intent's action and compares it with one fixed action string; both the match
 * and the fall-through return with no further work.
 */
package sbx.deeper.mobile.store.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverDeta extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		if ("com.sunboxsoft.deeper.appstore.zsh.fragments.DetailFragment".equals(action)) {
			return;
		}
	}

}
