/*
 * Shows the metro map in a zoomable layout, lets the user pick start and end stations from a popup
 * opened by tapping a station, and fetches the route between them to show its lines, station count
 * and fare. onCreate binds views, wires listeners and then loads the map through getData. The
 * chosen stations live in metroMapView, and the activity mirrors them in the bottom labels and in
 * the iv_start and iv_end markers. When a choice or a swap leaves both ends set, the activity
 * posts a route query whose response fills the drawer list and the line badges. The flags
 * isChangeing, istranslateImageing and querryTicketsing keep swaps and ticket queries from
 * overlapping. On success the ride button stores the user's valid tickets locally and opens
 * QRCodeActivity.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.SlidingDrawer.OnDrawerScrollListener;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapPartDataResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapPartDataResult.MapBean.StationsBean;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;
import com.welravio.huateng.itp.common.dto.object.TicketLockTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.PartStationsParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketDataBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.MetroMapView.StationsData;
import com.example.boya.importproject.activity.main.Home.MyPopupWindow.OnSureListener;
import com.example.boya.importproject.activity.main.Home.adapter.LineMetroMapAdapter;
import com.example.boya.importproject.activity.main.Ticket.BuyTicketActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PointEvaluator;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;
import com.shopgun.android.zoomlayout.ZoomOnDoubleTapListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds the view references bound in initValues and the busy flags. The selected start and end
 * stations are not kept here; they are read back from metroMapView through getStartStation and
 * getEndStation.
 */
public class MetroMapActivity extends AppCompatActivity {
    /**
     * Handles the delayed messages posted once a route has loaded. The message code (1, 2 or 4) is
     * passed unchanged as the first argument of zoomLayout.setScale, together with the layout's centre
     * point. The handler is bound to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only getStartEndData posts these codes. It chooses among 1, 2 and 4 from the
            // horizontal distance between the two stations, and any other code falls through
            // without effect.
            switch (msg.what) {
                case 1:
                    zoomLayout.setScale(1, zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, true);
                    break;
                case 2:
                    zoomLayout.setScale(2, zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, true);
                    break;
                case 4:
                    zoomLayout.setScale(4, zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, true);
                    break;
            }
        }
    };
    /**
     * This is the upper limit given to zoomLayout.setMaxScale. It is also the value passed to setScale
     * when a station is tapped while the scale is below it. The lower limit is fixed at 1 in
     * initValues.
     */
    public static final float MAX_SCALE = 5.5F;
    /**
     * Full network map. It also stores the selected start and end stations and gives each
     * station's map coordinates through getStationRx and getStationRy, which the marker placement
     * and the pan logic rely on.
     */
    private MetroMapView metroMapView;
    /**
     * Overlay that draws only the queried route. getData copies metroMapView's map width and
     * height into it so both views share one coordinate space. It stays hidden until a route
     * arrives and is hidden again by the clear button.
     */
    private MetroMapView metroMapView_start_end_station;
    /**
     * Hosts the map views and supplies the scale, position and size used by the pan and zoom code.
     * Its scale range is set in initValues.
     */
    private ZoomLayout zoomLayout;
    private Animation topIn;
    private Animation topOut;
    /**
     * This is set just before the tap handler calls setScale and cleared in onZoomEnd. Nothing else in
     * this class reads it.
     */
    private boolean isLocationScale = false; 
    // 起点与终点互换的按键
    private ImageView iv_change_start_end_station;
    /**
     * Markers for the chosen start and end. showStartImage places a marker at a station through
     * layout margins, and translateStartImage then shifts it through translation. Both translation
     * values must be reset to 0 whenever a marker is hidden, or the next margin placement would be
     * offset by the old shift.
     */
    private ImageView iv_start;
    private ImageView iv_end;
    /**
     * Route line badges, filled left to right by setLineName. image_line_one to image_line_three
     * are the connectors between neighbouring badges, so n visible badges always come with n - 1
     * visible connectors.
     */
    private TextView txt_line_one;
    private TextView txt_line_two;
    private TextView txt_line_three;
    private TextView txt_line_four;
    private View image_line_one;
    private View image_line_two;
    private View image_line_three;
    /**
     * Becomes the drawer's drag handle through setHandleId in initValues.
     */
    private View ll_expand_close;
    /**
     * Label pair that the drawer's open and close listeners rewrite.
     */
    private TextView txt_open_or_close;
    private TextView txt_open_or_close2;
    private TextView txt_start_station;
    private ViewGroup topControl;
    private ViewGroup bottomControl;
    /**
     * Holds the station list of the current route. It is unlocked once a route response has been
     * shown.
     */
    private MySlidingDrawer mDrawer;
    /**
     * Bottom labels that mirror the start and end station names. They are set on each choice,
     * swapped in exchangeStation and emptied by the clear button.
     */
    private TextView txt_boottom_start_station;
    private TextView txt_boottom_end_station;
    /**
     * Ride button, which runs buyTicketOnline, followed by the route summary text, which shows a
     * station count and a fare such as "12站  3.50元".
     */
    private View iv_map_by_train;    private TextView txt_station_size_all_price;
    // 购买车票
    private View iv_map_buy_ticket;    private ListView listview_line_stations;
    // 清除地铁路线的View
    private View iv_map_clear;
    /**
     * Row holding the fare and the action buttons. It is made visible only after a route loads,
     * and the clear button hides it.
     */
    private View ll_price_button;
    // 弹框
    private MyDialog myDialog;
    private TextView txt_end_station;
    private HorizontalScrollView hsv;
    /**
     * Backs listview_line_stations. It starts with null data, receives a route's lines and
     * filtered stations through setData, and is emptied by clear().
     */
    LineMetroMapAdapter adapter;
    private static final String TAG = "MetroMapActivity"; 
    /**
     * Set before a ticket query is sent and cleared in both callbacks, so repeated ride taps are
     * ignored while a query is in flight.
     */
    private boolean querryTicketsing;

