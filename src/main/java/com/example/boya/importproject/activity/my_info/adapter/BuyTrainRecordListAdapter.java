/*
 * Lists ticket purchase records in a RecyclerView, one TicketSaleVo per row. The caller owns the
 * list passed in: addData appends pages to it, and getItemCount reads its size. onCreateViewHolder
 * inflates item_list_buy_train_all_record into an ItemHolder whose fields ButterKnife binds.
 * onBindViewHolder then fills those fields from the record at the given position.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.common.dto.object.TicketSaleVo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * 买票乘车记录-列表adapter
 */
public class BuyTrainRecordListAdapter extends BaseRecyclerAdapter {
    private List<TicketSaleVo> list ;

    /**
     * The list must not be null, because getItemCount and addData use it directly. isDataEmpty is
     * the only member that accepts null.
     */
    public BuyTrainRecordListAdapter(Context context, List<TicketSaleVo> list) {
        super(context);
        this.list = list;
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the rows that were appended.
     */
    public void addData(List<TicketSaleVo> saleItems) {
        list.addAll(saleItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public boolean isDataEmpty(){
        return list==null||list.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder myHolder = (ItemHolder) holder;
        TicketSaleVo record = list.get(position);
        // The status image is set to GONE on each bind, so a recycled row does not keep it
        // visible.
        myHolder.image_out.setVisibility(View.GONE);//状态图片默认不显示
        if (record != null) {
            String time = "";
            if (record.getSaleTime()!=null){
                time = DateUtils.getYearMonthDayTime(record.getSaleTime().toString());
            }
            myHolder.tvTime.setText(time);
            myHolder.txt_pay_account_title.setText(record.getTicketSaleNum()+"张"+ "×单价");
            // Amounts are held in hundredths. For example, a ticket price of 350 gives 350 / 100.0
            // = 3.5, which is shown as ¥3.50. Locale.ENGLISH keeps the decimal separator a dot.
            myHolder.txt_discount.setText(String.format(Locale.ENGLISH, "¥%.2f", (float) record.getTicketPrice().intValue() / 100.0));
            String price;
            if (record.getTotlePayAmt() != null) {
                // This uses the same hundredths conversion as the unit price. intValue drops any
                // fractional part of the stored amount before dividing.
                price = String.format(Locale.ENGLISH, "¥%.2f", (float) record.getTotlePayAmt().intValue() / 100.0);
            } else {
                price = "¥0.00";
            }
            myHolder.tvPrice.setText(price);//支付金额，为空时为0.00
            // The count appears twice, once in the title as N张×单价 and once here in brackets. For
            // example, 2 gives (2张).
            myHolder.tv_ticket_number.setText("("+record.getTicketSaleNum()+"张"+")");
            myHolder.tvTicketType.setText(CommonUtils.getTicketType(record.getTicketType()));
            myHolder.tvStation.setText(record.getStartStation()+"-"+record.getTerminalStation());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_buy_train_all_record, parent,false));
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_out)
        View image_out;//状态图片
        @BindView(R.id.tv_ticket_type)
        TextView tvTicketType;//票种类型
        @BindView(R.id.tv_time)
        TextView tvTime;//买票时间
        @BindView(R.id.txt_pay_account_title)
        TextView txt_pay_account_title;//"x张×单价"标题
        @BindView(R.id.txt_discount)
        TextView txt_discount;//单价
        @BindView(R.id.tv_station)
        TextView tvStation;//起始点终点
        @BindView(R.id.tv_ticket_number)
        TextView tv_ticket_number;//购买票的数量
        @BindView(R.id.tv_price)
        TextView tvPrice;//支付金额
        @BindView(R.id.line)
        View line;//分割线

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
