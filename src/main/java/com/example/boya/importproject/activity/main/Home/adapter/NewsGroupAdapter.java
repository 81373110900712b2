/*
 * Binds news items to rows whose layout depends on each item's display type: "1" and any unknown
 * type show a small image, "2" a full-width banner, and "3" a grid of three images. Each bind also
 * writes the category, plus the date when one exists, and reapplies the text sizes. Images load
 * through Glide with the application context and a placeholder chosen per type. Grid rows get a
 * new NewsGroupGVAdapter each time they are bound.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.NewsGroupBean;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RoundImageView;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsGroupAdapter extends BaseAdapter
{
	private Context mContext;
	private List<NewsGroupBean> list;

	public NewsGroupAdapter(Context context, List<NewsGroupBean> list)
	{
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Returns the list reference the adapter holds, not a copy, so changes to it show up after the
	 * next refresh.
	 */
	public List<NewsGroupBean> getData(){
		return this.list;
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
		final NewsGroupBean newsGroupBean = list.get(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_list_news_group,null);
			holder = new ViewHolder();
			holder.txt_title = convertView.findViewById(R.id.txt_title);
			holder.txt_type = convertView.findViewById(R.id.txt_type);
			holder.imageView = convertView.findViewById(R.id.riv_img);
			holder.imageView2 = convertView.findViewById(R.id.riv_img2);
			holder.gv = convertView.findViewById(R.id.gv);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first ten characters of the formatted date are kept. The DateUtils result must
		// therefore have at least ten characters, or substring throws.
		if(newsGroupBean.getLastTime() != null){
			String date = DateUtils.getDate(newsGroupBean.getLastTime().toString());
			holder.txt_type.setText(newsGroupBean.getNewsCategory()+"     "+date.substring(0,10));
		}else {
			holder.txt_type.setText(newsGroupBean.getNewsCategory());
		}
		holder.txt_title.setText(newsGroupBean.getTitle());
		// Every branch sets the title's minimum lines and the visibility of all three image views,
		// because a recycled row may have shown another display type.
		if ("1".equals(newsGroupBean.getDisplayType()))
		{
			holder.txt_title.setMinLines(2);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.GONE);
			holder.gv.setVisibility(View.GONE);
			// The placeholder shows until the image loads. Glide's into() also replaces any
			// earlier request on the same recycled view.
			RequestOptions options = new RequestOptions().placeholder(R.mipmap.zixun_zt1);
			RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
					.load(list.get(position).getImageurl1());
			requestBuilder.apply(options);
			requestBuilder.into(holder.imageView);
		}else if ("2".equals(newsGroupBean.getDisplayType())){
			holder.txt_title.setMinLines(1);
			holder.imageView.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.VISIBLE);
			holder.gv.setVisibility(View.GONE);

			RequestOptions options = new RequestOptions().placeholder(R.mipmap.zixun_zt3);

			//动态设置图片高度
			int mWidth = (mContext.getResources().getDisplayMetrics().widthPixels - CommonUtils.dp2px(mContext, 30)) ;
			int mHeight= mWidth * 311 / 688;
			// The cast requires imageView2's parent to be a LinearLayout. Any other parent type
			// throws ClassCastException.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)holder.imageView2.getLayoutParams(); //取控件imageView2当前的布局参数
			linearParams.height = mHeight;
			holder.imageView2.setLayoutParams(linearParams);

			RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
					.load(list.get(position).getImageurl1());
			requestBuilder.apply(options);
			requestBuilder.into(holder.imageView2);
		}else if ("3".equals(newsGroupBean.getDisplayType())){
			holder.txt_title.setMinLines(1);
			holder.imageView.setVisibility(View.GONE);
			holder.imageView2.setVisibility(View.GONE);
			holder.gv.setVisibility(View.VISIBLE);
			// The list always has three entries, so the grid always shows three cells, and a
			// missing URL still takes up a cell.
			List<String> gvList = new ArrayList<>();
			gvList.add(newsGroupBean.getImageurl1());
			gvList.add(newsGroupBean.getImageurl2());
			gvList.add(newsGroupBean.getImageurl3());
			// The grid is made non-clickable, unpressed and disabled, so it does not react to
			// presses itself.
			holder.gv.setClickable(false);
			holder.gv.setPressed(false);
			holder.gv.setEnabled(false);
			NewsGroupGVAdapter adapter = new NewsGroupGVAdapter(gvList, mContext);
			holder.gv.setAdapter(adapter);
		}else {
			holder.txt_title.setMinLines(2);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView2.setVisibility(View.GONE);
			holder.gv.setVisibility(View.GONE);
			RequestOptions options = new RequestOptions().placeholder(R.mipmap.zixun_morentu);
			RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
					.load(list.get(position).getImageurl1());
			requestBuilder.apply(options);
			requestBuilder.into(holder.imageView);
		}
		// Text sizes are set on every bind, so recycled rows follow the current TextSizeUtils
		// values.
		holder.txt_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(mContext));
		holder.txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws. A null list gives zero rows.
	 */
	public void setData(List<NewsGroupBean> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}


	class ViewHolder
	{
		public RoundImageView imageView ;
		public RoundImageView imageView2 ;
		public TextView txt_type;
		public TextView txt_title;
		public GridView gv;
	}

}