    /**
     * 当点击乘车按钮的时候
     */
    private void buyTicketOnline() {
        // The intent is used only when nobody is logged in. For a logged-in user, querryTickets
        // chooses and starts the next screen itself once the response arrives.
        Intent intent = new Intent();
        if (MetroApplication.instants.getLoginUser() != null) {

            querryTickets();
        } else {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Set on ACTION_DOWN over the swap button and cleared when the following ACTION_UP or
     * ACTION_CANCEL is handled, so one gesture triggers at most one swap.
     */
    boolean once = false;
    /**
     * True from the start of a swap until exchangeStation returns without a request, or until
     * getStartEndData2 reports success or failure. While it is true, further swap gestures are
     * ignored.
     */
    boolean isChangeing = false;
    /**
     * 互换起点终点站
     */
    private void exchangeStation() {
        // The branches below depend on which ends are set. When neither is set, nothing happens
        // except clearing isChangeing.
        StationsData startStation = metroMapView.getStartStation();
        StationsData endStation = metroMapView.getEndStation();
        if (startStation != null) {
            if (endStation != null) {
                // Both ends set: they are swapped in the map view and in the labels, each marker
                // moves onto the other station, and the reversed route is requested.
                metroMapView.setEndStation(startStation);
                metroMapView.setStartStation(endStation);
                txt_boottom_end_station.setText(startStation.name);
                txt_boottom_start_station.setText(endStation.name);
                // Each marker shifts by the vector from the station it stands on to the other
                // station, with zero duration, so it jumps there. Example: iv_start on a station
                // at rx 100 with the end at rx 300 moves by +200 and lands on the old end, which
                // is now the start.
                translateStartImage(startStation, endStation, iv_start, false);
                // The request below passes select 0, so getStartEndData2 uses its second argument,
                // the old end, as the begin code and the old start as the end code, which matches
                // the swapped selection.
                translateStartImage(endStation, startStation, iv_end, false);
                // isChangeing 在请求结束后复位
                getStartEndData2(startStation, endStation, 0);
                return;
            } else {
                // Only a start is set, and it becomes the end. iv_end is placed fresh through
                // margins, and iv_start is hidden with its translation zeroed so that a later
                // placement is not offset.
                metroMapView.setStartStation(null);
                metroMapView.setEndStation(startStation);
                txt_boottom_end_station.setText(startStation.name);
                txt_boottom_start_station.setText("");
                showStartImage(startStation, iv_end);
                iv_start.setVisibility(View.GONE);
                iv_start.setTranslationX(0);
                iv_start.setTranslationY(0);
            }
        } else {
            if (endStation != null) {
                // Only an end is set. This mirrors the case above and turns it into the start; no
                // route is requested because one end is still empty.
                metroMapView.setEndStation(null);
                metroMapView.setStartStation(endStation);
                txt_boottom_start_station.setText(endStation.name);
                txt_boottom_end_station.setText("");
                showStartImage(endStation, iv_start);
                iv_end.setVisibility(View.GONE);
                iv_end.setTranslationX(0);
                iv_end.setTranslationY(0);
            }
        }
        // Reached only by the branches that send no request, so the swap button is released at
        // once.
        isChangeing = false;
    }

    /**
     * 获取地铁地图的数据
     */
    private void getData() {
        // Loads the whole network with an empty BaseQuery. On success the map is laid out against
        // the zoom layout's current width, and the overlay receives the same map size so that the
        // route it draws lines up with the full map.
        BaseQuery baseQuery = new BaseQuery();
        myDialog.showLoadingDialog();
        new OkHttpUtils<MapAllDataResult>(this).postJson(baseQuery, Constant.url_metro_all_map_data, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(MetroMapActivity.this, getString(R.string.net_connection_error));
            }

            @Override
            public void onResponse(JSONObject response) {
                MapAllDataResult mapAllDataResult = JSON.toJavaObject(response, MapAllDataResult.class);
                myDialog.dismissLoadingDialog();
                // An error code of 0 means success. Any other code shows the server's message, and
                // the login-expired code also logs the user out and opens the login screen.
                if (mapAllDataResult.getErrorCode() == 0) {
                    metroMapView.setALlData(mapAllDataResult, zoomLayout.getWidth());
                    metroMapView.setVisibility(View.VISIBLE);
                    metroMapView_start_end_station.setMapWith(metroMapView.getMapWith());
                    metroMapView_start_end_station.setMapHeight(metroMapView.getMapHeight());
                    metroMapView_start_end_station.setDrawLinename(false);
                } else {
                    if (mapAllDataResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(MetroMapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    ToastUtils.show(MetroMapActivity.this, mapAllDataResult.getErrorMessage());
                }

            }
        });
    }

    /**
     * 查询两站之间的路线并显示，同时移动并缩放地图
     * select 为 1 时 statrionData_start 为起点站，否则 statrionData_end 为起点站
     */
    private void getStartEndData(final StationsData statrionData_start, final StationsData statrionData_end, int select) {
        // The begin and end codes follow select. The popup passes (tapped, end, 1) when a start is
        // chosen and (tapped, start, 0) when an end is chosen, so in both cases the begin code is
        // the chosen start station.
        PartStationsParam partStationsParam = new PartStationsParam();
        if (select == 1) {
            partStationsParam.setBegStatCode(statrionData_start.id);
            partStationsParam.setEndStatCode(statrionData_end.id);
        } else {
            partStationsParam.setBegStatCode(statrionData_end.id);
            partStationsParam.setEndStatCode(statrionData_start.id);
        }
        myDialog.showLoadingDialog();
        // On failure the dialog closes and a toast appears. The selection the caller has already
        // set stays as it is.
        new OkHttpUtils<MapPartDataResult>(this).postJson(partStationsParam, Constant.url_metro_part_map_data, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(MetroMapActivity.this, getString(R.string.net_connection_error));
            }

            @Override
            public void onResponse(JSONObject response) {
                MapPartDataResult mapPartDataResult = JSON.toJavaObject(response, MapPartDataResult.class);
                myDialog.dismissLoadingDialog();
                if (mapPartDataResult.getErrorCode() == 0) {
                    metroMapView_start_end_station.setPartData(mapPartDataResult);
                    // A visible overlay needs only a redraw for the new data. A hidden overlay is
                    // drawn once it becomes visible.
                    if (metroMapView_start_end_station.getVisibility()==View.VISIBLE) {
                        metroMapView_start_end_station.invalidate();
                    } else {
                        metroMapView_start_end_station.setVisibility(View.VISIBLE);
                    }
                    // First pass: a transfer station (isExchange 1) is kept only if another listed
                    // station has the same line code and a different station code. Example: given
                    // X(L1), T(L1), T(L3) and Y(L1), where both T entries are transfers, T(L3) is
                    // dropped because no other L3 station is listed, while T(L1) stays.
                    List<StationsBean> stations = mapPartDataResult.getMap().getStations();
                    List<StationsBean> stations_temp2 = new ArrayList<>();
                    for (StationsBean stationsBean : stations) {
                        boolean isAdd = true; 
                        if (stationsBean.getIsExchange() == 1) {
                            boolean isContain = false;
                            for (StationsBean stationsBean2 : stations) {
                                if (stationsBean.getLineCode().equals(stationsBean2.getLineCode())
                                        && !stationsBean.getStationCode().equals(stationsBean2.getStationCode())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                isAdd = false;
                            } 
                        }
                        if (isAdd) {
                            stations_temp2.add(stationsBean);
                        }
                    }
                    // Second pass keeps one station per name, namely the last one in route order.
                    // It reverses the list, keeps first occurrences and reverses back. Example: X,
                    // T(L1), T(L2), Y becomes X, T(L2), Y, so a transfer station is listed under
                    // the line of its later entry.
                    Collections.reverse(stations_temp2);
                    List<StationsBean> stationsBeans = new ArrayList<>();

                    // 验重机制
                    for (StationsBean stationsBean : stations_temp2) {
                        boolean isAdd = true;
                        for (StationsBean stationsBean2 : stationsBeans) {
                            if (stationsBean2.getName().equals(stationsBean.getName())) {
                                isAdd = false;
                                break;
                            }
                        }
                        if (isAdd) {
                            stationsBeans.add(stationsBean);
                        }
                    }
                    Collections.reverse(stationsBeans);

                    // Third pass keeps the first station of each distinct line name in route
                    // order, giving one entry per badge. From X(L1), T(L2), Y(L2) it yields X and
                    // T, so two badges are shown.
                    List<StationsBean> lines_temp = new ArrayList<>();
                    for (StationsBean stationsBean : stationsBeans) {
                        boolean isAdd2 = true;
                        for (StationsBean stationsBean2 : lines_temp) {
                            String typeName2 = stationsBean2.getLineName();
                            String typeName = stationsBean.getLineName();
                            if (typeName2.equals(typeName)) {
                                isAdd2 = false;
                                break;
                            }
                        }
                        if (isAdd2) {
                            lines_temp.add(stationsBean);
                        }
                    }
                    // Counts distinct station names after filtering, so the start and end stations
                    // are both included.
                    int station_size = stationsBeans.size(); 
                    int lineSize = lines_temp.size(); 
                    // Counts of one to three lines show that many badges. The last branch shows
                    // the first three lines and the final line, so with L1 to L5 the line L4 gets
                    // no badge.
                    if (lineSize == 1) {
                        StationsBean statrionData_start1 = lines_temp.get(0);
                        setLineName(txt_line_one, statrionData_start1);
                        txt_line_one.setVisibility(View.VISIBLE);
                        txt_line_two.setVisibility(View.GONE);
                        txt_line_three.setVisibility(View.GONE);
                        txt_line_four.setVisibility(View.GONE);
                        image_line_one.setVisibility(View.GONE);
                        image_line_two.setVisibility(View.GONE);
                        image_line_three.setVisibility(View.GONE);

                    } else if (lineSize == 2) {
                        StationsBean statrionData_start1 = lines_temp.get(0);
                        StationsBean statrionData_start2 = lines_temp.get(1);
                        setLineName(txt_line_one, statrionData_start1);
                        setLineName(txt_line_two, statrionData_start2);
                        txt_line_one.setVisibility(View.VISIBLE);
                        txt_line_two.setVisibility(View.VISIBLE);
                        txt_line_three.setVisibility(View.GONE);
                        txt_line_four.setVisibility(View.GONE);
                        image_line_one.setVisibility(View.VISIBLE);
                        image_line_two.setVisibility(View.GONE);
                        image_line_three.setVisibility(View.GONE);
                    } else if (lineSize == 3) {
                        StationsBean statrionData_start1 = lines_temp.get(0);
                        StationsBean statrionData_start2 = lines_temp.get(1);
                        StationsBean statrionData_start3 = lines_temp.get(2);
                        setLineName(txt_line_one, statrionData_start1);
                        setLineName(txt_line_two, statrionData_start2);
                        setLineName(txt_line_three, statrionData_start3);

                        txt_line_one.setVisibility(View.VISIBLE);
                        txt_line_two.setVisibility(View.VISIBLE);
                        txt_line_three.setVisibility(View.VISIBLE);
                        txt_line_four.setVisibility(View.GONE);
                        image_line_one.setVisibility(View.VISIBLE);
                        image_line_two.setVisibility(View.VISIBLE);
                        image_line_three.setVisibility(View.GONE);

                    }else {
                        StationsBean statrionData_start1 = lines_temp.get(0);
                        StationsBean statrionData_start2 = lines_temp.get(1);
                        StationsBean statrionData_start3 = lines_temp.get(2);
                        StationsBean statrionData_start4 = lines_temp.get(lineSize - 1);
                        setLineName(txt_line_one, statrionData_start1);
                        setLineName(txt_line_two, statrionData_start2);
                        setLineName(txt_line_three, statrionData_start3);
                        setLineName(txt_line_four, statrionData_start4);
                        txt_line_one.setVisibility(View.VISIBLE);
                        txt_line_two.setVisibility(View.VISIBLE);
                        image_line_one.setVisibility(View.VISIBLE);
                        image_line_two.setVisibility(View.VISIBLE);
                        txt_line_three.setVisibility(View.VISIBLE);
                        image_line_three.setVisibility(View.VISIBLE);
                        txt_line_four.setVisibility(View.VISIBLE);
                    }
                    // The price comes in hundredths and is printed with two decimals under
                    // Locale.ENGLISH, so the separator is a dot. Example: a price of 350 over 12
                    // stations shows "12站  3.50元".
                    txt_station_size_all_price.setText(String.format(Locale.ENGLISH, "%d站  %.2f元", station_size, (float) mapPartDataResult.getMap().getPrice() / 100.0));
                    adapter.setData(mapPartDataResult.getMap().getLines(), stationsBeans);
                    // The pan offset is half the start-to-end vector in map units, scaled by the
                    // current zoom. Example: start rx 100, end rx 300 and scale 2 give ((100 +
                    // 300) / 2 - 100) * 2 = 200.
                    float dx = (metroMapView.getStationRx(statrionData_start) + metroMapView.getStationRx(statrionData_end)) / 2
                            - metroMapView.getStationRx(statrionData_start);
                    float dy = (metroMapView.getStationRy(statrionData_start) + metroMapView.getStationRy(statrionData_end)) / 2
                            - metroMapView.getStationRy(statrionData_start);
                    dx *= zoomLayout.getScale();
                    dy *= zoomLayout.getScale();
                    LogUtils.e(TAG, "dx1:" + dx);
                    LogUtils.e(TAG, "dy1:" + dy);
                    startMoveCenter(zoomLayout, dx, dy);
                    // The zoom level depends only on the horizontal distance in unscaled map
                    // units, compared with the layout width. With width 1080, a distance of 600
                    // posts 1, 300 posts 2 and 200 posts 4. The 250 ms delay lets the 200 ms pan
                    // from startMoveCenter run first.
                    float dis = Math.abs(metroMapView.getStationRx(statrionData_end) - metroMapView.getStationRx(statrionData_start));
                    int width = zoomLayout.getWidth();
                    if (2*dis > width ) {
                        handler.sendEmptyMessageDelayed(1, 250);
                    } else if (2*dis <= width && 4*dis > width) {
                        handler.sendEmptyMessageDelayed(2, 250);
                    }else {
                        handler.sendEmptyMessageDelayed(4, 250);
                    }
                    // The drawer and the fare row become usable only from this point, once a route
                    // has been shown.
                    mDrawer.unlock();
                    ll_price_button.setVisibility(View.VISIBLE);
                    iv_map_clear.setVisibility(View.VISIBLE);
                } else {
                    if (mapPartDataResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(MetroMapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    ToastUtils.show(MetroMapActivity.this, mapPartDataResult.getErrorMessage());
                }

            }
        });

    }
    
    /**
     * 互换起终点后查询两站之间的路线并显示，结束后复位 isChangeing
     * select 为 1 时 statrionData_start 为起点站，否则 statrionData_end 为起点站
     */
    private void getStartEndData2(final StationsData statrionData_start, final StationsData statrionData_end, int select) {
        // Same request and list handling as getStartEndData, with two differences. isChangeing is
        // cleared in both callbacks, which releases the swap button. The map is neither panned nor
        // zoomed, so the view stays where the user left it.
        PartStationsParam partStationsParam = new PartStationsParam();
        if (select == 1) {
            partStationsParam.setBegStatCode(statrionData_start.id);
            partStationsParam.setEndStatCode(statrionData_end.id);
        } else {
            partStationsParam.setBegStatCode(statrionData_end.id);
            partStationsParam.setEndStatCode(statrionData_start.id);
        }
        myDialog.showLoadingDialog();
        new OkHttpUtils<MapPartDataResult>(this).postJson(partStationsParam, Constant.url_metro_part_map_data,
                new OkHttpUtils.HttpCallBack() {

                    @Override public void onFailure(String msg) {
                        // Released on failure as well; otherwise the swap button would stay
                        // blocked for as long as this activity lives.
                        isChangeing = false;
                        myDialog.dismissLoadingDialog();
                        ToastUtils.show(MetroMapActivity.this, getString(R.string.net_connection_error));
                    }

                    @Override public void onResponse(JSONObject response) {
                        MapPartDataResult mapPartDataResult = JSON.toJavaObject(response, MapPartDataResult.class);
                        myDialog.dismissLoadingDialog();
                        // Cleared before the error code is checked, so error responses also
                        // release the swap button.
                        isChangeing = false;
                        if (mapPartDataResult.getErrorCode() == 0) {
                            metroMapView_start_end_station.setPartData(mapPartDataResult);
                            if (metroMapView_start_end_station.getVisibility() == View.VISIBLE) {
                                metroMapView_start_end_station.invalidate();
                            } else {
                                metroMapView_start_end_station.setVisibility(View.VISIBLE);
                            }
                            // The three filtering passes and the badge layout below match
                            // getStartEndData; the worked examples there apply unchanged.
                            List<StationsBean> stations = mapPartDataResult.getMap().getStations();
                            List<StationsBean> stations_temp2 = new ArrayList<>();
                            for (StationsBean stationsBean : stations) {
                                boolean isAdd = true; 
                                if (stationsBean.getIsExchange() == 1) {
                                    boolean isContain = false;
                                    for (StationsBean stationsBean2 : stations) {
                                        if (stationsBean.getLineCode().equals(stationsBean2.getLineCode())
                                                && !stationsBean.getStationCode().equals(stationsBean2.getStationCode())) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) {
                                        isAdd = false;
                                    } 
                                }
                                if (isAdd) {
                                    stations_temp2.add(stationsBean);
                                }
                            }
                            Collections.reverse(stations_temp2);
                            List<StationsBean> stationsBeans = new ArrayList<>();

                            // 验重机制
                            for (StationsBean stationsBean : stations_temp2) {
                                boolean isAdd = true;
                                for (StationsBean stationsBean2 : stationsBeans) {
                                    if (stationsBean2.getName().equals(stationsBean.getName())) {
                                        isAdd = false;
                                        break;
                                    }
                                }
                                if (isAdd) {
                                    stationsBeans.add(stationsBean);
                                }
                            }
                            Collections.reverse(stationsBeans);

                            List<StationsBean> lines_temp = new ArrayList<>();
                            for (StationsBean stationsBean : stationsBeans) {
                                boolean isAdd2 = true;
                                for (StationsBean stationsBean2 : lines_temp) {
                                    String typeName2 = stationsBean2.getLineName();
                                    String typeName = stationsBean.getLineName();
                                    if (typeName2.equals(typeName)) {
                                        isAdd2 = false;
                                        break;
                                    }
                                }
                                if (isAdd2) {
                                    lines_temp.add(stationsBean);
                                }
                            }
                            int station_size = stationsBeans.size(); 
                            int lineSize = lines_temp.size(); 
                            if (lineSize == 1) {
                                StationsBean statrionData_start1 = lines_temp.get(0);
                                setLineName(txt_line_one, statrionData_start1);
                                txt_line_one.setVisibility(View.VISIBLE);
                                txt_line_two.setVisibility(View.GONE);
                                txt_line_three.setVisibility(View.GONE);
                                txt_line_four.setVisibility(View.GONE);
                                image_line_one.setVisibility(View.GONE);
                                image_line_two.setVisibility(View.GONE);
                                image_line_three.setVisibility(View.GONE);

                            } else if (lineSize == 2) {
                                StationsBean statrionData_start1 = lines_temp.get(0);
                                StationsBean statrionData_start2 = lines_temp.get(1);
                                setLineName(txt_line_one, statrionData_start1);
                                setLineName(txt_line_two, statrionData_start2);
                                txt_line_one.setVisibility(View.VISIBLE);
                                txt_line_two.setVisibility(View.VISIBLE);
                                txt_line_three.setVisibility(View.GONE);
                                txt_line_four.setVisibility(View.GONE);
                                image_line_one.setVisibility(View.VISIBLE);
                                image_line_two.setVisibility(View.GONE);
                                image_line_three.setVisibility(View.GONE);
                            } else if (lineSize == 3) {
                                StationsBean statrionData_start1 = lines_temp.get(0);
                                StationsBean statrionData_start2 = lines_temp.get(1);
                                StationsBean statrionData_start3 = lines_temp.get(2);
                                setLineName(txt_line_one, statrionData_start1);
                                setLineName(txt_line_two, statrionData_start2);
                                setLineName(txt_line_three, statrionData_start3);

                                txt_line_one.setVisibility(View.VISIBLE);
                                txt_line_two.setVisibility(View.VISIBLE);
                                txt_line_three.setVisibility(View.VISIBLE);
                                txt_line_four.setVisibility(View.GONE);
                                image_line_one.setVisibility(View.VISIBLE);
                                image_line_two.setVisibility(View.VISIBLE);
                                image_line_three.setVisibility(View.GONE);

                            }else {
                                StationsBean statrionData_start1 = lines_temp.get(0);
                                StationsBean statrionData_start2 = lines_temp.get(1);
                                StationsBean statrionData_start3 = lines_temp.get(2);
                                StationsBean statrionData_start4 = lines_temp.get(lineSize - 1);
                                setLineName(txt_line_one, statrionData_start1);
                                setLineName(txt_line_two, statrionData_start2);
                                setLineName(txt_line_three, statrionData_start3);
                                setLineName(txt_line_four, statrionData_start4);
                                txt_line_one.setVisibility(View.VISIBLE);
                                txt_line_two.setVisibility(View.VISIBLE);
                                image_line_one.setVisibility(View.VISIBLE);
                                image_line_two.setVisibility(View.VISIBLE);
                                txt_line_three.setVisibility(View.VISIBLE);
                                image_line_three.setVisibility(View.VISIBLE);
                                txt_line_four.setVisibility(View.VISIBLE);
                            }
                            txt_station_size_all_price.setText(String.format(Locale.ENGLISH, "%d站  %.2f元",
                                    station_size, (float) mapPartDataResult.getMap().getPrice() / 100.0));
                            adapter.setData(mapPartDataResult.getMap().getLines(), stationsBeans);
                            mDrawer.unlock();
                            ll_price_button.setVisibility(View.VISIBLE);
                            iv_map_clear.setVisibility(View.VISIBLE);
                        } else {
                            if (mapPartDataResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(MetroMapActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            ToastUtils.show(MetroMapActivity.this, mapPartDataResult.getErrorMessage());
                        }

                    }
                });

    }

    /**
     * Loads only the full map. Route and ticket requests start from user actions.
     */
    private void initData() {
        getData();
    }

    private void initListener() {
        // The empty listener makes bottomControl clickable, so touches on it are consumed by it.
        bottomControl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        // Only onZoomEnd does anything: it clears isLocationScale whenever a zoom ends.
        zoomLayout.addOnZoomListener(new ZoomLayout.OnZoomListener() {
            
            @Override public void onZoomEnd(ZoomLayout zoomLayout2, float scale) {
                if (isLocationScale) {
                    isLocationScale = false;
                }
            }
            
            @Override public void onZoomBegin(ZoomLayout zoomLayout, float scale) {
                
            }
            
            @Override public void onZoom(ZoomLayout zoomLayout, float scale) {
                
            }
        });
        
        zoomLayout.addOnTapListener(new ZoomLayout.OnTapListener() {

            @Override
            public boolean onTap(ZoomLayout layout, ZoomLayout.TapInfo event) {
                // checkDown returns the station under the tap, or null. Taps away from stations
                // are consumed with no effect, because both paths return true.
                StationsData stationsData = metroMapView.checkDown(event);
                
                if (stationsData != null) {
                    float scale = zoomLayout.getScale();
                    float centerx = event.getX();
                    float centery = event.getY();
                    // The target point is the tap position plus the station's getStationRdx and
                    // getStationRdy values, multiplied by the zoom read before any rescaling.
                    float dx = centerx + metroMapView.getStationRdx(stationsData, event)*scale;
                    float dy = centery + metroMapView.getStationRdy(stationsData, event)*scale;
                    // Below the maximum, the layout zooms to MAX_SCALE around that point. At the
                    // maximum, no zoom is started.
                    if (scale < MAX_SCALE) {
                        isLocationScale = true;
                        layout.setScale(MAX_SCALE, dx, dy, true);
                    }
                    // Pans by the target's distance from the layout centre and then opens the
                    // popup at the centre. Example: width 1000 and dx 700 give a horizontal offset
                    // of 200.
                    float dx2 = dx - zoomLayout.getWidth()/2f;
                    float dy2 = dy - zoomLayout.getHeight()/2f;
                    startMoveCenter(layout, dx2, dy2);
                    showPopupWindow(zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, stationsData);
                    return true;
                }
                return true;
            }

        });
        zoomLayout.addOnDoubleTapListener(new ZoomOnDoubleTapListener(false));
        mDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                txt_open_or_close.setText("展开");
                txt_open_or_close2.setText("  ▾");
            }
        });

        mDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                txt_open_or_close.setText("收起");
                txt_open_or_close2.setText("  ▴");
            }
        });

