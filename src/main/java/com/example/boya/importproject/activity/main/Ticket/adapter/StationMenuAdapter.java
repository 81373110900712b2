/*
 * Supplies rows for a line menu list in which the row at currentPositon is drawn as selected, with
 * a white background and with text and a side bar in the line's color. Other rows get a gray
 * background, black text and no bar. setLines and setPositon each change state that getView reads
 * and then redraw all rows. Only one row can be selected because a single index is stored.
 */
package com.example.boya.importproject.activity.main.Ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.example.boya.importproject.R;

import java.util.List;

/**
 * 站点列表菜单数据适配器
 */
public class StationMenuAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    List<LineStationInfo> stationInfoList;
    Context context;
    /**
     * Index of the selected row, starting at the first row. It is not checked against the list
     * size, so a value outside 0..getCount()-1 leaves no row selected.
     */
    private int currentPositon = 0;

    public StationMenuAdapter(Context mContext, List<LineStationInfo> list) {
        stationInfoList = list;
        context = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (stationInfoList == null) {          //未获得数据之前显示为0
            return 0;
        } else {
            return stationInfoList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (stationInfoList == null) {
            return null;
        } else {
            return stationInfoList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //如果复用缓存，可以避免每次item显示的时候都重新加载，节约IO资源
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            //加载布局
            view = layoutInflater.inflate(R.layout.item_layout_line_station, null);
            //初始化ViewHolder
            holder.textViewStationName = view.findViewById(R.id.textViewStationName);
            holder.view = view.findViewById(R.id.view);
            holder.llStation = view.findViewById(R.id.ll_station);
            //initiallize view to Holder
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LineStationInfo lineStationInfo = (LineStationInfo) getItem(position);
        // The label shows the line name from the LineStationInfo item.
        holder.textViewStationName.setText(lineStationInfo.getLineName());
        if(currentPositon == position) {     //选中
            // Both branches set the background, bar visibility and text color, so a recycled row
            // never keeps a stale selection style.
            holder.llStation.setBackgroundResource(R.color.white);
            //改变线路颜色
            String color = lineStationInfo.getLineColorType();
            // Same color rule as the station list: empty or "null" gets the unselected bar and
            // text, and "0x1E90FF" becomes "#1E90FF" before parsing.
            if(!TextUtils.isEmpty(color)&& !"null".equals(color)) {
                if(color.startsWith("0x") || color.startsWith("0X")) {
                    color = color.substring(2);
                }
                int colorValue = Color.parseColor("#" + color);
                holder.view.setVisibility(View.VISIBLE);
                holder.textViewStationName.setTextColor(colorValue);
                holder.view.setBackgroundColor(colorValue);
            } else {
                holder.view.setVisibility(View.GONE);
                // Without a usable color, the selected row differs from the others only by its
                // white background.
                holder.textViewStationName.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else {    //未选中
            holder.llStation.setBackgroundResource(R.color.gray_station);
            holder.view.setVisibility(View.GONE);
            holder.textViewStationName.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        return view;
    }

    static class ViewHolder {
        public TextView textViewStationName;
        public RelativeLayout llStation;
        public View view;
    }
    /**
     * 更新线路数据
     */
    public void setLines(List<LineStationInfo> stationInfoList) {
        // The selected index is kept, so after the refresh the row at currentPositon of the new
        // list is selected; null empties the menu through getCount.
        this.stationInfoList = stationInfoList;
        notifyDataSetChanged();   //刷新数据
    }

    /**
     * 设置当前位置
     */
    public void setPositon(int position){
        currentPositon = position;
        // Redrawing every row moves the highlight: the old row falls into the unselected branch
        // and the new one into the selected branch.
        notifyDataSetChanged();
    }
}
