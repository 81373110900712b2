/*
 * Binds one BannerAdBean per carousel page to an image view. createView inflates the page layout
 * and sizes the image to the screen width minus 30 dp at a 15:8 ratio. UpdateUI then loads the
 * picture URL with Glide into the image made by that createView. UpdateUI reads the URL from the
 * constructor's list at the given position, so that list must cover every page index.
 */
package com.example.boya.importproject.activity.view;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welravio.huateng.itp.common.dto.object.BannerAdBean;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

import java.util.List;

public class NetworkImageHolderView implements Holder<BannerAdBean> {
    private View rl;
    /**
     * Holds the image from the latest createView, which UpdateUI loads into, so each holder
     * instance serves one page.
     */
    private ImageView imageView;
    private List<BannerAdBean> list;
    private TextView textview;
    private Context mContext;


    public NetworkImageHolderView(){

    }

    public NetworkImageHolderView(Context context, List<BannerAdBean> list){
        this.list=list;
        this.mContext=context;
    }


    @Override
    public void UpdateUI(Context context, final int position, BannerAdBean data) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.banner_morentu);
         // Using the application context ties the request to the app rather than to a screen's
         // lifecycle. The placeholder shows until the image arrives.
         RequestBuilder<Drawable> load = Glide.with(context.getApplicationContext()).load(list.get(position).getPictureUrl());
        load.apply(options);
        load.into(imageView);

    }

    @Override
    public View createView(Context context) {
        View view=View.inflate(context, R.layout.banner_item_image,null);
        imageView=view.findViewById(R.id.banner_iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        textview=view.findViewById(R.id.banner_title);
        int width=context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width is the screen minus 30 dp, and height is width * 8 / 15. For example, 1080 - 90 =
        // 990 px wide gives 990 * 8 / 15 = 528 px high.
        layoutParams.width=width-CommonUtils.dip2px(context,30.0F);
        layoutParams.height=(width-CommonUtils.dip2px(context,30.0F))*8/15;
        imageView.setLayoutParams(layoutParams);
        return view;
    }


}
