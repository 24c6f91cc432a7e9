package com.obrano.trip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrano.trip.TripApplication;
import com.obrano.trip.module.user.event.LoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调: WeChat hands the answer of a sign-in request (LoginActivity's SendAuth.Req) to this
 * activity of the app's "wxapi" package. A granted sign-in's code is posted as
 * THIRD_LOGIN_SUCCESS, which LoginActivity sends to the server; anything else ends here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            if (!TripApplication.getInstance().wxApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new LoginEvent(
                    LoginEvent.Action.THIRD_LOGIN_SUCCESS, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
