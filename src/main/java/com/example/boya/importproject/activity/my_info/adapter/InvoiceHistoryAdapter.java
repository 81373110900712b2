/*
 * Lists past invoice bills, with each row showing the creation date and the bill amount. Data
 * comes in through the constructor, then is appended by addData or replaced by setData. getView
 * formats one BillListBean per recycled row.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceHistoryResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class InvoiceHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<InvoiceHistoryResult.BillListBean> list;

    public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryResult.BillListBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Appends to the current list in place, so that list must be non-null and changeable. The
     * caller's own list object is changed as well.
     */
    public void addData(List<InvoiceHistoryResult.BillListBean> data){
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * createTime is dereferenced with no null check, so every bill shown must carry a creation
     * time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceHistoryResult.BillListBean invoiceHistory = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_invoice_history, null);
            holder = new ViewHolder();
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.txt_money = convertView.findViewById(R.id.txt_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_time.setText(DateUtils.getDate(invoiceHistory.getCreateTime().toString()));
        // billAmount is in hundredths of a yuan: 3600 becomes "¥36.00". Locale.ENGLISH fixes the
        // decimal separator as a dot.
        holder.txt_money.setText(String.format(Locale.ENGLISH, "¥%.2f", (float) invoiceHistory.getBillAmount() / 100.0));
        return convertView;
    }

    /**
     * Replaces the list reference, unlike addData, which extends it.
     */
    public void setData(List<InvoiceHistoryResult.BillListBean> invoiceHistory) {
        list = invoiceHistory;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView tv_time;
        public TextView txt_money;
        public TextView tv_status;
    }

}
