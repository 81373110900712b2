/*
 * Shows the logged-in user's payment channels and lets the user open (sign up) a channel, manage
 * an opened one, or choose the default channel. Each onResume starts a refresh. payWayGet posts
 * the user's ids to the server, stores the AppPayMethodResult on the login user and in the local
 * database, and sets each row's operator text to opened or to-open. A tap on a channel row reads
 * that operator text: a to-open row mostly calls contractMethod, whose reply goes to an external
 * app, the WeChat SDK or a web view, while an opened row starts PayManagerActivity. The default
 * row builds a choice list from the stored result and sends the pick through upDatePayMethod, with
 * the contracting flag keeping contract requests one at a time.
 */
package com.example.boya.importproject.activity.my_info.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravio.huateng.itp.app.feign.dto.model.APPQLpay;
import com.welravio.huateng.itp.app.feign.dto.model.AppAlipay;
import com.welravio.huateng.itp.app.feign.dto.model.AppHBPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppSzrmbPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppUnionPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppWechatpay;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AccountContractInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.PayMethodParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UpdatePayMethonParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountContractResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.enums.PayChannel;
import com.welravio.huateng.itp.common.dto.enums.WeiXinType;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.BankPayWebViewActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.boya.importproject.activity.view.StringDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.AliPayUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PayWayActivity extends BaseActivity {

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.default_pay)
    PersonalNoIconView defaultPay;
    @BindView(R.id.weixin_pay)
    PersonalNoIconView weixinPay;
    @BindView(R.id.bank_pay)
    PersonalNoIconView bankPay;
    @BindView(R.id.alipay)
    PersonalNoIconView alipay;
    @BindView(R.id.hebao_pay)
    PersonalNoIconView hebaoPay;
    @BindView(R.id.qilu_bank_pay)
    PersonalNoIconView qlBankPay;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_expand_close)
    View ll_expand_close;
    @BindView(R.id.txt_open_or_close)
    TextView txt_open_or_close;
    @BindView(R.id.txt_open_or_close2)
    TextView txt_open_or_close2;
    @BindView(R.id.ll_pay_manager)
    LinearLayout llPayManager;
    @BindView(R.id.szrmb_bank_jiaotong_pay)
    PersonalNoIconView szrmb_bank_jiaotong_pay;

    /**
     * True from the moment a contract request is started until either callback of contractMethod
     * runs. Every place that calls contractMethod checks it first, so repeated taps during a
     * request are ignored instead of sending duplicate contracts.
     */
    private boolean contracting;
    /**
     * One loading dialog is shared by the contract request and the default-method update. Callers
     * show it before starting a request, and the request's callbacks dismiss it.
     */
    private MyDialog myDialog;
    /**
     * Created and registered once in initVaules. It is only used by the channel 3 branch of
     * contractMethod to send the returned URL as an OpenWebview request.
     */
    private IWXAPI api;
    /**
     * These request codes only tag the screens started from here. Coming back to this activity
     * runs onResume, which reloads every row from the server whatever code was used.
     */
    private static final int REQUEST_CODE_CONTRACT = 0x01;
    public static final int REQUEST_CODE_UNPAY = 0X02;
    private static final int REQUEST_HBPAY = 0X03;
    /**
     * Display text of the current default channel, in the same form as the entries in list.
     * payWayGet sets it from the server, the picker sets it before the update request is sent, and
     * a failed update clears it to null so the next pick is always sent.
     */
    private String mCurrentPayType;
    /**
     * Entries for the default-method picker, rebuilt on every tap of the default row. The
     * StringDialog callback indexes this same list by position, so it must keep the contents it
     * had when the dialog opened.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        // Binding has to come before initVaules and initListener, because both of them use the
        // bound views.
        ButterKnife.bind(this);
        initVaules();
        initListener();
        // The first load is not started here. onResume sets the spinner and calls payWayGet, and
        // it also runs every time the user comes back from a sign-up or management screen.
        initData();

    }

    private void initData() {
    }

    private void initListener() {
        bankPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // A pull-to-refresh reloads the channel states. Both payWayGet callbacks stop the spinner,
        // whether the request fails or succeeds.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                payWayGet();
            }
        });

        // The top bar's operate action starts a channel 3 contract by the same path as a to-open
        // weixin row, including the contracting guard and the loading dialog.
        topview.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                if (contracting) {
                    return;
                }
                myDialog.showLoadingDialog();
                contracting = true;
                contractMethod(3);
            }
        });

        //点击展开
        ll_expand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded or collapsed state is kept only in the label text. When the label
                // reads 收起 (collapse), the szrmb row is shown, so a tap hides it and switches the
                // label and arrow to the expand form. Any other text leads to the shown state.
                if ("收起".equals(txt_open_or_close.getText().toString())) {
                    txt_open_or_close.setText("展开");
                    txt_open_or_close2.setText(" ▾");
                    szrmb_bank_jiaotong_pay.setVisibility(View.GONE);
                } else {
                    txt_open_or_close.setText("收起");
                    txt_open_or_close2.setText(" ▴");
                    szrmb_bank_jiaotong_pay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called on every onResume and applied to each channel row, but not to defaultPay.
     */
    private void initTextSize() {
        bankPay.setTextSize(this);
        weixinPay.setTextSize(this);
        hebaoPay.setTextSize(this);
        alipay.setTextSize(this);
        qlBankPay.setTextSize(this);
        szrmb_bank_jiaotong_pay.setTextSize(this);
    }

    private void initVaules() {
// 设置下拉SwipeRefreshLayout上下移动的位置
        swipe.setProgressViewOffset(false, 0, 60);
        swipe.setColorSchemeResources(R.color.main_theme);
        myDialog = new MyDialog(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.weixin_pay, R.id.hebao_pay, R.id.default_pay, R.id.bank_pay, R.id.alipay, R.id.qilu_bank_pay, R.id.szrmb_bank_jiaotong_pay})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        // Only the default_pay case uses this value. It is the result payWayGet last stored on the
        // login user, so the picker reflects the most recent successful refresh.
        AppPayMethodResult payMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
        switch (view.getId()) {
            case R.id.szrmb_bank_jiaotong_pay:
                // For each channel row, the choice depends on the operator text that payWayGet
                // set. If it equals the pay_go_open string resource, the user signs up; otherwise
                // PayManagerActivity opens with a TYPE extra. For the szrmb row, signing up opens
                // RMBSignActivity instead of calling contractMethod.
                if (getString(R.string.pay_go_open).equals(szrmb_bank_jiaotong_pay.getOperator())) {
                    intent.setClass(PayWayActivity.this, RMBSignActivity.class);
                    startActivityForResult(intent, REQUEST_HBPAY);
                } else {
                    // The TYPE values match the channel numbers that contractMethod receives for
                    // rows 2, 3, 5 and 6. The bank row uses 4 and the szrmb row uses 9.
                    intent.putExtra("TYPE", 9);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_HBPAY);
                }
                break;
            case R.id.weixin_pay: //微信支付
                if (getString(R.string.pay_go_open).equals(weixinPay.getOperator())) {
                    // The guard returns before the dialog is shown, so a tap during a pending
                    // contract has no visible effect.
                    if (contracting) {
                        return;
                    }
                    myDialog.showLoadingDialog();
                    contracting = true;
                    contractMethod(3);
                } else {

                    intent.putExtra("TYPE", 3);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_UNPAY);
                }
                break;
            case R.id.bank_pay://银联支付
                if (getString(R.string.pay_go_open).equals(bankPay.getOperator())) {
                    // Signing up for the bank row sends no request. It only shows a toast saying
                    // it is not yet available.
                    ToastUtils.show(PayWayActivity.this, "暂未开通");
                } else {

                    intent.putExtra("TYPE", 4);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_UNPAY);
                }

                break;
            case R.id.alipay: //支付宝
                if (getString(R.string.pay_go_open).equals(alipay.getOperator())) {
                    if (contracting) {
                        return;
                    }
                    myDialog.showLoadingDialog();
                    contracting = true;
                    contractMethod(2);
                } else {
                    intent.putExtra("TYPE", 2);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_UNPAY);
                }
                break;
            case R.id.hebao_pay:
                if (getString(R.string.pay_go_open).equals(hebaoPay.getOperator())) {
                    if (contracting) {
                        return;
                    }
                    contracting = true;
                    myDialog.showLoadingDialog();
                    // contractMethod has no success branch for channel 5. A successful reply
                    // therefore only dismisses the dialog, and the row changes only when a later
                    // refresh reports status 1.
                    contractMethod(5);
                } else {

                    intent.putExtra("TYPE", 5);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_HBPAY);
                }
                break;

            case R.id.qilu_bank_pay: //齐鲁银行
                if (getString(R.string.pay_go_open).equals(qlBankPay.getOperator())) {
                    if (contracting) {
                        return;
                    }
                    contracting = true;
                    myDialog.showLoadingDialog();
                    // Channel 6 is the case where a successful reply opens BankPayWebViewActivity
                    // for REQUEST_CODE_CONTRACT.
                    contractMethod(6);

                } else {
                    intent.putExtra("TYPE", 6);
                    intent.setClass(PayWayActivity.this, PayManagerActivity.class);
                    startActivityForResult(intent, REQUEST_HBPAY);
                }
                break;

            case R.id.default_pay://默认支付方式

                String currentPayMethd = payMethodResult.getCurrentPayMethd();

                // The list is rebuilt in a fixed order: QL, HB, union, ali, wechat, szrmb. Each
                // entry is added only when its status is "1". For example, if only the alipay and
                // wechat statuses are "1", the list is [alipay_text, wechatpay_text], and picking
                // position 1 maps to PayChannel.WEXIN below.
                list.clear();
                APPQLpay appQLPay = payMethodResult.getAppQLPay();
                if (appQLPay != null && "1".equals(appQLPay.getStatus())) {
                    list.add(getString(R.string.qlpay_text));
                }

                AppHBPay appHBPay = payMethodResult.getAppHBPay();
                if (appHBPay != null && "1".equals(appHBPay.getStatus())) {
                    list.add(getString(R.string.hbpay_text));
                }
                AppUnionPay appUnionPay = payMethodResult.getAppUnionPay();
                if (appUnionPay != null && "1".equals(appUnionPay.getStatus())) {
                    list.add(getString(R.string.unionpay_text));
                }
                AppAlipay alipay = payMethodResult.getAppAlipay();
                if (alipay != null && "1".equals(alipay.getStatus())) {
                    list.add(getString(R.string.alipay_text));
                }
                AppWechatpay wechatpay = payMethodResult.getAppWechatpay();

                if (wechatpay != null && "1".equals(wechatpay.getStatus())) {
                    list.add(getString(R.string.wechatpay_text));
                }

                AppSzrmbPay appSzrmbpay = payMethodResult.getAppSzrmbpay();
                if (appSzrmbpay != null && "1".equals(appSzrmbpay.getStatus())) {
                    list.add(getString(R.string.szrmbpay_bank_jiaotong_text));
                }

                // With no opened channel there is nothing to choose from, so no dialog is shown.
                if (list.size() == 0) {
                    return;
                }


                StringDialog stringDialog = new StringDialog(PayWayActivity.this, list, new StringDialog.OnDailogListener() {
                    @Override
                    public void getPositon(int position) {
                        // The picked text is matched back to a PayChannel value. If no string
                        // matches, type stays 0 and that value is sent.
                        int type = 0;

                        if (list.get(position).equals(getString(R.string.hbpay_text))) {
                            type = PayChannel.HBPAY.getValue();
                        } else if (list.get(position).equals(getString(R.string.unionpay_text))) {
                            type = PayChannel.UNIONPAY.getValue();
                        } else if (list.get(position).equals(getString(R.string.alipay_text))) {
                            type = PayChannel.ALLIPAY.getValue();
                        } else if (list.get(position).equals(getString(R.string.wechatpay_text))) {
                            type = PayChannel.WEXIN.getValue();
                        } else if (list.get(position).equals(getString(R.string.qlpay_text))) {
                            type = PayChannel.QLPAY.getValue();
                        } else if (list.get(position).equals(getString(R.string.szrmbpay_bank_jiaotong_text))) {
                            type = PayChannel.SZRMBPAY.getValue();
                        }

                        //如果和之前一样直接返回
                        if (list.get(position).equals(mCurrentPayType)) {
                            return;
                        }

                        mCurrentPayType = list.get(position);
                        myDialog.showLoadingDialog();
                        upDatePayMethod(type);
                    }
                });
                stringDialog.showDialog();

                break;
        }
    }

    private void payWayGet() {
        PayMethodParam param = new PayMethodParam();
        // All three request methods take the pass code, account id and user id from the login
        // user, so they require a logged-in user with an account and app user present.
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        OkHttpUtils<Object> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(param, Constant.url_pay_way, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                // On a network failure the management block is hidden, so channel rows from an
                // earlier load cannot be tapped.
                swipe.setRefreshing(false);
                ToastUtils.show(PayWayActivity.this, getString(R.string.error_connect_net));
                llPayManager.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(JSONObject response) {
                swipe.setRefreshing(false);
                AppPayMethodResult payMethodResult = JSON.toJavaObject(response, AppPayMethodResult.class);
                // A non-zero error code hides the block and shows the server message. The
                // LOGIN_OVERDDATE code also clears the login, opens LoginActivity and finishes
                // this screen. The upDatePayMethod and contractMethod replies handle this code the
                // same way.
                if (payMethodResult.getErrorCode() != 0) {
                    llPayManager.setVisibility(View.GONE);
                    ToastUtils.show(PayWayActivity.this, payMethodResult.getErrorMessage());
                    if (payMethodResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(PayWayActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    llPayManager.setVisibility(View.VISIBLE);
                    String currentPayMethd = payMethodResult.getCurrentPayMethd();

                    // The result is stored in memory and in the database for this user id before
                    // the rows are updated. The default picker reads these statuses from the login
                    // user later.
                    MetroApplication.instants.getLoginUser().setPayMethodResult(payMethodResult);
                    MetroApplication.instants.getAppDatabase().insertOrUpdateTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId(), payMethodResult);

                    // Each row follows the same rule: status "1" shows 已开通 (opened). A missing
                    // entry or any other status shows 去开通 (go open), and that text decides what a
                    // tap on the row does.
                    AppHBPay appHBPay = payMethodResult.getAppHBPay();
                    if (appHBPay != null && "1".equals(appHBPay.getStatus())) {
                        hebaoPay.setOperator("已开通");
                    } else {
                        hebaoPay.setOperator("去开通");
                    }

                    AppUnionPay appUnionPay = payMethodResult.getAppUnionPay();
                    if (appUnionPay != null && "1".equals(appUnionPay.getStatus())) {
                        bankPay.setOperator("已开通");
                    } else {
                        bankPay.setOperator("去开通");
                    }

                    AppAlipay alipay = payMethodResult.getAppAlipay();
                    if (alipay != null && "1".equals(alipay.getStatus())) {
                        PayWayActivity.this.alipay.setOperator("已开通");
                    } else {
                        PayWayActivity.this.alipay.setOperator("去开通");
                    }

                    AppWechatpay wechatpay = payMethodResult.getAppWechatpay();

                    if (wechatpay != null && "1".equals(wechatpay.getStatus())) {
                        weixinPay.setOperator("已开通");
                    } else {
                        weixinPay.setOperator("去开通");
                    }


                    APPQLpay appQLPay = payMethodResult.getAppQLPay();
                    if (appQLPay != null && "1".equals(appQLPay.getStatus())) {
                        qlBankPay.setOperator("已开通");
                    } else {
                        qlBankPay.setOperator("去开通");
                    }

                    AppSzrmbPay appSzrmbpay = payMethodResult.getAppSzrmbpay();

                    if (appSzrmbpay != null && "1".equals(appSzrmbpay.getStatus())) {
                        szrmb_bank_jiaotong_pay.setOperator("已开通");
                    } else {
                        szrmb_bank_jiaotong_pay.setOperator("去开通");
                    }


                    // An empty current method shows 无 (none) and leaves mCurrentPayType as it was.
                    if (TextUtils.isEmpty(currentPayMethd)) {
                        defaultPay.setOperator("无");
                    } else {

                        int currentPayId = 0;

                        // The server's English channel name is mapped to the display string. An
                        // unknown name returns early, which leaves defaultPay's text and
                        // mCurrentPayType from before.
                        if (PayChannel.ALLIPAY.getEnglishName().equals(currentPayMethd)) {
                            currentPayId = R.string.alipay_text;
                        } else if (PayChannel.WEXIN.getEnglishName().equals(currentPayMethd)) {
                            currentPayId = R.string.wechatpay_text;
                        } else if (PayChannel.UNIONPAY.getEnglishName().equals(currentPayMethd)) {
                            currentPayId = R.string.unionpay_text;
                        } else if (PayChannel.HBPAY.getEnglishName().equals(currentPayMethd)) {
                            currentPayId = R.string.hbpay_text;
                        } else if (PayChannel.QLPAY.getEnglishName().equals(currentPayMethd)) {
                            currentPayId = R.string.qlpay_text;
                        } else if (PayChannel.SZRMBPAY.getEnglishName().equals(currentPayMethd)) {
                             currentPayId = R.string.szrmbpay_bank_jiaotong_text;
                        }else {
                            return;
                        }

                        // Storing the display text, not the English name, is what lets the picker
                        // compare its list entries against mCurrentPayType.
                        mCurrentPayType = getString(currentPayId);
                        defaultPay.setOperator(getString(currentPayId));
                    }
                }
            }
        });
    }

    private void upDatePayMethod(int payMethodType) {
        UpdatePayMethonParam param = new UpdatePayMethonParam();
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // The chosen PayChannel value is sent through setChanne. The server decides whether the
        // change is accepted.
        param.setChanne(payMethodType);
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());

        OkHttpUtils<Object> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(param, Constant.url_update_pay_method, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                // Clearing this after a failure means the next pick never matches, even if it is
                // the same channel, so it is always sent again.
                mCurrentPayType = null;
                ToastUtils.show(PayWayActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseResult payMethodUpdateResult = JSON.toJavaObject(response, BaseResult.class);
                myDialog.dismissLoadingDialog();
                if (payMethodUpdateResult.getErrorCode() != 0) {
                    mCurrentPayType = null;
                    ToastUtils.show(PayWayActivity.this, payMethodUpdateResult.getErrorMessage());
                    if (payMethodUpdateResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        startActivity(new Intent(PayWayActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    ToastUtils.show(PayWayActivity.this, "支付方式更新成功！");
                    // Shows the text the picker stored in mCurrentPayType before the request went
                    // out.
                    defaultPay.setOperator(mCurrentPayType);
                    //与数据库同步
                    MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                    AppPayMethodResult payMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
                    // The cached result's currentPayMethd is rewritten only for QLPAY, ALLIPAY,
                    // WEXIN and SZRMBPAY. For any other value the method returns before the
                    // database write, so the stored copy keeps its earlier name until the next
                    // payWayGet.
                    if (PayChannel.QLPAY.getValue() == payMethodType) {
                        payMethodResult.setCurrentPayMethd(PayChannel.QLPAY.getEnglishName());
                    } else if (PayChannel.ALLIPAY.getValue() == payMethodType) {
                        payMethodResult.setCurrentPayMethd(PayChannel.ALLIPAY.getEnglishName());
                    } else if (PayChannel.WEXIN.getValue() == payMethodType) {
                        payMethodResult.setCurrentPayMethd(PayChannel.WEXIN.getEnglishName());
                    } else if (PayChannel.SZRMBPAY.getValue() == payMethodType) {
                        payMethodResult.setCurrentPayMethd(PayChannel.SZRMBPAY.getEnglishName());
                    } else {
                        return;
                    }

                    appDatabase.insertOrUpdateTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId(), payMethodResult);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
        // The spinner is turned on by hand because payWayGet is called directly here rather than
        // through a swipe, and its callbacks turn the spinner off.
        swipe.setRefreshing(true);
        payWayGet();
    }

    private void contractMethod(final int channel) {
        AccountContractInfoParam param = new AccountContractInfoParam();
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String acount = MetroApplication.instants.getLoginUser().getAppUser().getAliasName();
        // The display account is the user's alias name when one is set; otherwise it is the phone
        // number.
        param.setDisplayAccount(TextUtils.isEmpty(acount) ? MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum() : acount);
        param.setType(1);
        param.setChannel(channel);
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        // The request always uses type 1 and this return URL. The channel is the only value that
        // differs between callers.
        param.setReturnUrl("jinan://payway");
        OkHttpUtils<Object> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(param, Constant.url_bank_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                // Both callbacks dismiss the dialog and reset contracting first, so every outcome,
                // including errors and expired logins, allows a new contract request.
                myDialog.dismissLoadingDialog();
                contracting = false;
                ToastUtils.show(PayWayActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                contracting = false;
                AccountContractResult contractResult = JSON.toJavaObject(response, AccountContractResult.class);
                if (contractResult.getErrorCode() != 0) {
                    ToastUtils.show(PayWayActivity.this, contractResult.getErrorMessage());
                    if (contractResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(PayWayActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    // The reply's data is used according to the channel. Channels 5, 9 and any
                    // other value have no case here, so nothing more happens for them.
                    switch (channel) {
                        case 2://支付宝
                            // Channel 2 requires the app checked by AliPayUtils to be installed
                            // and the data to be non-empty. The data is then opened as a VIEW
                            // intent URI.
                            if (AliPayUtils.checkAliPayInstalled(getApplicationContext())) {
                                if(TextUtils.isEmpty(contractResult.getData())){
                                    ToastUtils.show(PayWayActivity.this, "数据解析错误");
                                    return;
                                }
                                //拿到后台传过来的url并打开
                                Uri alipayUrl = Uri.parse(contractResult.getData());
                                Intent intent1 = new Intent("android.intent.action.VIEW", alipayUrl);
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(PayWayActivity.this, "请安装支付宝");
                            }
                            break;
                        case 3://微信
                            // The PAYMANAGER type is recorded on the application before the SDK
                            // request is sent, so it is already set when the WeChat SDK's reply
                            // arrives. The data is passed as the web view URL without being
                            // checked for empty.
                            MetroApplication.instants.setmWeixinType(WeiXinType.PAYMANAGER.getValue());
                            OpenWebview.Req req = new OpenWebview.Req();
                            req.url = contractResult.getData();
                            api.sendReq(req);
                            break;
                        case 6://齐鲁
                            // Channel 6 hands the raw data and the channel number to
                            // BankPayWebViewActivity. Returning from it refreshes the rows through
                            // onResume.
                            intent.setClass(PayWayActivity.this, BankPayWebViewActivity.class);
                            intent.putExtra("pay_type", channel);
                            intent.putExtra("data", contractResult.getData());

                            startActivityForResult(intent, REQUEST_CODE_CONTRACT);
                            break;
                    }
                }
            }
        });
    }

    private void contractSzrmbMethod() {
    }
}
