/*
 * Feeds a grid of amount tiles from MoneyBean items. Each tile shows the amount and a sale-price
 * line, both in yuan, with sizes taken from TextSizeUtils. A bean's select flag switches the tile
 * between a highlighted background with white text and the normal background with black text. The
 * adapter only reads that flag, so whoever toggles it must call notifyDataSetChanged to repaint
 * the tiles.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.my_info.bean.MoneyBean;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.List;

public class MoneyGridviewAdapter extends BaseAdapter {
    private Context context;
    private String img_mobile;
    private float imgWidth;
    private List<MoneyBean> moneyBeans;
    /**
     * Keeps the caller's list by reference; it must not be null, since getCount calls size() on it
     * directly.
     */
    public MoneyGridviewAdapter(Context context,List<MoneyBean> moneyBeans){
        this.moneyBeans = moneyBeans;
        this.context = context;
    }
    @Override
    public int getCount() {
        return moneyBeans.size();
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
        ViewHolder viewHolder;
        // The first use of a tile inflates it and caches its views in the tag; later binds reuse
        // the holder.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.personal_gv_money_item,null);
            viewHolder.tv_tile =  convertView.findViewById(R.id.tv_tile);
            viewHolder.tv_sale =  convertView.findViewById(R.id.tv_sale);
            viewHolder.ll =  convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both lines show the same number: a bean with num 50 reads 50元 and 售价50元 (sale price 50
        // yuan).
        viewHolder.tv_tile.setText(moneyBeans.get(position).getNum()+"元");
        viewHolder.tv_sale.setText("售价"+moneyBeans.get(position).getNum()+"元");
        // Sizes are applied in dip on every bind, so the current TextSizeUtils values also reach
        // recycled tiles.
        viewHolder.tv_tile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
        viewHolder.tv_sale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(context));
        // Both branches set the background and both text colours, because a recycled tile may
        // still carry the other state.
        if(moneyBeans.get(position).isSelect() == true){
            viewHolder.ll.setBackgroundResource(R.drawable.bg_gv_money_item_select);
            viewHolder.tv_tile.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_sale.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.tv_tile.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv_sale.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.ll.setBackgroundResource(R.drawable.bg_gv_money_item);
        }

    return convertView;

    }
    static class ViewHolder {
        public TextView tv_tile;
        public TextView tv_sale;
        public LinearLayout ll;
    }
}
