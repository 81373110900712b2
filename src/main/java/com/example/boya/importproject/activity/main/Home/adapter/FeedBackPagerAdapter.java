/*
 * Feeds a ViewPager with fragments and tab titles held as two parallel lists matched by index. The
 * page count comes from the titles, so the fragment list must be at least as long. recreateItems
 * swaps both lists and, because every page reports POSITION_NONE, the pager rebuilds all pages
 * instead of keeping stale fragments.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private List<Fragment> fragmentList;

    public FeedBackPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    public FeedBackPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] strings) {
        super(fm);
        this.fragmentList = fragmentList;
        // The array is copied into a resizable ArrayList rather than kept as the fixed-size
        // Arrays.asList view.
        this.titleList = new ArrayList<>(Arrays.asList(strings));
    }

    @Override
    public int getCount() {
        // The title list sets the count; a fragment list shorter than this makes getItem throw.
        return titleList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to destroy and recreate pages on each
        // notifyDataSetChanged, which recreateItems relies on.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void recreateItems(List<Fragment> newFragmentItems, List<String> newTabs) {
        fragmentList = newFragmentItems;
        titleList = newTabs;
        notifyDataSetChanged();
    }
}
