/*
 * Shows a list of route or station names as text cells in a grid. The names come from the
 * constructor or from setdata, which replaces the list and refreshes the grid. Each cell is a
 * single text view set to the string at its index.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class FindLostGVAdapter extends BaseAdapter {
    private Context context;
    private List<String> lines;

    public FindLostGVAdapter(List<String> lines, Context context) {//线路站点
        this.lines = lines;
        this.context = context;


    }

    /**
     * Leaves both fields null: getCount reports 0 until setdata supplies names, and getView falls
     * back to the parent's context.
     */
    public FindLostGVAdapter() {


    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        if (lines == null){
            return 0;
        }else {
            return lines.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            // Without a stored context the parent's context is used, so the no-argument
            // constructor still inflates correctly.
            view = View.inflate(context != null ? context : viewGroup.getContext(), R.layout.findlost_gvadapter_item, null);
        }
        RelativeLayout rl = view.findViewById(R.id.rl);
        TextView txt_route_name = view.findViewById(R.id.txt_route_name);

            txt_route_name.setText(lines.get(i));

        return view;
    }

    /**
     * Replaces the reference rather than copying, so later changes to the caller's list show up at
     * the next refresh.
     */
    public void setdata(List<String> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    private void setTextSize(TextView view) {
        float size = TextSizeUtils.getNormalSize(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
