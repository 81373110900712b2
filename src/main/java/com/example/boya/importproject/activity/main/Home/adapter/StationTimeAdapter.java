/*
 * Lists first and last times per heading direction for one line. Each row shows a round badge with
 * the line number, the direction, and the two times. The line colour and name are set once for the
 * whole adapter through setLineColor and setlineName and applied to every row in getView. Rows are
 * recycled through a ViewHolder kept in the row's tag, and setData replaces the list and notifies
 * the view.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationInfoResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

import java.util.List;

public class StationTimeAdapter extends BaseAdapter {

	private List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list;
	private Context mContext;
	/**
	 * Line colour in plain hex or with a 0x or 0X prefix; it is shared by all rows rather than
	 * read per item.
	 */
	private String lineColor;
	private String lineCode;
	/**
	 * Line name; the badge shows it with the "号线" suffix removed.
	 */
	private String linename;

	public StationTimeAdapter(Context context, List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list) {
		this.mContext = context;
		this.list = list;
	}


	@Override
	public int getCount() {

		if (list == null) {
			return 0;
		}
		return list.size();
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
		StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean firstLastTimeListBean = list.get(position);

		ViewHolder viewHolder= null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_list_station_first_last_time, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_line = convertView.findViewById(R.id.txt_line);
			viewHolder.txt_station_name = convertView.findViewById(R.id.txt_station_name);
			viewHolder.txt_first_time = convertView.findViewById(R.id.txt_first_time);
			viewHolder.txt_last_time = convertView.findViewById(R.id.txt_last_time);

			convertView.setTag(viewHolder);
		}else {

			viewHolder = (ViewHolder) convertView.getTag();

		}
		//线路颜色
		if(!TextUtils.isEmpty(lineColor) && !"null".equals(lineColor)){
			if(lineColor.startsWith("0x") || lineColor.startsWith("0X")){
				lineColor = lineColor.substring(2);
			}
			int colorShuzhi = Color.parseColor("#" + lineColor);
			GradientDrawable drawable = new GradientDrawable();		//自定义的绘制器
			// An OVAL shape ignores the corner radius. Its intrinsic size is set to
			// CommonUtils.dip2px(mContext, 20) on both sides.
			drawable.setShape(GradientDrawable.OVAL);		//设置为圆形
			drawable.setCornerRadius(60);							//设置四个角的弧度，为60
			drawable.setColor(colorShuzhi);
			drawable.setSize(CommonUtils.dip2px(mContext,20),CommonUtils.dip2px(mContext,20));
			viewHolder.txt_line.setBackground(drawable);
		}

		//赋值
		if(!TextUtils.isEmpty(firstLastTimeListBean.getHeadingDirections())){
			viewHolder.txt_station_name.setText(firstLastTimeListBean.getHeadingDirections());
		}else{
			viewHolder.txt_station_name.setText("");
		}
		viewHolder.txt_first_time.setText(firstLastTimeListBean.getFirstTime());
		viewHolder.txt_last_time.setText(firstLastTimeListBean.getLastTime());

		// For example, "3号线" becomes "3". A name without that suffix is shown whole, and an empty
		// or null name falls back to "1".
		if(!TextUtils.isEmpty(linename)){
			String lineNum = linename.replace("号线","");
			viewHolder.txt_line.setText(lineNum);
		}else{
			viewHolder.txt_line.setText("1");
		}

		return convertView;
	}

	/**
	 * Null is accepted; getCount then reports 0.
	 */
	public void setData(List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * No notify follows, so the colour reaches only rows bound after this call; set it before
	 * setData or before the list first draws.
	 */
	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}
	/**
	 * Like setLineColor, this takes effect only on rows bound afterwards.
	 */
	public void setlineName(String linename) {
		this.linename = linename;
	}

	class ViewHolder{
		public TextView txt_line;
		public TextView txt_station_name;
		public TextView txt_first_time;
		public TextView txt_last_time;
	}
}
