/*
 * Shows a ticket's transaction history in a RecyclerView, with one row for each TicketGeneralTxn.
 * getItemViewType returns the record's transaction type. onCreateViewHolder uses that type to
 * build a purchase row for BUY and a shared generic row for every other type. onBindViewHolder
 * branches on the same type, so the cast in each branch matches the holder that was created. The
 * list passed in is kept by reference and grows through addData. Amount fields are divided by 100
 * for display, and timestamps are formatted through DateUtils.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGeneralTxn;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * 交易记录（包括购票、取票、入闸、出闸）
 */

public class TicketTxnRecordListAdapter extends BaseRecyclerAdapter {
    /**
     * Transaction type codes compared with getTxnType(); they also serve as the RecyclerView view
     * types.
     */
    private static final int BUY = 2;
    private static final int GET = 3;
    private static final int IN = 4;
    private static final int OUT = 5;
    private static final int FILL = 6;
    private static final int LOCK = 7;
    private static final int REFUND = 8;//退票
    private static final int CANCELIN = 9;//清进站
    private static final int CANCELOUT = 10;//清出站

    /**
     * Kept by reference from the constructor, so items appended by addData also appear in the
     * caller's list.
     */
    private List<TicketGeneralTxn> list;

    public TicketTxnRecordListAdapter(Context mContext, List<TicketGeneralTxn> objects) {
        super(mContext);
        this.list = objects;
    }

