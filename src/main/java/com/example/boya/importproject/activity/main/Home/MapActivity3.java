/*
 * Shows the metro network three ways: a route diagram image loaded into a PhotoView, a grid of
 * lines, and a tappable MetroMapView inside a ZoomLayout. onCreate binds the views, then
 * initValues fills the grid from the local database through sort. initData then fetches every line
 * with its stations, refreshes the grid and rewrites the database. getData fetches the full map
 * data for MetroMapView. The shared lines list feeds both the adapter and the grid click handler.
 * Tapping a station zooms in, pans it to the centre and opens its station screen; tapping a line
 * opens its detail screen.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.welravio.huateng.itp.app.feign.dto.StationsParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.LineStationListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.RouteGVAdapter;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PointEvaluator;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;
import com.shopgun.android.zoomlayout.ZoomOnDoubleTapListener;

import java.util.ArrayList;
import java.util.List;

/**
 * MetroMapView处理方案
 */
public class MapActivity3 extends BaseActivity {
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * The grid click handler reads this list by grid position, so it must hold the same entries
     * and order the adapter was last given.
     */
    private List<LineStationInfo> lines;
    private RouteGVAdapter adapter;
    @BindView(R.id.metroMapView)
    MetroMapView metroMapView;
    @BindView(R.id.zoomLayout)
    ZoomLayout zoomLayout;
    /**
     * Created in initValues, so that method must run before getData shows the loading dialog.
     */
    private MyDialog myDialog;

