/*
 * Pages ticket detail fragments. The fragment list and a parallel ticket list are set separately
 * and must line up by position, because getItem reads fragments while getItemId reads tickets.
 * setData removes the previous fragments from the FragmentManager before the swap, and
 * POSITION_NONE makes every page rebuild after notifyDataSetChanged.
 */
package com.example.boya.importproject.activity.main.Ticket.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.example.boya.importproject.activity.main.Ticket.TicketDetailFragment;

import java.util.List;

public class TicketPagerAdapter extends FragmentPagerAdapter {
    private List<TicketDetailFragment> list;
    private Context mContext;
    private FragmentManager fm;
    private List<Ticket> tickets;
    private TicketDetailFragment.OnRefundTicketListener listener;

    public TicketPagerAdapter(FragmentManager fm, TicketDetailFragment.OnRefundTicketListener listener) {
        super(fm);
        this.fm = fm;
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        TicketDetailFragment fragment = list.get(position);
        // Each fragment receives the refund listener when the pager requests it.
        fragment.addRefundListener(listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return " ";
    }


    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments with this id. The center code must be
        // numeric: "9876543210" keeps its last six characters and gives 543210, and shorter codes
        // are parsed whole.
        String centerCode = tickets.get(position).getTicketCoreInfo().getCenterCode();
        return Integer.parseInt(centerCode.length() > 6 ?
                centerCode.substring(centerCode.length() - 6, centerCode.length())
                : centerCode);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setData(List<TicketDetailFragment> list) {
        // Removing and executing immediately drops the cached fragments, so ids reused by the new
        // list do not return old pages.
        if (this.list != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : this.list) {
                ft.remove(fragment);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTickets(List<Ticket> tickets) {
        // Call this before setData, because its refresh can look up item ids from this list.
        this.tickets = tickets;
    }

}
