/*
 * Feeds a ListView of transactions shown for invoicing. Each row shows the formatted transaction
 * time, a ride-type label chosen from the transaction type, the discounted amount in yuan and an
 * invoice-status label. Rows whose status allows selection also show a selected or unselected
 * marker, driven by the bean's select flag. The adapter holds the caller's list by reference:
 * setData swaps it and clearData empties it, and each then redraws the list.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceTourResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class InvoiceTourAdapter extends BaseAdapter {
    private List<InvoiceTourResult.ListBean> list;
    private Context context;

    /**
     * Keeps the given list itself, not a copy, so changes the caller makes appear on the next
     * notify.
     */
    public InvoiceTourAdapter(Context mcontext,List<InvoiceTourResult.ListBean> mlist){
        this.context=mcontext;
        list=mlist;
    }
    /**
     * Empties the shared list in place, which also empties the caller's list; a null list is
     * skipped, but the view is still told to redraw.
     */
    public void clearData(){
        if (list!=null){
            list.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InvoiceTourResult.ListBean bean = list.get(position);
        ViewHolder holder = null;

        // Rows are recycled: a new row is inflated and its child views looked up once, then the
        // holder is stored as the tag so later binds skip findViewById.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_list_invoice_tour,
                    null);
            holder = new ViewHolder();
            holder.iv_select_un = convertView
                    .findViewById(R.id.iv_select_un);

            holder.iv_select = convertView
                    .findViewById(R.id.iv_select);

            holder.tv_station_name_in = (TextView) convertView
                    .findViewById(R.id.tv_station_name_in);

            holder.tv_station_name_out = (TextView) convertView
                    .findViewById(R.id.tv_station_name_out);

            holder.tv_time_in = (TextView) convertView
                    .findViewById(R.id.tv_time_in);

            holder.txt_money = (TextView) convertView
                    .findViewById(R.id.txt_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view below is set on every bind, including blank text, because a recycled row
        // would otherwise keep the previous transaction's values.
        holder.tv_time_in.setText(DateUtils.getDate(bean.getTxnTime().toString()));
        // Types 1, 24, 25 and 26 share the single-journey ticket label, 13 gets the QR-code ride
        // label and 20 the face-recognition ride label; any other type clears the text.
        if(bean.getTxnType() ==1||bean.getTxnType() ==24||bean.getTxnType() ==25||bean.getTxnType() ==26){
            holder.tv_station_name_in.setText("单程票");
        }else if(bean.getTxnType() ==13){
            holder.tv_station_name_in.setText("二维码乘车");
        }else if(bean.getTxnType() ==20){
            holder.tv_station_name_in.setText("人脸识别乘车");
        }else{
            holder.tv_station_name_in.setText("");
        }
        // The amount is held in hundredths: 1250 gives 12.5 and prints as ¥12.50. Locale.ENGLISH
        // keeps a dot as the decimal separator whatever the device locale is.
        holder.txt_money.setText(String.format(Locale.ENGLISH,"¥%.2f",(float)bean.getDiscountAmount()/100.0));


        // Only status 2 (invoicing failed) and status 9 (not invoiced) show a selection marker,
        // and exactly one of the two marker views is visible, following isSelect.
        if(bean.getStatus() ==2 || bean.getStatus() ==9 ) {
            if(bean.isSelect() == true) {
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.iv_select_un.setVisibility(View.GONE);
            }else{
                holder.iv_select.setVisibility(View.GONE);
                holder.iv_select_un.setVisibility(View.VISIBLE);
            }
            if(bean.getStatus() ==2){
                holder.tv_station_name_out.setText("开票失败");
            }
            if(bean.getStatus() ==9){
                holder.tv_station_name_out.setText("未开票");
            }
        }else{
            // Other statuses hide both markers; the unselected one is INVISIBLE rather than GONE,
            // so it still reserves its space in the row layout.
            holder.iv_select.setVisibility(View.GONE);
            holder.iv_select_un.setVisibility(View.INVISIBLE);
            // Status 0 reads as invoicing in progress and 1 as invoiced; any other status clears
            // the label.
            if(bean.getStatus()==0){
                holder.tv_station_name_out.setText("开票中");
            }else if(bean.getStatus()==1){
                holder.tv_station_name_out.setText("已开票");
            }else{
                holder.tv_station_name_out.setText("");
            }

        }

        return convertView;
    }
    /**
     * Swaps in a new list reference and redraws; a null list shows as no rows.
     */
    public void setData(List<InvoiceTourResult.ListBean> mlist) {
        list=mlist;
        notifyDataSetChanged();
    }
    /**
     * Caches one row's child views so a recycled row can be rebound without lookups.
     */
    private static class ViewHolder {
        public TextView tv_time_in;
        public TextView tv_station_name_in;
        public TextView tv_station_name_out;
        public TextView txt_money;
        public View iv_select;
        public View iv_select_un;
    }


}
