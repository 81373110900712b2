/*
 * Shows metro lines in a left menu and the stations of the chosen line beside it, lets the user
 * search stations by name, and keeps a per-user history of picked search results that is shown as
 * tags. onCreate binds views and adapters, attaches listeners, then loads data. Stations already
 * in the local database are grouped by line and shown at once while the server's station version
 * is checked; a changed version or an empty database triggers a full download that replaces the
 * stored lines and stations. The shared lines list feeds the menu, the local search and the
 * colouring of history tags. Focus on the search box switches between three views: the line and
 * station lists, the history tags and the search results.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.StationVersionNoParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.LineStationListResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationVersionNoResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.StationAdapter;
import com.example.boya.importproject.activity.main.Ticket.adapter.StationMenuAdapter;
import com.example.boya.importproject.activity.main.Ticket.impl.MyTextWatcher;
import com.example.boya.importproject.activity.view.FlowLayout;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DialogUtil;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class StationListActivity extends BaseActivity {


    private ListView listViewStation;
    private StationAdapter listAdapterStation;
    private StationMenuAdapter listMenuAdapterStation;
    /**
     * Stations of the currently selected line; clicks on listViewStation index into it, so it must
     * always be replaced together with the data given to listAdapterStation.
     */
    private List<StationInfo> listStation;
    private StationAdapter searchListStationsAdapter;
    /**
     * Filled in place by searchStationFromLocal and cleared when the search box loses focus; the
     * search adapter and the search item click read this same instance, so it is cleared and
     * refilled rather than reassigned.
     */
    private List<StationInfo> searchListStation=new ArrayList<>();
    /**
     * Line groups, each carrying its stations; built by sort from the database or replaced
     * wholesale by the server response in getAllStations, then read by the menu, the search and
     * the history colouring.
     */
    private List<LineStationInfo> lines=new ArrayList<>();
    private LineStationInfo lineStationInfo;
    private View ll_select_buy_ticket;
    private View topView;
    /**
     * One loading dialog shared by both requests; whichever step ends the load chain dismisses it.
     */
    private Dialog dialog;
    private boolean personalcard;
    EditText etSearchStaions;
    FlowLayout tag_layout;
    View txt_no_history;
    View txt_clear_history_station;
    ListView listViewSearchStations;
    TextView txtCancelSearch;
    View ll_tag_layout;
    private ListView listViewLine;

    /**
     * Runs before initData, so the station adapter is built before listStation is loaded and only
     * receives its data later through setData.
     */
    private void init() {
        listViewStation= findViewById(R.id.listViewStation);
        ll_select_buy_ticket = findViewById(R.id.ll_select_buy_ticket);
        topView = findViewById(R.id.topView);
        etSearchStaions= findViewById(R.id.et_search_staions);
        tag_layout= findViewById(R.id.tag_layout);
        txt_no_history = findViewById(R.id.txt_no_history);
        ll_tag_layout = findViewById(R.id.ll_tag_layout);
        txt_clear_history_station = findViewById(R.id.txt_clear_history_station);
        listViewSearchStations = findViewById(R.id.listViewSearchStations);
        txtCancelSearch= findViewById(R.id.txt_cancel_search);
        listViewLine= findViewById(R.id.listViewLine);

        // 左边站点菜单的adapter
        listMenuAdapterStation = new StationMenuAdapter(StationListActivity.this, lines);
        listViewLine.setAdapter(listMenuAdapterStation);

        // 列表站点
        listAdapterStation = new StationAdapter(StationListActivity.this, listStation, false);
        listViewStation.setAdapter(listAdapterStation);

        searchListStationsAdapter=new StationAdapter(StationListActivity.this,searchListStation,true);
        listViewSearchStations.setAdapter(searchListStationsAdapter);

        ((TextView)findViewById(R.id.txt_mind)).setText(getIntent().getStringExtra("remind"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Chooses between showing cached data right away and doing a full download first.
     */
    private void initData() {
        listStation = MetroApplication.instants.getAppDatabase().getALlStations();
        dialog = DialogUtil.createLoadingDialog(this, "请求中");
        if (listStation!=null&&listStation.size()>0){
            dialog.show();
            // The 0 argument means cached data exists; the reply runs asynchronously and refetches
            // only if the server version differs from the stored one, so the cached lists below
            // stay on screen meanwhile.
            getVersionFromNet(0);
            // sort appends to lines without clearing it, so it runs once here; the first group
            // then becomes the default selection.
            sort();
            listViewLine.setVisibility(View.VISIBLE);
            listMenuAdapterStation.setLines(lines);
            listViewStation.setVisibility(View.VISIBLE);
            lineStationInfo = lines.get(0);
            listStation = lineStationInfo.getStations();
            listAdapterStation.setData(listStation);
        }else {
            dialog.show();
            // -1 marks a first load with nothing cached; after the download, getAllStations
            // requests the version only to store it.
            getAllStations(-1);
        }

    }
    /**
     * 初始化监听
     */
    private void initListener() {

        listViewStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // listStation holds the same list the adapter shows, so the clicked position maps
                // directly to a station.
                final StationInfo stationInfo= listStation.get(position);

                Intent intent=new Intent(StationListActivity.this,LineRouteStationActivity.class);
                intent.putExtra("stationcode",stationInfo.getStationCode());
                intent.putExtra("linecode",stationInfo.getLineCode());
                intent.putExtra("stationname",stationInfo.getStationName());
                intent.putExtra("linename",stationInfo.getLineName());
                intent.putExtra("linecolor",stationInfo.getLineColorType());
                StationListActivity.this.startActivity(intent);
            }
        });

        //搜索
        listViewSearchStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationInfo stationInfo = searchListStation.get(position);
                //更新数据库的历史查询站点信息
                MetroApplication.instants.getAppDatabase().insertOrUpdateHistoryStation(MetroApplication.instants.getLoginUser()!=null&&MetroApplication.instants.getLoginUser().getAppUser()!=null?MetroApplication.instants.getLoginUser().getAppUser().getUserId():"0",stationInfo);
                Intent intent=new Intent(StationListActivity.this,LineRouteStationActivity.class);
                intent.putExtra("stationcode",stationInfo.getStationCode());
                intent.putExtra("linecode",stationInfo.getLineCode());

                intent.putExtra("linename",stationInfo.getLineName());
                intent.putExtra("stationname",stationInfo.getStationName());
                intent.putExtra("linecolor",stationInfo.getLineColorType());
                StationListActivity.this.startActivity(intent);
            }
        });
        txtCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // A visible line menu means search is not active, so cancel closes the screen. Otherwise
        // clearing the text fires the watcher while the box still has focus, briefly showing
        // history; making the box unfocusable then drops its focus, and the focus listener
        // restores the line and station lists.
        if (listViewLine.getVisibility() == View.VISIBLE){
            finish();
        }else {
            etSearchStaions.setText("");
            etSearchStaions.setFocusable(false);
            closeBoard(etSearchStaions);
        }

            }
        });

        listViewLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both listStation and the adapter change together so later station clicks use the
                // new line; setPositon marks the chosen menu row.
                lineStationInfo = lines.get(position);
                listStation = lines.get(position).getStations();

                listAdapterStation.setData(listStation);
                listMenuAdapterStation.setPositon(position);
            }
        });

        etSearchStaions.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String s) {

                // Empty text shows history only while the box is focused, so text emptied while
                // unfocused does not switch views.
                if (TextUtils.isEmpty(s)) {
                    if (etSearchStaions.hasFocus()){

                        showtag();
                    }
                } else {
                    // Any non-empty text hides the menu, stations and history and shows only the
                    // result list; filtering is done locally, with no request.
                    ll_tag_layout.setVisibility(View.GONE);
                listViewLine.setVisibility(View.GONE);
                listViewStation.setVisibility(View.GONE);
                listViewSearchStations.setVisibility(View.VISIBLE);
                    //搜索
                    if (lines==null) return;
                    searchStationFromLocal(s);
                }
            }
        });
        etSearchStaions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel action makes the box unfocusable, so a tap must restore focusability
                // before requesting focus and opening the keyboard.
                etSearchStaions.setFocusable(true);
                etSearchStaions.setFocusableInTouchMode(true);
                etSearchStaions.requestFocus();
                InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager!=null){
                    manager.showSoftInput(etSearchStaions, 0);
                }
            }
        });


        etSearchStaions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, history replaces the lists only when the box is empty; with
                // text present the current results stay.
                if (hasFocus) {
                    LogUtils.e("abc","et1获取到了焦点。。。。。。");
                    if (TextUtils.isEmpty(etSearchStaions.getText().toString())){
                        showtag();
                    }else {
                        ll_tag_layout.setVisibility(View.GONE);
                    }

                } else {
                    // Losing focus leaves search mode: results are emptied and the line and
                    // station lists come back.
                    LogUtils.e("abc","et1失去焦点了。。。。。。");
                    ll_tag_layout.setVisibility(View.GONE);
                    listViewLine.setVisibility(View.VISIBLE);
                    listViewStation.setVisibility(View.VISIBLE);
                    searchListStation.clear();
                    searchListStationsAdapter.setData(searchListStation);
                    listViewSearchStations.setVisibility(View.GONE);

                }
            }
        });
        txt_clear_history_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes history under the same user key as the search click, then shows the
                // empty-history state without reloading tags.
                MetroApplication.instants.getAppDatabase().deleteAllhistoryStations(MetroApplication.instants.getLoginUser()!=null&&MetroApplication.instants.getLoginUser().getAppUser()!=null?MetroApplication.instants.getLoginUser().getAppUser().getUserId():"0");
                tag_layout.setVisibility(View.GONE);
                txt_no_history.setVisibility(View.VISIBLE);
            }
        });

    }

    private void searchStationFromLocal(String keyword) {
        // Lines named 全部 are excluded before their stations are flattened into one list in menu
        // order.
        List<LineStationInfo> lineStationInfos=new ArrayList<>();
        for (int i=0;i<lines.size();i++){
            LineStationInfo lineStationInfo = lines.get(i);
            if (!"全部".equals(lineStationInfo.getLineName())){
                lineStationInfos.add(lineStationInfo);
            }
        }
        List<StationInfo> all = new ArrayList<>();
        for (int i=0;i<lineStationInfos.size();i++){
           all.addAll(lineStationInfos.get(i).getStations());
        }
        // The shared result list is emptied first, so each keystroke yields a fresh result set.
        searchListStation.clear();
        for (int i=0;i<all.size();i++){
           StationInfo stationInfo = all.get(i);
           if (stationInfo.getStationName().contains(keyword)){
               searchListStation.add(stationInfo);
           }
        }
        // The keyword is passed before the data so the adapter has it when the new rows are bound.
        searchListStationsAdapter.setSearchContent(keyword);
        searchListStationsAdapter.setData(searchListStation);
    }

    /**
     * 按线路编码分组数据库中的站点
     */
    private void sort() {
        // Each stored line gets the stations whose line code, turned into a string, equals the
        // line's code, so matching is textual: a code 1 matches "1" but not "01". Groups keep
        // database order and a line without stations still gets an empty list.
        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
        List<LineStationInfo> aLlLines = appDatabase.getALlLines();
        // With no stored lines, lines stays empty.
        if (aLlLines == null || aLlLines.size() == 0) return;
        List<StationInfo> aLlStations = appDatabase.getALlStations();
        for (int i = 0; i < aLlLines.size(); i++) {
            LineStationInfo lineStationInfo = aLlLines.get(i);
            String linecode = lineStationInfo.getLineCode();
            List<StationInfo> stationInfos=new ArrayList<>();
            for (int j = 0; j < aLlStations.size(); j++) {
                StationInfo stationInfo = aLlStations.get(j);
                if (linecode.equals(""+stationInfo.getLineCode())) {//数字类型相比是有问题的
                    stationInfos.add(stationInfo);
                }
            }

           //开始赋值
           lineStationInfo.setStations(stationInfos);
           lines.add(lineStationInfo);
        }
    }
    /**
     * 按线路编码分组
     *
     * @param typeList 大的集合
     */
    private void sort2(List<StationInfo> typeList) {

        // Collects distinct line codes in order of first appearance; codes 1, 2, 1 give groups 1
        // and 2, with group 1 holding the first and third stations.
        List<String> typeIds=new ArrayList<>();
        for (int i = 0; i <typeList.size() ; i++) {
            StationInfo typeGoods = typeList.get(i);
            if (!typeIds.contains(""+typeGoods.getLineCode())){
                typeIds.add(""+typeGoods.getLineCode());
            }
        }
        // Each group starts named by its code, but every matching station overwrites the name and
        // colour, so the group's last station decides them; each group has at least one match
        // because its code came from the list.
        for (int i = 0; i <typeIds.size() ; i++) {
            LineStationInfo lineStationInfo  =new LineStationInfo();
            String typeId = typeIds.get(i);
            lineStationInfo.setLineName(typeId);
            List<StationInfo> typeGoodsList = new ArrayList<>();
            for (int j = 0; j <typeList.size() ; j++) {
                StationInfo typeGoods = typeList.get(j);
                if (typeId .equals(""+typeGoods.getLineCode())){
                    typeGoodsList.add(typeGoods);
                    lineStationInfo.setLineName(typeGoods.getLineName());
                    lineStationInfo.setLineColorType(typeGoods.getLineColorType());
                }
            }
            lineStationInfo.setStations(typeGoodsList);
            lines.add(lineStationInfo);
        }
    }
    public void closeBoard(View editText) {
        // Hides the keyboard through the window token of the given view.
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager!=null){
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏键盘
        }
    }
    /**
     * Downloads every line with its stations and replaces both the shown lists and the stored
     * copy. stationversion is -1 on a first load, or the server version that triggered this
     * refresh.
     */
    public void getAllStations(final int stationversion){

        BaseQuery param = new BaseQuery();
        final OkHttpUtils<BaseQuery> okHttputils = new OkHttpUtils<>(this);
        String url = Constant.url_all_stations;

        okHttputils.postJson(param, url, new OkHttpUtils.HttpCallBack() {
                @Override
                public void onFailure(String cause) {
                    dialog.dismiss();
                    CommonUtils.showToastLong(StationListActivity.this, getString(R.string.error_connect_net));
                }

                @Override
                public void onResponse(JSONObject response) {
                    dialog.dismiss();
                        // A null result or a non-zero error code ends here with a toast, leaving
                        // lists and database unchanged.
                        LineStationListResult out = JSON.toJavaObject(response, LineStationListResult.class);
                        if (out == null) {
                            CommonUtils.showToastLong(StationListActivity.this, "获取站点信息失败");
                            return;
                        } else if (out.getErrorCode() != 0) {
                            CommonUtils.showToastLong(StationListActivity.this, "获取站点信息失败," + out.getErrorMessage());
                            return;
                        }
                        //都展示所有的线路所有的站点

                        lines = out.getLines();
                        // The server list has just replaced lines entirely, so groups built
                        // earlier by sort are dropped.
                        List<StationInfo> allStations=new ArrayList<>();

                        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                        for (int i = 0; i < lines.size(); i++) {
                            appDatabase.insertOrUpdateLine(lines.get(i));
                            List<StationInfo> stations = lines.get(i).getStations();
                            for (int j = 0; j <stations.size() ; j++) {//赋值每个站点的线路颜色
                                StationInfo stationInfo = stations.get(j);
                                // Stations get their line's colour here so the stored rows carry
                                // it.
                                stationInfo.setLineColorType(lines.get(i).getLineColorType());
                                allStations.add(stationInfo);
                            }
                        }

                        listViewLine.setVisibility(View.VISIBLE);
                        listMenuAdapterStation.setLines(lines);
                        // The first line is shown by default.
                        listStation = lines.get(0).getStations();
                        listViewStation.setVisibility(View.VISIBLE);
                        listAdapterStation.setData(listStation);

                        //处理数据库
                        appDatabase.clearAllStations();

                    // The station table was wiped just before this loop, so stations the server
                    // dropped do not linger; lines are only upserted, never cleared.
                    for (int i = 0; i <allStations.size(); i++) {
                        appDatabase.insertOrUpdateStation(allStations.get(i));
                    }
                     // On a first load the version is fetched only to store it; on a refresh the
                     // version that caused it is stored now, so the next visit compares against
                     // it.
                     if (stationversion == -1){//首次进入
                         getVersionFromNet(stationversion);
                     }else {
                         SharedPreferencesUtils.getinstance(StationListActivity.this).setIntValue("stationversion", stationversion);
                     }

                }
            });


    }

    /**
     * isfirst 0 means cached data is on screen and the version decides whether to refetch; any
     * other value just stores the server version. The stored stationversion defaults to 0: server
     * 5 with stored 4 calls getAllStations(5), while server 5 with stored 5 only dismisses the
     * dialog.
     */
    public void getVersionFromNet(final int isfirst){
        StationVersionNoParam param = new StationVersionNoParam();//实例化对象
        new OkHttpUtils<StationVersionNoParam>(StationListActivity.this).postJson(param,Constant.url_station_version,new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String cause) {
                // A failure dismisses the dialog whatever isfirst is.
                dialog.dismiss();
            CommonUtils.showToastLong(StationListActivity.this, getString(R.string.error_connect_net));

            }

            @Override
            public void onResponse(JSONObject response) {
                StationVersionNoResult stationVersionNoResult = JSON.toJavaObject(response, StationVersionNoResult.class);
                // An error result shows a toast only for the cached-data check and only while the
                // activity is not finishing; with any other isfirst the dialog was already
                // dismissed by getAllStations.
                if (stationVersionNoResult.getErrorCode() != 0) {
                    if(!isFinishing() && isfirst == 0){
                        dialog.dismiss();
                        CommonUtils.showToastLong(StationListActivity.this, "获取站点信息失败");
                    }

                }else {

                    if(isfirst == 0){
                        int stationversion = stationVersionNoResult.getStationVersion();
                        int stationversion2 = SharedPreferencesUtils.getinstance(StationListActivity.this).getIntValue("stationversion", 0);
                        if (stationversion != stationversion2) {//去获取
                            // The dialog stays open here; getAllStations dismisses it when its own
                            // request finishes.
                            getAllStations(stationVersionNoResult.getStationVersion());
                        }else {
                            dialog.dismiss();
                        }
                    }else {//如果是第一次进入则直接更新
                        SharedPreferencesUtils.getinstance(StationListActivity.this).setIntValue("stationversion", stationVersionNoResult.getStationVersion());
                    }


                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init creates views and adapters before listeners attach to them, and
        // initData fills the adapters init created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        init();
        initListener();
        initData();
    }
    /**
     * Switches to history mode and rebuilds every tag from the database on each call.
     */
    void showtag(){
        listViewLine.setVisibility(View.GONE);
        listViewStation.setVisibility(View.GONE);
        listViewSearchStations.setVisibility(View.GONE);
        ll_tag_layout.setVisibility(View.VISIBLE);

        // Same user key as the search click and the clear action.
        final List<StationInfo> aLlHistoryStations = MetroApplication.instants.getAppDatabase().getALlHistoryStations(MetroApplication.instants.getLoginUser()!=null&&MetroApplication.instants.getLoginUser().getAppUser()!=null?MetroApplication.instants.getLoginUser().getAppUser().getUserId():"0");
        tag_layout.removeAllViews();
        // A null or empty history shows the empty message instead of tags.
        if (aLlHistoryStations==null||aLlHistoryStations.size()<=0){
            tag_layout.setVisibility(View.GONE);
            txt_no_history.setVisibility(View.VISIBLE);
            return;
        }
        tag_layout.setVisibility(View.VISIBLE);
        txt_no_history.setVisibility(View.GONE);

        for (final StationInfo stationInfo : aLlHistoryStations) {
            View tag = LayoutInflater.from(this).inflate(R.layout.tag_text, tag_layout, false);//item
            TextView tv = tag.findViewById(R.id.text_line_name);
            TextView tv_text = tag.findViewById(R.id.text);

            //赋值颜色，有颜色赋值颜色
            int size = lines.size();
            for (int j = 0; j < size; j++) {

                List<StationInfo> stations = lines.get(j).getStations();
                int size1 = stations.size();
                for (int j1 = 0; j1 < size1; j1++) {
                    StationInfo stationInfo1 = stations.get(j1);
                    if (stationInfo.getStationCode().equals(stationInfo1.getStationCode())) {
                        stationInfo.setLineColorType(stationInfo1.getLineColorType());
                        break;
                    }
                }
            }
            String lineColorType = stationInfo.getLineColorType();
            // A missing colour or the text null leaves the badge without background or number.
            if (!TextUtils.isEmpty(lineColorType) && !"null".equals(lineColorType)) {

                // A 0x or 0X prefix is stripped and # added, so 0xFF3300 becomes #FF3300;
                // Color.parseColor throws IllegalArgumentException for text it cannot read.
                if (lineColorType.startsWith("0x") || lineColorType.startsWith("0X")) {
                    lineColorType = lineColorType.substring(2);
                }

                int color = Color.parseColor("#" + lineColorType);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(color);

                // A 20dp circle, converted to pixels for the current screen.
                gradientDrawable.setSize(CommonUtils.dip2px(StationListActivity.this, 20), CommonUtils.dip2px(StationListActivity.this, 20));
                tv.setBackground(gradientDrawable);

                // Digits-only line codes are parsed to drop leading zeros, so 03 shows 3; any
                // other code shows 1.
                tv.setText(!TextUtils.isEmpty(stationInfo.getLineCode()) && TextUtils.isDigitsOnly(stationInfo.getLineCode()) ? ("" + Integer.parseInt(stationInfo.getLineCode())) : "1");
            }
            tv_text.setText(stationInfo.getStationName());
            // Each tag captures its own stationInfo loop variable, so a tap opens the route screen
            // for that station.
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(StationListActivity.this,LineRouteStationActivity.class);
                    intent.putExtra("stationcode",stationInfo.getStationCode());
                    intent.putExtra("linecode",stationInfo.getLineCode());
                    intent.putExtra("linename",stationInfo.getLineName());
                    intent.putExtra("stationname",stationInfo.getStationName());
                    intent.putExtra("linecolor",stationInfo.getLineColorType());
                    StationListActivity.this.startActivity(intent);
                }
            });
            tag_layout.addView(tag);
        }


    }
}
