/*
 * Lets a logged-in user withdraw part or all of their account balance. On creation it fetches the
 * refundable amount in cents and keeps the reply in the result field. That amount then sets the
 * input hint, feeds the fill-all link and caps the amount checked in refund(). The amount field is
 * filtered as the user types. refund() converts yuan to cents, posts the request and branches on
 * the reply's error code. One code opens a dialog that leads to RefundActivity2 for a manual
 * refund, and a successful return from there also closes this screen.
 */
package com.example.boya.importproject.activity.my_info.charge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.RechargeParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.RefundParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.RefundMoneyAccountResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.RefundResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Ticket.impl.MyTextWatcher;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class RefundActivity extends BaseActivity {


    @BindView(R.id.et_refund_money)
    EditText etRefundMoney;
    @BindView(R.id.txt_all_refund_money)
    TextView txtAllRefundMoney;
    @BindView(R.id.txt_title)
    TextView txt_title;  //标题
    @BindView(R.id.btn_refund)
    Button btnRefund;

    private MyDialog myDialog;
    /**
     * True only while a refund request is in flight; refund() returns early while it is set, so
     * repeated taps send a single request, and both callbacks of that request reset it.
     */
    private boolean isRechargeing; //正在充值中...
    /**
     * Dialog for error code 9, held so the earlier instance can be passed to disLoad before a new
     * one is built.
     */
    private ByTrainDialog dialog;
    /**
     * Same handling as dialog, for the error code 91 notice.
     */
    private ByTrainDialog dialog2;
    /**
     * Reply to the refundable-amount query, with amounts in cents; it stays null until that reply
     * arrives, and until then the fill-all link does nothing and refund() rejects every amount.
     */
    private RefundMoneyAccountResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Views must be bound before initValues and the listeners touch them, and myDialog must
        // exist before initData shows the loading dialog.
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }


    private void initData() {
        getRefundMoney();
    }

    //从服务器获取当前账户的可退金额
    private void getRefundMoney() {
        // Requires a logged-in user; the account id, user id and hex pass code identify the caller
        // to the server.
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        RechargeParam param = new RechargeParam();
        param.setAccountId(loginUser.getAccount().getAccountId());
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setPassCode(loginUser.getPassCodeHexStr());  //密文密码
        // Either callback below dismisses this loading dialog.
        myDialog.showLoadingDialog();
        new OkHttpUtils<RechargeParam>(this)
                .postJson(param, Constant.url_refund_money_account, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        myDialog.dismissLoadingDialog();
                        isRechargeing = false;
                        ToastUtils.show(RefundActivity.this, getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        myDialog.dismissLoadingDialog();
                        isRechargeing = false;
                        // Stored in the field so the fill-all link and refund() reuse this amount
                        // without asking the server again.
                        result = JSON.toJavaObject(response, RefundMoneyAccountResult.class);
                        if (result.getErrorCode() == 0) {
                            //当前最多可退款xxx元
                            double f = (float) result.getAvailableRefundAmount() / 100.0;
                            etRefundMoney.setHint(String.format(Locale.ENGLISH, "本次最多可退%.2f元", f));
                        } else {
                            CommonUtils.showToastLong(RefundActivity.this, result.getErrorMessage());
                            // Expired login: clear the stored session, open the login screen and
                            // close this one.
                            if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                //跳转到登录界面
                                Intent intent = new Intent(RefundActivity.this, LoginActivity.class);
                                RefundActivity.this.startActivity(intent);
                                RefundActivity.this.finish();
                            }
                        }
                    }
                });
    }

    private void initListener() {
        txtAllRefundMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the query answers there is nothing to fill in, so the tap is ignored.
                if (result != null) {
                    etRefundMoney.setText(String.format(Locale.ENGLISH, "%.2f", ((float) result.getAvailableRefundAmount() / 100.0)));
                }
            }
        });
        //限制输入格式：最多两位小数，不以多余的0开头
        etRefundMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // More than two digits after the point are cut off: 12.345 becomes 12.34, with
                    // the cursor moved to the end.
                    if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().substring(0,
                                s.toString().indexOf(".") + 3);
                        etRefundMoney.setText(s);
                        etRefundMoney.setSelection(s.length());
                    }
                    // A lone point gets a leading zero: . becomes 0., with the cursor placed after
                    // the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        etRefundMoney.setText(s);
                        etRefundMoney.setSelection(2);
                    }
                    // A leading zero may only be followed by a point: 05 collapses to 0, while 0.5
                    // is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            etRefundMoney.setText(s.subSequence(0, 1));
                            etRefundMoney.setSelection(1);
                        }
                    }
                }
            }
        });
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund();
            }
        });
    }

    /**
     * 发起退款
     */
    private void refund() {
        // Ignore taps while a refund request is pending.
        if (isRechargeing) {
            return;
        }
        String rechargeMoney = etRefundMoney.getText().toString();
        if (TextUtils.isEmpty(rechargeMoney)) {
            ToastUtils.show(this, "退款金额不能为空");
            return;
        }
        float refundMoney = Float.parseFloat(rechargeMoney);
        if (refundMoney == 0 || refundMoney == 0f || refundMoney == 0.0f) {
            ToastUtils.show(this, "退款金额有误，请输入正确的退款金额");
            return;
        }
        //分单位
        BigDecimal bigDecimal = new BigDecimal(new Float(refundMoney).toString());
        bigDecimal = bigDecimal.multiply(new BigDecimal("100.0"));
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        // The request is sent only when the refundable amount is known and the cents do not exceed
        // it; with 1234 available, 12.34 passes, while 12.35 (1235) gets the toast below.
        if (result != null && bigDecimal.intValue() <= result.getAvailableRefundAmount()) {
            RefundParam param = new RefundParam();
            param.setPassCode(loginUser.getPassCodeHexStr());
            param.setUserId(loginUser.getAppUser().getUserId());
            // The amount is sent as a decimal string of cents.
            param.setRefundBalance(bigDecimal.intValue() + "");
            myDialog.showLoadingDialog();
            // Set before posting so a second tap during the request is dropped.
            isRechargeing = true;
            new OkHttpUtils<RefundParam>(this)
                    .postJson(param, Constant.url_refund, new OkHttpUtils.HttpCallBack() {
                        @Override
                        public void onFailure(String e) {
                            myDialog.dismissLoadingDialog();
                            isRechargeing = false;
                            ToastUtils.show(RefundActivity.this, getString(R.string.error_connect_net));
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            myDialog.dismissLoadingDialog();
                            isRechargeing = false;
                            // This local reply shadows the field result that holds the refundable
                            // amount.
                            RefundResult result = JSON.toJavaObject(response, RefundResult.class);
                            // Success reports the server message, sets RESULT_OK and falls through
                            // to finish below.
                            if (result.getErrorCode() == 0) {
                                CommonUtils.showToastLong(RefundActivity.this, result.getErrorMessage());
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                            } else {
                                // Expired login also falls through to finish after the login
                                // screen is opened.
                                if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    CommonUtils.showToastLong(RefundActivity.this, result.getErrorMessage());
                                    MetroApplication.instants.logoutAndClear();
                                    //跳转到登录界面
                                    Intent intent = new Intent(RefundActivity.this, LoginActivity.class);
                                    RefundActivity.this.startActivity(intent);
                                } else if (result.getErrorCode() == 9) {
                                    showDialogRemind(result.getErrorMessage(), result.getManualRefundNotice(), result.getRefundFeedBackStr());
                                    return;
                                } else if (result.getErrorCode() == 91) {
                                    showDialogRemind2(result.getErrorMessage());
                                    return;
                                } else {
                                    // Any other code leaves the screen open so the user can change
                                    // the amount.
                                    CommonUtils.showToastLong(RefundActivity.this, result.getErrorMessage());
                                    return;
                                }
                            }
                            RefundActivity.this.finish();
                        }
                    });
        } else {
            ToastUtils.show(this, "退款金额有误，请输入正确的退款金额");
        }
    }

    private void showDialogRemind(String msg, final String notice, final String refundFeedBackStr) {
        // Only the newest dialog is kept in the field; the earlier one is handed to disLoad first.
        if (dialog != null) {
            dialog.disLoad();
        }
        dialog = new ByTrainDialog(this, "", msg, "退款", "取消", false,
                new ByTrainDialog.OnDailogOkListener() {
                    @Override
                    public void left() {
                        //退款操作
                        Intent intent = new Intent(RefundActivity.this, RefundActivity2.class);
                        intent.putExtra("msg", notice);
                        intent.putExtra("refundFeedBackStr", refundFeedBackStr);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void right() {
                        // Cancel leaves the refund screen.
                        finish();
                    }
                });
        dialog.showDialog();
    }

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

                    @Override
                    public void right() {
                        finish();
                    }
                });
        dialog2.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RefundActivity2 sets a result Intent only after a successful submission, so data is
        // non-null only then and this screen closes with it; backing out of RefundActivity2 leaves
        // this screen open.
        if (requestCode == 0 && data != null) {
            finish();
        }
    }

    private void initValues() {
        myDialog = new MyDialog(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Text sizes are reapplied on every resume, so a size setting changed on another screen
        // shows here when the user comes back.
        initTextSize();
    }

    private void initTextSize() {
        txtAllRefundMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        btnRefund.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }

}
