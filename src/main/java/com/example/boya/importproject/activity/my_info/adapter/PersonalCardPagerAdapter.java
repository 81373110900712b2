/*
 * Supplies a ViewPager with fragment pages and tab titles from two parallel lists, indexed by
 * position. recreateItems swaps both lists. Because getItemPosition always returns POSITION_NONE,
 * every existing page is dropped and rebuilt from the new lists on that refresh.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalCardPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public PersonalCardPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    /**
     * Copies the array into an ArrayList so the title list is resizable, unlike the fixed-size
     * view Arrays.asList returns.
     */
    public PersonalCardPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        titleList = new ArrayList<>(Arrays.asList(titles));
    }

    @Override
    public int getCount() {
        // The page count follows the titles, so fragmentList needs at least as many entries or
        // getItem goes out of bounds.
        return titleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Both lists are kept by reference and must keep to the length rule noted at getCount.
     */
    public void recreateItems(List<Fragment> newFragmentList, List<String> newTitleList) {
        fragmentList = newFragmentList;
        titleList = newTitleList;
        notifyDataSetChanged();
    }
}
