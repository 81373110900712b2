/*
 * Lists FirstLastTimeListBean entries, with each row showing the heading direction and the first
 * time formatted through DateUtils.getDate. It reuses the station periphery child row layout but
 * binds only txt_kou and txt_address. Rows are recycled through a ViewHolder kept in the row's
 * tag, and setData replaces the list and notifies the view.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationInfoResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.DateUtils;

import java.util.List;

public class StationIOInfoAdapter extends BaseAdapter {

	private List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list;
	private Context mContext;

	public StationIOInfoAdapter(Context context, List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list) {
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
		// The position is bounded by getCount, so the list is non-null whenever this runs.
		StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean firstLastTimeListBean = list.get(position);

		ViewHolder viewHolder= null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_list_station_in_out_info, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_kou = convertView.findViewById(R.id.txt_kou);
			viewHolder.txt_address = convertView.findViewById(R.id.txt_address);



			convertView.setTag(viewHolder);
		}else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		//赋值
		viewHolder.txt_kou.setText(firstLastTimeListBean.getHeadingDirections());

		// getFirstTime() is converted with toString before formatting, so a null first time throws
		// here.
		viewHolder.txt_address.setText(DateUtils.getDate(firstLastTimeListBean.getFirstTime().toString()));

		return convertView;
	}

	/**
	 * Null is accepted; getCount then reports 0.
	 */
	public void setData(List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder{
		public TextView txt_kou;
		public TextView txt_address;
	}
}
