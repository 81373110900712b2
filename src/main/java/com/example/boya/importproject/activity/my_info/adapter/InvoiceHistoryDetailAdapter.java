/*
 * Lists the transactions inside one invoice bill, with each row showing the transaction date, a
 * ride-type label, the amount and the invoicing state. The list is fixed when the adapter is
 * built. getView maps txnType and status codes to fixed labels and leaves a label empty for any
 * code it does not know.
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

import java.util.ArrayList;
import java.util.Locale;

public class InvoiceHistoryDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<InvoiceHistoryResult.BillListBean.BillTxnListBean> list;

    /**
     * The ArrayList is kept by reference, and this adapter has no method to replace or extend it.
     */
    public InvoiceHistoryDetailAdapter(Context context, ArrayList<InvoiceHistoryResult.BillListBean.BillTxnListBean> list) {
        this.context = context;
        this.list = list;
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
     * Every text field of the row is set on each call, including the empty-string branches. This
     * stops text from the recycled view's earlier item showing through.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceHistoryResult.BillListBean.BillTxnListBean invoiceHistory = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_invoice_history_detail, null);
            holder = new ViewHolder();
            holder.iv_select_un = convertView.findViewById(R.id.iv_select_un);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.tv_station_name_in = convertView.findViewById(R.id.tv_station_name_in);
            holder.tv_station_name_out = convertView.findViewById(R.id.tv_station_name_out);
            holder.tv_time_in = convertView.findViewById(R.id.tv_time_in);
            holder.txt_money = convertView.findViewById(R.id.txt_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null transaction time clears the time text.
        if(invoiceHistory.getTxnTime()!=null){
            holder.tv_time_in.setText(DateUtils.getDate(invoiceHistory.getTxnTime().toString()));
        }else{
            holder.tv_time_in.setText("");
        }

        // Types 1, 24, 25 and 26 are all labelled as single-journey tickets. Other types not
        // listed below clear the label.
        if(invoiceHistory.getTxnType()==1
                || invoiceHistory.getTxnType()==24
                || invoiceHistory.getTxnType()==25
                || invoiceHistory.getTxnType()==26){
            holder.tv_station_name_in.setText("单程票");
        }else if(invoiceHistory.getTxnType()==13){
            // Type 13 gets the QR ride label. Type 12 is not matched here, so it falls to the
            // empty branch.
            holder.tv_station_name_in.setText("二维码乘车");
        }else if(invoiceHistory.getTxnType()==20){
            holder.tv_station_name_in.setText("人脸识别乘车");
        }else{
            holder.tv_station_name_in.setText("");
        }
        // The amount is discountAmount in hundredths of a yuan: 200 shows as "¥2.00".
        holder.txt_money.setText(String.format(Locale.ENGLISH, "¥%.2f", (float) invoiceHistory.getDiscountAmount() / 100.0));
        // Invoicing state: 0 shows in progress, 1 shows complete, and any other value is blank.
        if(invoiceHistory.getStatus()==0){
            holder.tv_station_name_out.setText("开票中");
        }else if(invoiceHistory.getStatus()==1){
            holder.tv_station_name_out.setText("开票完成");
        }else{
            holder.tv_station_name_out.setText("");
        }
        return convertView;
    }


    /**
     * Holds the row's views so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        public TextView tv_station_name_in,tv_station_name_out;
        public TextView tv_time_in;
        public TextView txt_money;
        public View iv_select_un;
        public View iv_select;
    }

}
