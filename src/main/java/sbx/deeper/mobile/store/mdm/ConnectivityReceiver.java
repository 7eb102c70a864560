package sbx.deeper.mobile.store.mdm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

public class ConnectivityReceiver extends BroadcastReceiver {

	private PushService context_service;
	private static final String LOGTAG = "ConnectivityReceiver";
	private BrokerClient brokerClient;
	private Context context;

	class ConTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				//有网时关闭服务，重新开启
				Log.i("--tags--cxb", "有网" + "  close");
				context_service.onDestroy();
			} catch (Exception e) {

				Log.i("--tags--cxb", "有网" + "  close失败");
				e.printStackTrace();
			}
			Intent serviceIntent = new Intent(context, PushService.class);
			context.startService(serviceIntent);
			return null;
		}
	}

	public ConnectivityReceiver(BrokerClient brokerClient,PushService context_service) {
		super();
		this.brokerClient = brokerClient;
		this.context_service = context_service;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(LOGTAG + "net change--", "action=" + action);

		this.context = context;

		//获取网络连接管理者
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		//默认的网络连接信息，非wifi下即为 移动网络连接信息，这个信息包含了网络类型
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			Log.d("--tags--","Network Type  = " + networkInfo.getTypeName());
			//State枚举类型包括CONNECTED, CONNECTING, DISCONNECTED, DISCONNECTING, SUSPENDED, UNKNOWN. 判断状态是否为已连接
			Log.d("--tags--","Network State = " + networkInfo.getState());
			//NetworkInfo里封装了State，使用isConnected可判断是否处于连接状态
			Log.d("--tags--","Network isConnected = " + networkInfo.isConnected());

			if (networkInfo.isConnected() && brokerClient != null) {
				if (!brokerClient.isConnected()) {
					try {
						ConTask task = new ConTask();
						task.execute();
					} catch (Exception e) {
					}
				}
			}

		} else {
			try {
				//无网关闭服务
				Log.i("--tags--cxb", "无网" + "  close");
				isServiceRunning(context, PushService.class.getSimpleName());
				if (context_service != null) {
					context_service.onclose();
				}
			} catch (Exception e) {

				Log.i("--tags--cxb", "无网" + "  close失败");
				e.printStackTrace();
			}
		}
		
	}

	public boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
