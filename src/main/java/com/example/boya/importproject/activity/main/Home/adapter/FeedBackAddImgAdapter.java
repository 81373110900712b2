/*
 * Backs a grid of picked image paths for a feedback form and adds one trailing "add image" cell
 * until the list reaches max entries. getCount decides whether that extra cell exists, and getView
 * draws either a loaded image with a working delete button or the add icon. Deleting removes the
 * path from the shared list and redraws the grid.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

import java.util.List;

public class FeedBackAddImgAdapter extends BaseAdapter {
    private int den;
    private List<String> mList = null;
    private Context mContext;
    private int screenWidth;
    /**
     * Upper bound on picked images, replaced by the constructor argument; at this count the add
     * cell disappears.
     */
    private int max = 9;
    public FeedBackAddImgAdapter(Context context, List<String> list, int max) {
        this.mList = list;
        // Read once at construction; every cell size in getView is derived from it.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;        //获取屏幕的宽度
        this.mContext = context;
        this.max = max;
    }

    @Override
    public int getCount() {
        // With no list, only the add cell is shown.
        if (mList == null) {
            return 1;
        } else if (mList.size() == max) {
            return max;
        } else
            return mList.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no listener or
        // visibility state carries over between cells.
        View view = View.inflate(mContext, R.layout.personal_item_addimage, null);
        final ImageView img = view.findViewById(R.id.addimage_item_img);
        final ImageView delete = view.findViewById(R.id.addimage_item_delete);
        RelativeLayout layout_bg = view.findViewById(R.id.addimage_view_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_bg.getLayoutParams();
        // Three square cells share the screen width after a 32dp reserve, e.g. 1080px wide and
        // dp2px giving 96 makes each side (1080 - 96) / 3 = 328px.
        layoutParams.width = (screenWidth - CommonUtils.dp2px(mContext, 32)) / 3;
        layoutParams.height = (screenWidth - CommonUtils.dp2px(mContext, 32)) / 3;
        layout_bg.setLayoutParams(layoutParams);
        // Indexes below the list size hold real images; the index equal to the size is the add
        // cell.
        if (position < mList.size()) {
            Glide.with(mContext.getApplicationContext()).load(mList.get(position)).into(img);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is captured when the view is built; mList is the caller's own
                    // list object, so the removal is visible to the caller too.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            if (mList.size() == max) {
                Glide.with(mContext.getApplicationContext()).load(mList.get(position)).into(img);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Add cell: shows the upload icon and hides delete, leaving tap handling to
                // whoever listens on the grid.
                Glide.with(mContext.getApplicationContext()).load(R.mipmap.yjfk_sctp).into(img);
                delete.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
