/*
 * Feeds an expandable list in which each group is a service type with an icon, and its children
 * are the peripheral services of that type. Group rows come from StationAroundBean. Child rows
 * come from each bean's getChilds list and show a service name, an address and a divider. getChild
 * marks each child as last or not, and getChildView reads that mark to hide the divider under the
 * final row, so child binding goes through getChild. Rows are recycled through holder objects kept
 * in view tags, and setData replaces the groups and notifies the list.
 */
package com.example.boya.importproject.activity.main.Home.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationInfoResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.bean.StationAroundBean;

import java.util.List;

/**
 *
 * 描述：周边服务的Adapter
 *
 */

public class StationAroundServiceAdapter extends BaseExpandableListAdapter {

    /**
     * A null group list, a null group bean or a null child list is counted as empty by the count
     * methods.
     */
    private List<StationAroundBean> groups;
    public Context context;

    public StationAroundServiceAdapter(Context context, List<StationAroundBean> groups) {
        this.groups = groups;
        this.context = context;

    }

    /**
     * Returns null at each missing level instead of throwing, but an out-of-range index still
     * throws from List.get. As a side effect, it sets lastOne on the child bean itself: with 3
     * children, index 2 gets true and indices 0 and 1 get false.
     */
    @Override
    public StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean getChild(int i, int i1) {
        // 根据父标签获得数据集合
        if (groups == null) {
            return null;
        }

        StationAroundBean stationAroundBean = groups.get(i);
        if (stationAroundBean == null) {
            return null;
        }

        List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> peripheralServiceListBeans = stationAroundBean.getChilds();
        if (peripheralServiceListBeans == null) {
            return null;
        }

        StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean childBean = peripheralServiceListBeans.get(i1);

        //根据子条目的标签 判断是否是最后一个
        if(i1 == peripheralServiceListBeans.size() -1){
            //最后一个
            childBean.setLastOne(true);
        }else{
            childBean.setLastOne(false);
        }
        return childBean;
    }

    /**
     * Ids are plain positions; together with hasStableIds returning true, the list treats the same
     * index as the same item.
     */
    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        PatientViewHoler holder;
        // Fetched through getChild so that the lastOne flag is up to date before binding.
        StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean stationAroundChildBean = getChild(i, i1);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_station_in_out_info, null);
            holder = new PatientViewHoler();
            holder.txt_kou = convertView.findViewById(R.id.txt_kou);
            holder.txt_address = convertView.findViewById(R.id.txt_address);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (PatientViewHoler) convertView.getTag();
        }

        //赋值,isOpen不为1时显示暂未开放
        if(stationAroundChildBean != null){
            int isOpen = stationAroundChildBean.getIsOpen();
            holder.txt_kou.setText(stationAroundChildBean.getServiceName());

            // An isOpen of 1 leaves the address as is; any other value appends the not-yet-open
            // note in parentheses.
            holder.txt_address.setText(stationAroundChildBean.getAddress() + (isOpen==1 ? "" : "(暂未开放)"));
            // The divider is hidden only under the last child of a group, using the flag getChild
            // just set.
            holder.view_line.setVisibility(stationAroundChildBean.isLastOne()?View.GONE : View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Uses the same null checks as getChild, so the list never asks for a child that getChild
     * cannot reach.
     */
    @Override
    public int getChildrenCount(int i) {
        // 根据父标签获得数据集合
        if (groups == null) {
            return 0;
        }

        StationAroundBean stationAroundBean = groups.get(i);
        if (stationAroundBean == null) {
            return 0;
        }

        List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> peripheralServiceListBeans = stationAroundBean.getChilds();
        if (peripheralServiceListBeans == null) {
            return 0;
        }

        return peripheralServiceListBeans.size();
    }

    /**
     * Returns null only when the whole list is null; a null entry in the list is returned as null
     * too.
     */
    @Override
    public StationAroundBean getGroup(int i) {
        if (groups == null) {
            return null;
        }

        StationAroundBean stationAroundBean = groups.get(i);

        return stationAroundBean;
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        GoupViewHoler holder;
        StationAroundBean stationAroundBean = getGroup(i);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_header_station_info, null);
            holder = new GoupViewHoler();
            holder.txt_service_type = convertView.findViewById(R.id.txt_service_type);
            holder.imageView = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (GoupViewHoler) convertView.getTag();
        }

        //赋值
        if(stationAroundBean != null){
            holder.txt_service_type.setText(stationAroundBean.getServiceType());
            // Glide is given the application context, so the image request follows the
            // application's lifecycle rather than the passed-in context's.
            Glide.with(context.getApplicationContext()).load(stationAroundBean.getIcon()).into(holder.imageView);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Null is accepted; getGroupCount then reports 0.
     */
    public void setData(List<StationAroundBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    //父布局的item
    static class GoupViewHoler {
        public TextView txt_service_type;
        public ImageView imageView;
    }

    //子布局的item
    static class PatientViewHoler {
        public TextView txt_kou;
        public TextView txt_address;
        /**
         * The divider line hidden under the last child row of a group.
         */
        public View view_line;
    }
}