    /**
     * Posts an empty BaseQuery to the map-data address and hands a successful result to
     * MetroMapView; the dialog is dismissed on both failure and response.
     */
    private void getData() {
        BaseQuery baseQuery = new BaseQuery();

        myDialog.showLoadingDialog();
        OkHttpUtils httpUtils = new OkHttpUtils(this);
        httpUtils.postJson(baseQuery, Constant.url_metro_all_map_data, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {

                myDialog.dismissLoadingDialog();

                ToastUtils.show(MapActivity3.this, getString(R.string.net_connection_error));

            }

            @Override
            public void onResponse(JSONObject httpResponse) {

                MapAllDataResult result = JSON.toJavaObject(httpResponse, MapAllDataResult.class);

                myDialog.dismissLoadingDialog();

                if (result.getErrorCode() != 0) {

                    // An expired login also logs the user out and opens LoginActivity, and the
                    // server message is still shown after that.
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {

                        MetroApplication.instants.logoutAndClear();
                        startActivity(new Intent(MapActivity3.this, LoginActivity.class));

                    }

                    ToastUtils.show(MapActivity3.this, result.getErrorMessage());

                } else {

                    //初始化线网
                    {
                        // The view gets the container's width as read when the response arrives,
                        // together with the data.
                        metroMapView.setALlData(result, zoomLayout.getWidth());
                        metroMapView.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

    }

    /**
     * 获取数据
     * 初始化数据
     */
    private void initData() {

        // Requests every line together with its stations; the result replaces both the grid
        // contents and the stored tables.
        StationsParam stationsParam = new StationsParam();
        stationsParam.setCondition("1");

        OkHttpUtils utils = new OkHttpUtils(this);
        utils.postJson(stationsParam, Constant.url_all_stations, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(JSONObject httpResponse) {

                LineStationListResult result = JSON.toJavaObject(httpResponse, LineStationListResult.class);

                // On a null result or an error code, the grid keeps what sort loaded from the
                // database and nothing is rewritten.
                if (result == null) {
                    return;
                }

                if (result.getErrorCode() != 0) {
                    return;
                }

                // Replaces the list created in initValues, so the adapter and click handler must
                // both be pointed at this new list.
                lines = result.getLines();

                {
                    //更新数据
                    adapter.setdata(lines);
                }

                {

                    MetroApplication application = MetroApplication.instants;
                    MetroDatabase database = application.getAppDatabase();

                    // Both tables are emptied first, so afterwards the database holds exactly the
                    // lines and stations of this response.
                    database.clearAllLines();
                    database.clearAllStations();

                    int size = lines.size();

                    for (int i = 0; i < size; i++) {

                        LineStationInfo lineStationInfo = lines.get(i);
                        // A line is stored even when its station list is null or empty; only its
                        // stations are skipped.
                        database.insertOrUpdateLine(lineStationInfo);

                        List<StationInfo> stations = lineStationInfo.getStations();

                        if (stations != null && stations.size() > 0) {

                            int s = stations.size();

                            for (int j = 0; j < s; j++) {

                                StationInfo stationInfo = stations.get(j);
                                // Each station row is stored apart from its line, so it is given
                                // its line's colour type before being written.
                                stationInfo.setLineColorType(lineStationInfo.getLineColorType());

                                database.insertOrUpdateStation(stationInfo);

                            }
                        }

                    }
                }
            }
        });

    }

    private void initListener() {

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(MapActivity3.this, LineRouteDetialActivity.class);

                LineStationInfo info = lines.get(position);

                // Lines without stations are ignored, so tapping them does nothing.
                if (info.getStations() != null && info.getStations().size() > 0) {
                    intent.putExtra("line", info);
                    startActivity(intent);
                }

            }
        });

        zoomLayout.addOnZoomListener(new ZoomLayout.OnZoomListener() {
            @Override
            public void onZoom(ZoomLayout zoomLayout, float newScale) {

            }

            @Override
            public void onZoomBegin(ZoomLayout zoomLayout, float newZoom) {

            }

            @Override
            public void onZoomEnd(ZoomLayout zoomLayout, float newZoom) {

            }
        });

        zoomLayout.addOnTapListener(new ZoomLayout.OnTapListener() {
            @Override
            public boolean onTap(ZoomLayout view, ZoomLayout.TapInfo e) {

                // Returns the station under the tap, or null when the tap hits none.
                MetroMapView.StationsData stationsData = metroMapView.checkDown(e);

                if (stationsData != null) {

                    float scale = zoomLayout.getScale();

                    float x1 = e.getX();
                    float y1 = e.getY();

                    float rdx = metroMapView.getStationRdx(stationsData, e);
                    float rdy = metroMapView.getStationRdy(stationsData, e);

                    // The station offset is in map units, so it is multiplied by the current scale
                    // to get screen units; for example, a tap at (100, 200) with offset (4, -2) at
                    // scale 2 gives (108, 196).
                    float x = x1 + rdx * scale;
                    float y = y1 + rdy * scale;

                    // 5.5 is the maximum set in initValues, so any tap on a station below full
                    // zoom zooms in fully around the station point.
                    if (scale < 5.5f) {

                        view.setScale(5.5f, x, y, true);
                    }

                    // This is the distance from the station point to the layout centre; with a
                    // width of 1080 and x = 108 it is 108 - 540 = -432, the amount startMoveCenter
                    // pans by.
                    float f = x - zoomLayout.getWidth() / 2.0f;
                    float f1 = y - zoomLayout.getHeight() / 2.0f;

                    startMoveCenter(view, f, f1);


                    Intent intent = new Intent(MapActivity3.this, LineRouteStationActivity.class);
                    intent.putExtra("stationcode", stationsData.id);
                    intent.putExtra("linecode", stationsData.lineCode);
                    intent.putExtra("linename", stationsData.lineName);
                    intent.putExtra("stationname", stationsData.name);
                    intent.putExtra("linecolor", stationsData.lineColor);

                    startActivity(intent);
                }

                // The tap is consumed whether or not a station was hit.
                return true;
            }
        });

        zoomLayout.addOnDoubleTapListener(new ZoomOnDoubleTapListener(false));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_map);

        // Views must be bound before the init methods touch them, and initValues must build the
        // adapter and dialog before initData and getData use them.
        ButterKnife.bind(MapActivity3.this);
        initValues();
        initListener();
        initData();

