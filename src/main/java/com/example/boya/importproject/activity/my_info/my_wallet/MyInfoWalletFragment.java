/*
 * Shows the logged-in user's wallet balance and registers click handling on the bill and top-up
 * views. onCreateView inflates the layout, finds the views and attaches listeners. setBalance then
 * posts the user's account id as JSON to the balance endpoint. On a zero error code it writes the
 * formatted balance into the text view. Both initView and onResume call setBalance, so the first
 * display sends two requests and each later resume sends one more, which refreshes the balance
 * whenever the screen returns.
 */
package com.example.boya.importproject.activity.my_info.my_wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.app.feign.dto.queryparam.QueryAccountParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountResult;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;

import java.util.Locale;

/**
 * 我的钱包Fragment
 */
public class MyInfoWalletFragment extends Fragment implements BaseView, View.OnClickListener {

    /**
     * Balance text, found in initView and written from the balance response callback.
     */
    private TextView blance;
    private View zhangdan,chongzhi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_info_wallet, container, false);
        initView(rootView);
        setListener();
        return rootView;
    }

    /**
     * Reads the account id from the application's current login user, so a user is expected to be
     * logged in when this runs.
     */
    private void setBalance() {
        QueryAccountParam param = new QueryAccountParam();
        Account account = new Account();
        account.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        param.setAccount(account);
        new OkHttpUtils<>(getBaseActivity())
                .postJson(param, "https://app.metro.example:8889/app" + Constant.url_req_balance, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String error) {
                        // Failures are only logged, so the balance text keeps whatever it showed
                        // before.
                        Log.d("getBalance",error);
                    }

                    @Override
                    public void onResponse(JSONObject response){
                        AccountResult accountInfoResult = JSON.toJavaObject(response, AccountResult.class);
                        // A non-zero error code leaves the text unchanged and shows nothing to the
                        // user.
                        if (accountInfoResult.getErrorCode() == 0) {
                            // The balance is in hundredths, so 12345 shows as "123.45".
                            blance.setText(String.format(Locale.ENGLISH, "%.2f", accountInfoResult.getAccount().getBalance() / 100.0));
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        setBalance();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Activity getBaseActivity() {
        // getActivity returns null once the fragment is detached, so callers receive null then.
        return getActivity();
    }

    @Override
    public void initView(View rootView) {
        zhangdan = rootView.findViewById(R.id.zhangdan);
        chongzhi = rootView.findViewById(R.id.chongzhi);
        blance = rootView.findViewById(R.id.blance);
        setBalance();

    }

    @Override
    public void setListener() {
        zhangdan.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
