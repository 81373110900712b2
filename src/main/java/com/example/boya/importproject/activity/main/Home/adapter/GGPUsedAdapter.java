/*
 * Lists used tickets, one row per GGTicket, showing a usage date and the stations the ticket
 * passed through. getView walks the ticket's transactions twice, first collecting gate-in stations
 * and then appending each gate-out station after an arrow. setData swaps in a new ticket list and
 * refreshes.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.GGTicket;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;

public class GGPUsedAdapter extends BaseAdapter {

    private Context mContext;
    private List<GGTicket> list;

    public GGPUsedAdapter(Context context, List<GGTicket> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GGTicket usedTicket = list.get(i);
        ViewHolder holder;
        if (view == null){
            view = View.inflate(mContext, R.layout.item_list_home_ggpused, null);
            holder = new ViewHolder();
            holder.txt_time = view.findViewById(R.id.txt_time);
            holder.txt_start_teminal_station_name = view.findViewById(R.id.txt_start_teminal_station_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        List<Transact> transacts = usedTicket.getTransacts();
        StringBuffer sb = new StringBuffer();
        // Two passes keep every entry station ahead of every exit station whatever the transaction
        // order, e.g. an IN at A and an OUT at B give "A-->B".
        for (Transact txn :transacts){
            if (txn.getTxnType() == TxnType.IN.value){
                // The cast depends on transactions of type IN being TicketGateInTxn objects; a
                // mismatch throws ClassCastException.
                TicketGateInTxn t =(TicketGateInTxn) txn;
                sb.append(t.getGateInStation().getStationName());
            }
        }
        for (Transact txn :transacts){
            if (txn.getTxnType() == TxnType.OUT.value){
                TicketGateOutTxn t =(TicketGateOutTxn) txn;
                sb.append("-->");
                sb.append(t.getGetOutStation().getStationName());
            }
        }


        // The availability date is formatted by DateUtils.getDate and cut to its first 11
        // characters; a shorter result throws StringIndexOutOfBoundsException.
        String avalidDate = usedTicket.getTicketCoreInfo().getAvailDate().toString();
        String data = DateUtils.getDate(avalidDate);
        String strEndDate = data.substring(0, 11);
        // Label reads "experience date:" followed by the trimmed date.
        holder.txt_time.setText("体验日期："+strEndDate);
        holder.txt_start_teminal_station_name.setText(sb.toString());

        return view;
    }

    class ViewHolder {
        public TextView txt_time;
        public TextView txt_start_teminal_station_name;
    }
    public void setData(List<GGTicket> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
