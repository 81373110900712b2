/*
 * Takes callbacks from the WeChat SDK and sends the user on to an in-app screen picked from the
 * WeChat type held on MetroApplication.instants. onCreate and onNewIntent hand each launching
 * intent to the SDK, which calls onReq or onResp here. onReq and onResume both pick a target,
 * start it and finish, so this activity is only passed through. The choice reads shared
 * application state, so the type set before WeChat was opened decides where the user lands.
 */
package com.welravio.shanghaihuateng.jnmetroapp.sit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welravio.huateng.itp.common.dto.enums.WeiXinType;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.boya.importproject.activity.my_info.setting.PayWayActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String logTag = WXEntryActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument false turns off the SDK's signature check; onNewIntent depends on
        // this field being set here first.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        LogUtils.d(logTag, "onCreate");
        try {
            // Parse failures are caught and printed, so a bad launch intent does not crash
            // onCreate, and onResume still redirects afterwards.
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d(logTag, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before the SDK parses it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d(logTag, "onReq");
        Intent intent;
        // PAYMANAGER goes to PayWayActivity, RECHARGE_MYINFO to RechargeActivity with position 3,
        // and any other value to RechargeActivity with position 0.
        if (WeiXinType.PAYMANAGER.getValue() == MetroApplication.instants.getmWeixinType()) {
            intent = new Intent(this, PayWayActivity.class);
        } else {
            if (WeiXinType.RECHARGE_MYINFO.getValue() == MetroApplication.instants.getmWeixinType()) {
                intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("position", 3);
            } else {
                intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("position", 0);
            }
        }
        startActivity(intent);
        // finish removes this screen so Back does not return to it.
        finish();
    }

    // 第三方发送到微信的请求处理后的响应结果，会回调到onResp方法
    @Override
    public void onResp(BaseResp baseResp) {
        // Responses are only logged; no navigation follows from them.
        LogUtils.d(logTag, "WXEntryActivity");
    }

    @Override
    protected void onResume() {
        LogUtils.d(logTag, "onResume");
        Intent intent;
        // Same mapping as onReq, so a change to one branch needs the same change in the other;
        // this runs on every resume, so the redirect happens even without an onReq call.
        if (WeiXinType.PAYMANAGER.getValue() == MetroApplication.instants.getmWeixinType()) {
            intent = new Intent(this, PayWayActivity.class);
        } else {
            if (WeiXinType.RECHARGE_MYINFO.getValue() == MetroApplication.instants.getmWeixinType()) {
                intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("position", 3);
            } else {
                intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("position", 0);
            }
        }
        startActivity(intent);
        finish();
        super.onResume();
    }
}
