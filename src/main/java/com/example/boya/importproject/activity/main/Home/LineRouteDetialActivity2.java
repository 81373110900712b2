/*
 * Shows one metro line's stations. It reads a serialized line object from the launching intent,
 * titles the screen with the line name, labels the first and last stations, and lists every
 * station through an adapter tinted with the line color. onCreate binds the views before
 * initValues fills them and initListener wires them, so the listeners can rely on the adapter and
 * lineStationInfo already being set. Tapping a station opens LineRouteStationActivity with that
 * station's codes and names plus the line color.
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

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.adapter.LineRouteDetailAdapter2;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.TextSizeUtils;

public class LineRouteDetialActivity2 extends BaseActivity {


    @BindView(R.id.txt_start_teminal_station_name)
    TextView txtStartTeminalStationName;
    @BindView(R.id.listview_line_stations)
    ListView listview;

    private MapAllDataResult.MapBean.LinesBean lineStationInfo;
    private LineRouteDetailAdapter2 adapter;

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
                // The extras below use the keys LineRouteStationActivity reads in its initValues;
                // linecolor comes from the line itself, not from the tapped station.
                MapAllDataResult.MapBean.LinesBean.StationsBean stationsBean = adapter.getdata(position);
                Intent intent = new Intent(LineRouteDetialActivity2.this, LineRouteStationActivity.class);

                intent.putExtra("stationcode", stationsBean.getStationCode());
                intent.putExtra("linecode", stationsBean.getLineCode());
                intent.putExtra("linename", stationsBean.getLineName());
                intent.putExtra("stationname", stationsBean.getName());
                intent.putExtra("linecolor", lineStationInfo.getLineColor());
                startActivity(intent);
            }
        });
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {

            }
        });


    }

    private void initValues() {
        // Needs at least one station. The first and last entries give the header text: stations A,
        // B, C show "A - C", and a single station shows its name on both sides.
        lineStationInfo = (MapAllDataResult.MapBean.LinesBean) getIntent().getSerializableExtra("line");
        MapAllDataResult.MapBean.LinesBean.StationsBean firstStation = lineStationInfo.getStations().get(0);
        MapAllDataResult.MapBean.LinesBean.StationsBean terminalStation = lineStationInfo.getStations().get(lineStationInfo.getStations().size() - 1);
        String startName = firstStation.getName();
        String terminalName = terminalStation.getName();
        topView.setTitle(lineStationInfo.getLineName());
        txtStartTeminalStationName.setText(startName + " - " + terminalName);

        adapter = new LineRouteDetailAdapter2(this, lineStationInfo.getStations());
        adapter.setColor(lineStationInfo.getLineColor());
        listview.setAdapter(adapter);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the rows are redrawn and the header takes
        // whatever size TextSizeUtils reports at that moment, in dip units.
        adapter.notifyDataSetChanged();
        txtStartTeminalStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));

    }
}
