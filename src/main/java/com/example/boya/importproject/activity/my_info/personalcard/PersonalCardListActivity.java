/*
 * Shows a three-tab screen of personal card records: each tab title maps to a PersonalCardFragment
 * built with its own status string, and a ViewPager holds the fragments while a TabLayout mirrors
 * it. onCreate binds the views first, then initView builds titles and fragments in initTabs, gives
 * them to the pager adapter, swaps each tab's view for a custom one and finally reshapes the tab
 * strip by reflection. titleList and fragmentList are filled in the same order, so tab i always
 * shows fragment i.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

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
import com.example.boya.importproject.activity.my_info.adapter.PersonalCardPagerAdapter;
import com.example.boya.importproject.util.CommonUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCardListActivity extends BaseActivity {
    @BindView(R.id.tab_layout_record)
    TabLayout tabLayoutRecord;
    @BindView(R.id.view_pager_record)
    ViewPager viewPagerRecord;
    private PersonalCardPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Holds the fragment made for each title, so a later initTabs call would reuse the same
     * instance; it starts empty for every new activity instance.
     */
    private Map<String, Fragment> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_card_list);
        // Binding must come before initView, which reads tabLayoutRecord and viewPagerRecord and
        // would find them null otherwise.
        ButterKnife.bind(this);
        initView();
        initValues();
        initListener();
        initData();
    }

    private void initData() {
    }

    private void initValues() {
        tabLayoutRecord.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_theme));
    }

    private void initView() {
        // Linking before the adapter exists lets the TabLayout build its tabs from the adapter's
        // page titles once setAdapter runs below.
        tabLayoutRecord.setupWithViewPager(viewPagerRecord);
        tabLayoutRecord.setTabMode(TabLayout.MODE_FIXED);

        initTabs();
        adapter = new PersonalCardPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // The tabs are created from the adapter here, so the customising loop has to follow this
        // call; getTabAt(i) has nothing to return before it.
        viewPagerRecord.setAdapter(adapter);
        //嵌入tab
        for (int i = 0; i < titleList.size(); i++) {
            // The loop is bounded by titleList, which has one entry per fragment and so one per
            // tab.
            tabLayoutRecord.getTabAt(i).setCustomView(getTabView(i));
        }
        //修改tab间隔
        setTabLine(tabLayoutRecord, 0, 0);
    }

    /**
     * For each title a fragment already in map is reused; otherwise a new one is made with that
     * title's status string ("0", "3" or "4", and "0" for any other title).
     */
    private void initTabs() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("审核状态");
        titleList.add("制卡中");
        titleList.add("已完成");

        for (String s : titleList) {
            Fragment fragment = null;
            switch (s) {
                case "审核状态":
                    if (map.containsKey(s))
                        fragmentList.add(map.get(s));
                    else {
                        fragment = PersonalCardFragment.newInstance("0");
                        fragmentList.add(fragment);
                    }
                    break;
                case "制卡中":
                    if (map.containsKey(s))
                        fragmentList.add(map.get(s));
                    else {
                        fragment = PersonalCardFragment.newInstance("3");
                        fragmentList.add(fragment);
                    }
                    break;
                case "已完成":
                    if (map.containsKey(s))
                        fragmentList.add(map.get(s));
                    else {
                        fragment = PersonalCardFragment.newInstance("4");
                        fragmentList.add(fragment);
                    }
                    break;
                default:
                    if (map.containsKey(s))
                        fragmentList.add(map.get(s));
                    else {
                        fragment = PersonalCardFragment.newInstance("0");
                        fragmentList.add(fragment);
                    }

            }
            // A reused fragment leaves fragment null, so only newly made fragments are stored and
            // existing entries are kept.
            if (fragment != null)
                map.put(s, fragment);
        }
    }

    /**
     * Sets the tab's title from titleList and shows the view with id view only for positions 0 and
     * 1; with three titles the last tab is the one without it.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_personal_card, null);
        TextView tv = v.findViewById(R.id.title);
        View v2 = v.findViewById(R.id.view);
        tv.setText(titleList.get(position));
        v2.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
        return v;
    }

    private void initListener() {

    }


    /**
     * * 反射修改TabLayout下划线的宽度
     */
    public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayout2 = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads the strip through a private field named mTabStrip; if the class has no such
            // field the NoSuchFieldException is caught and printed, and the tabs keep their
            // default layout.
            tabStrip = tabLayout2.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                //修改tab宽度
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly: three tabs in a 1080px strip get
                // 360px each, less any margins.
                LinearLayout.LayoutParams params = new LinearLayout
                        .LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                //调整左右边距
                params.setMarginStart(CommonUtils.dip2px(this, leftDip));
                // initView passes 0 for both sides, so dip2px returns 0 and no gap is left between
                // tabs.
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

}
