/*
 * Supplies rows for a station ListView: each row shows a station name, optionally the line name
 * tinted with the line's color, and a divider that is hidden on the last row. The station list and
 * the search text are shared state read by getView. setData swaps the list and refreshes, while
 * setSearchContent only stores the text. Rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.example.boya.importproject.activity.main.Ticket.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.example.boya.importproject.R;

import java.util.List;

/**
 * 站点listView数据适配器
 */
public class StationAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    List<StationInfo> stationInfoList;
    Context context;
    /**
     * Fixed at construction; when false, the line name view is hidden on every row.
     */
    boolean showLineName;
    /**
     * Substring to highlight in station names; null or empty means no highlighting.
     */
    private String searchStationName;

    public StationAdapter(Context mContext, List<StationInfo> list, boolean showLineName) {
        stationInfoList = list;
        context = mContext;
        this.showLineName = showLineName;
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
        // The row id is just the position, so ids do not stay with a station when the data
        // changes.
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
            view = layoutInflater.inflate(R.layout.item_layout_station, null);
            //初始化ViewHolder
            holder.textViewStationName = view.findViewById(R.id.textViewStationName);
            holder.textViewlineName = view.findViewById(R.id.textViewlineName);
            // Captures the layout's original line-name colors once per inflated row, so a recycled
            // row whose color was overridden can be reset to them.
            holder.defaultLineNameColor = holder.textViewlineName.getTextColors();
            holder.line = view.findViewById(R.id.line);
            //初始化view显示数据
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The else branch is needed because a recycled view may have been the last row before.
        // With 5 stations, only position 4 hides its divider.
        if (position == stationInfoList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        StationInfo stationInfo = (StationInfo) getItem(position);
        SpannableString spannableString = new SpannableString(stationInfo.getStationName());

        if (TextUtils.isEmpty(searchStationName)) {
            holder.textViewStationName.setText(stationInfo.getStationName());
        } else {
            // Matching is case-sensitive and only the first occurrence is colored; searching "an"
            // in "Nanjing" colors characters 1 to 2.
            int startIndex = stationInfo.getStationName().indexOf(searchStationName);
            if (startIndex != -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.main_theme));
                spannableString.setSpan(span, startIndex,
                        startIndex + searchStationName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // If the search text is not found, the SpannableString carries no span and shows as
            // plain text.
            holder.textViewStationName.setText(spannableString);
        }

        if (showLineName) {
            holder.textViewlineName.setText(stationInfo.getLineName());
            //改变线路颜色
            String color = stationInfo.getLineColorType();
            // Empty values and the literal string "null" use the layout's default text color. A "0x" or
            // "0X" prefix is dropped, so "0xFF3300" becomes "#FF3300"; Color.parseColor throws on
            // anything that is not a valid color string.
            if (!TextUtils.isEmpty(color) && !"null".equals(color)) {
                if (color.startsWith("0x") || color.startsWith("0X")) {
                    color = color.substring(2);
                }
                int colorValue = Color.parseColor("#" + color);
                holder.textViewlineName.setVisibility(View.VISIBLE);
                holder.textViewlineName.setTextColor(colorValue);
            } else {
                holder.textViewlineName.setTextColor(holder.defaultLineNameColor);
            }
        } else {
            // When line names are off, the view is removed from the layout, not just blanked.
            holder.textViewlineName.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        public TextView textViewStationName;
        public TextView textViewlineName;
        public ColorStateList defaultLineNameColor;
        public View line;
    }

    /**
     * 更新站点数据
     */
    public void setData(List<StationInfo> stationInfoList) {
        this.stationInfoList = stationInfoList;
        //刷新数据
        notifyDataSetChanged();
    }

    /**
     * 设置搜索内容
     */
    public void setSearchContent(String searchStationName) {
        // No refresh happens here; the new highlighting appears only after the list redraws, for
        // example after setData.
        this.searchStationName = searchStationName;
    }
}
