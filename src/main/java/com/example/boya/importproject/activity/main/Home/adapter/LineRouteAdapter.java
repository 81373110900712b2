/*
 * Lists route lines, one row per RouteLineBean, showing the line name and its start and terminal
 * station names joined by " - ". Callers fetch the bean for a position through getdata, since
 * getItem always returns null.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.RouteLineBean;
import com.example.boya.importproject.R;

import java.util.List;

public class LineRouteAdapter extends BaseAdapter
{
	private Context mContext;
	private List<RouteLineBean> list;

	public LineRouteAdapter(Context context,List<RouteLineBean> list)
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
		final RouteLineBean routeLineBean = list.get(position);
		ViewHolder holder;
		// A row is inflated and its views looked up only when no recycled row is given. Reused
		// rows get their holder back from the view tag.
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_list_line_route,null);
			holder = new ViewHolder();
			holder.txt_line_name = convertView.findViewById(R.id.txt_line_name);
			holder.txt_line_start_teminal_station_name = convertView.findViewById(R.id.txt_line_start_teminal_station_name);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_line_name.setText(routeLineBean.getLineName());
		// For example, start "A" and terminal "B" give "A - B". A null name is printed as the text
		// "null" by string concatenation.
		holder.txt_line_start_teminal_station_name.setText(routeLineBean.getStartStaionName()+" - "+routeLineBean.getTeminalStationName());
		return convertView;
	}

	/**
	 * Returns null only when no list is set. An out-of-range position still throws from List.get.
	 */
	public RouteLineBean getdata(int positon){
		if(list != null){
			return list.get(positon);
		}else {
			return null;
		}
	}

	/**
	 * Replaces the list reference and redraws. Passing null is allowed and shows an empty list.
	 */
	public void setData(List<RouteLineBean> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder
	{
		public TextView txt_line_name;
		public TextView txt_line_start_teminal_station_name;
	}
}
