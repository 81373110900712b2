/*
 * Lists the stations of the line passed in the "line" extra under a start-to-end header, and lets
 * the user flip the direction or open a station. initValues sets the title, header and adapter
 * from that line. initListener then opens LineRouteStationActivity for a tapped row and reverses
 * the station order when the top bar's action is pressed. The line object is the state both
 * listeners read and change.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.adapter.LineRouteDetailAdapter;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.TextSizeUtils;

import java.util.Collections;
import java.util.List;

public class LineRouteDetialActivity extends BaseActivity {
    @BindView(R.id.listview_line_stations)
    ListView listview;
    @BindView(R.id.txt_start_teminal_station_name)
    TextView txtStartTeminalStationName;
    /**
     * Read once from the intent; the direction toggle reorders its station list.
     */
    private LineStationInfo lineStationInfo;
    private LineRouteDetailAdapter adapter;
    @BindView(R.id.topView)
    TopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_line_route_detail);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The station fields come from the tapped row, while the colour comes from the
                // whole line.
                StationInfo stationInfo = adapter.getdata(position);
                Intent intent = new Intent(LineRouteDetialActivity.this, LineRouteStationActivity.class);
                intent.putExtra("stationcode", stationInfo.getStationCode());
                intent.putExtra("linecode", stationInfo.getLineCode());
                intent.putExtra("linename", stationInfo.getLineName());
                intent.putExtra("stationname", stationInfo.getStationName());
                intent.putExtra("linecolor", lineStationInfo.getLineColorType());
                startActivity(intent);
            }
        });
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                String start;
                String end;
                // The header is rebuilt from the current first and last stations before reversing.
                // With A..D it shows D - A, and the next press, on D..A, shows A - D again.
                start = lineStationInfo.getStations().get(0).getStationName();
                end = lineStationInfo.getStations().get(lineStationInfo.getStations().size() - 1).getStationName();
                txtStartTeminalStationName.setText(end + " - " + start);
                List<StationInfo> infoList = lineStationInfo.getStations();
                // Reverses the list in place, stores it back and asks the adapter to redraw.
                Collections.reverse(infoList);
                lineStationInfo.setStations(infoList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initValues() {
        Intent intent = getIntent();
        lineStationInfo = (LineStationInfo) intent.getSerializableExtra("line");
        // An empty station list makes get(0) throw here; a single station shows the same name on
        // both sides.
        String start = lineStationInfo.getStations().get(0).getStationName();
        String end = lineStationInfo.getStations().get(lineStationInfo.getStations().size() - 1).getStationName();
        topView.setTitle(lineStationInfo.getLineName());
        txtStartTeminalStationName.setText(start + " - " + end);
        // The adapter gets the line's station list and the line colour before it is attached.
        adapter = new LineRouteDetailAdapter(this, lineStationInfo.getStations());
        adapter.setColor(lineStationInfo.getLineColorType());
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        // Reapplies the configured normal text size on every return, so a size changed on another
        // screen shows here.
        txtStartTeminalStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }
}
