/*
 * Supplies a grid with square cells built from a list of QPBean items. Each cell holds two
 * alternative containers: a bean of type 2 shows rl_huanyiju with a count text, and any other type
 * shows ll_qp with an icon and a title. getView inflates a cell, or reuses one through a
 * ViewHolder kept in the view's tag. It then gives both containers the same square side, computed
 * from the screen width.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.bean.QPBean;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class QPGVAdapter extends BaseAdapter {

	/**
	 * Null is allowed; getCount then reports 0, so getView is never reached without a list.
	 */
	private List<QPBean> list;
	private Context context;

	public QPGVAdapter() {
		super();
	}

	public QPGVAdapter(Context context, List<QPBean> list) {
		super();
		this.list = list;
		this.context = context;
	}

	private void setTextSize(TextView textView){
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(context));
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
		// The position comes from the range reported by getCount, so it stays within the list
		// size.
		QPBean qpBean = list.get(position);

		ViewHolder viewHolder= null;

		// A view is inflated only when the grid has none to recycle. The holder is stored in the
		// tag so that later reuse skips the findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.home_gvadapter_qp_item, null);

			viewHolder = new ViewHolder();
			//换一句
			viewHolder.rl_huanyiju = convertView.findViewById(R.id.rl_huanyiju);
			//顺图
			viewHolder.ll_qp = convertView.findViewById(R.id.ll_qp);

			//赋值
			viewHolder.iv_icon = ( ImageView) convertView.findViewById(R.id.iv_icon);

			viewHolder.tv_title = ( TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.txt_qp_num = convertView.findViewById(R.id.txt_qp_num);


			convertView.setTag(viewHolder);
		}else {

			viewHolder = (ViewHolder) convertView.getTag();

		}


		//赋值
		if(qpBean.getType() == 2){//显示换一句
			// Both branches set the visibility of both containers, because a recycled view may
			// still show the other variant.
			viewHolder.rl_huanyiju.setVisibility(View.VISIBLE);

			viewHolder.ll_qp.setVisibility(View.GONE);

			viewHolder.txt_qp_num.setText("您可翻"+ qpBean.getUserSTcount()+"次");

		}else{//显示原来的三个图标

			viewHolder.rl_huanyiju.setVisibility(View.GONE);

			viewHolder.ll_qp.setVisibility(View.VISIBLE);

			viewHolder.iv_icon.setImageResource(qpBean.getImage());

			viewHolder.tv_title.setText(qpBean.getTitle());

		}

		//屏幕的显示参数
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// The side length is the screen width less 96dp, split three ways. At 1080px wide and
		// density 3.0, 96dp is 288px, so each side is (1080 - 288) / 3 = 264px.
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;//屏幕宽度

		//每个子条目的边长：屏幕宽度减去96dp后三等分
		float triangleWidth = (displayWidth-(96 * dm.density))/3;

		// Both containers get the same square size whichever one is visible, so a cell keeps its
		// size when its type changes on reuse; the int cast drops the fraction.
		LayoutParams layoutParams = viewHolder.rl_huanyiju.getLayoutParams();

		layoutParams.width = (int)triangleWidth;
		layoutParams.height = (int)triangleWidth;

		//把动态设置的参数给它设置进去
		viewHolder.rl_huanyiju.setLayoutParams(layoutParams);

		LayoutParams layoutParams2 = viewHolder.ll_qp.getLayoutParams();

		layoutParams2.width = (int)triangleWidth;
		layoutParams2.height = (int)triangleWidth;

		//把动态设置的参数给它设置进去
		viewHolder.ll_qp.setLayoutParams(layoutParams2);

		return convertView;
	}

	/**
	 * This only replaces the list and issues no notifyDataSetChanged, so the grid redraws only
	 * when something else triggers it.
	 */
	public void setData(List<QPBean> list) {
		this.list = list;
	}

	/**
	 * Caches the child views of one cell; rl_huanyiju and ll_qp are the two containers switched by
	 * bean type.
	 */
	class ViewHolder{

		//换一句
		public View rl_huanyiju;
		//顺图
		public View ll_qp;

		public ImageView iv_icon;
		public TextView tv_title;
		public TextView txt_qp_num;
	}
}
