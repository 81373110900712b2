/*
 * Lists announcement groups fetched from the home list endpoint and opens the group screen for a
 * tapped row. onCreate binds the views, then sets a fixed title and an empty adapter, wires
 * pull-to-refresh and item taps, and starts the first load with the spinner on. getNewS posts a
 * base query, stops the spinner on either outcome and replaces the adapter's data on success. A
 * tap passes the row's group title and group id to NewsGroupActivity, which then loads that
 * group's items.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.HomeListResultNew;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.NewsBeanNew;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.HomeNewsAdapter;
import com.example.boya.importproject.activity.view.MySwipeRefreshLayout;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.listview_news)
    ListView listviewNews;
    @BindView(R.id.swipe)
    MySwipeRefreshLayout refreshlayout;

    /**
     * Built once in initValues; getNewS replaces its data, and the click listener indexes into it
     * by row position.
     */
    private HomeNewsAdapter homeNewsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);

        initValues();
        initListener();
        initData();
    }

    private void getNewS() {
        // A new BaseQuery is sent with none of its fields set here.
        BaseQuery param = new BaseQuery();
        new OkHttpUtils<>(this).postJson(param, Constant.url_home_list_new, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String reason) {
                refreshlayout.setRefreshing(false);
                ToastUtils.show(NewsListActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                // Clearing the spinner first means both the initial load and a pull end with it
                // hidden.
                refreshlayout.setRefreshing(false);
                HomeListResultNew hlrn = JSON.toJavaObject(o, HomeListResultNew.class);
                // 0 is success; the session-expired code clears the login and opens the login
                // screen; any other code changes nothing and shows no message.
                if (hlrn.getErrorCode() == 0) {
                    // An empty or null list leaves the rows already on screen in place.
                    if (hlrn.getList() != null && hlrn.getList().size() > 0) {
                        List<NewsBeanNew> list = hlrn.getList();
                        homeNewsAdapter.setData(list);
                    }
                } else if (hlrn.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                    MetroApplication.instants.logoutAndClear();
                    Intent i = new Intent(NewsListActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            }
        });
    }

    private void initData() {
        refreshlayout.setRefreshing(true);
        getNewS();
    }

    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewS();
            }
        });

        listviewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<NewsBeanNew> data = homeNewsAdapter.getData();
                // Returns early when the adapter holds no rows.
                if (data == null || data.size() == 0) return;
                NewsBeanNew nbn = data.get(position);
                Intent i = new Intent(NewsListActivity.this, NewsGroupActivity.class);
                i.putExtra(NewsGroupActivity.TITLE, nbn.getGroupTitle());
                // Concatenating with an empty string makes a string extra, which NewsGroupActivity
                // reads with getStringExtra; a group id of 7 becomes "7".
                i.putExtra(NewsGroupActivity.GROUP_ID, "" + nbn.getGroupId());
                startActivity(i);
            }
        });
    }

    private void initValues() {
        // The title here is a fixed string, not read from an extra as on the group screen.
        topView.setTitle("公告");
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Same spinner placement as the group screen: it starts at 60 px, ends at 120 px and is
        // not scaled.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        List<NewsBeanNew> list = new ArrayList<>();
        homeNewsAdapter = new HomeNewsAdapter(NewsListActivity.this, list);
        listviewNews.setAdapter(homeNewsAdapter);
    }
}
