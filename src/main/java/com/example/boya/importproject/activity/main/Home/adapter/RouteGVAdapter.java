/*
 * Binds LineStationInfo entries to grid cells, each showing the line name on a background tinted
 * with the line's colour. On first inflation, the rl container's layout background is saved in
 * that container's own tag. getView later either replaces the background with a rounded rectangle
 * in the line colour or restores the saved drawable. setdata swaps the list and notifies the grid.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class RouteGVAdapter extends BaseAdapter {

	public RouteGVAdapter() {
	}

	private List<LineStationInfo> lines;
	private Context context;
	public RouteGVAdapter(List<LineStationInfo> lines, Context context) {
		this.lines = lines;
		this.context = context;
	}

	private void setTextSize(TextView textView){
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
	}


	@Override
	public int getCount() {

		if (lines == null) {
			return 0;
		}
		return lines.size();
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
	public View getView(int positon, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.routel_gvadapter_item, null);
			// The saved drawable is the fallback for items without a colour, and it must be
			// restorable because a recycled cell may still carry another line's colour.
			View rlView = convertView.findViewById(R.id.rl);
			rlView.setTag(rlView.getBackground());

		}

		RelativeLayout rl = convertView.findViewById(R.id.rl);
		TextView txt_route_name = ( TextView) convertView.findViewById(R.id.txt_route_name);



		txt_route_name.setText(lines.get(positon).getLineName());
		// An empty string and the literal text "null" both count as having no colour.
		if(!TextUtils.isEmpty(lines.get(positon).getLineColorType()) && !"null".equals(lines.get(positon).getLineColorType())){
			String color = lines.get(positon).getLineColorType();
			// A 0x or 0X prefix is removed before "#" is prepended, so "0xFF0000" becomes
			// "#FF0000". A string Color.parseColor cannot read makes it throw
			// IllegalArgumentException.
			if(color.startsWith("0x") || color.startsWith("0X")){
				color = color.substring(2);
			}
			int colorShuzhi = Color.parseColor("#" + color);
			GradientDrawable drawable = new GradientDrawable();		//自定义的绘制器
			drawable.setShape(GradientDrawable.RECTANGLE);		//设置为矩形
			drawable.setCornerRadius(10);							//设置四个角的弧度，为10
			drawable.setColor(colorShuzhi);
			rl.setBackground(drawable);
		} else {
			// Restores the background saved in the tag at inflation time.
			rl.setBackground((Drawable) rl.getTag());
		}
		setTextSize(txt_route_name);
		return convertView;
	}

	/**
	 * Null is accepted; getCount then returns 0.
	 */
	public void setdata(List<LineStationInfo> lines) {
		this.lines = lines;

		notifyDataSetChanged();
	}
}
