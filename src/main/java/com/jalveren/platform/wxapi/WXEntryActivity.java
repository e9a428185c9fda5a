/*
 * Receives WeChat's callback Intent and lets the WeChat API parse it, using the app id from the
 * WX_APP_ID_KEY meta-data. The activity then closes at once. Only SendAuth answers are passed on;
 * requests are ignored.
 */
package com.jalveren.platform.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalveren.module.wxlogin.WxLoginCtrl;
import com.jalveren.platform.util.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its answer; the sign-in answer goes to WxLoginCtrl.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Utils.getMetaData(this, "WX_APP_ID_KEY")).handleIntent(getIntent(), this);
        // The activity shows nothing of its own and closes right after handing off the Intent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other BaseResp type is dropped here.
        if (resp instanceof SendAuth.Resp) {
            WxLoginCtrl.getInstance().onResp((SendAuth.Resp) resp);
        }
    }
}
