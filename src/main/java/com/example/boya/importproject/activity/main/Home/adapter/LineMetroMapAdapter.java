/*
 * Binds a station list to metro-map rows, drawing each row as one step of a vertical route
 * diagram: a coloured line segment, either a small dot or a labelled badge, and the station name.
 * The stations list sets the row count and order. The lines list is only a lookup table, searched
 * by line code to find each row's line name. Each row is styled by its position and, for
 * interchanges, by the row before it. setData and clear replace both lists together and refresh
 * the list view.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapPartDataResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

import java.util.List;

public class LineMetroMapAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Lookup table read only by the find methods. After clear() both lists are null, but getCount
     * then returns 0, so getView never reads them.
     */
    private List<MapPartDataResult.MapBean.LinesBean> lines;
    private List<MapPartDataResult.MapBean.StationsBean> stations;

    public LineMetroMapAdapter(Context mContext, List<MapPartDataResult.MapBean.LinesBean> lines, List<MapPartDataResult.MapBean.StationsBean> stations)
    {
        this.mContext = mContext;
        this.lines = lines;
        this.stations = stations;
    }

    /**
     * Linear search for the first line whose code equals lineCode, returning its colour, or null
     * when none matches. lineCode must be non-null because equals is called on it.
     */
    private String findLineColor(String lineCode){
        for(MapPartDataResult.MapBean.LinesBean bean:lines){
            if(lineCode.equals(bean.getLineCode())){
                return bean.getLineColor();
            }
        }
        return null;
    }

    /**
     * Same search as findLineColor, but returns the line name. A null result reaches setText and
     * shows an empty line label.
     */
    private String findLineName(String lineCode){
        for(MapPartDataResult.MapBean.LinesBean bean:lines){
            if(lineCode.equals(bean.getLineCode())){
                return bean.getLineName();
            }
        }
        return null;
    }

    /**
     * Drops both lists and notifies the view. getCount falls to 0, so no row is rebuilt from the
     * null lists.
     */
    public void clear(){
        this.lines = null;
        this.stations = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return stations == null ? 0 :stations.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The ListView recycles rows, so each branch below sets the visibility of every badge, dot
        // and segment. A reused row would otherwise keep the look of the row it showed last.
        final MapPartDataResult.MapBean.StationsBean mStationBean = stations.get(position);
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_list_line_metro_map,null);
            holder = new ViewHolder();
            holder.textview_line = convertView.findViewById(R.id.textview_line);
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.textview_circle = convertView.findViewById(R.id.textview_circle);
            holder.view_circle = convertView.findViewById(R.id.view_circle);
            holder.txt_station_name = convertView.findViewById(R.id.txt_station_name);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // colorType is a hex body without '#', e.g. "FF0000" becomes "#FF0000". Color.parseColor
        // accepts only #RRGGBB or #AARRGGBB, so any other non-empty value makes it throw.
        String colorType = mStationBean.getColorType();
        String color = "#" + colorType;
        // An empty value or the literal text "null" counts as no colour, and the recolouring below
        // is skipped.
        boolean hasColor = !TextUtils.isEmpty(colorType) && !"null".equals(colorType);
        if (hasColor)
        {
            // One colour paints three views: a 26dp oval dot, a 30dp background with rounded
            // corners behind the line label, and the connecting segment.
            int mColor = Color.parseColor(color);
            //创建图片
            GradientDrawable draw = new GradientDrawable();		//创建drawable
            draw.setShape(GradientDrawable.OVAL);
            //设置颜色值
            draw.setColor(mColor);
            //设置宽高
            draw.setSize(CommonUtils.dip2px(mContext,26),CommonUtils.dip2px(mContext,26));
            holder.view_circle.setBackground(draw);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(CommonUtils.dip2px(mContext,15));
            drawable.setColor(mColor);
            drawable.setSize(CommonUtils.dip2px(mContext,30),CommonUtils.dip2px(mContext,30));
            holder.textview_line.setBackground(drawable);

            holder.view_line.setBackgroundColor(mColor);

        }
        // The position checks come before the interchange check, so the first and last rows always
        // get the start and end badges even when they are interchanges.
        if(position == 0){
            holder.textview_line.setVisibility(View.VISIBLE);
            holder.textview_circle.setVisibility(View.VISIBLE);
            holder.textview_circle.setText("起");
            GradientDrawable bg = new GradientDrawable();		//创建drawable
            bg.setShape(GradientDrawable.OVAL);
            //设置颜色值
            bg.setColor(mContext.getResources().getColor(R.color.orange));
            //设置宽高
            bg.setSize(CommonUtils.dip2px(mContext,30),CommonUtils.dip2px(mContext,30));
            holder.textview_circle.setBackground(bg);
            holder.view_circle.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.textview_line.setText(findLineName(mStationBean.getLineCode()));
            holder.txt_station_name.setText(mStationBean.getName());
        }else if(position == (stations.size()-1)){
            holder.textview_line.setVisibility(View.VISIBLE);
            holder.textview_circle.setVisibility(View.VISIBLE);
            holder.textview_circle.setText("终");
            GradientDrawable bg = new GradientDrawable();		//创建drawable
            bg.setShape(GradientDrawable.OVAL);
            //设置颜色值
            bg.setColor(mContext.getResources().getColor(R.color.red1));
            //设置宽高
            bg.setSize(CommonUtils.dip2px(mContext,30),CommonUtils.dip2px(mContext,30));
            holder.textview_circle.setBackground(bg);
            holder.view_circle.setVisibility(View.GONE);
            // The last row is the only one whose segment is hidden.
            holder.view_line.setVisibility(View.GONE);
            holder.textview_line.setText(findLineName(mStationBean.getLineCode()));
            holder.txt_station_name.setText(mStationBean.getName());
        }else if (mStationBean.getIsExchange() == 1)
        {
            MapPartDataResult.MapBean.StationsBean bean1 = stations.get(position - 1);
            // Same line code as the previous row: the interchange is drawn like an ordinary stop,
            // with a dot and no badge. Both line codes must be non-null here.
            if(mStationBean.getLineCode().equals(bean1.getLineCode())){
                holder.textview_line.setVisibility(View.GONE);
                holder.textview_circle.setVisibility(View.GONE);
                holder.view_circle.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.textview_line.setText(findLineName(mStationBean.getLineCode()));
                holder.txt_station_name.setText(mStationBean.getName());
            }else {
                holder.textview_line.setVisibility(View.VISIBLE);
                holder.textview_circle.setVisibility(View.VISIBLE);
                holder.textview_circle.setText("换");
                GradientDrawable bg = new GradientDrawable();		//创建drawable
                bg.setShape(GradientDrawable.OVAL);
                //设置颜色值
                if (hasColor) {
                    int mcolor = Color.parseColor(color);
                    bg.setColor(mcolor);
                }
                //设置宽高
                bg.setSize(CommonUtils.dip2px(mContext,30),CommonUtils.dip2px(mContext,30));
                holder.textview_circle.setBackground(bg);
                holder.view_circle.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.textview_line.setText(findLineName(mStationBean.getLineCode()));
                holder.txt_station_name.setText(mStationBean.getName());
            }

        }else {
            holder.textview_line.setVisibility(View.GONE);
            holder.textview_circle.setVisibility(View.GONE);
            holder.view_circle.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.textview_line.setText(findLineName(mStationBean.getLineCode()));
            holder.txt_station_name.setText(mStationBean.getName());
        }
        return convertView;
    }

    /**
     * True only when stations is non-null and non-empty, which is the same condition under which
     * getCount is above 0.
     */
    public boolean isData(){
        if(stations != null && stations.size()!=0){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Both lists should come from the same data set, because each row looks up its line name in
     * lines by the station's line code.
     */
    public void setData(List<MapPartDataResult.MapBean.LinesBean> lines, List<MapPartDataResult.MapBean.StationsBean> stations)
    {
        this.lines = lines;
        this.stations = stations;
        notifyDataSetChanged();
    }

    class ViewHolder
    {
        public TextView textview_line,textview_circle;
        public View view_line,view_circle;
        public TextView txt_station_name;
    }
}
