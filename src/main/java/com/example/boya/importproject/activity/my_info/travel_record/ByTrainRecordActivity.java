/*
 * Hosts ByTrainRecordFragment and BuyTrainRecordFragment in a ViewPager behind a TabLayout, with a
 * remark text read from shared preferences. onCreate binds views with ButterKnife and then runs
 * initView. initView links the TabLayout to the pager, builds the fragment and title lists, sets
 * the pager adapter and gives each tab a custom title view. initTabs keys fragments by title in
 * map, so a title that already has a fragment reuses that instance. setTabLine adjusts tab margins
 * through reflection on TabLayout's internal indicator layout.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.my_info.adapter.ByTrainRecordPagerAdapter;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：乘车记录
 */

public class ByTrainRecordActivity extends BaseActivity  {

    /**
     * Parallel with titleList: entry i here is shown under title i, so both lists must keep the
     * same order and size.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    @BindView(R.id.txt_remark)
    TextView txt_remark;
    @BindView(R.id.tab_layout_record)
    TabLayout tabLayoutRecord;
    @BindView(R.id.view_pager_record)
    ViewPager viewPagerRecord;
    private ByTrainRecordPagerAdapter adapter;


    /**
     * Title-to-fragment cache that initTabs consults before creating a new fragment.
     */
    private Map<String, Fragment> map = new HashMap<>();

    private void initTabs() {
        // Both lists are rebuilt on each call, while map keeps the fragment instances.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("乘车记录");
        titleList.add("历史购票");

        for (String title : titleList) {
            Fragment fragment = null;
            // Each title selects its fragment class, but an entry already in map is used instead
            // of a new instance.
            switch (title) {

                case "乘车记录":
                    if (!map.containsKey(title)) {
                        fragment = ByTrainRecordFragment.newInstance();
                        fragmentList.add(fragment);
                    } else {
                        fragment = map.get(title);
                        fragmentList.add(fragment);
                    }
                    break;

                case "历史购票":
                    if (!map.containsKey(title)) {
                        fragment = BuyTrainRecordFragment.newInstance();
                        fragmentList.add(fragment);
                    } else {
                        fragment = map.get(title);
                        fragmentList.add(fragment);
                    }
                    break;
                default:
                    if (!map.containsKey(title)) {
                        fragment = ByTrainRecordFragment.newInstance();
                        fragmentList.add(fragment);
                    } else {
                        fragment = map.get(title);
                        fragmentList.add(fragment);
                    }
                    break;
            }
            // Stores the chosen fragment so a later initTabs call reuses it.
            if (fragment != null)
                map.put(title, fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_train_record);
        // Views must be bound before initView, which uses tabLayoutRecord and viewPagerRecord.
        ButterKnife.bind(this);
        initView();
        initValues();
        initListener();
        initData();
    }

    private void initData() {
    }

    private void initListener() {

    }


    private void initValues() {
        tabLayoutRecord.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_theme));
        // The remark shown is whatever was stored under the "ticketRemark" preference.
        String remark = SharedPreferencesUtils.getinstance(this).getStringValue("ticketRemark");
        txt_remark.setText(remark);
    }

    private void initView() {

        // Linking before the adapter is set lets the TabLayout create one tab per adapter page
        // once setAdapter runs, so getTabAt in the loop finds a tab for each title.
        tabLayoutRecord.setupWithViewPager(viewPagerRecord);
        tabLayoutRecord.setTabMode(TabLayout.MODE_FIXED);
        initTabs();
        // The adapter takes the lists built by initTabs, so initTabs must run first.
        adapter = new ByTrainRecordPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPagerRecord.setAdapter(adapter);

        // Relies on the tab count matching titleList; getTabAt returns null for an index with no
        // tab.
        for (int i = 0;i < titleList.size(); i++){
            TabLayout.Tab tab = tabLayoutRecord.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
    }


    public View getTabView(int position) {
        // Inflating with a null parent ignores the root's layout params from the XML.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_by_train_record, null);
        TextView tv = view.findViewById(R.id.title);
        tv.setText(titleList.get(position));
        return view;
    }


    /**
     * 利用反射设置TabLayout各个标签的左右边距
     */
    public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private slidingTabIndicator field, the LinearLayout holding the
            // tab views. If the field is absent, the exception is only printed and no tab changes.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);

            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());

            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Each tab gets zero width and weight 1, so the tabs share the row evenly. Padding
                // is removed and margins derived from leftDip and rightDip are applied.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(CommonUtils.dip2px(this,left));
                params.setMarginEnd(CommonUtils.dip2px(this,right));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
