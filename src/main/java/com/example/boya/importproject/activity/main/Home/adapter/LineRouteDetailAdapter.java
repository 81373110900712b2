/*
 * Shows the stations of one line as a vertical list, each row with a line segment, a round marker
 * and the station name from StationInfo. One colour, held in a field set through setColor, is
 * applied to every row each time a row is bound. setColor does not redraw by itself, so it must be
 * called before the rows are drawn or refreshed. The station-name text size is reapplied from
 * TextSizeUtils on each bind.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class LineRouteDetailAdapter extends BaseAdapter
{
	private Context mContext;
	private List<StationInfo> list;
	/**
	 * Hex colour shared by every row. It may be null, and it may carry an optional 0x or 0X
	 * prefix.
	 */
	private String color;

	public LineRouteDetailAdapter(Context context, List<StationInfo> list)
	{
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 :list.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2)
	{
		final StationInfo stationInfo = list.get(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_list_line_route_detail,null);
			holder = new ViewHolder();
			holder.view = convertView.findViewById(R.id.view);
			holder.view_circle = convertView.findViewById(R.id.view_circle);
			holder.txt_station_name = convertView.findViewById(R.id.txt_station_name);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Null, empty or the literal text "null" skips colouring, and the row keeps whatever
		// background it already has.
		if (!TextUtils.isEmpty(color) && !"null".equals(color))
		{
			// The prefix is stripped from the field itself, so later binds see only the bare
			// digits. For example, "0xFF8800" is stored as "FF8800" and parsed as "#FF8800".
			if (color.startsWith("0x") || color.startsWith("0X")) {
				color = color.substring(2);
			}
			// parseColor throws unless the digits form a 6- or 8-digit hex colour.
			int mcolor = Color.parseColor("#"+color);
			holder.view.setBackgroundColor(mcolor);
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			drawable.setCornerRadius(60);
			drawable.setColor(mcolor);
			// Sizes the marker as a 20dp oval in the line colour.
			drawable.setSize(CommonUtils.dip2px(mContext,20),CommonUtils.dip2px(mContext,20));
			holder.view_circle.setBackground(drawable);
		}
		holder.txt_station_name.setText(stationInfo.getStationName());
		// Set on every bind, so recycled rows show the size TextSizeUtils currently returns.
		holder.txt_station_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));
		return convertView;
	}

	/**
	 * Returns null only when no list is set. Otherwise List.get throws for an out-of-range
	 * position.
	 */
	public StationInfo getdata(int positon){
		if(list != null){
			return list.get(positon);
		}else {
			return null;
		}
	}

	/**
	 * Only stores the value. It takes effect on the next bind, so call it before setData, or
	 * refresh afterwards.
	 */
	public void setColor(String color)
	{
		this.color = color;
	}

	public void setData(List<StationInfo> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}


	class ViewHolder
	{
		public View view;
		public View view_circle;
		public TextView txt_station_name;
	}

}
