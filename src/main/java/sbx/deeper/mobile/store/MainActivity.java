package sbx.deeper.mobile.store;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import sbx.deeper.mobile.store.mdm.DownloadService;
import sbx.deeper.mobile.store.mdm.FileManageLogic;
import sbx.deeper.mobile.store.mdm.IReceiveMessage;
import sbx.deeper.mobile.store.mdm.NoticeActivity;
import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.model.ResponseCommand;
import sbx.deeper.mobile.store.utils.Constant;

public class MainActivity extends Activity implements IReceiveMessage {

    public EditText et_Ip;
    public EditText et_androidid;
    public Button btn_startmdm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        et_Ip= findViewById(R.id.et_ip);
        et_Ip.setText("ws://10.238.63.69:3000/");
        et_androidid= findViewById(R.id.et_androidid);

        Constant.DEVICE_CODE="sbx.deeper.mobile.store.mdmalldemo"+genarelAndroidId();
        et_androidid.setText(Constant.DEVICE_CODE);
        btn_startmdm= findViewById(R.id.btn_startmdm);
        btn_startmdm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushService.URL_PUSH_CHANNEL=et_Ip.getText().toString().trim();
                PushService.DEVICE_ID=et_androidid.getText().toString().trim();
                PushService.drawable=R.drawable.ic_launcher;
                PushService.iReceiveMessage=MainActivity.this;
                Constant.appContext=getApplicationContext();
                Intent intent = new Intent(MainActivity.this,PushService.class);
                startService(intent);
            }
        });
        // 打开推送的文件通知: 下载文件并标记为已下载
        if (Constant.FILETYPE.equals(getIntent().getStringExtra("type"))) {
            String apkUrl = getIntent().getStringExtra("apkUrl");
            DownloadService.downNewFile(apkUrl, 100, getIntent().getStringExtra("apkName"), null);
            FileManageLogic.updateUriStatu(apkUrl);
        }

    }
    //获得android id
    private String genarelAndroidId() {

        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * 收到消息 进行通知
     */
    @Override
    public void showAppNotification(int icon, String title, String msg) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        // 创建通知
        Notification notification = new Notification();// 创建通知
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = icon;
        notification.tickerText = msg;
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent serviceIntent = new Intent(Constant.appContext, NoticeActivity.class);
        // 单击Activity
        Bundle mBundle = new Bundle();
        mBundle.putString("apknamevalue", msg);
        serviceIntent.putExtras(mBundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, msg);

        mNotificationManager.notify(0, notification);
    }

    @Override
    public void showBookMarkNotification(int icon, String title, String msg,ResponseCommand lastCommand) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知
        Notification notification = new Notification();// 创建通知
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = icon;
        notification.tickerText = msg;
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent serviceIntent = new Intent(this, NoticeActivity.class);
        serviceIntent.putExtra("apknamevalue", lastCommand.apkNameValue + "\n" + lastCommand.apkUrlValue);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = pendingIntent;
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, msg);

        mNotificationManager.notify(0, notification);
    }

    @Override
    public void showFileNotification(int icon, String title, String msg,ResponseCommand lastCommand) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知
        Notification notification = new Notification();// 创建通知
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = icon;
        notification.tickerText = msg;
        notification.defaults = Notification.DEFAULT_SOUND;

        Intent serviceIntent = new Intent(this, MainActivity.class);
        String apkName=null;
        String apkUrl=null;
        String openType=null;
        if(lastCommand.apkNameValue==null)
            apkName="";
        else
            apkName=lastCommand.apkNameValue;
        if(lastCommand.apkUrlValue==null)
            apkUrl="";
        else
            apkUrl=lastCommand.apkUrlValue;
        serviceIntent.putExtra("apkName",apkName);
        serviceIntent.putExtra("apkUrl",apkUrl);
        serviceIntent.putExtra("type",Constant.FILETYPE);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = pendingIntent;
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, msg);

        mNotificationManager.notify(0, notification);
    }
}
