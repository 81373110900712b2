/*
 * Shows the news items of one group: the caller passes a title and a group id as intent extras,
 * and the screen posts that id to the group news endpoint and fills a list from the reply.
 * onCreate binds the views, then initValues reads the extras and installs an empty adapter,
 * initListener wires pull-to-refresh and item taps, and initData starts the first load with the
 * spinner showing. The first load and every pull both run getNewS, which stops the spinner on
 * either outcome and replaces the adapter's data on success. Tapping a row opens that item's click
 * URL in a web view screen.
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

import com.welravio.huateng.itp.app.feign.dto.queryparam.NewsListParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.NewsGroupResult;
import com.welravio.huateng.itp.common.dto.object.NewsGroupBean;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.NewsGroupAdapter;
import com.example.boya.importproject.activity.view.MySwipeRefreshLayout;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsGroupActivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.listview_news)
    ListView listviewNews;
    @BindView(R.id.swipe)
    MySwipeRefreshLayout refreshlayout;

    /**
     * Created once in initValues with an empty list; getNewS replaces its data and the click
     * listener reads it back, so it must exist before either of them runs.
     */
    private NewsGroupAdapter adapter;
    /**
     * Read from the GROUP_ID extra and sent as-is in every request; it is null when the caller
     * passed no such extra.
     */
    private String groupId;
    /**
     * Extra keys that callers use to pass the screen title and group id; NewsListActivity sets
     * both when it opens this screen.
     */
    public static final String TITLE = "title";
    public static final String GROUP_ID = "group_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_group);
        ButterKnife.bind(this);

        // Order matters: the adapter and groupId set by initValues are used by the listeners and
        // by the first request that initData starts.
        initValues();
        initListener();
        initData();
    }

    private void getNewS() {
        NewsListParam param = new NewsListParam();
        param.setGroupId(groupId);
        new OkHttpUtils<>(this).postJson(param, Constant.url_news_group, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String reason) {
                // The spinner is switched off first on both the failure and the response paths, so
                // a finished request never leaves it running.
                refreshlayout.setRefreshing(false);
                ToastUtils.show(NewsGroupActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                refreshlayout.setRefreshing(false);
                NewsGroupResult result = JSON.toJavaObject(o, NewsGroupResult.class);
                // Error code 0 means success; the session-expired code logs the user out and opens
                // the login screen; any other code changes nothing and shows no message.
                if (result.getErrorCode() == 0) {
                    // Only a non-empty list replaces the adapter data; an empty or null list keeps
                    // the rows already on screen.
                    if (result.getList() != null && result.getList().size() > 0) {
                        List<NewsGroupBean> list = result.getList();
                        adapter.setData(list);
                    }
                } else if (result.getErrorCode() == Constant.LOGIN_OVERDDATE){
                    MetroApplication.instants.logoutAndClear();
                    Intent i = new Intent(NewsGroupActivity.this, LoginActivity.class);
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
                List<NewsGroupBean> data = adapter.getData();
                // Only a null list is checked; the tapped position is used directly as an index
                // into the adapter's list.
                if (data == null) return;
                Intent i = new Intent(NewsGroupActivity.this, WebviewTransparentActivity.class);
                // Extras read by the web view screen: a text zoom flag, a fixed title string and
                // the tapped item's click URL.
                i.putExtra("change_text_zoom", true);
                i.putExtra("title", "详情");
                i.putExtra("url", data.get(position).getClickUrl());
                startActivity(i);
            }
        });
    }

    private void initValues() {
        topView.setTitle(getIntent().getStringExtra(TITLE));
        groupId = getIntent().getStringExtra(GROUP_ID);
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // The refresh spinner starts 60 px and rests 120 px from the top, with no scaling.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        // Starts with an empty list so the ListView has an adapter before the first reply arrives.
        List<NewsGroupBean> list = new ArrayList<>();
        adapter = new NewsGroupAdapter(NewsGroupActivity.this, list);
        listviewNews.setAdapter(adapter);
    }

}
