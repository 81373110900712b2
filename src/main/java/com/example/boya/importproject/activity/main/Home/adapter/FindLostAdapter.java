/*
 * Renders a lost-and-found table in a ListView, with position 0 as a blue header row and each
 * later row as one found item. add inserts an empty placeholder bean before appending results so
 * that the header occupies index 0, and getView switches on position to draw either labels or bean
 * fields. Column widths are recomputed from the screen width on every bind. Text alignment is
 * chosen just before drawing, once the line count is known.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.FindLostResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;

import java.util.List;

public class FindLostAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; add and clear mutate it directly.
     */
    private List<FindLostResult.ListBean> list;

    public FindLostAdapter(Context context, List<FindLostResult.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's child views in the view tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        GridView gv;
        TextView txt_xh;
        TextView txt_name;
        TextView txt_station;
        TextView txt_date;
        TextView txt_get_station;
        TextView txt_get_state;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bk_adapter, null);
            holder.gv 						=  view.findViewById(R.id.gv);
            holder.txt_xh 					=  view.findViewById(R.id.txt_xh);
            holder.txt_name 				=  view.findViewById(R.id.txt_name);
            holder.txt_station  			=  view.findViewById(R.id.txt_station);
            holder.txt_date  				=  view.findViewById(R.id.txt_date);
            holder.txt_get_station 			=  view.findViewById(R.id.txt_get_station);
            holder.txt_get_state 			=  view.findViewById(R.id.txt_get_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Widths are reapplied on every bind, because a recycled row keeps whatever widths it was
        // given before.
        setWith(holder.txt_name);
        setWith2(holder.txt_station);
        setWith2(holder.txt_date);
        setWith2(holder.txt_get_station);
        setWith2(holder.txt_get_state);

        // Row 0 is the header; its bean is the empty placeholder from add and is never read.
        if (position==0){
            // Both branches set every background, so a recycled header row does not stay blue as a
            // data row and the reverse.
            holder.txt_xh.setBackgroundColor(context.getResources().getColor(R.color.blu));
            holder.txt_name.setBackgroundColor(context.getResources().getColor(R.color.blu));
            holder.txt_station.setBackgroundColor(context.getResources().getColor(R.color.blu));
            holder.txt_date.setBackgroundColor(context.getResources().getColor(R.color.blu));
            holder.txt_get_station.setBackgroundColor(context.getResources().getColor(R.color.blu));
            holder.txt_get_state.setBackgroundColor(context.getResources().getColor(R.color.blu));

            // Header labels: serial number, item name, place found, date found, claim place and
            // claim status; the line breaks split each two-character pair.
            holder.txt_xh.setText("序号");
            holder.txt_name.setText("物品\n名称");
            holder.txt_station.setText("拾获\n地点");
            holder.txt_date.setText("拾遗\n日期");
            holder.txt_get_station.setText("认领\n地点");
            holder.txt_get_state.setText("领取\n状态");

            // Header cells are always centered; the change waits for the pre-draw pass and the
            // listener removes itself so it runs once.
            holder.txt_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_name.getViewTreeObserver().removeOnPreDrawListener(this);
                    holder.txt_name.setGravity(Gravity.CENTER);
                    return true;
                }
            });
            holder.txt_station.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_station.getViewTreeObserver().removeOnPreDrawListener(this);
                    holder.txt_station.setGravity(Gravity.CENTER);
                    return true;
                }
            });
            holder.txt_get_station.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_get_station.getViewTreeObserver().removeOnPreDrawListener(this);
                    holder.txt_get_station.setGravity(Gravity.CENTER);
                    return true;
                }
            });
        }else {
            holder.txt_xh.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_station.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_date.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_get_station.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_get_state.setBackgroundColor(context.getResources().getColor(R.color.white));

            FindLostResult.ListBean bean = list.get(position);
            // The serial number is the raw position, so with the header at 0 the first item shows
            // 1.
            holder.txt_xh.setText(position+"");
            holder.txt_name.setText(bean.getGoods());
            holder.txt_station.setText(bean.getStation());

            // Drops the first five characters; for a yyyy-MM-dd value this leaves MM-dd. A date
            // shorter than five characters would throw here.
            holder.txt_date.setText(bean.getDate().substring(5));
            holder.txt_get_station.setText(bean.getReceiveStation());
            // Only status "1" reads as not yet claimed; any other value, including null, shows as
            // claimed.
            holder.txt_get_state.setText("1".equals(bean.getGoodsStatus()) ? "未领取" : "已领取");

            // getLineCount is only valid after layout, so gravity is chosen in pre-draw: one line
            // is centered, wrapped text is left-aligned and vertically centered. The listener
            // removes itself so each bind decides once.
            holder.txt_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_name.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = holder.txt_name.getLineCount();
                    LogUtils.e("lineCount",""+lineCount);
                    if (lineCount <= 1){
                        holder.txt_name.setGravity(Gravity.CENTER);
                    }else {
                        holder.txt_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    }
                    return true;
                }
            });
            holder.txt_station.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_station.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = holder.txt_station.getLineCount();
                    LogUtils.e("lineCount",""+lineCount);
                    if (lineCount <= 1){
                        holder.txt_station.setGravity(Gravity.CENTER);
                    }else {
                        holder.txt_station.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    }
                    return true;
                }
            });
            holder.txt_get_station.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.txt_get_station.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = holder.txt_get_station.getLineCount();
                    LogUtils.e("lineCount",""+lineCount);
                    if (lineCount <= 1){
                        holder.txt_get_station.setGravity(Gravity.CENTER);
                    }else {
                        holder.txt_get_station.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    }
                    return true;
                }
            });
        }
        return view;
    }


    /**
     * Name column width: 21/72 of the screen width less 30dp, e.g. 1080px with dp2px giving 90
     * yields (1080 - 90) * 21 / 72 = 288px after integer division.
     */
    private void setWith(TextView view) {
        // Holds the screen width in pixels, despite its name.
        int height = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
        ll.width = (height - CommonUtils.dp2px(context, 30)) * 21 / 72;
        view.setLayoutParams(ll);
    }

    /**
     * Width for the other four text columns: 17/72 of the same span, e.g. (1080 - 90) * 17 / 72 =
     * 233px.
     */
    private void setWith2(TextView view) {
        int height = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
        ll.width = (height - CommonUtils.dp2px(context, 30)) * 17 / 72;
        view.setLayoutParams(ll);
    }


    public void add(List<FindLostResult.ListBean> list){
        // The empty bean fills the slot that getView draws as the header whenever the list was
        // empty before this call.
        this.list.add(new FindLostResult.ListBean());
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view, so the list redraws only at the next notify, such as the one add
     * performs.
     */
    public void clear(){
        list.clear();
    }
}
