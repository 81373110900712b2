/*
 * Fills a grid with images, one cell per URL string. Each cell is sized to a third of the screen
 * width after 60dp of margin, with a 210:167 width-to-height ratio, and is loaded through Glide
 * with a placeholder. NewsGroupAdapter builds one of these for each three-image news row.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RoundImageView;
import com.example.boya.importproject.util.CommonUtils;

import java.util.List;

public class NewsGroupGVAdapter extends BaseAdapter {
    private Context context;
    private List<String> titles;

    /**
     * Leaves titles and context null. getCount then returns 0, so getView, which needs the
     * context, is never called.
     */
    public NewsGroupGVAdapter() {
        super();
    }

    public NewsGroupGVAdapter(List<String> titles, Context context) {
        super();
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles == null?0:titles.size();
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

        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            View inflate = View.inflate(context,R.layout.home_news_gvadapter_item, null);
            holder.imageView = inflate.findViewById(R.id.personal_iv_icon);
            convertView = inflate;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, on a 1080px screen where 60dp converts to 180px: (1080-180)/3 = 300 wide
        // and 300*167/210 = 238 high, using integer division.
        int mWidth = (context.getResources().getDisplayMetrics().widthPixels - CommonUtils.dp2px(context, 30 * 2)) / 3;
        int mHeight = mWidth * 167 / 210;
        // The cast requires the image's parent in the item layout to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)holder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
        linearParams.height = mHeight;
        linearParams.width = mWidth;
        holder.imageView.setLayoutParams(linearParams);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zixun_zt2);


        // Loading into a recycled view replaces the request that view had before, so cells do not
        // show images from older bindings.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context.getApplicationContext())
                .load(titles.get(position));
        requestBuilder.apply(options);
        requestBuilder.into(holder.imageView);

        return convertView;
    }

   class ViewHolder{
        public RoundImageView imageView;
    }
}
