/*
 * Displays the text passed in the "apknamevalue" intent extra in a dialog that cannot be
 * cancelled; pressing the confirm button dismisses it and finishes the activity.
 */
package sbx.deeper.mobile.store.mdm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class NoticeActivity extends Activity {
    AlertDialog alertDialog;
    public String apkNameValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的消息参数
        try {
        // If the extra is absent, getStringExtra yields null and the message below reads
        // "\nnull\n" through string concatenation.
        apkNameValue = getIntent().getStringExtra("apknamevalue");
        //提示信息
        //初始化
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle("消息提示");
        //设置内容
        builder.setMessage("\n" +apkNameValue + "\n");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (alertDialog != null)
                    alertDialog.dismiss();
                NoticeActivity.this.finish();
            }
        });


        //设置可否被取消
        alertDialog = builder.create();
        // Disabling cancel forces the user to acknowledge the message with the confirm button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }catch(Exception e){
        e.printStackTrace();
        // On any setup failure the activity is closed rather than left open without a dialog.
        finish();
    }

}

}
