/*
 * Lists gate entry and exit records in a RecyclerView, one InAndOutTxnVo per row. The caller-owned
 * list is appended by addData and read by getItemCount and onBindViewHolder. Binding fills the
 * entry half and the exit half of a row separately: the station name and its face or code label,
 * which gate or supplementary-ticket icon to show, and the formatted time. For a non-null record,
 * each branch sets both paired icons and every time text, so a recycled row does not keep the
 * previous record's icons or times.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.InAndOutTxnVo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;

/**
 * 刷码/脸的通行记录-列表adapter
 */
public class ByTrainRecordListAdapter extends BaseRecyclerAdapter {
    private static final String IN = "4";
    private static final String OUT = "5";
    private static final int GET = 3;
    private List<InAndOutTxnVo> list;

    /**
     * The list must not be null, because getItemCount and addData use it without a check.
     */
    public ByTrainRecordListAdapter(Context context, List<InAndOutTxnVo> list) {
        super(context);
        this.list = list;
    }

    public void addData(List<InAndOutTxnVo> saleItems) {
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
        InAndOutTxnVo record = list.get(position);

        if (record != null) {
            //入站
            if (!TextUtils.isEmpty(record.getGateInStation())) {
                myHolder.tv_face_in.setVisibility(View.VISIBLE);
                myHolder.tvStationNameIn.setText(record.getGateInStation());
                if ("68".equals(record.getSubType())) {
                    myHolder.tv_face_in.setText("（人脸）");
                } else {
                    myHolder.tv_face_in.setText("（扫码）");
                }
            } else {
                myHolder.tvStationNameIn.setText("");
                myHolder.tv_face_in.setVisibility(View.GONE);
            }

            // Both entry icons are hidden only when the device code and the station are both
            // empty. If either is present, exactly one icon shows, chosen by whether the entry
            // transaction type equals 23.
            if (TextUtils.isEmpty(record.getGateInDeviceCode()) && TextUtils.isEmpty(record.getGateInStation())) {
                myHolder.img_gate_in.setVisibility(View.GONE);//入闸机标志不显示
                myHolder.img_gate_in_bu.setVisibility(View.GONE);//补票不显示
            } else {
                if ("23".equals(record.getGateInTxnType())) {//补票时显示补票图标
                    myHolder.img_gate_in.setVisibility(View.GONE);//进站闸机标志隐藏
                    myHolder.img_gate_in_bu.setVisibility(View.VISIBLE);//补票显示
                } else {
                    myHolder.img_gate_in.setVisibility(View.VISIBLE);//进站闸机标志显示
                    myHolder.img_gate_in_bu.setVisibility(View.GONE);//补票不显示
                }
            }
            //入站时间
            String time_in = record.getGateInTms() == null ? "" : DateUtils.getDate(record.getGateInTms().toString());
            myHolder.tvTimeIn.setText(time_in);



            //出站数据
            if (!TextUtils.isEmpty(record.getGateOutStation())){
                myHolder.tv_face_out.setVisibility(View.VISIBLE);
                myHolder.tvStationNameOut.setText(record.getGateOutStation());
                //出站方式由子类型和刷脸/刷码标志共同决定
                if("68".equals(record.getSubType())){
                    if(!"1".equals(record.getGateCodeFaceFlag())){
                        myHolder.tv_face_out.setText("（人脸）");
                    }else {
                        myHolder.tv_face_out.setText("（扫码）");
                    }
                }else {
                    if("1".equals(record.getGateCodeFaceFlag())){
                        myHolder.tv_face_out.setText("（人脸）");
                    }else {
                        myHolder.tv_face_out.setText("（扫码）");
                    }
                }

            }else {//无出站站点
                myHolder.tv_face_out.setVisibility(View.GONE);
                myHolder.tvStationNameOut.setText("");
            }
            //出闸机
            if(TextUtils.isEmpty(record.getGateOutDeviceCode())&&TextUtils.isEmpty(record.getGateOutStation())){
               myHolder.img_gate_out_bu.setVisibility(View.GONE);
               myHolder.img_gate_out.setVisibility(View.GONE);
            }else {
                if(!"24".equals(record.getGateOutTxnType())){
                    myHolder.img_gate_out_bu.setVisibility(View.GONE);
                    myHolder.img_gate_out.setVisibility(View.VISIBLE);
                }else {
                    myHolder.img_gate_out_bu.setVisibility(View.VISIBLE);
                    myHolder.img_gate_out.setVisibility(View.GONE);

                }
            }
            // A null exit time yields an empty string, so the exit time text is always
            // overwritten.
            String time_out = record.getGateOutTms() != null ? DateUtils.getDate(record.getGateOutTms().toString()) : "";
            myHolder.tvTimeOut.setText(time_out);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // the view, because RecyclerView attaches it itself.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_by_train_record2, parent, false));

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_station_name_in)
        TextView tvStationNameIn;//入站站点
        @BindView(R.id.tv_time_in)
        TextView tvTimeIn;//入站时间
        @BindView(R.id.tv_status_out)
        TextView tvStatusOut;//出站状态
        @BindView(R.id.tv_station_name_out)
        TextView tvStationNameOut;//出站站点
        @BindView(R.id.tv_time_out)
        TextView tvTimeOut;//出站时间
        @BindView(R.id.rl_out)
        RelativeLayout rlOut;//出站布局总体
        @BindView(R.id.line_out)
        View lineOut;
        @BindView(R.id.img_gate_in)
        View img_gate_in;//入站闸机
        @BindView(R.id.img_gate_out)
        View img_gate_out;//出站闸机
        @BindView(R.id.img_gate_in_bu)
        View img_gate_in_bu;//入站补票
        @BindView(R.id.img_gate_out_bu)
        View img_gate_out_bu;//出站补票
        @BindView(R.id.tv_face_in)
        TextView tv_face_in;
        @BindView(R.id.tv_face_out)
        TextView tv_face_out;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
