/*
 * Shows a list of info items passed in by the starting intent and opens a tapped item's link in
 * WebviewTransparentActivity. onCreate binds views, builds the adapter from the serialized list
 * extra in initValues, then attaches the click listener in initListener, so the adapter exists
 * before any click reads it.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.HomeEmgerListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.adapter.HomeEmergAdapter2;

import java.util.List;

public class EmgerListActivity extends BaseActivity {
    @BindView(R.id.listview_home_news)
    ListView listview_home_news;
    private HomeEmergAdapter2 homeNewsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emger_list);
        ButterKnife.bind(this);

        initValues();
        initListener();
    }

    private void initListener() {
        listview_home_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks read the adapter's current data, not the intent; a null or empty list, or
                // an item with no link URL, makes the click do nothing.
                List<HomeEmgerListResult.ListBean.InfoBean> homeNewsList = homeNewsAdapter.getData();
                if (homeNewsList == null || homeNewsList.size() == 0) {
                    return;
                }

                String url = homeNewsList.get(position).getLinkUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(EmgerListActivity.this, WebviewTransparentActivity.class);
                // The detail page gets change_text_zoom as true, the item's URL, and the fixed
                // title 详情.
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("url", url);
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
    }

    private void initValues() {
        // The list arrives under the key list as a Serializable; if that extra is absent, null is
        // handed to the adapter.
        List<HomeEmgerListResult.ListBean.InfoBean> homeNewsList = (List<HomeEmgerListResult.ListBean.InfoBean>) getIntent().getSerializableExtra("list");
        homeNewsAdapter = new HomeEmergAdapter2(this, homeNewsList);
        listview_home_news.setAdapter(homeNewsAdapter);


    }
}
