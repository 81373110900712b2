/*
 * Shows the password-free ticket status carried in a FreeByResult passed under "data", and lets a
 * user who has not activated it do so. initValues chooses the activated or not-activated layout
 * from isActived. Tapping the activate text checks the typed ID-card text locally by MD5 against
 * checkStr and then asks for confirmation. Confirming calls register, which posts the user's phone
 * to the activation endpoint, guarded by registing and a loading dialog. On success the screen
 * switches to the activated layout in place and marks the held result as activated, so further
 * taps are ignored.
 */
package com.example.boya.importproject.activity.my_info.face;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.FreeByParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.FreeByResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

/**
 * 免密购票
 */
public class FreeByActivity extends BaseActivity {
    @BindView(R.id.txt_remind)
    TextView txt_remind;  //文字提示信息
    @BindView(R.id.et_id_card)
    EditText et_id_card;  //证件号
    @BindView(R.id.rl_idcard)
    View rl_idcard;  //证件号区域
    @BindView(R.id.txt_free_register)
    TextView txt_free_register;  //是否开通
    @BindView(R.id.ll_already_register)
    View ll_already_register;  //已完成的区域
    @BindView(R.id.txt1)
    TextView txt1; //说明
    @BindView(R.id.txt2)
    TextView txt2; //区间
    @BindView(R.id.txt3)
    TextView txt3; //取消说明
    private MyDialog myDialog;  //加载对话框
    /**
     * Set when register starts a request and cleared by its network callbacks; while it is set,
     * confirming again sends nothing.
     */
    private boolean registing;  //防止重复点击开通标志
    /**
     * Holds the status from the caller; the click handler reads it on every tap, and register's
     * success path sets its isActived to 1.
     */
    private FreeByResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_by);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initValues() {
        // Without the "data" extra nothing below runs and every view keeps its layout defaults;
        // taps on the activate text then do nothing because the click handler returns on a null
        // result.
        result = (FreeByResult) getIntent().getSerializableExtra("data");
        if (result != null) {
            // isActived 1 and 2 both count as activated; any other value, such as 0, shows the ID
            // entry and the main-theme-coloured 激活 button.
            if (result.getIsActived() == 1 || result.getIsActived() == 2) {  //判断是否已经开通
                rl_idcard.setVisibility(View.GONE);  //证件号区域
                txt_free_register.setText("已激活");
                txt_free_register.setBackgroundResource(R.drawable.txt_already_buy_ticket_un_select);
                txt_free_register.setTextColor(getResources().getColor(R.color.tab_unchecked));
                ll_already_register.setVisibility(View.VISIBLE);  //已开通区域
                txt1.setText(result.getErrorMessage());
                // Shows the validity range as the two formatted dates joined by " ~ ".
                txt2.setText(DateUtils.getFormatDate(result.getStartTime()) + " ~ " + DateUtils.getFormatDate(result.getEndTime()));
                // Only state 2 shows txt3, filled with cancelRemark; state 1 hides it.
                if (result.getIsActived() == 1) {
                    txt3.setVisibility(View.GONE);
                } else if (result.getIsActived() == 2) {
                    txt3.setVisibility(View.VISIBLE);
                    txt3.setText(result.getCancelRemark());
                }
            } else { //还没有开通
                rl_idcard.setVisibility(View.VISIBLE);  //证件号区域
                txt_free_register.setText("激活");
                txt_free_register.setBackgroundResource(R.drawable.txt_already_buy_ticket);
                txt_free_register.setTextColor(getResources().getColor(R.color.main_theme));
                ll_already_register.setVisibility(View.GONE);
            }
            // The remark is shown in both states.
            txt_remind.setText(result.getRemark());
        }
        myDialog = new MyDialog(this);
    }

    private void initData() {
    }

    private void initListener() {
        txt_free_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == null) {
                    return;
                }
                if (result.getIsActived() == 1 || result.getIsActived() == 2) {  //判断是否已经开通  直接退出
                    return;
                }
                if (et_id_card.getText().toString().isEmpty()) {  //证件号校验为空
                    CommonUtils.showToastLong(FreeByActivity.this, "请输入身份证号码后六位");
                    et_id_card.requestFocus();
                    return;
                }
                // The check runs locally: the trimmed, upper-cased input is joined with the
                // logged-in phone and hashed, e.g. "12345x" with phone P hashes "12345XP", so a
                // lower-case x is treated the same as an upper-case one.
                String md5 = MD5.md52(et_id_card.getText().toString().trim().toUpperCase() + MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
                // On a mismatch the user stays here with focus on the field, and nothing is sent
                // to the server.
                if (!md5.equals(result.getCheckStr())) {
                    CommonUtils.showToastLong(FreeByActivity.this, "身份证号码后六位验证错误，请重新输入");
                    et_id_card.requestFocus();
                    return;
                }
                // The activation window text from the caller is passed into the confirmation
                // dialog.
                String activeWindow = result.getActiveWindow();
                showDialog(activeWindow);
            }
        });
    }

    private void initTextSize() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not just after creation.
        initTextSize();
    }

    /*显示的对话框*/
    private void showDialog(String time) {
        // Built with an empty first text argument and false for its flag; left() does nothing, so
        // only right() leads to a request.
        new ByTrainDialog(this, "", time,
                "取消", "确定", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                register();  //调后台接口
            }
        }).showDialog();
    }

    /*提交*/
    void register() {
        // Returns while a request is outstanding, so a second confirmation sends nothing.
        if (registing) {  //防止重复点击
            return;
        }
        registing = true;
        myDialog.showLoadingDialog(); //防止重复点击
        FreeByParam param = new FreeByParam();  //参数
        // The request carries only the logged-in phone; the typed ID text was used only for the
        // local hash check.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser == null) {  //未登录
            return;
        }
        param.setMobile(loginUser.getAppUser().getPhoneNum());  //手机号码
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        // Both callbacks first dismiss the dialog and clear registing, so the user can retry after
        // any outcome.
        okHttpUtils.postJson(param, Constant.url_freeby_regist, new OkHttpUtils.HttpCallBack() {  //访问网络
            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                registing = false;
                ToastUtils.show(FreeByActivity.this, getString(R.string.error_connect_net)); //连接网络超时
            }

            @Override
            public void onResponse(JSONObject re) {
                myDialog.dismissLoadingDialog();  //取消对话框
                registing = false;
                // This local holds the response; the screen's own status is reached as
                // FreeByActivity.this.result because this name shadows the field.
                FreeByResult result = JSON.toJavaObject(re, FreeByResult.class);
                if (result != null) {
                    if (result.getErrorCode() == 0) {  //成功 直接刷新
                        //设置展示页面内容
                        rl_idcard.setVisibility(View.GONE);  //证件号区域
                        // Marking the held status as activated makes the click handler return
                        // early from now on, matching the new button text.
                        FreeByActivity.this.result.setIsActived(1);  //已开通状态
                        txt_free_register.setText("已激活");
                        txt_free_register.setBackgroundResource(R.drawable.txt_already_buy_ticket_un_select);
                        txt_free_register.setTextColor(getResources().getColor(R.color.tab_unchecked));
                        ll_already_register.setVisibility(View.VISIBLE);  //已开通区域
                        txt1.setText(result.getErrorMessage());
                        // The dates shown come from the response, not from the status passed in by
                        // the caller.
                        txt2.setText(DateUtils.getFormatDate(result.getStartTime()) + " ~ " + DateUtils.getFormatDate(result.getEndTime()));
                        txt3.setVisibility(View.GONE);
                    } else {  //失败 显示错误信息
                        // On failure the not-activated layout stays and the server message is
                        // shown as a toast; the login-expired code also clears the user and opens
                        // the login screen.
                        ToastUtils.show(FreeByActivity.this, result.getErrorMessage());
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {  //登录 过期
                            MetroApplication.instants.logoutAndClear(); //清理用户
                            Intent intent = new Intent(FreeByActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    // A response that converts to null gets the same connection-error toast as a
                    // failed request.
                    ToastUtils.show(FreeByActivity.this, getString(R.string.error_connect_net)); //连接网络超时
                }
            }
        });
    }
}
