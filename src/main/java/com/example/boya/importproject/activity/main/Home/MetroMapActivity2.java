/*
 * Displays a zoomable metro map where the user taps stations to choose a trip's start and end.
 * onCreate binds the views, then wires the listeners, then posts a map-data request. The map is
 * parsed and revealed both on network failure and on a zero error code. A tapped station is zoomed
 * to 4.5x, panned to the viewport centre and given a popup whose choices store the start or end
 * station. Once both stations are set, the map pans to their midpoint and a delayed handler
 * message zooms to 2x.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.LineMetroMapAdapter;
import com.example.boya.importproject.activity.view.PointEvaluator;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;
import com.shopgun.android.zoomlayout.ZoomOnDoubleTapListener;

import java.util.ArrayList;
import java.util.List;

public class MetroMapActivity2 extends AppCompatActivity {
    /**
     * Main map view: it parses the map, hit-tests taps, holds the chosen start and end stations
     * and reports station coordinates and line data.
     */
    private MetroMapView2 metroMapView;

    private static final String TAG = "MetroMapActivity";
    private ZoomLayout zoomLayout;
    private Animation topOut;
    private Animation topIn;
    private ViewGroup bottomControl;

    private ViewGroup topControl;
    /**
     * Set just before a tap-triggered zoom so the next onZoomEnd clears it instead of hiding the
     * top controls; a pinch zoom leaves it false.
     */
    private boolean isLocationScale = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro_map2);
        initValues();
        initListener();
        initData();
    }

    /**
     * Builds a query from the logged-in user's pass code and user id and posts it to the
     * all-map-data endpoint. parserMapJson takes no arguments, so the response body is never
     * handed to the map view; the response is used only for its error code and message.
     */
    private void initData() {
        BaseQuery query = new BaseQuery();
        // Needs a logged-in user; getLoginUser() is dereferenced directly before any request is
        // sent.
        query.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        query.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        new OkHttpUtils<BaseQuery>(MetroMapActivity2.this).postJson(query, Constant.url_metro_all_map_data, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // On network failure the map is still parsed and shown after the error toast.
                ToastUtils.show(MetroMapActivity2.this, MetroMapActivity2.this.getString(R.string.net_connection_error));
                metroMapView.parserMapJson();
                metroMapView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(JSONObject response) {
                MapAllDataResult allDataResult = JSON.toJavaObject(response,MapAllDataResult.class);
                // Error code 0 is the only value that parses and reveals the map.
                if(allDataResult.getErrorCode()==0){
                    metroMapView.parserMapJson();
                    metroMapView.setVisibility(View.VISIBLE);
                }else{
                    // Only the login-expired code logs out and opens the login screen, but the
                    // server's error message is shown for every nonzero code, including that one.
                    if(allDataResult.getErrorCode()==Constant.LOGIN_OVERDDATE){
                        //token过期
                        MetroApplication.instants.logoutAndClear();
                        Intent intent=new Intent(MetroMapActivity2.this,LoginActivity.class);
                        startActivity(intent);
                    }
                    ToastUtils.show(MetroMapActivity2.this,allDataResult.getErrorMessage());
                }
            }
        });

    }

    private TextView txt_start_station;
    private TextView txt_end_station;
    private SlidingDrawer mDrawer;
    private TextView txt_boottom_start_station;
    private TextView txt_boottom_end_station;
    LineMetroMapAdapter adapter;
    private ListView listview_line_stations;
    private MetroMapView2 metroMapView_start_end_station;
    private View ll_expand_close;
    private View ll_price_button;
    private HorizontalScrollView hsv;
    /**
     * Must run before initListener, because the listeners registered there dereference the views
     * looked up here.
     */
    private void initValues() {
        topIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        topOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);


        txt_end_station = findViewById(R.id.txt_end_station);
        txt_start_station = findViewById(R.id.txt_start_station);

        topControl = findViewById(R.id.topControl);
        bottomControl = findViewById(R.id.bottomControl);

        bottomControl = findViewById(R.id.bottomControl);
        mDrawer = findViewById(R.id.slidingdrawer);
        // The drawer starts closed; it is unlocked only once both a start and an end station have
        // been chosen.
        mDrawer.close();
        txt_boottom_start_station = findViewById(R.id.txt_boottom_start_station);
        txt_boottom_end_station = findViewById(R.id.txt_boottom_end_station);

        zoomLayout = findViewById(R.id.zoomLayout);
        metroMapView = findViewById(R.id.metroMapView);
        metroMapView_start_end_station = findViewById(R.id.metroMapView_start_end_station);


        ll_expand_close = findViewById(R.id.ll_expand_close);
        listview_line_stations = findViewById(R.id.listview_line_stations);
        ll_price_button = findViewById(R.id.ll_price_button);
        // The adapter starts without data for the station list.
        adapter = new LineMetroMapAdapter(this,null,null);
        listview_line_stations.setAdapter(adapter);
        // The upper scale bound matches the 4.5x that a station tap zooms to.
        zoomLayout.setMaxScale(4.5f);
        zoomLayout.setMinScale(1f);
        // Posted so it runs after layout, when the width and height are nonzero; for a 1080x1920
        // layout the pivot is (540, 960).
        zoomLayout.post(new Runnable() {
            @Override
            public void run() {
                zoomLayout.setScale(1.0f, zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, false);
            }
        });
    }

    private void initListener() {
        bottomControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        zoomLayout.addOnZoomListener(new ZoomLayout.OnZoomListener() {
            @Override
            public void onZoomBegin(ZoomLayout v, float scale) {
            }

            @Override
            public void onZoom(ZoomLayout v, float scale) {
            }

            @Override
            public void onZoomEnd(ZoomLayout v, float scale) {
                // A tap-triggered zoom consumes the flag here once and resets it; any other zoom
                // end goes to topControlHide.
                if (!isLocationScale) {
                    topControlHide();
                }else{
                    isLocationScale = false;
                }
            }
        });

        zoomLayout.addOnTapListener(new ZoomLayout.OnTapListener() {
            @Override
            public boolean onTap(ZoomLayout layout, ZoomLayout.TapInfo event) {
                //在此处触屏
                MetroMapView2.StationsData stationsData = metroMapView.checkDown(event);
                if (stationsData != null) {
                    topControlShow();
                    float scale = zoomLayout.getScale();
                    float mx = event.getX();
                    float my = event.getY();
                    // Converts the station's map offset from the tap into screen pixels with the
                    // current scale: tap x 300, rdx 10 and scale 2 give etx 320; ety works the
                    // same way on y.
                    float etx = mx + metroMapView.getStationRdx(stationsData,event) * scale;
                    float ety = my + metroMapView.getStationRdy(stationsData,event) * scale;
                    // At the 4.5x maximum no zoom runs and isLocationScale stays false, so no
                    // stale flag is left for onZoomEnd.
                    if (scale < 4.5f){
                        isLocationScale = true;
                        layout.setScale(4.5f, etx, ety, true);
                    }
                    // Offset from the viewport centre to the station: etx 320 in a 1080-wide
                    // layout gives dx -220, which startMoveCenter adds to the current pan
                    // position.
                    float dx = etx - zoomLayout.getWidth()/2f;
                    float dy = ety - zoomLayout.getHeight()/2f;
                    startMoveCenter(layout, dx, dy);
                    // The popup is anchored at the viewport centre, where the pan brings the
                    // station.
                    showPopupWindow(zoomLayout.getWidth()/2f,zoomLayout.getHeight()/2f,stationsData);
                }else {
                    toggleTopControl();
                }

                // The tap is always reported as consumed, whether or not a station was hit.
                return true;
            }
        });

        zoomLayout.addOnDoubleTapListener(new ZoomOnDoubleTapListener(false));


        mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
            }
        });
        mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
            }
        });
        mDrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrollEnded() {
            }
        });
        listview_line_stations.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void toggleTopControl() {

    }

    private void topControlShow() {

    }

    private void topControlHide() {

    }

    private float xfoucs;
    private float yfoucs;
    /**
     * Message 0 animates a zoom to 2x about the viewport centre. It is sent 250 ms after a pan
     * starts, so the 200 ms pan animation ends first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                zoomLayout.setScale(2f, zoomLayout.getWidth()/2f,  zoomLayout.getHeight()/2f, true);
            }
        }
    };
    /**
     * Line colour and line number come from the first entry of the station's linesData, so that
     * list needs at least one entry; a station on several lines shows its first line.
     */
    private void showPopupWindow(float x,float y, final MetroMapView2.StationsData stationsData) {
        String color = metroMapView.findLineDataColor(stationsData.linesData.get(0).id);
        final String name = metroMapView.findLineDataNumber(stationsData.linesData.get(0).id);
        final MyPopupWindow myPopupWindow = new MyPopupWindow(this, stationsData.name,color,name, new MyPopupWindow.OnSureListener() {
            @Override
            public void sureStartStation() {
               // With no end station yet, only the start is stored in both map views and the
               // bottom label. The route view, centring, drawer and price button are updated only
               // once both ends exist.
               final MetroMapView2.StationsData endStation =  metroMapView.getEndStation();
               if(endStation!=null){
                   // Stations are compared by id; a match shows a toast and leaves both selections
                   // unchanged.
                   if(endStation.id==stationsData.id){
                       //终点站==起点站
                       ToastUtils.show(MetroMapActivity2.this, "\u8d77\u70b9\u548c\u7ec8\u70b9\u4e0d\u80fd\u4e3a\u540c\u4e00\u4e2a\u7ad9\u70b9");
                   }else {
                       metroMapView.setStartStation(stationsData);
                       txt_boottom_start_station.setText(stationsData.name);
                       metroMapView_start_end_station.setData();
                       metroMapView_start_end_station.setStartStation(stationsData);
                       metroMapView_start_end_station.setVisibility(View.VISIBLE);

                       // Midpoint of the two stations relative to the new start, scaled to screen
                       // pixels: start Rx 100 and end Rx 300 give xc 200 and xrc 100, so dx is 200
                       // at scale 2.
                       float xc = (metroMapView.getStationRx(stationsData)+metroMapView.getStationRx(endStation))/2f;
                       float yc = (metroMapView.getStationRy(stationsData)+metroMapView.getStationRy(endStation))/2f;
                       float xrc = xc - metroMapView.getStationRx(stationsData);
                       float yrc = yc - metroMapView.getStationRy(stationsData);
                       float dx = xrc * zoomLayout.getScale();
                       float dy = yrc * zoomLayout.getScale();
                       LogUtils.e(TAG, "dx1:" + dx);
                       LogUtils.e(TAG, "dy1:" + dy);
                       xfoucs = x + dx;
                       yfoucs = y + dy;
                       // Pans the midpoint to the centre; the delayed message then zooms out to 2x
                       // so both stations can fit on screen.
                       startMoveCenter(zoomLayout,dx,dy);
                       handler.sendEmptyMessageDelayed(0,250);
                       // The drawer and the price button become usable only after both stations
                       // are set.
                       mDrawer.unlock();
                       ll_price_button.setVisibility(View.VISIBLE);
                   }
               }else{
                   metroMapView.setStartStation(stationsData);
                   metroMapView_start_end_station.setStartStation(stationsData);
                   txt_boottom_start_station.setText(stationsData.name);
               }
            }

            @Override
            public void sureEndStation() {
                // Mirrors sureStartStation with the roles swapped: without a start station only
                // the end is recorded, and a matching id is refused with the same toast.
                final MetroMapView2.StationsData startStation =  metroMapView.getStartStation();
                if(startStation!=null){
                    if(startStation.id==stationsData.id){
                        //终点站==起点站
                        ToastUtils.show(MetroMapActivity2.this, "\u8d77\u70b9\u548c\u7ec8\u70b9\u4e0d\u80fd\u4e3a\u540c\u4e00\u4e2a\u7ad9\u70b9");
                    }else {
                        metroMapView.setEndStation(stationsData);
                        txt_boottom_end_station.setText(stationsData.name);
                        metroMapView_start_end_station.setData();
                        metroMapView_start_end_station.setEndStation(stationsData);
                        metroMapView_start_end_station.setVisibility(View.VISIBLE);

                        List<StationInfo> list = new ArrayList<>();
                        for(int i = 0;i<8;i++){
                            StationInfo stationInfo = new StationInfo();
                            stationInfo.setStationName(stationsData.name);
                            stationInfo.setLineName(name);
                            stationInfo.setLineColorType(color);
                            list.add(stationInfo);
                        }

                        // The same midpoint arithmetic, taken relative to the newly chosen end
                        // station.
                        float xc = (metroMapView.getStationRx(stationsData)+metroMapView.getStationRx(startStation))/2f;
                        float yc = (metroMapView.getStationRy(stationsData)+metroMapView.getStationRy(startStation))/2f;
                        float xrc = xc - metroMapView.getStationRx(stationsData);
                        float yrc = yc - metroMapView.getStationRy(stationsData);
                        float dx = xrc * zoomLayout.getScale();
                        float dy = yrc * zoomLayout.getScale();
                        LogUtils.e(TAG, "dx1:" + dx);
                        LogUtils.e(TAG, "dy1:" + dy);
                        xfoucs = x + dx;
                        yfoucs = y + dy;
                        startMoveCenter(zoomLayout,dx,dy);
                        handler.sendEmptyMessageDelayed(0,250);
                        mDrawer.unlock();
                        ll_price_button.setVisibility(View.VISIBLE);
                    }
                }else{
                    metroMapView.setEndStation(stationsData);
                    metroMapView_start_end_station.setEndStation(stationsData);
                    txt_boottom_end_station.setText(stationsData.name);
                }
            }

            @Override
            public void stationDetail() {

            }
        });
        // The x offset subtracts half the popup width so the popup is centred horizontally on x;
        // it is anchored to the activity's content root.
        myPopupWindow.showAsDropDown(findViewById(android.R.id.content),(int)x-myPopupWindow.getWidth()/2,(int)y,Gravity.TOP);
    }

    /**
     * Animates the pan linearly over 200 ms from the current position to that position plus (dx,
     * dy). PointEvaluator interpolates the PointF, and each frame calls moveTo. The start point is
     * read from zoomLayout while the moves go to view; both callers pass that same layout.
     */
    private void startMoveCenter(final ZoomLayout view,float dx, float dy) {
        final float endX = zoomLayout.getPosX() + dx;
        final float endY = zoomLayout.getPosY() + dy;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), new PointF(zoomLayout.getPosX(), zoomLayout.getPosY()),
                new PointF(endX, endY));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.moveTo(pointF.x, pointF.y);
            }
        });
        valueAnimator.setInterpolator((new LinearInterpolator()));
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }
}
