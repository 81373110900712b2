/*
 * Runs the wallet recharge screen: the user picks a preset amount or types one, chooses one of the
 * four selectable pay views, and the activity posts a recharge request and passes the server's
 * reply to the matching payment path. Which channels count as opened comes from the logged-in
 * user's cached pay-method result, or from the local database, and is refreshed from the server on
 * every resume into curOpenPays. The recharge button goes to recharge3 when Constant.isJiaCHongzhi
 * is set. For the QL bank view it goes to recharge or a signing request, and for the other views
 * it goes through a two-choice dialog to recharge, recharge2 or signing. The isRechargeing and
 * contracting flags keep one request of each kind in flight, and a logged-out error code in any
 * reply clears the login and opens LoginActivity.
 */
package com.example.boya.importproject.activity.my_info.charge;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.APPQLpay;
import com.welravio.huateng.itp.app.feign.dto.model.AppAlipay;
import com.welravio.huateng.itp.app.feign.dto.model.AppSzrmbPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppWechatpay;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AccountContractInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.PayMethodParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.RechargeParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountContractResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.RechargeResult;
import com.welravio.huateng.itp.common.dto.enums.PayChannel;
import com.welravio.huateng.itp.common.dto.enums.WeiXinType;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.BankPayWebViewActivity;
import com.example.boya.importproject.activity.main.Home.WebviewSZRMBActivity;
import com.example.boya.importproject.activity.main.Ticket.impl.MyTextWatcher;
import com.example.boya.importproject.activity.my_info.adapter.MoneyGridviewAdapter;
import com.example.boya.importproject.activity.my_info.bean.MoneyBean;
import com.example.boya.importproject.activity.my_info.info.TrueNameInfoAuthActivity;
import com.example.boya.importproject.activity.my_info.setting.PayWayActivity;
import com.example.boya.importproject.activity.my_info.setting.RMBSignActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.MyGridView;
import com.example.boya.importproject.activity.view.PersonalPayView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.AliPayUtils;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class RechargeActivity extends BaseActivity {

    private static final String tag = RechargeActivity.class.getName();
    /**
     * Intent extra key under which the entry position is read in initValues and passed on to
     * RechargeSucessActivity.
     */
    public static final String POSITION = "position";

    /**
     * Entry position from the launching intent, 0 when absent. The value 3 selects
     * WeiXinType.RECHARGE_MYINFO before any WeChat call, and any other value selects
     * RECHARGE_HOME.
     */
    public int position;

    /**
     * Free amount entry. Typing clears any grid selection and a grid tap clears this field, so
     * only one amount source is active at a time.
     */
    @BindView(R.id.et_input_money)
    EditText etInputMoney;

    @BindView(R.id.gv_moneys)
    MyGridView gvMoneys;//充值金额列表

    /**
     * ppvBankcard and ppvHebao only get text sizes in this class; the four other pay views form a
     * radio group kept by their click listeners.
     */
    @BindView(R.id.ppv_bankcard)
    PersonalPayView ppvBankcard;

    @BindView(R.id.ppv_qilu_bank)
    PersonalPayView ppvQiluBank;

    @BindView(R.id.ppv_alipay)
    PersonalPayView ppvAlipay;

    @BindView(R.id.ppv_hebao)
    PersonalPayView ppvHebao;

    @BindView(R.id.ppv_wechat)
    PersonalPayView ppvWechat;

    @BindView(R.id.ppv_szrmb_bank_jiaotong)
    PersonalPayView ppv_szrmb_bank_jiaotong;

    @BindView(R.id.txt_workbean_patient_list_mark)
    TextView txtWorkbeanPatientListMark;

    @BindView(R.id.txt_title_money)
    TextView txtTitleMoney;

    @BindView(R.id.txt_workbean_patient_list_name)
    TextView txtWorkbeanPatientListName;

    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    @BindView(R.id.iv_workbean_patient_list_avar)
    ImageView ivWorkbeanPatientListAvar;

    @BindView(R.id.ll_expand_close)
    View ll_expand_close;

    @BindView(R.id.txt_open_or_close)
    TextView txt_open_or_close;

    @BindView(R.id.txt_open_or_close2)
    TextView txt_open_or_close2;

    @BindView(R.id.txt_pay_shuzi)
    TextView txt_pay_shuzi;



    /**
     * Renders list; every change to a MoneyBean's select flag is followed by notifyDataSetChanged
     * so the grid redraws.
     */
    private MoneyGridviewAdapter adapter;

    /**
     * Preset amounts shown in the grid. At most one bean is selected at a time, and that selection
     * takes precedence over the typed amount on recharge.
     */
    private List<MoneyBean> list;

    /**
     * Rebuilt from scratch by each payWayGet call and checked before choosing between charging and
     * signing.
     */
    private List<Integer> curOpenPays;//已开通的支付渠道列表


    /**
     * Preset amounts fed into list by initData, which reads exactly three entries.
     */
    private int[] moneys = new int[]{50, 100, 200};

    /**
     * True while a recharge, recharge2 or recharge3 request is outstanding. Each of those returns
     * early when it is set and clears it in both callbacks.
     */
    private boolean isRechargeing;
    /**
     * Same kind of guard for contractMethod, so repeated taps start only one signing request.
     */
    private boolean contracting;
    /**
     * Loading dialog shared by all requests and by the delayed success message.
     */
    private MyDialog myDialog;

    /**
     * Request code for the WebviewSZRMBActivity page; onActivityResult finishes this screen when
     * that page returns result code 1.
     */
    private static final int REQUEST_SZPAY = 3;


    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity (the main thread) and handleMessage can touch views. It drives the
     * delayed success step after AliPayUtils reports a successful payment.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. It is posted with a 5000 ms delay, so the success screen
            // opens five seconds after the payment callback, and this activity is not finished
            // underneath it.
            if(msg.what==1){
                myDialog.dismissLoadingDialog();

                ToastUtils.show(RechargeActivity.this, "充值成功");
                Intent intent = new Intent(RechargeActivity.this, RechargeSucessActivity.class);
                intent.putExtra(POSITION, position);
                startActivity(intent);

            }
        }
    };

    /**
     * 获取当前支付方式,设置默认界面
     *
     * @param setDftInterface
     */
    private void payWayGet(boolean setDftInterface) {
        // Clearing first makes curOpenPays reflect only the current result; without it each resume
        // would append duplicate channel values.
        curOpenPays.clear();
        MetroDatabase db = MetroApplication.instants.getAppDatabase();
        //第一次直接使用loginuser中保存的数据
        AppPayMethodResult payMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
        // The in-memory result from login or the last network refresh wins; the database copy
        // keyed by user id is only the fallback.
        if (payMethodResult == null) {
            payMethodResult = db.getTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }
        //根据默认设置界面
        String curPayMethd = payMethodResult.getCurrentPayMethd();
        // With setDftInterface false (the network refresh path) the user's current radio choice is
        // kept and only curOpenPays is rebuilt. An empty current method selects the QL bank view,
        // and a value matching none of the four channels leaves the selection unchanged.
        if (setDftInterface) {
            if (TextUtils.isEmpty(curPayMethd)) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(true);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            } else if (PayChannel.ALLIPAY.getEnglishName().equals(curPayMethd)) {
                ppvAlipay.setSelectPay(true);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            } else if (PayChannel.WEXIN.getEnglishName().equals(curPayMethd)) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(true);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            } else if (PayChannel.QLPAY.getEnglishName().equals(curPayMethd)) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(true);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }else if (PayChannel.SZRMBPAY.getEnglishName().equals(curPayMethd)) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(true);
            }
        }
        //status为"1"的支付渠道视为已开通
        AppAlipay appAlipay = payMethodResult.getAppAlipay();
        // Each of the four channels is checked independently, so the list can hold zero to four
        // entries, added in this fixed order.
        if (appAlipay != null && "1".equals(appAlipay.getStatus())) {
            curOpenPays.add(PayChannel.ALLIPAY.getValue());
        }
        AppWechatpay appWechatpay = payMethodResult.getAppWechatpay();
        if (appWechatpay != null && "1".equals(appWechatpay.getStatus())) {
            curOpenPays.add(PayChannel.WEXIN.getValue());
        }
        APPQLpay appQLPay = payMethodResult.getAppQLPay();
        if (appQLPay != null && "1".equals(appQLPay.getStatus())) {
            curOpenPays.add(PayChannel.QLPAY.getValue());
        }

        AppSzrmbPay appSzrmbpay = payMethodResult.getAppSzrmbpay();
        if (appSzrmbpay != null && "1".equals(appSzrmbpay.getStatus())) {
            curOpenPays.add(PayChannel.SZRMBPAY.getValue());
        }
    }

    /**
     * Appends one bean per preset (50, 100, 200) and redraws. It relies on list and adapter made
     * in initValues, so it must run after it.
     */
    private void initData() {
        for (int i = 0; i < 3; i++) {
            MoneyBean bean = new MoneyBean();
            bean.setNum(moneys[i]);
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化字体大小
     */
    private void initTextSize() {
        // Called from every onResume, so sizes follow whatever TextSizeUtils.getNormalSize returns
        // at that moment; the adapter is notified at the end so the grid redraws as well.
        txtWorkbeanPatientListName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtWorkbeanPatientListMark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        ppvBankcard.setTextSize(this);
        ppvQiluBank.setTextSize(this);
        ppvAlipay.setTextSize(this);
        ppvHebao.setTextSize(this);
        ppvWechat.setTextSize(this);
        ppv_szrmb_bank_jiaotong.setTextSize(this);
        txtWorkbeanPatientListName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        btnRecharge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txt_pay_shuzi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the shared state (position, dialog, list, adapter, curOpenPays) that initListener and
     * initData use, so onCreate calls it first. It also needs the views already bound by
     * ButterKnife.
     */
    private void initValues() {
        position = getIntent().getIntExtra(POSITION, 0);
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        // With no login user, the name and phone labels keep their layout text and payWayGet is
        // skipped, leaving the QL bank default set below.
        if (loginUser != null) {
            String aliasName = loginUser.getAppUser().getAliasName();
            if (!TextUtils.isEmpty(aliasName)) {
                txtWorkbeanPatientListName.setText(aliasName);
            }
            txtWorkbeanPatientListMark.setText(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        }
        myDialog = new MyDialog(this);
        list = new ArrayList<>();
        adapter = new MoneyGridviewAdapter(this, list);
        gvMoneys.setAdapter(adapter);
        curOpenPays = new ArrayList<>();
        //默认
        ppvQiluBank.setSelectPay(true);
        ppvAlipay.setSelectPay(false);
        ppvWechat.setSelectPay(false);
        ppv_szrmb_bank_jiaotong.setSelectPay(false);
        if (loginUser != null) {
            payWayGet(true);
        }
    }

    //从服务器获取支付方式，成功后更新“支付方式”缓存
    private void payWayGetFromNet() {
        // The request identifies the user by pass code, account id and user id from the login
        // user; onResume only calls this when the login user is non-null.
        PayMethodParam payMethodParam = new PayMethodParam();
        payMethodParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());//密钥
        payMethodParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());//账户ID
        payMethodParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());//用户ID

        OkHttpUtils<PayMethodParam> okHttpUtils = new OkHttpUtils<PayMethodParam>(RechargeActivity.this);
        okHttpUtils.postJson(payMethodParam, Constant.url_pay_way, new OkHttpUtils.HttpCallBack() {
            // A failed refresh is silent: curOpenPays keeps whatever the last payWayGet built.
            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                AppPayMethodResult appPayMethodResult = JSON.toJavaObject(httpResponse, AppPayMethodResult.class);
                // An expired login clears the session and replaces this screen with the login
                // screen.
                if (appPayMethodResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (appPayMethodResult.getErrorCode() == 0) {
                    // The fresh result is stored on the login user first because payWayGet reads
                    // the login user before the database. payWayGet(false) then rebuilds
                    // curOpenPays without touching the radio selection, and the result is
                    // persisted for later starts.
                    MetroApplication.instants.getLoginUser().setPayMethodResult(appPayMethodResult);
                    payWayGet(false);
                    //更新支付方式缓存
                    MetroDatabase db = MetroApplication.instants.getAppDatabase();
                    db.insertOrUpdateTBApppaymethod(MetroApplication.instants
                            .getLoginUser().getAppUser().getUserId(), appPayMethodResult);
                }
            }
        });
    }

    /**
     * Prompt whose left button opens PayWayActivity; the right button has no action here.
     */
    private void showDialog() {
        new ByTrainDialog(this, "提示", getString(R.string.remind_choose_pay_way), "去绑定", "取消", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
                Intent intent = new Intent(RechargeActivity.this, PayWayActivity.class);
                startActivity(intent);
            }

            @Override
            public void right() {

            }
        }).showDialog();
    }


    /**
     * Order matters here: views must be bound before initValues touches them, and list, adapter
     * and curOpenPays must exist before the listeners and initData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initListener() {
        // Tapping an unselected amount clears the previous selection and empties the text field.
        // The loop stops at the first hit, which is enough because at most one bean is selected.
        // Tapping the selected amount deselects it, leaving no amount chosen.
        gvMoneys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MoneyBean bean = list.get(position);
                if (!bean.isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        MoneyBean bean2 = list.get(i);
                        if (bean2.isSelect()) {
                            bean2.setSelect(false);
                            break;
                        }
                    }

                    bean.setSelect(true);
                    etInputMoney.setText("");
                } else {
                    bean.setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Limits typed amounts to two decimals and removes a leading zero before a digit, then
        // drops any grid selection, so the typed value is the one the recharge button uses. An
        // empty string changes nothing, so clearing the field from a grid tap keeps that tap's
        // selection.
        etInputMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                if (!TextUtils.isEmpty(str.toString())) {
                    if (str.toString().contains(".")) {
                        // Example: "1.234" has its dot at index 1 and length 5, so 5 - 1 - 1 = 3
                        // digits follow it. The text is cut to substring(0, 4), giving "1.23", and
                        // the cursor moves to the end.
                        if (str.length() - 1 - str.toString().indexOf(".") > 2) {
                            str = str.toString().substring(0, str.toString().indexOf(".") + 3);
                            etInputMoney.setText(str);
                            etInputMoney.setSelection(str.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor placed after the dot at index 2.
                    if (str.toString().trim().substring(0).equals(".")) {
                        str = "0" + str;
                        etInputMoney.setText(str);
                        etInputMoney.setSelection(2);
                    }
                    // Example: "05" starts with 0 and its second character is not ".", so the
                    // field is reset to "0" and the method returns before the grid selection is
                    // cleared. "0.5" passes through unchanged.
                    if (str.toString().startsWith("0") && str.toString().trim().length() > 1) {
                        if (!str.toString().substring(1, 2).equals(".")) {
                            etInputMoney.setText(str.subSequence(0, 1));
                            etInputMoney.setSelection(1);
                            return;
                        }
                    }

                    for (MoneyBean bean : list) {
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//充值按钮
                //检查用户是否已登录
                if (MetroApplication.instants.getLoginUser() == null) {
                    return;
                }

                // Fixed value passed as payPassword to every recharge path below.
                String payPassword = "111111";
                boolean hasMoney = false;
                float rechageMoney = 0;
                // If a grid amount is selected it wins; the typed text is only read when no bean
                // is selected.
                Iterator<MoneyBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MoneyBean bean = iterator.next();
                    if (bean.isSelect()) {
                        rechageMoney = bean.getNum();
                        hasMoney = true;
                    }
                }

                // A typed amount counts only if it is non-empty and parses to a nonzero value. For
                // example, "0" and "0.00" both parse to 0 and fall through to the prompt below.
                if (!hasMoney && !TextUtils.isEmpty(etInputMoney.getText().toString()) &&
                        (Float.parseFloat(etInputMoney.getText().toString()) != 0.0f &&
                                Float.parseFloat(etInputMoney.getText().toString()) != 0.00f && Float.parseFloat(etInputMoney.getText().toString()) != 0f)) {
                    rechageMoney = Float.parseFloat(etInputMoney.getText().toString());
                    hasMoney = true;
                }

                if (!hasMoney) {
                    ToastUtils.show(RechargeActivity.this, "请选择或输入充值金额");
                    return;
                }
                // When Constant.isJiaCHongzhi is set, recharge3 runs regardless of which pay view
                // is selected.
                if (Constant.isJiaCHongzhi) {
                    recharge3(payPassword, rechageMoney);

                } else {
                    // The QL bank channel skips the password/no-password dialog. If the channel is
                    // in curOpenPays the charge request goes straight out; otherwise a signing
                    // request is made first.
                    if (ppvQiluBank.getIsSelect()) {

                        int channelId = PayChannel.QLPAY.getValue();

                        boolean isOpen = false;
                        //第三方支付渠道
                        for (Iterator<Integer> iterator1 = curOpenPays.iterator(); iterator1.hasNext(); ) {
                            Integer curOpenPay = iterator1.next();
                            if (curOpenPay == channelId) {
                                isOpen = true;
                                break;
                            }
                        }
                        if (isOpen) {
                            recharge(payPassword, rechageMoney, channelId);
                        } else {
                            contractMethod(channelId);
                        }


                    } else {

                        // Copied into a final local so the anonymous dialog listener can read it.
                        final float finalRechageMoney = rechageMoney;
                        // The left button ("密码支付") calls recharge for the selected channel without
                        // checking curOpenPays. The right button ("免密支付") uses recharge2 when the
                        // channel is open and otherwise starts signing.
                        new ByTrainDialog(RechargeActivity.this, "", "请选择支付方式", "密码支付", "免密支付", true, new ByTrainDialog.OnDailogOkListener() {
                            @Override
                            public void left() {
                                int channelId = 0;
                                if (ppvAlipay.getIsSelect()) {
                                    channelId = PayChannel.ALLIPAY.getValue();
                                } else if (ppvWechat.getIsSelect()) {
                                    channelId = PayChannel.WEXIN.getValue();
                                } else if (ppv_szrmb_bank_jiaotong.getIsSelect()) {
                                    channelId = PayChannel.SZRMBPAY.getValue();
                                }
                                recharge(payPassword, finalRechageMoney, channelId);
                            }

                            @Override
                            public void right() {
                                //需要请求签约信息
                                int channelId = 0;
                                if (ppvAlipay.getIsSelect()) {
                                    channelId = PayChannel.ALLIPAY.getValue();
                                } else if (ppvWechat.getIsSelect()) {
                                    channelId = PayChannel.WEXIN.getValue();
                                } else if (ppv_szrmb_bank_jiaotong.getIsSelect()) {
                                    channelId = PayChannel.SZRMBPAY.getValue();
                                }
                                boolean isOpen = false;
                                //第三方支付渠道
                                for (Iterator<Integer> iterator1 = curOpenPays.iterator(); iterator1.hasNext(); ) {
                                    Integer curOpenPay = iterator1.next();
                                    if (curOpenPay == channelId) {
                                        isOpen = true;
                                        break;
                                    }
                                }
                                if (isOpen) {
                                    recharge2(payPassword, finalRechageMoney, channelId);
                                } else {
                                    // An unopened SZRMB channel goes to RMBSignActivity instead of
                                    // contractMethod.
                                    if (ppvAlipay.getIsSelect() || ppvWechat.getIsSelect()) {
                                        contractMethod(channelId);
                                    } else if (ppv_szrmb_bank_jiaotong.getIsSelect()) {
                                        //跳转到签约页面
                                        Intent intent = new Intent();
                                        intent.setClass(RechargeActivity.this, RMBSignActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }).showDialog();

                    }

                }

            }
        });

        // These four listeners act as a radio group: each one selects its own view and clears the
        // other three.
        ppvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(true);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });

        ppvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(true);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });

        ppvQiluBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(true);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });

        ppv_szrmb_bank_jiaotong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppvQiluBank.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(true);
            }
        });

        // Toggles the label between "收起" and "展开" and shows or hides only the SZRMB pay view.
        // Hiding the view does not change whether it is selected.
        ll_expand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("收起".equals(txt_open_or_close.getText().toString())) {
                    txt_open_or_close.setText("展开");
                    txt_open_or_close2.setText(" ▾");

                    ppv_szrmb_bank_jiaotong.setVisibility(View.GONE);
                } else {
                    txt_open_or_close.setText("收起");
                    txt_open_or_close2.setText(" ▴");
                    ppv_szrmb_bank_jiaotong.setVisibility(View.VISIBLE);

                }


            }
        });


    }

    /**
     * No-password charge: sends the amount and a channel code to url_recharge2 without a PayInfo.
     * The server reply alone decides success, and no payment app or page is launched.
     */
    private void recharge2(String payPassword, float rechageMoney, int channelId) {
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (isRechargeing) {
            return;
        }
        isRechargeing = true;

        RechargeParam rechargeParam = new RechargeParam();
        rechargeParam.setPassCode(loginUser.getPassCodeHexStr());
        rechargeParam.setAccountId(loginUser.getAccount().getAccountId());
        // Going through Float.toString keeps the decimal text. For example, 0.29f becomes "0.29",
        // times 100.0 gives 29.000, and intValue gives 29, the amount in hundredths sent as a
        // string. The float's exact binary value would truncate to 28.
        BigDecimal bigDecimal = new BigDecimal(new Float(rechageMoney).toString());
        BigDecimal decimal100 = new BigDecimal("100.0");
        Integer money = bigDecimal.multiply(decimal100).intValue();
        rechargeParam.setPayAmt(money + "");
        rechargeParam.setType(2);
        rechargeParam.setUserId(loginUser.getAppUser().getUserId());
        rechargeParam.setPassword(payPassword);
        // A fresh 32-character id per request: UUID text with its four dashes removed.
        rechargeParam.setUuId(UUID.randomUUID().toString().replace("-", ""));
        rechargeParam.setRechargeType(2);

        //设置充值的支付方式
        if (channelId == PayChannel.ALLIPAY.getValue()) {
            rechargeParam.setChannel(2 + "");
        } else if (channelId == PayChannel.WEXIN.getValue()) {
            rechargeParam.setChannel(3 + "");
        } else if (channelId == PayChannel.SZRMBPAY.getValue()) {
            rechargeParam.setChannel(9 + "");
        }

        Account account = new Account();
        account.setAccountId(loginUser.getAccount().getAccountId());
        rechargeParam.setAccount(account);

        // Both callbacks dismiss this dialog and clear isRechargeing before anything else, so a
        // failed or finished request never leaves the screen blocked.
        myDialog.showLoadingDialog();
        OkHttpUtils<RechargeParam> chargeOkHttpUtils = new OkHttpUtils<RechargeParam>(RechargeActivity.this);
        chargeOkHttpUtils.postJson(rechargeParam, Constant.url_recharge2, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                ToastUtils.show(RechargeActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                RechargeResult rechargeResult = JSON.toJavaObject(httpResponse, RechargeResult.class);
                // On success the success screen opens on top of this one. On failure the server
                // message is shown, and an expired login additionally sends the user to login.
                if (rechargeResult.getErrorCode() == 0) {
                    CommonUtils.showToastLong(RechargeActivity.this, "充值成功");
                    Intent intent = new Intent(RechargeActivity.this, RechargeSucessActivity.class);
                    intent.putExtra(POSITION, position);
                    startActivity(intent);

                } else {
                    CommonUtils.showToastLong(RechargeActivity.this, rechargeResult.getErrorMessage());
                    if (rechargeResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Variant used when Constant.isJiaCHongzhi is set. It posts to url_charge_jia with a PayInfo
     * whose channel is always 2, whatever view is selected, and closes the screen after success.
     */
    private void recharge3(String payPassword, float rechageMoney) {
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (isRechargeing) {
            return;
        }
        isRechargeing = true;

        RechargeParam rechargeParam = new RechargeParam();
        rechargeParam.setPassCode(loginUser.getPassCodeHexStr());
        rechargeParam.setUserId(loginUser.getAppUser().getUserId());

        PayInfo info = new PayInfo();
        BigDecimal bigDecimal = new BigDecimal(new Float(rechageMoney).toString());
        BigDecimal decimal100 = new BigDecimal("100.0");
        Integer amount = bigDecimal.multiply(decimal100).intValue();
        info.setPayAmt(amount);
        info.setPayChannel(2);
        rechargeParam.setPayInfo(info);

        Account account = new Account();
        account.setAccountId(loginUser.getAccount().getAccountId());
        rechargeParam.setAccount(account);

        myDialog.showLoadingDialog();
        OkHttpUtils<RechargeParam> chargeOkHttpUtils = new OkHttpUtils<RechargeParam>(RechargeActivity.this);
        chargeOkHttpUtils.postJson(rechargeParam, Constant.url_charge_jia, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                ToastUtils.show(RechargeActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                RechargeResult rechargeResult = JSON.toJavaObject(httpResponse, RechargeResult.class);
                // Success shows a toast and falls through to finish(). An ordinary error returns
                // early and leaves the screen open, while an expired login also opens
                // LoginActivity and then finishes.
                if (rechargeResult.getErrorCode() == 0) {
                    CommonUtils.showToastLong(RechargeActivity.this, "充值成功");

                } else {
                    CommonUtils.showToastLong(RechargeActivity.this, rechargeResult.getErrorMessage());
                    if (rechargeResult.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        });

    }


    /**
     * Both payment pages close this screen only when they return result code 1. Any other code,
     * including the cancelled code from a back press, keeps it open for another attempt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SZPAY) {
            if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == 100) {
            if (resultCode == 1) {
                finish();
            }
        }

    }

    /**
     * Runs after onCreate and after returning from any page (pay-way settings, signing, payment),
     * so text sizes and the opened-channel list are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
        if (MetroApplication.instants.getLoginUser() != null) {
            //获取用户的支付方式列表
            payWayGetFromNet();
        }
    }

    /**
     * Charge request for the password path and the QL bank path. It sends the amount both as a
     * string and inside a PayInfo to url_charge, and on success hands the returned data string to
     * the channel's payment app or web page.
     */
    private void recharge(String payPassword, float rechageMoney, final int channelId) {

        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (isRechargeing) {
            return;
        }
        isRechargeing = true;

        RechargeParam rechargeParam = new RechargeParam();
        rechargeParam.setPassCode(loginUser.getPassCodeHexStr());
        rechargeParam.setAccountId(loginUser.getAccount().getAccountId());
        BigDecimal bigDecimal = new BigDecimal(new Float(rechageMoney).toString());
        BigDecimal decimal100 = new BigDecimal("100.0");
        Integer money = bigDecimal.multiply(decimal100).intValue();
        rechargeParam.setPayAmt(money + "");
        rechargeParam.setType(2);
        rechargeParam.setUserId(loginUser.getAppUser().getUserId());
        rechargeParam.setPassword(payPassword);
        rechargeParam.setUuId(UUID.randomUUID().toString().replace("-", ""));
        rechargeParam.setRechargeType(2);

        // PayInfo channel codes: 2 for ALLIPAY, 3 for WEXIN, 6 for QLPAY, 9 for SZRMBPAY; any
        // other channel leaves it unset.
        PayInfo info = new PayInfo();
        info.setPayAmt(money);
        if (channelId == PayChannel.ALLIPAY.getValue()) {
            info.setPayChannel(2);
        } else if (channelId == PayChannel.WEXIN.getValue()) {
            info.setPayChannel(3);
        } else if (channelId == PayChannel.QLPAY.getValue()) {
            info.setPayChannel(6);
        }else if (channelId == PayChannel.SZRMBPAY.getValue()) {
            info.setPayChannel(9);
        }
        info.setPayAccount(loginUser.getAccount().getAccountId());
        //无需优惠分支
        info.setDiscountRate(10000d);
        // A rate of 10000 with a discounted amount equal to money means the discounted total is
        // the full amount, so for example 1234 stays 1234.
        info.setDiscountPayAmt(money);
        rechargeParam.setPayInfo(info);

        Account account = new Account();
        account.setAccountId(loginUser.getAccount().getAccountId());
        rechargeParam.setAccount(account);

        myDialog.showLoadingDialog();
        OkHttpUtils<RechargeParam> chargeOkHttpUtils = new OkHttpUtils<RechargeParam>(RechargeActivity.this);
        chargeOkHttpUtils.postJson(rechargeParam, Constant.url_charge, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                ToastUtils.show(RechargeActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                isRechargeing = false;
                final RechargeResult rechargeResult = JSON.toJavaObject(httpResponse, RechargeResult.class);
                if (rechargeResult.getErrorCode() == 0) {
                    //充值成功 调起第三方支付接口
                    if (channelId == PayChannel.ALLIPAY.getValue()) {
                        if (AliPayUtils.checkAliPayInstalled(getApplicationContext())) {
                            // The server's data string is passed unchanged to AliPayUtils. A true
                            // result shows the loading dialog again and posts message 1, which the
                            // handler turns into the success screen five seconds later.
                            AliPayUtils.getInstance().startPay(RechargeActivity.this, rechargeResult.getDataString(), new AliPayUtils.OnPayAliListener() {
                                @Override
                                public void payAliRespSucceed(boolean result, String message) {
                                    if (result) {
                                        myDialog.showLoadingDialog();
                                        handler.sendEmptyMessageDelayed(1,5000);

                                    } else {
                                        ToastUtils.show(RechargeActivity.this, "充值失败");

                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(RechargeActivity.this, "请安装支付宝");
                        }
                    } else if (channelId == PayChannel.WEXIN.getValue()) {
                        IWXAPI api;
                        // Stored on the application before the WeChat request is sent: position 3
                        // gives RECHARGE_MYINFO, and any other position gives RECHARGE_HOME.
                        if (position == 3) {
                            MetroApplication.instants.setmWeixinType(WeiXinType.RECHARGE_MYINFO.getValue());
                        } else {
                            MetroApplication.instants.setmWeixinType(WeiXinType.RECHARGE_HOME.getValue());
                        }
                        api = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        if (api.isWXAppInstalled()) {
                            PayReq req = new PayReq();
                            String data = rechargeResult.getDataString();
                            // The data string is &-separated key=value pairs, and each piece fills
                            // the PayReq field whose key it contains, with the first match in this
                            // chain winning. For example, "prepayid=wx1" sets prepayId to "wx1".
                            // Empty pieces from "&&" or a trailing "&" are skipped, and unknown
                            // keys are ignored.
                            String[] split = data.split("&");
                            for (String aStore : split) {
                                if (!TextUtils.isEmpty(aStore)) {
                                    if (aStore.contains(("package="))) {
                                        req.packageValue = aStore.replace("package=", "");
                                    } else if (aStore.contains(("appid="))) {
                                        req.appId = aStore.replace("appid=", "");
                                    } else if (aStore.contains(("sign="))) {
                                        req.sign = aStore.replace("sign=", "");
                                    } else if (aStore.contains(("partnerid="))) {
                                        req.partnerId = aStore.replace("partnerid=", "");
                                    } else if (aStore.contains(("prepayid="))) {
                                        req.prepayId = aStore.replace("prepayid=", "");
                                    } else if (aStore.contains(("noncestr="))) {
                                        req.nonceStr = aStore.replace("noncestr=", "");
                                    } else if (aStore.contains(("timestamp="))) {
                                        req.timeStamp = aStore.replace("timestamp=", "");
                                    }
                                }
                            }

                            api.sendReq(req);
                        } else {
                            ToastUtils.show(RechargeActivity.this, "请安装微信");
                        }
                    } else if (channelId == PayChannel.QLPAY.getValue()) {

                        Intent intent = new Intent();
                        intent.setClass(RechargeActivity.this, BankPayWebViewActivity.class);
                        intent.putExtra("pay_type", channelId);
                        intent.putExtra("data", rechargeResult.getDataString());
                        // Started for result with code 100 so onActivityResult can close this
                        // screen when the bank page reports 1.
                        startActivityForResult(intent, 100);
                    } else if (channelId == PayChannel.SZRMBPAY.getValue()) {

                        Intent intent = new Intent(RechargeActivity.this, WebviewSZRMBActivity.class);
                        intent.putExtra("change_text_zoom", true);
                        // The data string is used as the page URL here, and REQUEST_SZPAY lets
                        // onActivityResult react to the page's result.
                        intent.putExtra("url", rechargeResult.getDataString());

                        startActivityForResult(intent, REQUEST_SZPAY);
                    }

                } else {
                    CommonUtils.showToastLong(RechargeActivity.this, rechargeResult.getErrorMessage());
                    if (rechargeResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Prompt whose left button opens TrueNameInfoAuthActivity; the right button has no action
     * here.
     */
    private void showAuthNameDialog() {
        new ByTrainDialog(this, "提示", getString(R.string.remind_auth_true_name), "去认证", "取消", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
                Intent intent = new Intent(RechargeActivity.this, TrueNameInfoAuthActivity.class);
                startActivity(intent);
            }

            @Override
            public void right() {

            }
        }).showDialog();
    }

    private void contractSzrmbMethod() {

    }


    /**
     * Requests a signing link for channelId from url_bank_contract and opens it in a way that
     * depends on the channel. The contracting flag keeps one such request in flight, and both
     * callbacks clear it.
     */
    private void contractMethod(final int channelId) {
        if (contracting) {
            return;
        }
        myDialog.showLoadingDialog();
        contracting = true;

        AccountContractInfoParam param = new AccountContractInfoParam();
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String aliasName = MetroApplication.instants.getLoginUser().getAppUser().getAliasName();
        // The display account is the alias when one is set, otherwise the phone number.
        param.setDisplayAccount(TextUtils.isEmpty(aliasName) ? MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum() : aliasName);
        param.setType(1);
        param.setChannel(channelId);
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setReturnUrl("jinan://payrecharge");

        OkHttpUtils<AccountContractInfoParam> okHttpUtils = new OkHttpUtils<AccountContractInfoParam>(RechargeActivity.this);
        okHttpUtils.postJson(param, Constant.url_bank_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorString) {
                myDialog.dismissLoadingDialog();
                contracting = false;
                ToastUtils.show(RechargeActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                contracting = false;

                AccountContractResult result = JSON.toJavaObject(httpResponse, AccountContractResult.class);
                if (result.getErrorCode() == 0) {//返回结果码为0（成功），data参数为签约的url地址
                    Intent intent = new Intent();//使用原生浏览器处理url
                    // Channel ids 4 and 5, and any id not listed, stop here without opening
                    // anything. Id 2 opens the link with ACTION_VIEW after
                    // AliPayUtils.checkAliPayInstalled succeeds, 3 sends it as a WeChat
                    // OpenWebview request, and 6 loads it in BankPayWebViewActivity.
                    if (channelId == 4 || channelId == 5) {
                        return;
                    } else if (channelId == 2) {
                        if (AliPayUtils.checkAliPayInstalled(RechargeActivity.this.getApplicationContext())) {
                            // An empty link is reported as a data error and no Uri or Intent is
                            // built from it.
                            if (TextUtils.isEmpty(result.getData())) {
                                ToastUtils.show(RechargeActivity.this, "数据解析错误");
                                return;
                            }
                            Uri uri = Uri.parse(result.getData());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        } else {
                            ToastUtils.show(RechargeActivity.this, "请安装支付宝");
                            return;
                        }
                    } else if (channelId == 3) {

                        // Same WeiXinType choice as in recharge: position 3 gives RECHARGE_MYINFO,
                        // any other position RECHARGE_HOME.
                        if (position == 3) {
                            MetroApplication.instants.setmWeixinType(WeiXinType.RECHARGE_MYINFO.getValue());
                        } else {
                            MetroApplication.instants.setmWeixinType(WeiXinType.RECHARGE_HOME.getValue());
                        }
                        //跳转到微信内的web浏览器

                        OpenWebview.Req req = new OpenWebview.Req();
                        req.url = result.getData();
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID");
                        wxapi.registerApp("YOUR_WECHAT_APP_ID");
                        wxapi.sendReq(req);

                        // Returns because the link goes out through the WeChat API, not through
                        // the intent started at the end.
                        return;

                    } else if (channelId == 6) {
                        intent.setClass(RechargeActivity.this, BankPayWebViewActivity.class);
                        intent.putExtra("pay_type", channelId);
                        intent.putExtra("data", result.getData());
                    } else {
                        return;
                    }
                    // Reached only for channel ids 2 and 6, whose branches filled in the intent.
                    startActivity(intent);
                } else {
                    ToastUtils.show(RechargeActivity.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }
}
