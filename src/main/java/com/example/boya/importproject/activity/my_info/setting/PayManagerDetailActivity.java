/*
 * Shows the binding details of one payment method, chosen by the same integer "TYPE" extra as the
 * management screen, and lets the user cancel that binding through a server call. init picks an
 * icon, labels and a formatted bind time from the cached login user's payment data. The cancel
 * button shows a loading dialog, builds a request from the login user's account data and the type,
 * and posts it. On success the cached status of that method is set to "0", saved to the local
 * database and reported to the caller with result 1. An expired login sends the user to the login
 * screen instead.
 */
package com.example.boya.importproject.activity.my_info.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravio.huateng.itp.app.feign.dto.queryparam.AccountContractInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountContractResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class PayManagerDetailActivity extends BaseActivity {


    //支付类型
    private int payType;
    @BindView(R.id.pay_icon)
    ImageView payIcon;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_cancle)
    Button btnCancle;

    /**
     * Created in onCreate before any click can reach onViewClicked, which shows it; both callbacks
     * in cancelcontract dismiss it.
     */
    private MyDialog myDialog;

    /**
     * Each case reads the bind time of its own method, so the cached payment data must hold that
     * method's entry. Type 0 or an unknown type keeps the default labels and an empty time.
     */
    private void init() {
        payType = getIntent().getIntExtra("TYPE", 0);

        String methodName = "支付宝";
        String type = "支付宝免密支付";
        String time = "";
        switch (payType) {
            case 2:
                payIcon.setBackgroundResource(R.mipmap.dl_zfb);
                methodName = "支付宝";
                type = "支付宝免密支付";
                time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppAlipay().getBindTime().toString());
                break;
            case 3:
                payIcon.setBackgroundResource(R.mipmap.dl_wx);
                methodName = "微信";
                type = "微信免密支付";
                time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppWechatpay().getBindTime().toString());
                break;
            case 4:
                payIcon.setBackgroundResource(R.mipmap.yinlianka);
                methodName = "银联";
                type = "银联支付";
                time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppUnionPay().getBindTime().toString());
                break;
            case 5:
                payIcon.setBackgroundResource(R.mipmap.zffsxq_hbzf);
                methodName = "和包";
                type = "和包支付";
                time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppHBPay().getBindTime().toString());
                break;
            case 6:
                payIcon.setBackgroundResource(R.mipmap.yinlianka);
                methodName = "银行卡";
                type = "银行卡支付";
                time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppQLPay().getBindTime().toString());
                break;
            case 9:
                //数字人民币
                payIcon.setBackgroundResource(R.drawable.jtyhzf);
                methodName = "数字人民币-交行钱包";
                type = "数字人民币-交行钱包支付";
                // Only type 9 checks for a missing or empty bind time; in that case time stays "".
                if (MetroApplication.instants.getLoginUser().getPayMethodResult().getAppSzrmbpay().getBindTime() != null && !TextUtils.isEmpty(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppSzrmbpay().getBindTime().toString())) {
                    time = DateUtils.getDate(MetroApplication.instants.getLoginUser().getPayMethodResult().getAppSzrmbpay().getBindTime().toString());
                }
                break;

        }
        tvPayType.setText(methodName);
        tvName.setText("签约产品名称：" + type);
        // The time line is written only when the login user and its payment data are present;
        // otherwise the text from the layout stays.
        if (MetroApplication.instants.getLoginUser() != null && MetroApplication.instants.getLoginUser().getPayMethodResult() != null) {
            tvTime.setText(String.format("签约时间：%s", time));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager_detail);
        ButterKnife.bind(this);
        myDialog = new MyDialog(this);
        init();
    }

    /**
     * 解约
     *
     * @param accountContractInfoParam
     */
    private void cancelcontract(AccountContractInfoParam accountContractInfoParam) {
        // The response still arrives as a JSONObject and is turned into AccountContractResult by
        // hand in onResponse.
        OkHttpUtils okHttpUtils = new OkHttpUtils<AccountContractResult>(this);
        okHttpUtils.postJson(accountContractInfoParam, Constant.url_bank_cancel_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String e) {
                // A network failure closes the loading dialog and shows a toast. The screen stays
                // open so the user can tap cancel again.
                myDialog.dismissLoadingDialog();
                ToastUtils.show(PayManagerDetailActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response1) {
                // Dismissed first so that every outcome below ends without the loading dialog.
                myDialog.dismissLoadingDialog();
                AccountContractResult vResult = (AccountContractResult) JSON.toJavaObject(response1, AccountContractResult.class);
                // Error code 0 means success; the server's message is shown as a toast in both
                // branches.
                if (vResult.getErrorCode() == 0) {
                    //解约成功
                    ToastUtils.show(PayManagerDetailActivity.this, vResult.getErrorMessage());
                    AppPayMethodResult appPayMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
                    // The type numbers match those in init and pick which cached method gets
                    // status "0". Any other number changes nothing, but the data is still saved.
                    switch (payType) {
                        case 2:
                            appPayMethodResult.getAppAlipay().setStatus("0");
                            break;
                        case 3:
                            appPayMethodResult.getAppWechatpay().setStatus("0");
                            break;
                        case 4:
                            appPayMethodResult.getAppUnionPay().setStatus("0");
                            break;
                        case 5:
                            appPayMethodResult.getAppHBPay().setStatus("0");
                            break;
                        case 6:
                            appPayMethodResult.getAppQLPay().setStatus("0");
                            break;
                        case 9:
                            appPayMethodResult.getAppSzrmbpay().setStatus("0");
                            break;
                    }
                    // Saving under the current user id keeps the local copy in step with the
                    // in-memory change.
                    MetroApplication.instants.getAppDatabase().insertOrUpdateTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId(), appPayMethodResult);
                    // Result 1 is what PayManagerActivity waits for before passing it on and
                    // closing.
                    setResult(1);
                } else {
                    //解约失败
                    ToastUtils.show(PayManagerDetailActivity.this, vResult.getErrorMessage());
                    // Any other error code leaves this screen open so the user can try again. Only
                    // the login-expired code goes on to log out and reach the shared finish.
                    if (vResult.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    //登录过期，重新登录
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(PayManagerDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Reached both after a success and after an expired login.
                finish();
            }

        });
    }

    @OnClick(R.id.btn_cancle)
    public void onViewClicked() {
        //点击解约
        myDialog.showLoadingDialog();
        AccountContractInfoParam accountContractInfoParam = new AccountContractInfoParam();
        accountContractInfoParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // The channel is the screen's type number, the same value init switched on.
        accountContractInfoParam.setChannel(payType);
        accountContractInfoParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        accountContractInfoParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        cancelcontract(accountContractInfoParam);
    }
}
