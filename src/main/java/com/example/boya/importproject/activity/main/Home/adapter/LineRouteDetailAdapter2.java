/*
 * Shows the stations of one line taken from the full map data, one row per station with a segment,
 * a round marker and the station name. It works like the StationInfo-based detail list: a single
 * line colour is stored through setColor and applied to every row as it is bound. The row layout
 * and colour parsing are the same, and only the element type and its name getter differ. The
 * station-name size comes from TextSizeUtils on each bind.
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

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class LineRouteDetailAdapter2 extends BaseAdapter
{
	private Context mContext;
	private List<MapAllDataResult.MapBean.LinesBean.StationsBean> list;
	/**
	 * Line colour for all rows, as hex digits with an optional 0x or 0X prefix. It may be null.
	 */
	private String color;

	public LineRouteDetailAdapter2(Context context, List<MapAllDataResult.MapBean.LinesBean.StationsBean> list)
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
		final MapAllDataResult.MapBean.LinesBean.StationsBean stationInfo = list.get(position);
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

		// Null, empty or the text "null" leaves the segment and marker uncoloured, so recycled
		// rows keep their previous backgrounds.
		if (!TextUtils.isEmpty(color) && !"null".equals(color))
		{
			// The stored field is rewritten without the prefix on the first bind, e.g. "0X00AA33"
			// becomes "00AA33", and later rows skip this step.
			if (color.startsWith("0x") || color.startsWith("0X")) {
				color = color.substring(2);
			}
			// The digits must form a 6- or 8-digit hex colour, or Color.parseColor throws
			// IllegalArgumentException.
			int mcolor = Color.parseColor("#"+color);
			holder.view.setBackgroundColor(mcolor);
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			drawable.setCornerRadius(60);
			drawable.setColor(mcolor);
			// Draws the marker as a 20dp circle in the line colour.
			drawable.setSize(CommonUtils.dip2px(mContext,20),CommonUtils.dip2px(mContext,20));
			holder.view_circle.setBackground(drawable);
		}
		holder.txt_station_name.setText(stationInfo.getName());
		// The station name comes from getName on the map-data station bean.
		holder.txt_station_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));
		return convertView;
	}

	/**
	 * Lets callers fetch the station at a position, since getItem returns null. The result is null
	 * only when no list is set.
	 */
	public MapAllDataResult.MapBean.LinesBean.StationsBean getdata(int positon){
		if(list != null){
			return list.get(positon);
		}else {
			return null;
		}
	}

	/**
	 * Stores the colour without calling notifyDataSetChanged. Rows already on screen change only
	 * when they are rebound.
	 */
	public void setColor(String color)
	{
		this.color = color;
	}

	/**
	 * Replaces the list reference and redraws. A null list gives zero rows.
	 */
	public void setData(List<MapAllDataResult.MapBean.LinesBean.StationsBean> list)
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
