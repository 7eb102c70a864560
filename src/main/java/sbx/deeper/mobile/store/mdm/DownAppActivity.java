package sbx.deeper.mobile.store.mdm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DownAppActivity extends Activity {

	public String apkNameValue;
	public String apkUrlValue;
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			apkNameValue=getIntent().getStringExtra("apknamevalue");
			apkUrlValue=getIntent().getStringExtra("apkurlvalue");
			//如果是进入下载
			if(apkNameValue==null)
			{
				apkNameValue=PushService.lastCommand.apkNameValue;
				apkUrlValue=PushService.lastCommand.apkUrlValue;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("下载提示");
			builder.setMessage("\n有新应用"+ apkNameValue + "，请下载。\n");

			builder.setPositiveButton("确定",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(alertDialog!=null)
						alertDialog.dismiss();
					DownloadService.downNewFile(apkUrlValue, 100, apkNameValue, null);


					finish();
				}
			});
			alertDialog=builder.create();
			alertDialog.setCancelable(false);
			alertDialog.show();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			finish();
		}

	}
}
