/*
 * Handles the result of a WeChat Pay request: the SDK parses each launching intent and calls
 * onResp, which turns the payment error code into a toast and then opens the next screen according
 * to the WeChat type stored on MetroApplication.instants. onCreate and onNewIntent both feed
 * intents to the SDK, so a new intent that arrives while the activity is alive is handled the same
 * way. Requests coming from WeChat are ignored.
 */
package com.welravio.shanghaihuateng.jnmetroapp.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welravio.huateng.itp.common.dto.enums.WeiXinType;
import com.welravio.shanghaihuateng.jnmetroapp.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Ticket.TicketListActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeSucessActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matching the intent just handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled; any other response type leaves the activity open with
        // nothing shown.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            String msg = null;
            // Codes 0, -1 and -2 put success, error or user-cancel wording into
            // pay_result_callback_msg; any other code leaves msg null, so the toast is skipped but
            // navigation below still runs.
            if (baseResp.errCode == 0) {
                builder.setMessage(getString(R.string.pay_result_callback_msg, "成功"));
                msg = getString(R.string.pay_result_callback_msg, "成功");
            } else if (baseResp.errCode == -1) {
                builder.setMessage(getString(R.string.pay_result_callback_msg, "错误"));
                msg = getString(R.string.pay_result_callback_msg, "错误");
            } else if (baseResp.errCode == -2) {
                builder.setMessage(getString(R.string.pay_result_callback_msg, "用户取消"));
                msg = getString(R.string.pay_result_callback_msg, "用户取消");
            }

            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(this, msg);
            }

            if (WeiXinType.RECHARGE_MYINFO.getValue() == MetroApplication.instants.getmWeixinType()) {
                Intent intent = new Intent();
                // Recharge opens RechargeSucessActivity only when errCode is 0 and MainActivity
                // otherwise; for example errCode -2 under RECHARGE_HOME shows the cancel toast,
                // then opens MainActivity with position 0 and finishes.
                intent.setClass(this, baseResp.errCode == 0 ? RechargeSucessActivity.class : MainActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
            } else if (WeiXinType.RECHARGE_HOME.getValue() == MetroApplication.instants.getmWeixinType()) {
                Intent intent = new Intent();
                intent.setClass(this, baseResp.errCode == 0 ? RechargeSucessActivity.class : MainActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
            } else if (WeiXinType.BUYTICKET.getValue() == MetroApplication.instants.getmWeixinType()) {
                // Ticket purchases go to TicketListActivity with refresh true, whatever the
                // errCode was.
                Intent intent = new Intent(this, TicketListActivity.class);
                intent.putExtra("refresh", true);
                startActivity(intent);
            } else {
                // Any other type returns before finish, so this activity stays on screen.
                return;
            }

            // Reached only after one of the three target screens has been started.
            finish();

        }
    }
}
