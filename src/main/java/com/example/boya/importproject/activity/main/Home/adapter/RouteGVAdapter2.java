/*
 * Binds MapAllDataResult.MapBean.LinesBean entries to grid cells, each showing the line name on a
 * background tinted with getLineColor. On first inflation, the layout background of the rl
 * container is saved in the root view's tag. getView either draws a rounded rectangle in the line
 * colour or restores that saved drawable. getData exposes the held list, and setdata swaps it and
 * notifies the grid.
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

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class RouteGVAdapter2 extends BaseAdapter {

	public RouteGVAdapter2() {
	}

	private List<MapAllDataResult.MapBean.LinesBean> lines;
	private Context context;
	public RouteGVAdapter2(List<MapAllDataResult.MapBean.LinesBean> lines, Context context) {
		this.lines = lines;
		this.context = context;
	}
	/**
	 * Returns the field itself, so changes the caller makes to this list show in the grid once it
	 * is next notified.
	 */
	public List<MapAllDataResult.MapBean.LinesBean> getData(){
		return this.lines;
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
			// Here the original rl background is kept in the root view's tag, not in rl's tag. The
			// else branch below reads it back from that same place.
			convertView.setTag(convertView.findViewById(R.id.rl).getBackground());

		}

		RelativeLayout rl = convertView.findViewById(R.id.rl);
		TextView txt_route_name = ( TextView) convertView.findViewById(R.id.txt_route_name);




		txt_route_name.setText(lines.get(positon).getLineName());


		// An empty string and the literal text "null" both mean no colour, so the saved background
		// is restored instead.
		if(!TextUtils.isEmpty(lines.get(positon).getLineColor()) && !"null".equals(lines.get(positon).getLineColor())){
			String color = lines.get(positon).getLineColor();
			// Removes a 0x or 0X prefix, so "0x00A0E9" is parsed as "#00A0E9". A value
			// Color.parseColor cannot read throws IllegalArgumentException.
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
			// Restores the drawable saved at inflation, undoing any colour a recycled cell still
			// shows.
			rl.setBackground((Drawable) convertView.getTag());
		}
		setTextSize(txt_route_name);
		return convertView;
	}

	public void setdata(List<MapAllDataResult.MapBean.LinesBean> lines) {
		this.lines = lines;

		notifyDataSetChanged();
	}
}
