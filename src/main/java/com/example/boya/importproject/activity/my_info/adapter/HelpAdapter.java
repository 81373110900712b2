/*
 * Shows a numbered list of help-center titles, one row per UseHelpListBean. The list comes from
 * the constructor or is swapped later through setData, and getView reuses recycled rows through a
 * tagged ViewHolder. The first three rows get a red number badge and the rest a gray one.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.HelpResult;
import com.example.boya.importproject.R;

import java.util.List;

/**
 *    @Description:   帮助中心适配器
 */

public class HelpAdapter extends BaseAdapter {
    private Context context;
    private List<HelpResult.UseHelpListBean> list;

    public HelpAdapter(Context context, List<HelpResult.UseHelpListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list counts as zero rows, so the adapter can exist before data arrives.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Items are not returned here; getlist gives access to the backing list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpResult.UseHelpListBean usedHelpBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_help, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_tile);
            holder.txt_position=convertView.findViewById(R.id.txt_position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(usedHelpBean.getTitle());
        // Row numbers start at 1: position 0 shows "1".
        holder.txt_position.setText(""+(position+1));
        // Positions 0, 1 and 2 get the red background, and from position 3 (label "4") on it is
        // gray. Both branches set a background, so a recycled row never keeps the other colour.
        if(position>2){
            holder.txt_position.setBackgroundResource(R.drawable.bg_help_list_gray);
        }else{
            holder.txt_position.setBackgroundResource(R.drawable.bg_help_list_red);
        }
        return convertView;
    }

    public List<HelpResult.UseHelpListBean> getlist() {
        return list;
    }

    /**
     * Replaces the reference and redraws. Null is accepted and shows an empty list.
     */
    public void setData(List<HelpResult.UseHelpListBean> useHelp) {
        list = useHelp;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView textView;
        public TextView txt_position;
    }

}
