/*
 * Shows the metro network map: a diagram image, whose URL is read from shared preferences, in a
 * PhotoView, a drawn MetroMapView inside a ZoomLayout, and a grid of lines below it. onCreate
 * binds views, then initValues creates the dialog, adapter and zoom limits that getData and the
 * listeners rely on, so that order must hold. getData posts a query, passes the result to the map
 * view and the grid adapter, or opens the login screen when the session has expired. Tapping a
 * station zooms to 5.5, pans it to the centre and opens a popup whose detail action starts the
 * station screen. Tapping a grid item opens that line's route.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import android.animation.Animator;
import android.animation.AnimatorSet;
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
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.RouteGVAdapter2;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PointEvaluator;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;
import com.shopgun.android.zoomlayout.ZoomOnDoubleTapListener;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity{
    /**
     * Starts as the list handed to the adapter and is reassigned from adapter.getData() on each
     * grid click, so it follows the last data set on the adapter.
     */
    private List<MapAllDataResult.MapBean.LinesBean> lines;
    private RouteGVAdapter2 adapter;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.zoomLayout)
    ZoomLayout zoomLayout;
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.metroMapView)
    MetroMapView metroMapView;
    /**
     * Loading dialog, created in initValues; getData shows it, so getData must run after
     * initValues.
     */
    private MyDialog myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        ButterKnife.bind(this);
        // Must precede getData: initValues creates myDialog and adapter, which getData and its
        // callback use, and reversing the calls would dereference null.
        initValues();
        initListener();
        getData();
    }
    /**
     * 获取线路站点信息
     */
    private void getData() {
        BaseQuery headquery =new BaseQuery();
        myDialog.showLoadingDialog();
        OkHttpUtils okHttpUtils =new OkHttpUtils(this);
        okHttpUtils.postJson(headquery, Constant.url_metro_all_map_data, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String info) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(MapActivity.this,getString(R.string.net_connection_error));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                MapAllDataResult mapAllDataResult = JSON.toJavaObject(httpResponse,MapAllDataResult.class);
                myDialog.dismissLoadingDialog();
                // A nonzero errorCode is an error. An expired login (LOGIN_OVERDDATE) clears the
                // session and opens LoginActivity, and the server message is shown as a toast in
                // either case.
                if(mapAllDataResult.getErrorCode()!= 0){
                    //错误处理
                    if(mapAllDataResult.getErrorCode() == Constant.LOGIN_OVERDDATE){
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    ToastUtils.show(MapActivity.this,mapAllDataResult.getErrorMessage());
                }else{
                    //正常返回处理数据
                    metroMapView.setALlData(mapAllDataResult,zoomLayout.getWidth());
                    // setALlData just above receives the ZoomLayout's current width, so the layout
                    // must already be measured; the map view is made visible only after its data
                    // is set.
                    metroMapView.setVisibility(View.VISIBLE);
                    adapter.setdata(mapAllDataResult.getMap().getLines());
                }
            }
        });

    }
    private void initListener() {
        // 线路图下面的线路GradView点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MapActivity.this,LineRouteDetialActivity2.class);
                // Reads the adapter's current list so the position matches what the grid shows; an
                // empty list, or a line without stations, makes the click do nothing.
                lines = adapter.getData();
                if(lines!=null&&lines.size()!=0){
                    MapAllDataResult.MapBean.LinesBean linesBean=lines.get(position);
                    if(linesBean.getStations()!=null&& linesBean.getStations().size()>0 ){
                        intent.putExtra("line",linesBean);
                        startActivity(intent);
                    }
                }

             }
        });
        //线路图缩放监听
        zoomLayout.addOnZoomListener(new ZoomLayout.OnZoomListener() {
            @Override
            public void onZoomBegin(ZoomLayout zoomLayout, float scale) {
            }
            @Override
            public void onZoom(ZoomLayout zoomLayout, float scale) {
            }
            @Override
            public void onZoomEnd(ZoomLayout zoomLayout, float scale) {
            }
        });
        // 线路图站点点击监听事件
        zoomLayout.addOnTapListener(new ZoomLayout.OnTapListener() {
            @Override
            public boolean onTap(ZoomLayout layout, ZoomLayout.TapInfo motion) {
                // A null result means the tap hit no station; the tap is still reported as
                // handled.
                MetroMapView.StationsData stationsData = metroMapView.checkDown(motion);
                if(stationsData!=null){
                    float scale = zoomLayout.getScale();
                    float ZoomLayoutx =  motion.getX();
                    float ZoomLayouty =  motion.getY();
                    // Station point in ZoomLayout coordinates: the tap position plus the view's
                    // offset scaled by the current zoom. Example: tap x 500, offset 100 and scale
                    // 2 give x 700.
                    float x = ZoomLayoutx+scale*metroMapView.getStationRdx(stationsData,motion);
                    float y =ZoomLayouty+scale*metroMapView.getStationRdy(stationsData,motion);
                    // Zooms to the 5.5 maximum around the station only when below it; the station
                    // may still be off-centre afterwards, which the pan below corrects.
                    if(scale<5.5f){
                        layout.setScale(5.5f,x,y,true);
                    }
                    // Distance from the station to the layout centre. With width 1080 and x 700,
                    // disX is 160, so the pan shifts the view by 160 pixels.
                    float disX =x-zoomLayout.getWidth()/2.0f;
                    float disY =y-zoomLayout.getHeight()/2.0f;
                    startMoveCenter(layout,disX,disY,stationsData);
                    // The popup is placed at the centre because the pan ends with the station
                    // there.
                    showPopupWindow(zoomLayout.getWidth()/2.0f,zoomLayout.getHeight()/2.0f,stationsData);
                }
                return true;
            }
        });
        //线路图双击监听
        zoomLayout.addOnDoubleTapListener(new ZoomOnDoubleTapListener(false));
    }
    private void initValues() {
        photoview.enable();
        RequestOptions requestOptions=  new RequestOptions().dontTransform();
        String fileUrl =SharedPreferencesUtils.getinstance(this).getStringValue("circuitDiagram");
        RequestBuilder<Drawable> drawablei = Glide.with(MapActivity.this.getApplicationContext())
                .load(fileUrl);
        drawablei.apply(requestOptions);
        drawablei.into(photoview);

        // Empty list, so the grid stays blank until getData fills the adapter.
        lines = new ArrayList<>();
        adapter =new RouteGVAdapter2(lines,this);
        gridview.setAdapter(adapter);
        zoomLayout.setMaxScale(5.5f);
        zoomLayout.setMinScale(1);
        // Posted so that it runs after layout, when getWidth and getHeight are nonzero; it resets
        // the zoom to 1 around the centre without animation.
        zoomLayout.post(new Runnable() {
            @Override
            public void run() {
                zoomLayout.setScale(1,zoomLayout.getWidth()/2.0f,zoomLayout.getHeight()/2.0f,false);
            }
        });
        myDialog = new MyDialog(this);
    }

    /**
     * 站点气泡弹框
     */
    private void showPopupWindow(float posx, float posy, final MetroMapView.StationsData stationsData) {
        // Prefixes '#' to lineColor to form the colour string passed to the popup.
        String str = "#"+stationsData.lineColor;
        String lineName = stationsData.lineName;
        MyPopupWindow2 myPopupWindow = new MyPopupWindow2(MapActivity.this,stationsData.name, str,lineName,new MyPopupWindow2.OnSureListener() {

            @Override
            public void stationDetail() {

                // Passes the station and line identifiers, names and colour as extras to the
                // station screen.
                Intent intent = new Intent(MapActivity.this, LineRouteStationActivity.class);
                intent.putExtra("stationcode",stationsData.id);
                intent.putExtra("linecode",stationsData.lineCode);
                intent.putExtra("stationname",stationsData.name);
                intent.putExtra("linename",stationsData.lineName);
                intent.putExtra("linecolor",stationsData.lineColor);
                startActivity(intent);
            }

            @Override
            public void sureStartStation() {

            }

            @Override
            public void sureEndStation() {

            }
        });
        // Shifts left by half the popup width so the popup is centred on posx. With posx 540 and
        // popup width 300, the x offset is 390.
        myPopupWindow.showAsDropDown(findViewById(android.R.id.content),(int)posx-myPopupWindow.getWidth()/2,(int)posy,Gravity.TOP);
    }

    /**
     * 移动线路图,使其在站点到中心
     */
    private void startMoveCenter(final ZoomLayout layout, float tx, float ty, final MetroMapView.StationsData stationsData){
        // The target scroll position is the current position plus the offset. Values between start
        // and end come from PointEvaluator, and moveTo applies them on each frame.
        final float x = zoomLayout.getPosX()+tx;
        final float y = zoomLayout.getPosY()+ty;
        ValueAnimator animator=ValueAnimator.ofObject(new PointEvaluator(),
                new PointF(zoomLayout.getPosX(),zoomLayout.getPosY()),new PointF(x, y));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF e=(PointF) animation.getAnimatedValue();
                layout.moveTo(e.x,e.y);
            }
        });
        animator.setInterpolator(new LinearInterpolator());//匀速改变
        // The pan lasts 200 ms at constant speed.
        animator.setDuration(200);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(animator);
        // The set holds a single animator. The listener added after start has empty callbacks, so
        // nothing runs when the pan ends.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {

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
}