        getData();

    }

    private void initValues() {

        photoview.enable();

        // The diagram URL comes from preferences, and Glide loads it without an image
        // transformation.
        RequestOptions options = new RequestOptions().dontTransform();

        String url = SharedPreferencesUtils.getinstance(this).getStringValue("circuitDiagram");

        RequestBuilder<Drawable> rq = Glide.with(getApplicationContext()).load(url);

        rq.apply(options);
        rq.into(photoview);

        // Created before the adapter so the adapter and sort share one list; sort appends to it.
        lines = new ArrayList<>();

        adapter = new RouteGVAdapter(lines, this);

        gridview.setAdapter(adapter);

        sort();

        zoomLayout.setMaxScale(5.5f);
        zoomLayout.setMinScale(1.0f);
        // The width and height are only known after layout, so the reset to scale 1 around the
        // centre, without animation, is posted to run after that.
        zoomLayout.post(new Runnable() {
            @Override
            public void run() {

                zoomLayout.setScale(1.0f, zoomLayout.getWidth()/2.0f, zoomLayout.getHeight()/2.0f, false);
            }
        });

        myDialog = new MyDialog(this);

    }

    private void showPopupWindow(float x , float y , MetroMapView.StationsData data) {

        // The stored line colour has no leading '#', so one is added to form a colour string.
        String circleColor = "#" + data.lineColor;
        String title = data.name;
        String subtitle = data.lineName;



        MyPopupWindow2 myPopupWindow = new MyPopupWindow2(this, title, circleColor, subtitle, new MyPopupWindow2.OnSureListener() {
            @Override
            public void sureStartStation() {
                // TODO: 设为起点站

            }

            @Override
            public void sureEndStation() {
                // TODO: 设为终点站

            }

            @Override
            public void stationDetail() {
                // TODO: 车站详情

            }
        });


        View rootview = findViewById(android.R.id.content);

        // The popup is placed so it is centred on x; with x = 300 and a popup width of 200 it
        // starts at 200.
        myPopupWindow.showAsDropDown(rootview,(int)x - myPopupWindow.getWidth()/2, (int)y , Gravity.TOP);

    }

    /**
     * 从数据库读取线路并为每条线路归集其车站
     */
    private void sort() {

        MetroApplication application = MetroApplication.instants;

        MetroDatabase db = application.getAppDatabase();

        // With no stored lines this returns early and the grid stays empty until initData
        // succeeds.
        List<LineStationInfo> linesQuery = db.getALlLines();

        if (linesQuery == null || linesQuery.size() == 0) {
            return;
        }

        List<StationInfo> stationInfos = db.getALlStations();

        for (int i = 0; i < linesQuery.size(); i++) {

            LineStationInfo lineStationInfo = linesQuery.get(i);

            String lineCode = lineStationInfo.getLineCode();

            List<StationInfo> ss = new ArrayList<>();

            for (int j = 0; j < stationInfos.size(); j++) {

                StationInfo stationInfo = stationInfos.get(j);

                // Each line scans every stored station, and the station's line code is turned into
                // text before being compared. Stations keep their database order within each line.
                if (lineCode.equals(stationInfo.getLineCode() + "")) {

                    ss.add(stationInfo);
                }

            }
            lineStationInfo.setStations(ss);
            lines.add(lineStationInfo);

        }

        adapter.setdata(lines);

    }
    /**
     * 开始移动中心点动画
     */
    private void startMoveCenter(ZoomLayout view, float f, float f1) {

        // The target is the current pan position plus the offset from the tap handler; for
        // example, posX 0 and f = -432 give -432.
        float xx = zoomLayout.getPosX() + f;
        float yy = zoomLayout.getPosY() + f1;

        //移动的动画


        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(),
                new PointF(zoomLayout.getPosX(), zoomLayout.getPosY()),
                new PointF(xx, yy));
        // PointEvaluator yields the PointF between start and end, and each frame moves the layout
        // there, giving a linear 200 ms pan.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                PointF pointF = (PointF) animation.getAnimatedValue();

                view.moveTo(pointF.x, pointF.y);

            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

}