    /**
     * Appends a page of records and calls notifyDataSetChanged, which rebinds every visible row,
     * not only the new range.
     */
    public void addData(List<TicketGeneralTxn> objects) {
        //加载更多
        list.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * viewType is the transaction type from getItemViewType. A value of 2 gets the purchase
     * layout, and any other value, including an unknown one, gets the generic layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (BUY == viewType) {
            return new ItemBuyTicketHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_buy_train_all_record, viewGroup, false));
        } else {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_by_train_record, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketGeneralTxn info = list.get(position);
        // Tests the same type that getItemViewType returned for this position, so a record of type
        // 2 always meets an ItemBuyTicketHolder here.
        if (BUY == info.getTxnType()) {
            ItemBuyTicketHolder ticketHolder = (ItemBuyTicketHolder) holder;
            if (info != null) {
                // A null txnTms shows an empty string; otherwise its toString() is passed to
                // DateUtils.getDate.
                ticketHolder.tvTime.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                ticketHolder.txt_pay_account_title.setText(info.getNumber() + "张×单价");
                // The amount is divided by 100 and printed with two decimals. For example, a
                // getTotalPrice of 1250 becomes 12.5 and shows as "¥12.50". Locale.ENGLISH keeps a
                // dot as the decimal separator on any device locale. The total goes to
                // txt_discount and payAmt goes to tvPrice.
                ticketHolder.txt_discount.setText(String.format(Locale.ENGLISH, "¥%.2f", ((float) info.getTotalPrice() / 100.0)));
                ticketHolder.tvPrice.setText(String.format(Locale.ENGLISH, "¥%.2f", ((float) info.getPayAmt() / 100.0)));
                ticketHolder.tv_ticket_number.setText("(" + info.getNumber() + "张)");
                // Both stations are read directly, so a record of this type must carry a start
                // station and a terminal station.
                ticketHolder.tvStation.setText(info.getStartStation().getStationName() + "-" + info.getTerminalStation().getStationName());
            }
        } else {
            ItemHolder oldHolder = (ItemHolder) holder;
            if (info != null) {
                switch (info.getTxnType()) {
                    // The literal 3 equals GET. This row hides the station code with GONE, shows
                    // the centre code as the ticket number, and makes the status view invisible.
                    case 3:
                        oldHolder.tvStationNo.setVisibility(View.GONE);
                        oldHolder.tvNameOut.setText("票号：" + info.getCenterCode());
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.ticket_take);
                        oldHolder.tvStatusOut.setVisibility(View.INVISIBLE);
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // The literal 4 equals IN. An entry row shows the station name and code, the
                    // entry icon, and the device code in tvStatusOut.
                    case 4:
                        // With no station, the name and code views are cleared.
                        if (info.getTxnStation() != null) {
                            oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "%s", info.getTxnStation().getStationName()));
                            oldHolder.tvStationNo.setText(info.getTxnStation().getStationCode());
                        } else {
                            oldHolder.tvNameOut.setText("");
                            oldHolder.tvStationNo.setText("");
                        }
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.ticket_in);
                        oldHolder.tvStatusOut.setText("闸机号：" + info.getDeviceCode());
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // Exit rows are filled exactly like entry rows, except for the icon.
                    case OUT:
                        if (info.getTxnStation() != null) {
                            oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "%s", info.getTxnStation().getStationName()));
                            oldHolder.tvStationNo.setText(info.getTxnStation().getStationCode());
                        } else {
                            oldHolder.tvNameOut.setText("");
                            oldHolder.tvStationNo.setText("");
                        }
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.ticket_out);
                        oldHolder.tvStatusOut.setText("闸机号：" + info.getDeviceCode());
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // FILL shows the paid amount in the name line. For example, a payAmt of 350
                    // becomes 3.5f and shows as "补票：3.50元". The status view is made invisible and
                    // the station code is removed from the layout.
                    case FILL:
                        oldHolder.tvStatusOut.setVisibility(View.INVISIBLE);
                        oldHolder.tvStationNo.setVisibility(View.GONE);
                        oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "补票：%.2f元", info.getPayAmt() / 100f));
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.ticket_fill);
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        if (info.getTxnTms() != null) {
                            LogUtils.d("---FILL", info.getTxnTms().toString());
                        }
                        break;
                    case LOCK:

                        break;
                    // REFUND hides both the status view and the station code with INVISIBLE, so
                    // they still take up space. FILL instead uses GONE for the station code.
                    case REFUND:
                        oldHolder.tvStatusOut.setVisibility(View.INVISIBLE);
                        oldHolder.tvStationNo.setVisibility(View.INVISIBLE);
                        oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "%s", "退票"));
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.ticket_refund);
                        if (info.getTxnTms() != null) {
                            LogUtils.d("---REFUND", info.getTxnTms().toString() + ":" + DateUtils.getDate(info.getTxnTms().toString()));
                        }
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // These two cancel cases are the only ones in this method that set tvStationNo
                    // back to VISIBLE. They do so only when the record has a station; otherwise
                    // the code is removed with GONE.
                    case CANCELIN:
                        StationInfo txnStation1 = info.getTxnStation();
                        if (txnStation1 != null) {
                            oldHolder.tvStationNo.setText(txnStation1.getStationCode());
                            oldHolder.tvStationNo.setVisibility(View.VISIBLE);
                        } else {
                            oldHolder.tvStationNo.setVisibility(View.GONE);
                        }
                        oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "%s", "清进站"));
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.cancel_in);
                        oldHolder.tvStatusOut.setVisibility(View.INVISIBLE);
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // Same handling as CANCELIN, with a different label and icon.
                    case CANCELOUT:
                        StationInfo txnStation2 = info.getTxnStation();
                        if (txnStation2 != null) {
                            oldHolder.tvStationNo.setText(txnStation2.getStationCode());
                            oldHolder.tvStationNo.setVisibility(View.VISIBLE);
                        } else {
                            oldHolder.tvStationNo.setVisibility(View.GONE);
                        }
                        oldHolder.tvNameOut.setText(String.format(Locale.ENGLISH, "%s", "清出站"));
                        oldHolder.imageOut.setBackgroundResource(R.mipmap.cancel_out);
                        oldHolder.tvStatusOut.setVisibility(View.INVISIBLE);
                        oldHolder.tvTimeOut.setText(info.getTxnTms() != null ? DateUtils.getDate(info.getTxnTms().toString()) : "");
                        break;
                    // Types without a case, such as 1 or values above 10, leave the generic
                    // holder's views as they are.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the record's raw transaction type; onCreateViewHolder and onBindViewHolder both rely
     * on this value to agree on the holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getTxnType();
    }

    /**
     * Accepts a null list and reports it as empty, in the same way as a list with no items.
     */
    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }

    class ItemBuyTicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ticket_type)
        TextView tvTicketType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.txt_pay_account_title)
        TextView txt_pay_account_title;
        @BindView(R.id.txt_discount)
        TextView txt_discount;
        @BindView(R.id.tv_station)
        TextView tvStation;
        @BindView(R.id.tv_ticket_number)
        TextView tv_ticket_number;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.line)
        View line;

        ItemBuyTicketHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One holder type is shared by all non-purchase records; onBindViewHolder sets its icon, texts
     * and visibility again for each type.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_out)
        ImageView imageOut;
        @BindView(R.id.tv_name_out)
        TextView tvNameOut;
        @BindView(R.id.tv_time_out)
        TextView tvTimeOut;
        @BindView(R.id.tv_status_out)
        TextView tvStatusOut;
        @BindView(R.id.tv_station_no)
        TextView tvStationNo;
        @BindView(R.id.ll_out)
        LinearLayout llOut;
        @BindView(R.id.line_out)
        View lineOut;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
