/*
 * Shows each string of the list as one row of the platform's simple_list_item_1 layout, reusing
 * recycled rows.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Feedback sub-class list: one row per name, in list order.
 */
public class FeedBackListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> list;

    public FeedBackListAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks getItem and getView for no position at
        // all.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids belong to rows, not to the strings in them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row already holds text1, so only a new row is inflated; the text is set
            // again each time.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(list.get(position));
        return convertView;
    }
}
