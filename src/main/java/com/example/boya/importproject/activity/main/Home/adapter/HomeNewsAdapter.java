/*
 * Feeds a list view of home-page news rows, one per NewsBeanNew. Each row shows a colored label
 * from the special name and colour, a type line with an optional date, the group title, and a
 * picture loaded through Glide. getView reuses rows through a ViewHolder that also keeps the
 * label's original background, so rows without a colour get it back. setData swaps the list and
 * redraws, while getData returns the list as it is, null included.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.NewsBeanNew;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RoundImageView;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

/**
 * @function 首页-资讯
 */
public class HomeNewsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports 0, so getView is never asked for a row.
     */
    private List<NewsBeanNew> list;

    public HomeNewsAdapter(Context context, List<NewsBeanNew> list) {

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

    public List<NewsBeanNew> getData() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before the row is built; getCount keeps position in range.
        NewsBeanNew nbn = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_home_news, null);
            holder = new ViewHolder();
            holder.txt_red = convertView.findViewById(R.id.txt_red);
            // Captured once per inflated row, before any custom background is set, so it is the
            // layout's own background.
            holder.defaultRedBg = holder.txt_red.getBackground();
            holder.txt_type = convertView.findViewById(R.id.txt_type);
            holder.imageView = convertView.findViewById(R.id.riv_img);
            holder.txt_title = convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_red.setText(nbn.getSpecialName());
        // Empty or literal "null" colours restore the saved background. Any other value has a 0x
        // or 0X prefix removed and # added before Color.parseColor, which throws on a form it does
        // not recognize.
        if (!TextUtils.isEmpty(nbn.getSpecialColour()) && !"null".equals(nbn.getSpecialColour())) {
            String color = nbn.getSpecialColour();
            if (color.startsWith("0x") || color.startsWith("0X")) {
                color = color.substring(2);
            }
            color = "#" + color;
            int colorValue = Color.parseColor(color);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);// 矩形
            // GradientDrawable takes the radius in pixels, so the same 10 gives a smaller curve on
            // denser screens.
            drawable.setCornerRadius(10);// 设置4个角的圆角半径
            drawable.setColor(colorValue);
            holder.txt_red.setBackground(drawable);
        } else {
            // Needed because a recycled row may still hold the drawable made for an earlier item.
            holder.txt_red.setBackground(holder.defaultRedBg);
        }

        // txt_type is cleared first and filled only when getNewsType() is non-empty. Without an up
        // time the type is shown alone.
        holder.txt_type.setText("");
        if (nbn.getNewsInfo() != null) {
            if (nbn.getNewsInfo().getUpTime() != null) {
                if (!TextUtils.isEmpty(nbn.getNewsInfo().getNewsType())) {

                    String date = DateUtils.getDate(nbn.getNewsInfo().getUpTime().toString());

                    // The type is followed by five spaces and the first ten characters of the
                    // string from DateUtils.getDate, which must be at least ten characters long or
                    // substring throws StringIndexOutOfBoundsException.
                    holder.txt_type.setText(nbn.getNewsInfo().getNewsType() + "     " + date.substring(0, 10));
                }


            } else {
                if (!TextUtils.isEmpty(nbn.getNewsInfo().getNewsType())) {

                    holder.txt_type.setText(nbn.getNewsInfo().getNewsType());
                }


            }
        }
        holder.txt_title.setText(nbn.getGroupTitle());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zixun_morentu);
        // With no newsInfo, the placeholder resource id itself is loaded, so the row shows the
        // default picture; otherwise the image URL loads with that placeholder shown until it
        // arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
                .load(nbn.getNewsInfo() == null ? Integer.valueOf(R.mipmap.zixun_morentu) : nbn.getNewsInfo().getImageUrl());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.imageView);
        // The type line uses TextSizeUtils.getFourteenSize and the title uses getNormalSize,
        // applied again on every bind.
        holder.txt_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(mContext));
        holder.txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(mContext));

        return convertView;
    }

    /**
     * Replaces the list reference and triggers a redraw; null leaves the view empty.
     */
    public void setData(List<NewsBeanNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView txt_red, txt_type, txt_title;
        public RoundImageView imageView;
        /**
         * The label background from the layout, kept so that items with no colour can restore it.
         */
        public Drawable defaultRedBg;

    }
}
