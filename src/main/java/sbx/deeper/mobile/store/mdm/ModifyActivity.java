package sbx.deeper.mobile.store.mdm;

import android.app.Activity;
import android.view.View;

import sbx.deeper.mobile.store.model.AppHttpStatus;
import sbx.deeper.mobile.store.model.IHttpRequest;

/**
 * An Activity registered as click listener and HTTP callback target, but all four callback bodies
 * are empty, so it reacts to nothing.
 */
public class ModifyActivity extends Activity implements View.OnClickListener, IHttpRequest {

    @Override
    public void httpStart(AppHttpStatus action) {

    }

    @Override
    public void httpRequest() {

    }

    @Override
    public void httpExeute(AppHttpStatus action, Object response) {

    }

    @Override
    public void onClick(View v) {

    }
}
