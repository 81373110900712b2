/*
 * Supplies the fragments and titles of the ride-record tabs to a ViewPager through
 * FragmentStatePagerAdapter. The page count comes from the title list, while getItem and
 * getPageTitle index both lists by the same position. Both lists therefore need the same length
 * and order.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 乘车记录Tab页
 */

public class ByTrainRecordPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ByTrainRecordPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragmentList = fragments;
        this.titleList = titles;
    }

    public ByTrainRecordPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragmentList = fragments;
        // The array is copied into a new ArrayList, so the title list does not write through to
        // the caller's array.
        this.titleList = new ArrayList<>(Arrays.asList(titles));
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void recreateItems(List<Fragment> fragments, List<String> titles) {
        this.fragmentList = fragments;
        this.titleList = titles;
        notifyDataSetChanged();
    }
}
