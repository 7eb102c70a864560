/*
 * Shows a dialog saying the current lock-screen password breaks the security policy; confirming
 * opens the system screen for setting a new password and then closes this activity.
 */
package sbx.deeper.mobile.store.mdm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class ModifyPasswordActivity extends Activity {
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //提示信息
        //初始化
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle("提示");
        //设置内容
        builder.setMessage("当前锁屏密码不符合密码安全策略，需要立即修改密码,立即去修改密码?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // This system action asks the user to set a new password that meets the policy.
                intent.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                startActivity(intent);
                if(alertDialog!=null)
                    alertDialog.dismiss();
                // Finishing after the launch keeps the user from coming back to this dialog
                // screen.
                ModifyPasswordActivity.this.finish();
            }
       });

        //设置可否被取消
        alertDialog = builder.create();
        // With cancel disabled, the back key cannot close the dialog, so the confirm button is the
        // only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }
}
