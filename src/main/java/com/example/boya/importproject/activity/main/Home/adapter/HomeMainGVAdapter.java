/*
 * Supplies a grid of icon-and-title cells from two parallel arrays: cell i shows icons[i] with
 * titles[i], with the text sized by TextSizeUtils.getNormalSize.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

public class HomeMainGVAdapter extends BaseAdapter {

    private int[] icons;
    /**
     * Must be at least as long as icons, because getCount uses icons.length and getView reads
     * titles at the same position.
     */
    private String[] titles;
    private Context context;

    /**
     * Leaves the arrays and context null, but getCount dereferences icons, so only the
     * three-argument constructor gives a usable adapter.
     */
    public HomeMainGVAdapter() {
    }

    public HomeMainGVAdapter(int[] icons, String[] titles, Context context) {
        super();
        this.icons = icons;
        this.titles = titles;
        this.context = context;
    }


    private void setTextSize(TextView textView) {

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
    }

    @Override
    public int getCount() {
        return icons.length;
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

        // A recycled cell is reused as is; its children are looked up again because no holder is
        // kept, and icon, title and size are all reapplied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.personal_gvadapter_item, null);
        }

        ImageView iconIv = convertView.findViewById(R.id.personal_iv_icon);
        TextView titleTv = convertView.findViewById(R.id.personal_tv_title);
        iconIv.setImageResource(icons[position]);
        titleTv.setText(titles[position]);

        setTextSize(titleTv);

        return convertView;
    }

}
