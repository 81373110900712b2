/*
 * Feeds a list view of home-page emergency items, one row per ListBean, built from the last
 * InfoBean in that bean's info list. getView inflates or reuses a row, sizes the picture frame
 * from the screen width, loads the picture through Glide, splits the title into up to three lines
 * and colors them. The list reference is the only shared state: setData swaps it and redraws,
 * while getCount and getData read it and treat null as empty. Items are reached through getData,
 * because getItem returns null and getItemId returns 0.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.HomeEmgerListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RoundImageView;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 首页-应急咨询
 */
public class HomeEmergAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case getCount reports 0 and the list view asks for no rows.
     */
    private List<HomeEmgerListResult.ListBean> list;

    public HomeEmergAdapter(Context context, List<HomeEmgerListResult.ListBean> list) {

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

    /**
     * On a null list this returns a new empty list that is not stored, so anything added to it
     * never reaches the adapter.
     */
    public List<HomeEmgerListResult.ListBean> getData() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, so every branch below sets the visibility and color of all three title
     * lines; otherwise a reused row would keep the previous item's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The ViewHolder is made only with a new row and kept as its tag, so reused rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_home_emger, null);
            holder = new ViewHolder();
            holder.txt_type = convertView.findViewById(R.id.txt_type);
            holder.rl_img = convertView.findViewById(R.id.rl_img);
            holder.imageView = convertView.findViewById(R.id.riv_img);
            holder.txt_title = convertView.findViewById(R.id.txt_title);
            holder.txt1 = convertView.findViewById(R.id.txt1);
            holder.txt2 = convertView.findViewById(R.id.txt2);
            holder.txt3 = convertView.findViewById(R.id.txt3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取屏幕的宽度
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
//图片的宽和高
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.rl_img.getLayoutParams();
        linearParams.width = width - CommonUtils.dip2px(mContext, 30);// 宽为屏幕宽减去30dp
        // The math is integer: if dip2px returns 90 on a 1080-pixel-wide screen, the frame is 990
        // wide and 990 * 1 / 4 = 247 high, with the fraction dropped.
        linearParams.height = (width - CommonUtils.dip2px(mContext, 30)) * 1 / 4;// 高为宽的四分之一
        holder.rl_img.setLayoutParams(linearParams);


        // The index is safe because getCount bounds position; getInfo itself may return null or an
        // empty list.
        List<HomeEmgerListResult.ListBean.InfoBean> infoBean = list.get(position).getInfo();
        HomeEmgerListResult.ListBean.InfoBean info = null;

        if (infoBean != null && infoBean.size() > 0) {
            // Only the last InfoBean is shown, and earlier entries are ignored.
            info = infoBean.get(infoBean.size() - 1);
        } else {
            // With no info, a new InfoBean is used so the code below runs unchanged; the checks
            // below treat its empty fields as no title and white text.
            info = new HomeEmgerListResult.ListBean.InfoBean();
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.home_zxjz);
        // The load uses the application context, so it is not tied to the activity's lifecycle;
        // the placeholder shows until the picture arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
                .load(info.getPictureUrl());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.imageView);

        String emtitle_old = info.getEmtitle();
        if (!TextUtils.isEmpty(emtitle_old)) {

            // 标题以$$分隔成多行
            String[] split = emtitle_old.split("\\$\\$");
            // For example, "A$$B" gives two parts shown on txt1 and txt2 at 16dp. One part uses
            // 18dp, and three or more use 14dp with only the first three shown.
            if (split.length == 1) {
                holder.txt1.setVisibility(View.VISIBLE);
                holder.txt1.setText(split[0]);
                holder.txt2.setVisibility(View.GONE);
                holder.txt3.setVisibility(View.GONE);
                holder.txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (split.length == 2) {
                holder.txt1.setVisibility(View.VISIBLE);
                holder.txt1.setText(split[0]);
                holder.txt2.setVisibility(View.VISIBLE);
                holder.txt2.setText(split[1]);
                holder.txt3.setVisibility(View.GONE);
                holder.txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                holder.txt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else if (split.length < 3) {
                holder.txt1.setVisibility(View.GONE);
                holder.txt2.setVisibility(View.GONE);
                holder.txt3.setVisibility(View.GONE);
            } else {
                holder.txt1.setVisibility(View.VISIBLE);
                holder.txt1.setText(split[0]);
                holder.txt2.setVisibility(View.VISIBLE);
                holder.txt2.setText(split[1]);
                holder.txt3.setVisibility(View.VISIBLE);
                holder.txt3.setText(split[2]);
                holder.txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                holder.txt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                holder.txt3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        } else {
            holder.txt1.setVisibility(View.GONE);
            holder.txt2.setVisibility(View.GONE);
            holder.txt3.setVisibility(View.GONE);
        }

        // The literal text "null" counts as no color and falls back to white.
        if (!TextUtils.isEmpty(info.getEmcolor()) && !"null".equals(info.getEmcolor())) {
            String emcolor = info.getEmcolor();
            // A 0x or 0X prefix is removed and # is added, so "0xFF3300" and "FF3300" both become
            // "#FF3300".
            if (emcolor.startsWith("0x") || emcolor.startsWith("0X")) {
                emcolor = emcolor.substring(2);
            }
            emcolor = "#" + emcolor;
            // Color.parseColor throws IllegalArgumentException unless the value is a form it
            // knows, such as six or eight hex digits after #.
            int color = Color.parseColor(emcolor);
            holder.txt1.setTextColor(color);
            holder.txt2.setTextColor(color);
            holder.txt3.setTextColor(color);
        } else {
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txt2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txt3.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // No text is set on txt_type or txt_title here; only their sizes are set, from
        // TextSizeUtils.getNormalSize.
        holder.txt_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));
        holder.txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));

        return convertView;
    }

    /**
     * Replaces the list reference, not its contents; passing null empties the view.
     */
    public void setData(List<HomeEmgerListResult.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views. txt1 to txt3 hold the title lines, and rl_img is the frame
     * that getView resizes.
     */
    class ViewHolder {
        public TextView txt_type, txt_title, txt1, txt2, txt3;
        public RoundImageView imageView;
        public RelativeLayout rl_img;

    }
}
