/*
 * Collects the payee name, account and payout channel for a manual refund and posts them with the
 * feedback string passed in by the caller. initValues reads the caller's notice text and feedback
 * string from Intent extras. sumit validates the inputs, builds the request from the logged-in
 * user's identifiers and posts it. A successful reply sets RESULT_OK with an Intent and closes the
 * screen, which RefundActivity takes as its cue to close as well.
 */
package com.example.boya.importproject.activity.my_info.charge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.RefundParam2;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class RefundActivity2 extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText et_name; //账户姓名
    @BindView(R.id.txt_free_remind)
    TextView txt_free_remind; //退款提示
    @BindView(R.id.et_acctount)
    EditText et_acctount;  //退款账户
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay; //支付宝
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rb_wechat)
    RadioButton rb_wechat; //微信
    @BindView(R.id.btn_sure)
    Button btn_sure; //确认退款

    /**
     * Notice shown when the WeChat option is picked; the earlier instance is passed to disLoad
     * before a new one replaces it.
     */
    private ByTrainDialog dialog2;
    private MyDialog myDialog;
    /**
     * True while a submission is in flight; sumit returns early while it is set.
     */
    private boolean isFeedBacking; //正在反馈中...
    private String num;
    /**
     * String from the earlier refund reply, sent back unchanged in the request.
     */
    private String refundFeedBackStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund2);
        ButterKnife.bind(this);
        // initValues checks the default option before the change listener is attached, so that
        // initial check shows no notice.
        initValues();
        initListener();
    }


    private void initListener() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumit();
            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only picking WeChat shows a notice; choosing the other option does nothing here.
                switch (checkedId){
                    case R.id.rb_wechat:
                        showDialogRemind2("若您选择微信退款方式，地铁工作人员将添加您为微信好友为您退款，建议选择支付宝退款。");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initValues() {
        String msg=getIntent().getStringExtra("msg");
        refundFeedBackStr=getIntent().getStringExtra("refundFeedBackStr");
        // Without a notice extra, the layout's own reminder text stays.
        if(!TextUtils.isEmpty(msg)){
            txt_free_remind.setText(msg);
        }
        myDialog = new MyDialog(this);
        // The alipay option is checked from the start, so a channel is chosen even if the user
        // never touches the group.
        rb_alipay.setChecked(true);
    }

    //提醒
    private void showDialogRemind2(String msg) {
        if (dialog2 != null) {
            dialog2.disLoad();
        }
        dialog2 = new ByTrainDialog(this, "", msg, "", "我知道了", false,
                new ByTrainDialog.OnDailogOkListener() {
                    @Override
                    public void left() {
                        //什么也不做
                    }

                    // Closing the notice keeps this screen open with the WeChat choice in place.
                    @Override
                    public void right() {
                    }
                });
        dialog2.showDialog();
    }

    private void sumit() {
        if (isFeedBacking) {
            return;
        }
        String account = et_name.getText().toString();
        // Emptiness is checked before spaces are stripped, and the name is checked before the
        // account, so the first missing field is the one reported.
        if (account.isEmpty()) {
            ToastUtils.show(this, "账户姓名不能为空");
            return;
        }
        String num = et_acctount.getText().toString();
        if (num.isEmpty()) {
            ToastUtils.show(this, "退款账号不能为空");
            return;
        }
        // Runs of spaces are removed before the name check, so a name typed with spaces is checked
        // as if written without them.
        account = account.replaceAll(" +", "");
        if (TextUtils.isEmpty(account) || !CommonUtils.isName(account)) {
            ToastUtils.show(this, "请输入有效的账户姓名");
            return;
        }
        num = num.replaceAll(" +", "");
        // An account made only of spaces is empty after stripping and is rejected here.
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show(this, "请输入有效的退款账户");
            return;
        }
        RefundParam2 param = new RefundParam2();
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setAccountId(loginUser.getAccount().getAccountId());
        param.setMobile(loginUser.getAppUser().getPhoneNum());
        param.setRefundFeedBackStr(refundFeedBackStr);
        // The request takes the field texts trimmed only at the ends, not the space-stripped
        // copies used for the checks above.
        param.setReceiveName(et_name.getText().toString().trim());
        param.setReceiveMobile(et_acctount.getText().toString().trim());
        // The radio group lets only one button be checked, so one of these sets the channel label
        // sent to the server.
        if (rb_alipay.isChecked()) {
            param.setReceiveChannel("支付宝");
        }
        if (rb_wechat.isChecked()) {
            param.setReceiveChannel("微信");
        }
        myDialog.showLoadingDialog();
        // Set before posting so further taps are ignored until a callback resets it.
        isFeedBacking = true;
        new OkHttpUtils<RefundParam2>(this)
                .postJson(param, Constant.url_refund2, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        myDialog.dismissLoadingDialog();
                        isFeedBacking = false;
                        // Shows the failure text when the helper supplies one, otherwise the
                        // generic network message.
                        if (TextUtils.isEmpty(e)) {
                            ToastUtils.show_bottom(RefundActivity2.this, getString(R.string.error_connect_net));
                        } else {
                            ToastUtils.show_bottom(RefundActivity2.this, e);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        myDialog.dismissLoadingDialog();
                        isFeedBacking = false;
                        BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                        if (result != null) {
                            if (result.getErrorCode() == 0) {
                                CommonUtils.showToastLong(RefundActivity2.this, result.getErrorMessage());
                                Intent intent = new Intent();
                                // This non-null Intent is what lets RefundActivity's
                                // onActivityResult close that screen too.
                                setResult(RESULT_OK, intent);
                                RefundActivity2.this.finish();
                            } else {
                                ToastUtils.show(RefundActivity2.this, result.getErrorMessage());
                                // Expired login clears the session and opens the login screen, but
                                // this screen is not finished.
                                if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    MetroApplication.instants.logoutAndClear();
                                    //跳转到登录界面
                                    Intent intent = new Intent(RefundActivity2.this, LoginActivity.class);
                                    RefundActivity2.this.startActivity(intent);
                                }
                            }
                        }
                    }
                });
    }
}
