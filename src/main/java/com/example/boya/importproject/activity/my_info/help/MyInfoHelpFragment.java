/*
 * Loads the user help list from the server and shows it in a ListView through HelpAdapter.
 * initData creates the empty adapter, shows the refresh spinner and starts getDataFromNet, and a
 * pull to refresh repeats the request. Each response stops the spinner and then either hands the
 * list to the adapter or shows the server message, logging the user out when the code reports an
 * expired login. Tapping a row opens HelpDetailActivity with that row's title, position and
 * content.
 */
package com.example.boya.importproject.activity.my_info.help;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.HelpParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.HelpResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.HelpAdapter;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInfoHelpFragment extends Fragment {

    @BindView(R.id.lv_help)
    ListView lvHelp;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;

    private HelpAdapter helpAdapter;
    /**
     * Empty list given to the adapter at creation; later data arrives through helpAdapter.setData.
     */
    private List<HelpResult.UseHelpListBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info_help, container, false);
        ButterKnife.bind(this, view);
        initListener();
        initData();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        helpAdapter = new HelpAdapter(getActivity(), list);
        lvHelp.setAdapter(helpAdapter);
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Places the spinner between 60 and 120 pixels from the top so it is visible while the
        // first load runs.
        refreshlayout.setProgressViewOffset(false, 60, 120);//设置加载圈的位置
        // Shown before the request starts; both callbacks turn it off again.
        refreshlayout.setRefreshing(true);

        getDataFromNet();

    }

    private void getDataFromNet() {
        HelpParam helpParam = new HelpParam();
        helpParam.setType("userhelp");
        OkHttpUtils<HelpParam> httpUtils = new OkHttpUtils<>(getActivity());
        httpUtils.postJson(helpParam, Constant.url_common_user_questions, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // Callbacks may arrive after the activity has finished; this check keeps them from
                // touching views or starting activities then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshlayout.setRefreshing(false);
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshlayout.setRefreshing(false);
                    HelpResult helpResult = JSON.toJavaObject(response, HelpResult.class);
                    // Error code 0 is success; any other code shows the server's message.
                    if (helpResult.getErrorCode() == 0) {
                        List<HelpResult.UseHelpListBean> useHelpList = helpResult.getUseHelpList();
                        helpAdapter.setData(useHelpList);
                    } else {
                        CommonUtils.showToastLong(getActivity(), helpResult.getErrorMessage());
                        // An expired login clears the session, opens LoginActivity and closes this
                        // screen.
                        if (helpResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }

            }

        });

    }


    private void initListener() {
        lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到帮助详细界面
                Intent intent=new Intent();
                intent.setClass(getActivity(),HelpDetailActivity.class);
                // Reads from the adapter's current list, so the position matches the row shown.
                // The content is the '&' and '#' delimited text that HelpDetailActivity splits.
                intent.putExtra(HelpDetailActivity.TITLE,helpAdapter.getlist().get(position).getTitle());
                intent.putExtra(HelpDetailActivity.POSITION,position);
                intent.putExtra(HelpDetailActivity.CONTENT,helpAdapter.getlist().get(position).getMsg());


                startActivity(intent);


            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout shows its spinner itself when pulled, and getDataFromNet's callbacks
                // hide it.
                getDataFromNet();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
