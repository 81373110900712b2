/*
 * Pages through ticket detail fragments in a ViewPager, with a parallel ticket list matched by
 * position supplying stable item ids. FragmentPagerAdapter keeps fragments in the FragmentManager
 * under tags built from getItemId. setData therefore removes the old fragments from the manager
 * before swapping lists, and POSITION_NONE makes the pager instantiate the new ones.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.welravio.huateng.itp.common.dto.object.GGTicket;
import com.example.boya.importproject.activity.main.Home.GGTicketDetailFragment;

import java.util.List;

public class GGTicketPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragment i must belong to tickets.get(i), because getItemId reads the ticket at the same
     * index.
     */
    private List<GGTicketDetailFragment> list;
    private Context mContext;
    private List<GGTicket> tickets;
    private FragmentManager fm;

    public GGTicketPagerAdapter(FragmentManager fm, List<GGTicketDetailFragment> list, List<GGTicket> tickets) {
        super(fm);
        this.fm = fm;
        this.list = list;
        this.tickets = tickets;
    }

    public void setData(List<GGTicketDetailFragment> list) {
        if (this.list != null) {
            // Old fragments are removed and the transaction is run at once so the manager holds
            // none of them by the time the new list is bound.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.list) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets a single-space title, so any attached tab strip shows blank labels.
        return " ";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be rebuilt after notifyDataSetChanged, so setData's new fragments
        // replace the removed ones.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        String centerCode = tickets.get(position).getTicketCoreInfo().getCenterCode();
        // Keeps at most the last six characters, e.g. "AB1234567" becomes "234567" and gives id
        // 234567; codes of six or fewer characters are used whole. Non-digit characters make
        // parseInt throw NumberFormatException.
        centerCode = centerCode.length() > 6 ? centerCode.substring(centerCode.length() - 6, centerCode.length()) : centerCode;
        return Integer.parseInt(centerCode);
    }

    /**
     * Does not notify, so new ids take effect only at the next notifyDataSetChanged, such as the
     * one in setData.
     */
    public void setTickets(List<GGTicket> tickets) {
        this.tickets = tickets;
    }
}
