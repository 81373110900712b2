/*
 * Lists route lines in a ListView and opens LineRouteDetialActivity for the tapped one. The view
 * is inflated in onCreateView. onActivityCreated then finds the ListView and attaches an adapter
 * over an empty list, wires the click handler, and finally fills the list. That order matters
 * because initData and the listener both use the adapter and view that initValues creates.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.common.dto.object.RouteLineBean;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.adapter.LineRouteAdapter;

import java.util.ArrayList;
import java.util.List;

public class LineRouteFragment extends Fragment {


    private View rootView;
    private ListView listview_line;
    private LineRouteAdapter lineRouteAdater;
    private List<RouteLineBean> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_line_route, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();
        initData();

    }

    private void initData() {
        // Builds ten rows from the loop index: i = 3 gives line name "3", start "haha3" and
        // terminal "hehe3". setData then hands the same list object to the adapter.
        for (int i = 0; i < 10; i++) {
            RouteLineBean bean = new RouteLineBean();
            bean.setLineName("" + i);
            bean.setStartStaionName("haha" + i);
            bean.setTeminalStationName("hehe" + i);
            list.add(bean);

        }
        lineRouteAdater.setData(list);

    }

    private void initListener() {
        listview_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouteLineBean lineBean = lineRouteAdater.getdata(position);
                Intent intent = new Intent(getActivity(),LineRouteDetialActivity.class);
                // Passes the line name and both end-station names as the title, startname and
                // teminalname extras.
                intent.putExtra("title",lineBean.getLineName());
                intent.putExtra("startname",lineBean.getStartStaionName());
                intent.putExtra("teminalname",lineBean.getTeminalStationName());
                startActivity(intent);
            }
        });

    }

    private void initValues() {
        listview_line = rootView.findViewById(R.id.listview_line);

        list = new ArrayList<>();
        lineRouteAdater = new LineRouteAdapter(getActivity(), list);
        listview_line.setAdapter(lineRouteAdater);

    }

}
