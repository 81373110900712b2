/*
 * Hosts three tabs of transaction lists (all, recharge and consumption) for one date range passed
 * in by the caller, with each tab backed by its own fragment in a ViewPager. onCreate reads the
 * date extras first because initView creates the fragments with them. initView then gets fragments
 * and titles from initTabs, hands them to the pager adapter, and gives each tab a custom title
 * view. Fragments are cached by tab title in a map, so rebuilding the tabs reuses existing
 * instances.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.my_info.adapter.ByTrainRecordPagerAdapter;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索记录
 *
 */

public class TransactActivityTo extends BaseActivity {
    @BindView(R.id.tab_layout_record)
    TabLayout tabLayoutRecord;
    @BindView(R.id.view_pager_record)
    ViewPager viewPagerRecord;
    @BindView(R.id.topView)
    TopView topView;

    private ByTrainRecordPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Fragment cache keyed by tab title; initTabs fills it on first use and reuses its entries
     * afterwards.
     */
    private Map<String, Fragment> map = new HashMap<>();
    private String startDare;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactto);
        ButterKnife.bind(this);
        // These are read before initView because the tab fragments are created with these dates.
        startDare = getIntent().getStringExtra("startDare");
        endDate = getIntent().getStringExtra("endDate");
        initView();
        initValues();
        initListener();
        initData();
    }

    private void initValues() {
        topView.setTitle("交易列表");
        tabLayoutRecord.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_theme));

    }

    private void initListener() {
    }

    private void initData() {
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Linking before setAdapter lets the tab layout create one tab per adapter page, which the
        // loop below depends on.
        tabLayoutRecord.setupWithViewPager(viewPagerRecord);
        tabLayoutRecord.setTabMode(TabLayout.MODE_FIXED);
        // Must run before the adapter is built, because it fills fragmentList and titleList.
        initTabs();         // 初始化fragment
        adapter = new ByTrainRecordPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPagerRecord.setAdapter(adapter);

        // Tab i shows the title at titleList position i through its own inflated view.
        for (int i = 0; i < titleList.size(); i++) {
            tabLayoutRecord.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    /**
     * 初始化tabs
     */
    private void initTabs() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("充值");
        titleList.add("消费");

        // The title string chooses which fragment type to create, and the list order sets the tab
        // order.
        for (String key : titleList) {
            BaseFragment fragment = null;
            switch (key) {
                case "全部":
                    if (map.containsKey(key)) {
                        fragmentList.add(map.get(key));
                    } else {
                        fragment = TransactAllFragment.newInstance(startDare, endDate);
                        fragmentList.add(fragment);
                    }
                    break;
                case "充值":
                    if (map.containsKey(key)) {
                        fragmentList.add(map.get(key));
                    } else {
                        fragment = TransactRechargeFragment.newInstance(startDare, endDate);
                        fragmentList.add(fragment);
                    }
                    break;
                case "消费":
                    if (map.containsKey(key)) {
                        fragmentList.add(map.get(key));
                    } else {
                        fragment = TransactConsumeFragment.newInstance(startDare, endDate);
                        fragmentList.add(fragment);
                    }
                    break;
                default:
                    if (map.containsKey(key)) {
                        fragmentList.add(map.get(key));
                    } else {
                        fragment = TransactAllFragment.newInstance(startDare, endDate);
                        fragmentList.add(fragment);
                    }
                    break;
            }
            // Only newly created fragments are stored; a reused one leaves fragment null.
            if (fragment != null) {
                map.put(key, fragment);
            }
        }
    }

    /**
     * 改变Tablayout下划线长度
     */
    public void setTabLine(TabLayout indicator, int leftDip, int rightDip) {
        // Reads the tab layout's private "mTabStrip" field by reflection. Each tab child then gets
        // an equal share of the width, with start and end margins converted from dip to pixels. If
        // the field is missing or cannot be read, the stack trace is printed and no tab is
        // changed.
        Class<?> tabLayout = indicator.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout layout = null;
            layout = (LinearLayout) tabStrip.get(indicator);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A width of zero with weight 1 makes every tab take an equal share of the strip's
                // width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(CommonUtils.dip2px(this, leftDip));
                params.setMarginEnd(CommonUtils.dip2px(this, rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 生成带标题的自定义tab视图
     */
    public View getTabView(int position) {
        // position must be a valid index into titleList, since its text becomes the tab's title.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_by_train_record, null);
        TextView tv = v.findViewById(R.id.title);
        tv.setText(titleList.get(position));
        return v;
    }
}
