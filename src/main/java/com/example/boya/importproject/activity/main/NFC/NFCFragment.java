/*
 * Fragment that shows the logged-in user's account balance and a recharge button. onCreateView
 * inflates the layout, then initView caches the views and setListener registers this fragment as
 * their click handler. onActivityCreated fits the top placeholder to the status bar height.
 * onResume refreshes the balance from the application-wide login user. A recharge click opens the
 * recharge screen, or the login screen when no user is logged in.
 */
package com.example.boya.importproject.activity.main.NFC;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.CommonUtils;

import java.util.Locale;

public class NFCFragment extends Fragment implements BaseView, View.OnClickListener {

    private TextView txt_account_money;
    private View btn_recharge;

    @Override
    public Activity getBaseActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void initView(View view) {
        iv_nj_piaoka = view.findViewById(R.id.iv_nj_piaoka);
        view_top_place = view.findViewById(R.id.view_top_place);
        btn_recharge = view.findViewById(R.id.btn_recharge);
        txt_account_money = view.findViewById(R.id.txt_account_money);
    }

    private ImageView iv_nj_piaoka;
    private View view_top_place;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果是4.4及以下版本不进行操作
        if (Build.VERSION.SDK_INT <= 19){
            // On API level 19 and below the placeholder is hidden instead of being resized.
            view_top_place.setVisibility(View.GONE);
        }else{
            //重新计算布局高度
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            // Resizes only when a height was actually read and it differs from 25dp, so in other
            // cases the layout's own height stays.
            if(statusBarHeight != 0 && statusBarHeight != CommonUtils.dp2px(getActivity(),25)) {
                // The cast requires the placeholder's parent to be a LinearLayout, or it throws
                // ClassCastException; the height is written into the existing params object.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view_top_place.getLayoutParams();
                linearLayoutParams.height = statusBarHeight;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_recharge:{
                if(MetroApplication.instants.getLoginUser() != null){
                    Intent intent = new Intent(getBaseActivity(),RechargeActivity.class);
                    startActivity(intent);
                }else{
                    Intent toLoginIntent = new Intent(getBaseActivity(),LoginActivity.class);
                    startActivity(toLoginIntent);
                }
            }
            // The recharge case has no break and falls into this default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing this saved fragment state before super.onCreate keeps it from reaching the
            // superclass's restore.
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_nfc, container,false);
        // Must run before setListener, which uses the view fields set here.
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if(loginUser != null){
            // The balance is divided by 100 and shown with two decimals, so 1234 becomes "12.34".
            // Locale.ENGLISH keeps the decimal point as a dot, and with no logged-in user the
            // previous text stays.
            txt_account_money.setText(String.format(Locale.ENGLISH,"%.2f",
                    (float) loginUser.getAccount().getBalance() / 100.00));
        }
    }

    @Override
    public void setListener() {
        iv_nj_piaoka.setOnClickListener(this);
        btn_recharge.setOnClickListener(this);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