        mDrawer.setOnDrawerScrollListener(new OnDrawerScrollListener() {

            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrollEnded() {
            }
        });
        listview_line_stations.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Only logs the action. Returning false leaves the event unconsumed, so the click listener
        // below still fires.
        iv_map_by_train.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.e(TAG, "" + event.getAction());
                return false;
            }
        });
        iv_map_by_train.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                buyTicketOnline();
            }
        });

        // 购买车票
        iv_map_buy_ticket.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged in: BuyTicketActivity opens with the code and name of whichever ends are
                // selected, and an unset end adds no extras. Logged out: the login screen opens
                // instead.
                Intent intent = new Intent();
                if (MetroApplication.instants.getLoginUser() != null) {
                    intent.setClass(MetroMapActivity.this, BuyTicketActivity.class);
                    if (metroMapView.getStartStation() != null) {
                        intent.putExtra("start_station_code", metroMapView.getStartStation().id);
                        intent.putExtra("start_station_name", metroMapView.getStartStation().name);
                    }
                    if (metroMapView.getEndStation() != null) {
                        intent.putExtra("end_station_code", metroMapView.getEndStation().id);
                        intent.putExtra("end_station_name", metroMapView.getEndStation().name);
                    }
                } else {
                    intent.setClass(MetroMapActivity.this, LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        iv_map_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the screen to its no-route state. The selection, overlay, markers with
                // their translations, fare row, list, labels, drawer, zoom and badges are all
                // reset, and the summary text goes back to zero.
                iv_map_clear.setVisibility(View.GONE);
                metroMapView.setStartStation(null);
                metroMapView.setEndStation(null);
                metroMapView_start_end_station.setVisibility(View.GONE);
                iv_start.setTranslationX(0);
                iv_end.setTranslationX(0);
                iv_start.setTranslationY(0);
                iv_end.setTranslationY(0);
                iv_start.setVisibility(View.GONE);
                iv_end.setVisibility(View.GONE);
                ll_price_button.setVisibility(View.GONE);
                adapter.clear();
                txt_boottom_start_station.setText("");
                txt_boottom_end_station.setText("");

                mDrawer.close();
                zoomLayout.setScale(1);

                txt_line_one.setVisibility(View.GONE);
                image_line_one.setVisibility(View.GONE);
                txt_line_two.setVisibility(View.GONE);
                image_line_two.setVisibility(View.GONE);
                txt_line_three.setVisibility(View.GONE);
                image_line_three.setVisibility(View.GONE);
                txt_line_four.setVisibility(View.GONE);

                txt_station_size_all_price.setText("0站  0.00元");
            }
        });
        iv_change_start_end_station.setOnClickListener(new OnClickListener() {
            
            // The empty click listener makes the button clickable. It therefore claims the gesture
            // on ACTION_DOWN, and the touch listener also receives the later ACTION_UP or
            // ACTION_CANCEL.
            @Override public void onClick(View v) {
                
            }
        });
        iv_change_start_end_station.setOnTouchListener(new OnTouchListener() {
            
            @Override public boolean onTouch(View v, MotionEvent event) {
                // A swap runs when a gesture that began on this button is released or cancelled.
                // It runs only if no swap request and no marker animation is in progress.
                // Returning false leaves normal click handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    once = true;
                }
                if ((event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL)  && once ) {
                    LogUtils.e(TAG, "" + event.getAction());
                    once = false;
                    if (!isChangeing && !istranslateImageing) {
                        isChangeing = true;
                        // 互换数据
                        exchangeStation();
                    }
                }
                return false;
            }
        });
    }

    private void initValues() {
        // Must run after setContentView, since every view is looked up by id here, and before
        // initListener, which uses these fields.
        topIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        topOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        myDialog = new MyDialog(this);
        txt_end_station = findViewById(R.id.txt_end_station);
        txt_start_station = findViewById(R.id.txt_start_station);
        topControl = findViewById(R.id.topControl);
        bottomControl = findViewById(R.id.bottomControl);
        iv_change_start_end_station = findViewById(R.id.iv_change_start_end_station);
        iv_start = findViewById(R.id.iv_start);
        iv_end = findViewById(R.id.iv_end);
        mDrawer = findViewById(R.id.slidingdrawer);
        mDrawer.close();
        txt_boottom_start_station = findViewById(R.id.txt_boottom_start_station);
        txt_boottom_end_station = findViewById(R.id.txt_boottom_end_station);
        zoomLayout = findViewById(R.id.zoomLayout);
        metroMapView = findViewById(R.id.metroMapView);
        metroMapView_start_end_station = findViewById(R.id.metroMapView_start_end_station);
        iv_map_by_train = findViewById(R.id.iv_map_by_train);
        iv_map_buy_ticket = findViewById(R.id.iv_map_buy_ticket);
        iv_map_clear = findViewById(R.id.iv_map_clear);
        txt_line_one = findViewById(R.id.txt_line_one);
        txt_line_two = findViewById(R.id.txt_line_two);
        txt_line_three = findViewById(R.id.txt_line_three);
        txt_line_four = findViewById(R.id.txt_line_four);
        image_line_one = findViewById(R.id.image_line_one);
        image_line_two = findViewById(R.id.image_line_two);
        image_line_three = findViewById(R.id.image_line_three);
        txt_station_size_all_price = findViewById(R.id.txt_station_size_all_price);
        ll_expand_close = findViewById(R.id.ll_expand_close);
        txt_open_or_close = findViewById(R.id.txt_open_or_close);
        txt_open_or_close2 = findViewById(R.id.txt_open_or_close2);
        listview_line_stations = findViewById(R.id.listview_line_stations);
        ll_price_button = findViewById(R.id.ll_price_button);
        adapter = new LineMetroMapAdapter(this, null, null);
        listview_line_stations.setAdapter(adapter);
        zoomLayout.setMaxScale(MAX_SCALE);
        zoomLayout.setMinScale(1);
        // Posted rather than run at once because the layout's width and height are 0 until it has
        // been laid out. The reset to scale 1 is not animated.
        zoomLayout.post(new Runnable() {
            
            @Override public void run() {
                zoomLayout.setScale(1, zoomLayout.getWidth()/2f, zoomLayout.getHeight()/2f, false);
            }
        });
        mDrawer.setHandleId(R.id.ll_expand_close);
        mDrawer.setTouchableIds(new int[] { R.id.iv_change_start_end_station });
    }

    private boolean isOutOfDateTicket(Ticket ticket) {
        return false;
    }

    /**
     * Requires a logged-in user, since every field of the request is read from getLoginUser.
     * buyTicketOnline checks this before calling.
     */
    private void querryTickets() {
        if (querryTicketsing) {
            return;
        }
        querryTicketsing = true;
        myDialog.showLoadingDialog();
        TicketParam ticketParam = new TicketParam();
        TicketDataBean ticketDataBean = new TicketDataBean();
        ticketDataBean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        ticketDataBean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        ticketDataBean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        ticketDataBean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // The user's card number, pass code, user id and account id are serialized to JSON and
        // passed through SM2Util.encrypt. Only that result is sent, as the param's data.
        String data = SM2Util.encrypt(JSON.toJSONString(ticketDataBean));
        ticketParam.setData(data);
        ticketParam.setData(data);
        new OkHttpUtils<TicketListResult>(this).postJson(ticketParam, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                querryTicketsing = false;
                ToastUtils.show(MetroMapActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject json) {
                myDialog.dismissLoadingDialog();
                querryTicketsing = false;
                TicketListResult result = JSON.toJavaObject(json, TicketListResult.class);
                if (result != null) {
                    Intent intent;
                    if (result.getErrorCode() == 0) {
                        // Each ticket is rebuilt by hand from the raw JSON. Its ticketCoreInfo
                        // object becomes a TicketCoreInfo, and each transaction is parsed into the
                        // class chosen by its txnType. The tickets array and each ticket's
                        // transacts array must be present, because their sizes are read without a
                        // null check.
                        com.alibaba.fastjson.JSONArray tickets = json.getJSONArray("tickets");
                        List<Ticket> ti = new ArrayList<>();
                        for (int i1 = 0; i1 < tickets.size(); i1++) {
                            Ticket ticket = new Ticket();
                            JSONObject ticketobj1 = JSON.parseObject(tickets.get(i1).toString());
                            String teji = ticketobj1.getString("ticketCoreInfo");
                            JSONObject teji2 = JSON.parseObject(teji);

                            TicketCoreInfo ticketCoreInfo = JSON.toJavaObject(teji2, TicketCoreInfo.class);

                            ticket.setTicketCoreInfo(ticketCoreInfo);
                            List<Transact> transacts1 = new ArrayList<>();
                            com.alibaba.fastjson.JSONArray transacts = ticketobj1.getJSONArray("transacts");

                            for (int j = 0; j < transacts.size(); j++) {
                                JSONObject json1 = JSON.parseObject(transacts.get(j).toString());
                                // txnType picks the concrete Transact subclass, and every
                                // transaction must carry it because it is unboxed here.
                                // sortTickets later casts pay entries to TicketSaleTxn, so they
                                // must be read as that class. FILL entries use the same class as
                                // IN entries, and RECHARGE entries and unknown types are left out
                                // of the ticket.
                                Integer type = json1.getInteger("txnType");
                                Transact aTransact = null;
                                if (type.intValue() == TxnType.pay.value) {
                                    TicketSaleTxn ticketSaleTxn = JSON.toJavaObject(json1, TicketSaleTxn.class);
                                    aTransact = ticketSaleTxn;
                                } else if (type.intValue() == TxnType.RECHARGE.value) {
                                    continue;
                                } else if (type.intValue() == TxnType.GET.value) {
                                    TicketGetTxn ticketGetTxn = JSON.toJavaObject(json1, TicketGetTxn.class);
                                    aTransact = ticketGetTxn;
                                } else if (type.intValue() == TxnType.IN.value) {
                                    TicketGateInTxn ticketGateInTxn = JSON.toJavaObject(json1, TicketGateInTxn.class);
                                    aTransact = ticketGateInTxn;
                                } else if (type.intValue() == TxnType.OUT.value) {
                                    TicketGateOutTxn ticketGateOutTxn = JSON.toJavaObject(json1, TicketGateOutTxn.class);
                                    aTransact = ticketGateOutTxn;
                                } else if (type.intValue() == TxnType.FILL.value) {
                                    TicketGateInTxn ticketGateInTxn = JSON.toJavaObject(json1, TicketGateInTxn.class);
                                    aTransact = ticketGateInTxn;
                                } else if (type.intValue() == TxnType.LOCK.value) {
                                    TicketLockTxn ticketLockTxn = JSON.toJavaObject(json1, TicketLockTxn.class);
                                    aTransact = ticketLockTxn;
                                } else {
                                    continue;
                                }
                                transacts1.add(aTransact);
                            }

                            ticket.setTransacts(transacts1);
                            ti.add(ticket);
                        }

                        // All parsed tickets are kept on the logged-in AppUser. sortTickets
                        // reduces them to gate-in tickets followed by de-duplicated sold tickets.
                        AppUser u = MetroApplication.instants.getLoginUser().getAppUser();
                        u.setTicketList(ti);
                        List<Ticket> validTickets = sortTickets(ti);

                        // 把数据库里数据清空
                        MetroDatabase db = MetroApplication.instants.getAppDatabase();
                        // The user's stored tickets are deleted before the new ones are written,
                        // so the local table reflects only this response.
                        db.deleteTicket(u.getUserId());
                        // With no valid tickets, QRCodeActivity opens without extras. Otherwise
                        // the qualifying tickets are stored first and the activity receives
                        // has_ticket set to true.
                        if (validTickets == null || validTickets.size() <= 0) {
                            intent = new Intent();
                            intent.setClass(MetroMapActivity.this, QRCodeActivity.class);
                        } else {
                            int validTicketSize = validTickets.size();
                            for (int i = 0; i < validTicketSize; i++) {
                                Ticket ticket = validTickets.get(i);
                                if (ticket != null) {
                                    // 把通过处理的数据 更新到数据库
                                    TicketCoreInfo coreInfo = ticket.getTicketCoreInfo();
                                    if (coreInfo.getStatus() == TicketStatus.SALE.value
                                            || coreInfo.getStatus() == TicketStatus.GATEIN.value
                                            || coreInfo.getStatus() == TicketStatus.GATEOUT.value
                                            || coreInfo.getStatus() == TicketStatus.EXCHANGE.value)
                                        db.insertTicket(ticket, u.getUserId());
                                }
                            }
                            intent = new Intent();
                            intent.setClass(MetroMapActivity.this, QRCodeActivity.class);
                            intent.putExtra("has_ticket", true);
                        }

                    } else {
                        // The login-expired code logs the user out and falls through to open the
                        // login screen. Any other error only shows its message and stays on this
                        // screen.
                        ToastUtils.show(MetroMapActivity.this, result.getErrorMessage());
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            intent = new Intent(MetroMapActivity.this, LoginActivity.class);
                        } else {
                            return;
                        }
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show(MetroMapActivity.this, getString(R.string.error_connect_net));
                }
            }
        });
    }

    /**
     * The badge text is the line name with 号线 removed, so "2号线" becomes "2". The background is a
     * 20dp square with 3dp corners filled with colorType, which must be a hex colour without the
     * leading #, or Color.parseColor throws.
     */
    private void setLineName(TextView textview, StationsBean stationsBean) {
        textview.setText(stationsBean.getLineName().replace("号线", ""));
        int color = Color.parseColor("#"+stationsBean.getColorType());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(CommonUtils.dip2px(this, 3));
        drawable.setColor(color);
        drawable.setSize(CommonUtils.dip2px(this,20), CommonUtils.dip2px(this,20));
        textview.setBackground(drawable);
    }
    
    /**
     * The order matters: the layout is set before any view is looked up, listeners are attached
     * next, and the map request runs last.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro_map);
        initValues();
        initListener();
        initData();
    }

    /**
     * Opens the station popup. Its three callbacks set the station as the start, set it as the
     * end, or open the station's detail screen.
     */
    private void showPopupWindow(float centerx, float centery, final StationsData stationsData) {
        final String lineColor = "#" + stationsData.lineColor;
        String stationName = stationsData.name;
        String lineName = stationsData.lineName;
        PopupWindow popupWindow = new MyPopupWindow(this, stationName, lineColor, lineName, new OnSureListener() {

            @Override
            public void sureStartStation() {
                // a is the current end and b the current start. With no end yet, the station
                // becomes the start and no request is made. With an end set, the station must
                // differ from it, and the route is then requested.
                StationsData a = metroMapView.getEndStation();
                StationsData b = metroMapView.getStartStation();
                if (a == null) {
                    metroMapView.setStartStation(stationsData);
                    // A first start marker is placed through margins. A replaced marker slides
                    // from the old start by the difference, so its total translation keeps
                    // matching the latest station. Example: placed at P, then moved to Q and R,
                    // the translation sums to (Q - P) + (R - Q) = R - P.
                    if (b == null) {
                        showStartImage(stationsData, iv_start);
                    } else {
                        translateStartImage(b, stationsData, iv_start, true);
                    }
                    txt_boottom_start_station.setText(stationsData.name);
                } else {
                    // TextUtils.equals compares the ids. On a match, a toast says the start and
                    // end cannot be the same station, and the selection stays unchanged.
                    if (TextUtils.equals(a.id, stationsData.id)) {
                        ToastUtils.show(MetroMapActivity.this, "起点站与终点站不能是同一站");
                        return;
                    }
                    metroMapView.setStartStation(stationsData);
                    if (b == null) {
                        showStartImage(stationsData, iv_start);
                    } else {
                        translateStartImage(b, stationsData, iv_start, true);
                    }
                    txt_boottom_start_station.setText(stationsData.name);
                    // Both ends are now set, so the route is requested with this station as begin
                    // (select 1). That response also pans and zooms the map.
                    getStartEndData(stationsData, a, 1);
                }
            }
            @Override
            public void sureEndStation() {
                StationsData a = metroMapView.getStartStation();
                StationsData b = metroMapView.getEndStation();
                if (a == null) {
                    metroMapView.setEndStation(stationsData);
                    txt_boottom_end_station.setText(stationsData.name);
                    if (b == null) {
                        showStartImage(stationsData, iv_end);
                    } else {
                        translateStartImage(b, stationsData, iv_end, true);
                    }
                } else {
                    if (TextUtils.equals(a.id, stationsData.id)) {
                        ToastUtils.show(MetroMapActivity.this, "起点站与终点站不能是同一站");
                        return;
                    }
                    metroMapView.setEndStation(stationsData);
                    txt_boottom_end_station.setText(stationsData.name);
                    if (b == null) {
                        showStartImage(stationsData, iv_end);
                    } else {
                        translateStartImage(b, stationsData, iv_end, true);
                    }
                    // select 0 keeps the existing start as the begin code, with the tapped station
                    // as the end.
                    getStartEndData(stationsData, a, 0);
                }
            }

            @Override
            public void stationDetail() {
                // Opens LineRouteStationActivity with the station's code and name and its line's
                // code, name and colour.
                Intent intent = new Intent(MetroMapActivity.this, LineRouteStationActivity.class);
                intent.putExtra("stationcode", stationsData.id);
                intent.putExtra("linecode", stationsData.lineCode);
                intent.putExtra("stationname", stationsData.name);
                intent.putExtra("linename", stationsData.lineName);
                intent.putExtra("linecolor", stationsData.lineColor);
                startActivity(intent);
            }

        });
        // The popup is anchored to the content root and offset so that it is centred horizontally
        // on centerx and starts at centery.
        popupWindow.showAsDropDown(findViewById(android.R.id.content), (int)centerx-popupWindow.getWidth()/2, (int)centery,
                Gravity.TOP);
    }

    /**
     * The iv_start parameter shadows the field and may be either marker. The margins centre the
     * marker horizontally on the station using a 9.5dp width and put its top edge 12.5dp above the
     * station point. Translation is not changed here.
     */
    private void showStartImage(StationsData stationsData, ImageView iv_start) {
        MarginLayoutParams mlp = new MarginLayoutParams(iv_start.getLayoutParams());
        mlp.leftMargin = Math.round(metroMapView.getStationRx(stationsData)-CommonUtils.dip2px2(this, 9.5f)/2f);
        mlp.topMargin = Math.round(metroMapView.getStationRy(stationsData)-CommonUtils.dip2px2(this, 12.5f));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mlp);
        iv_start.setLayoutParams(lp);
        iv_start.setVisibility(View.VISIBLE);
    }

    /**
     * 筛选有效车票：已进站的车票在前，已售出的车票（按支付流水号去重）在后
     */
    private List<Ticket> sortTickets(List<Ticket> tickets) {
        // Tickets with any other status are dropped, each group keeps its input order, and null or
        // empty input gives an empty list. Each SALE ticket must hold a pay transaction with
        // payInfo, because its seqPayNo is compared with the first pay transaction of every sale
        // ticket already kept. Example: sale tickets with seqPayNo S1, S1, S2 keep the first and
        // the third.
        List<Ticket> gateInTickets = new ArrayList<>();
        List<Ticket> saleTickets = new ArrayList<>();
        if (tickets != null && tickets.size() > 0) {
            for (Ticket ticket : tickets) {
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {

                    if (!isOutOfDateTicket(ticket)) {
                        gateInTickets.add(ticket);
                    }
                } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
                    List<Transact> transactList = ticket.getTransacts();
                    TicketSaleTxn txn_sale = null;
                    for (int i = 0; i < transactList.size(); i++) {
                        Transact transact = transactList.get(i);
                        // The first pay transaction in list order supplies the seqPayNo used for
                        // de-duplication.
                        if (transact.getTxnType() == TxnType.pay.value) {
                            txn_sale = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    boolean isHas = false;
                    for (Ticket ticket2 : saleTickets) {
                        List<Transact> transactList2 = ticket2.getTransacts();
                        TicketSaleTxn txn_sale2 = null;
                        for (int i = 0; i < transactList2.size(); i++) {
                            Transact transact = transactList2.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                txn_sale2 = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (txn_sale.getPayInfo().getSeqPayNo().equals(txn_sale2.getPayInfo().getSeqPayNo())) {
                            isHas = true;
                            break;
                        }
                    }
                    if (!isOutOfDateTicket(ticket) && !isHas)
                        saleTickets.add(ticket);
                }
            }
        }

        List<Ticket> allTickets = new ArrayList<>();
        allTickets.addAll(gateInTickets);
        allTickets.addAll(saleTickets);

        return allTickets;
    }
    /**
     * Set when translateStartImage starts a marker animation and cleared in its onAnimationEnd.
     * The swap gesture is ignored while it is set.
     */
    boolean istranslateImageing = false;
    
    /**
     * 开启动画移动到指定位置居中。
     */
    private void startMoveCenter(final ZoomLayout view, float dx, float dy) {
        // The target is the current position plus the offset, animated linearly over 200 ms, and
        // each point is passed to view.moveTo. Example: position (50, 0) plus (200, 0) ends at (250,
        // 0).
        float dx2 = zoomLayout.getPosX()+dx;
        float dy2 = zoomLayout.getPosY()+dy;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(),
                new PointF(zoomLayout.getPosX(), zoomLayout.getPosY()),
                new PointF(dx2, dy2));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animated value is cast to PointF, so the evaluator must produce PointF
                // values.
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.moveTo(pointF.x, pointF.y);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }
    private void startMoveCenter2(ZoomLayout view, float dx, float dy) {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(
                        iv_start,
                        "translationX",
                        new float[] { view.getTranslationX(), iv_start.getTranslationX() + dx });
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(
                        iv_start,
                        "translationY",
                        new float[] { view.getTranslationY(), iv_start.getTranslationY() + dy });

        animator2.setDuration(500);
        animator.setDuration(500);
        AnimatorSet mAnimSet = new AnimatorSet();
        mAnimSet.playTogether(animator, animator2);
        mAnimSet.start();
        mAnimSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
    
    /**
     * Shifts the marker by the vector from stationsData_start to stationsData_end, added to its
     * current translation. Example: stations at (100, 50) and (300, 150) add (200, 100).
     */
    private void translateStartImage(final StationsData stationsData_start, final StationsData stationsData_end, final ImageView iv, boolean isAnim) {
        // Blocks the swap gesture until onAnimationEnd below clears the flag.
        istranslateImageing = true;
        float x = metroMapView.getStationRx(stationsData_end) - metroMapView.getStationRx(stationsData_start);
        float y = metroMapView.getStationRy(stationsData_end) - metroMapView.getStationRy(stationsData_start);
        
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(
                        iv,
                        "translationX",
                        new float[] { iv.getTranslationX(), iv.getTranslationX() + x });
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(
                        iv,
                        "translationY",
                        new float[] { iv.getTranslationY(), iv.getTranslationY() + y });

        // exchangeStation passes false, giving zero duration, so the markers jump to the swapped
        // stations. The popup callbacks pass true for a 500 ms slide.
        animator2.setDuration(isAnim ? 500 : 0);
        animator.setDuration(isAnim ? 500 : 0);
        AnimatorSet mAnimSet = new AnimatorSet();
        mAnimSet.playTogether(animator, animator2);
        mAnimSet.start();
        mAnimSet.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                istranslateImageing = false;
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
