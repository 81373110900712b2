/*
 * Builds one feedback tab per category returned by the server. onCreate binds views, creates empty
 * title and fragment lists, then posts an empty BaseQuery as JSON to the feedback query URL. When
 * the parsed response has errorCode 0, each category adds a tab title and a FeedBackFragment, and
 * the pager and tab indicator are set up. A network failure or a null parse result shows a
 * connection-error toast; a non-zero errorCode shows nothing.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSONObject;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.FeedBackListResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.adapter.FeedBackPagerAdapter;
import com.example.boya.importproject.activity.main.Home.indicator.TabPageIndicator;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    private Map<String, Fragment> map = new HashMap<>();
    @BindView(R.id.view_pager_record)
    ViewPager viewPagerRecord;
    @BindView(R.id.tab_indicator)
    TabPageIndicator tab_indicator;
    @BindView(R.id.topview)
    TopView topview;
    private FeedBackPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        initValues();
        initListener();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initListener() {

    }

    private void initValues() {
        // initTabs appends to these lists, so initValues must run before the request is sent in
        // onCreate.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }
    private void getData() {

        BaseQuery query = new BaseQuery();
        new OkHttpUtils<BaseQuery>(this).postJson(query,Constant.url_querry_feedback, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                ToastUtils.show(FeedBackActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {

                // The fastjson object is turned back into a string and parsed again with Gson into
                // the typed result.
                FeedBackListResult result = new Gson().fromJson(response.toJSONString(), FeedBackListResult.class);
                if(result != null) {
                    if (result.getErrorCode() == 0) {
                        initTabs(result.getClassResult());
                    }
                }else {
                    ToastUtils.show(FeedBackActivity.this, getString(R.string.error_connect_net));
                }
            }
        });

    }
    private void initTabs(List<FeedBackListResult.ClassResultBean> classResult) {

        //拿到数据集合填充list
        for (FeedBackListResult.ClassResultBean bean : classResult) {
            titleList.add(bean.getKey());
            FeedBackFragment fragment = FeedBackFragment.newInstance(bean.getKey(), bean.getSonclass());
            fragmentList.add(fragment);
        }

        adapter = new FeedBackPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPagerRecord.setAdapter(adapter);

        // The indicator becomes visible only once tabs exist, and it is attached after the pager
        // already has its adapter.
        tab_indicator.setVisibility(View.VISIBLE);
        tab_indicator.setViewPager(viewPagerRecord);
    }
}
