/*
 * Station picker screen that returns the chosen station's code and name to its caller with result
 * code 1. On creation it binds views and wires listeners, then shows a loading dialog and asks the
 * server for the station data version. If that version matches the one saved in preferences and
 * the local database has both lines and stations, it rebuilds the per-line lists from the
 * database. Otherwise it downloads all stations, rewrites the database and saves the new version.
 * The user can pick from the line and station lists, from in-memory search results, or from
 * history tags shown while the empty search field has focus.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class SelStationListActivity extends BaseActivity{
    	/**
    	 * Shared per-line station data: replaced by the download or rebuilt from the database,
    	 * then read by the line menu, search and history colouring.
    	 */
    	private List<LineStationInfo> lines = new ArrayList<>();
	private ListView listViewLine;
	private ListView listViewStation;
	/**
	 * Stations of the line currently shown on the right; it is reassigned, not mutated, when
	 * another line is picked.
	 */
	private List<StationInfo> listStation;
	private StationAdapter listAdapterStation;
	private StationMenuAdapter listMenuAdapterStation;
	private View ll_select_buy_ticket;
	private View topView;
	private Dialog dialog;
	EditText etSearchStaions;
	/**
	 * Read from the intent in init(); it switches the header layout and the Name format of search
	 * picks.
	 */
	private boolean personalcard;
	/**
	 * One list reused for every search: cleared and refilled per keystroke, and emptied when the
	 * field loses focus.
	 */
	private List<StationInfo> searchListStation = new ArrayList<>();
	private StationAdapter searchListStationsAdapter;
	ListView listViewSearchStations;
	TextView txtCancelSearch;
	FlowLayout tag_layout;
	View txt_no_history;
	View txt_clear_history_station;
	View ll_tag_layout;

	private void init() {
		listViewStation = findViewById(R.id.listViewStation);
		ll_select_buy_ticket = findViewById(R.id.ll_select_buy_ticket);
		topView = findViewById(R.id.topView);
		etSearchStaions = findViewById(R.id.et_search_staions);
        tag_layout = findViewById(R.id.tag_layout);
        txt_no_history = findViewById(R.id.txt_no_history);
        ll_tag_layout = findViewById(R.id.ll_tag_layout);
        txt_clear_history_station = findViewById(R.id.txt_clear_history_station);
		listViewSearchStations = findViewById(R.id.listViewSearchStations);
		txtCancelSearch = findViewById(R.id.txt_cancel_search);
		listViewLine = findViewById(R.id.listViewLine);
		listMenuAdapterStation = new StationMenuAdapter(this, lines);
		listViewLine.setAdapter(listMenuAdapterStation);
		// listStation is still unassigned here; the station list receives real data later through
		// setData once loading finishes.
		listAdapterStation = new StationAdapter(SelStationListActivity.this, listStation, false);
		listViewStation.setAdapter(listAdapterStation);
		searchListStationsAdapter = new StationAdapter(SelStationListActivity.this, searchListStation, true);
		listViewSearchStations.setAdapter(searchListStationsAdapter);
		TextView txt_mind = findViewById(R.id.txt_mind);
		txt_mind.setText(getIntent().getStringExtra("remind"));
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Personal-card mode shows topView and hides the purchase panel and the reminder text; the
		// default mode does the opposite.
		personalcard = getIntent().getBooleanExtra("personalcard", false);
		if (personalcard) {
			topView.setVisibility(View.VISIBLE);
			ll_select_buy_ticket.setVisibility(View.GONE);
			txt_mind.setVisibility(View.GONE);
		} else {
			topView.setVisibility(View.GONE);
			ll_select_buy_ticket.setVisibility(View.VISIBLE);
			txt_mind.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		// The dialog stays up until a network callback in getVersionFromNet or getAllStations
		// dismisses it.
		dialog = DialogUtil.createLoadingDialog(this, "请求中");
		dialog.show();
		getVersionFromNet();
	}

	private void initListener() {
		listViewStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes the stations of the line last selected in the line menu.
				StationInfo station = listStation.get(position);
				Intent intent = new Intent();
				intent.putExtra("Code", station.getStationCode());
				intent.putExtra("Name", station.getStationName());
				// Result code 1 with Code and Name extras is the same contract used by search
				// picks and history tags.
				setResult(1, intent);
				finish();
			}
		});
		listViewSearchStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				StationInfo station = searchListStation.get(position);
				Intent intent = new Intent();
				intent.putExtra("Code", station.getStationCode());
				// In personal-card mode the line name is prefixed, e.g. line "L2" and station
				// "East" give "L2-East".
				intent.putExtra("Name", personalcard ? (station.getLineName() + "-" + station.getStationName()) : station.getStationName());
				setResult(1, intent);
				// Only picks made from search results are recorded in the logged-in user's
				// history; list and tag picks are not.
				MetroApplication.instants.getAppDatabase().insertOrUpdateHistoryStation(MetroApplication.instants.getLoginUser().getAppUser().getUserId(), station);
				finish();
			}
		});
		txtCancelSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible line list means no search is active, so cancel leaves the screen.
				// Otherwise, making the field unfocusable clears its focus, and the focus listener
				// then restores the browsing lists.
				if (listViewLine.getVisibility() == View.VISIBLE) {
					finish();
				} else {
					etSearchStaions.setText("");
					etSearchStaions.setFocusable(false);
					closeBoard(etSearchStaions);
				}
			}
		});


		listViewLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Switches the station list to the tapped line and moves the menu highlight to it.
				listStation = lines.get(position).getStations();
				listAdapterStation.setData(listStation);
				listMenuAdapterStation.setPositon(position);
			}
		});

		etSearchStaions.addTextChangedListener(new MyTextWatcher() {
			@Override
			public void onTextChanged(String content) {
				if (TextUtils.isEmpty(content)) {
					// History tags appear only while the field is focused, so text cleared by
					// cancel does not reopen them.
					if (etSearchStaions.hasFocus()){
						showtag();
					}
				} else {
            	    ll_tag_layout.setVisibility(View.GONE);
					listViewLine.setVisibility(View.GONE);
					listViewStation.setVisibility(View.GONE);
					listViewSearchStations.setVisibility(View.VISIBLE);
					// The search views are switched in before this check, so with no loaded data
					// the results list is simply left as it was.
					if (lines==null){
						return;
					}
					searchStationFromLocal(content);
				}
			}
		});

		etSearchStaions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is made focusable only on tap; cancel turns focusability off again.
				etSearchStaions.setFocusable(true);
				etSearchStaions.setFocusableInTouchMode(true);
				etSearchStaions.requestFocus();
				//打开软键盘
				InputMethodManager imm = (InputMethodManager) SelStationListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(etSearchStaions, 0);
				}
			}
		});
		etSearchStaions.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus with empty text shows history. Losing focus restores the line and
				// station lists and empties the search results.
				if (hasFocus){
					LogUtils.e("abc","et1获取到焦点了。。。。。。");
					if (TextUtils.isEmpty(etSearchStaions.getText().toString())){
						showtag();
					}else{
						ll_tag_layout.setVisibility(View.GONE);
					}
				}else {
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
		etSearchStaions.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key is only logged; returning false leaves the default editor
				// handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					LogUtils.e(TAG,"搜索操作执行");
				}
				return false;
			}
		});



		txt_clear_history_station.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Falls back to user id "0" when there is no logged-in user or app user.
				MetroApplication.instants.getAppDatabase().deleteAllhistoryStations(MetroApplication.instants.getLoginUser() != null && MetroApplication.instants.getLoginUser().getAppUser() != null ? MetroApplication.instants.getLoginUser().getAppUser().getUserId() : "0");
				tag_layout.setVisibility(View.GONE);
				txt_no_history.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * Flattens the stations of every line except the one named by the fixed label, then keeps
	 * those whose name contains the text. The match is a plain case-sensitive substring test, so
	 * "Park" matches "Central Park". A station listed under two lines yields two results.
	 */
	private void searchStationFromLocal(String content) {
		List<LineStationInfo> list = new ArrayList<>();
		for (int i = 0; i < lines.size(); i++) {
			LineStationInfo line =lines.get(i);
			if (!"全部".equals(line.getLineName())){
				list.add(line);
			}
		}
		List<StationInfo> listAllStation = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			List<StationInfo> listStationInfos = list.get(i).getStations();
			listAllStation.addAll(listStationInfos);
		}
		searchListStation.clear();
		for (int i = 0; i < listAllStation.size(); i++) {
			StationInfo station = listAllStation.get(i);
			if (station.getStationName().contains(content)){
				searchListStation.add(station);
			}
		}

		searchListStationsAdapter.setSearchContent(content);
		searchListStationsAdapter.setData(searchListStation);
	}

	/**
	 * Rebuilds the shared lines list in place from database rows. For each line, in database
	 * order, it collects the stations whose line code matches and copies the line's colour onto
	 * each one. Stations with no matching line are dropped, and a line with no stations gets an
	 * empty list. The returned list is the same object as the lines field.
	 */
	private List<LineStationInfo> sort(List<StationInfo> stationInfos, List<LineStationInfo> lineInfos) {
		lines.clear();
		for (int m = 0; m < lineInfos.size(); m++) {
			LineStationInfo lineStationInfo = lineInfos.get(m);
			String lineCode = lineStationInfo.getLineCode();
			List<StationInfo> stationInfos_change = new ArrayList<>();
			for (int n = 0; n < stationInfos.size(); n++) {
				StationInfo stationInfo = stationInfos.get(n);
				// String concatenation turns the station's line code into text so that it compares
				// equal to the line's string code.
				if (lineCode.equals(stationInfo.getLineCode() + "")) {
					stationInfo.setLineColorType(lineStationInfo.getLineColorType());
					stationInfos_change.add(stationInfo);
				}
			}
			lineStationInfo.setStations(stationInfos_change);
			lines.add(lineStationInfo);
		}
		return lines;
	}

	/**
	 * Groups a flat station list into lines by line code, in order of first appearance, and
	 * appends them to lines without clearing it. For example, stations with codes 2, 1, 2 produce
	 * line "2" holding two stations, then line "1". Name and colour come from the last matching
	 * station.
	 */
	private void sort2(List<StationInfo> list) {
		List<String> lineCodes = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			StationInfo stationInfo = list.get(i);
			if (!lineCodes.contains(stationInfo.getLineCode() + "")) {
				lineCodes.add(stationInfo.getLineCode() + "");
			}
		}
		for (int i = 0; i < lineCodes.size(); i++) {
		    LineStationInfo lineStationInfo = new LineStationInfo();
			String lineCode = lineCodes.get(i);
			// Placeholder name; it is overwritten by the first matching station in the loop below.
			lineStationInfo.setLineName(lineCode);
			List<StationInfo> listStationInfos = new ArrayList<>();
			for (int j = 0; j < list.size(); j++) {
				StationInfo stationInfo = list.get(j);
				if (lineCode.equals(stationInfo.getLineCode() + "")) {
					listStationInfos.add(stationInfo);
					lineStationInfo.setLineName((stationInfo.getLineName()));
					lineStationInfo.setLineColorType(stationInfo.getLineColorType());
				}
			}
			lineStationInfo.setStations(listStationInfos);
			lines.add(lineStationInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sel_station_list);
		// init() must run first because the listeners attach to the views it finds; initData()
		// runs last so the network replies find views and adapters ready.
		init();
		initListener();
		initData();
	}

	public void closeBoard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Downloads every line with its stations and shows them. It stores each line, copies each
	 * line's colour onto its stations and shows the first line. It then replaces the station table
	 * and finally saves netVersion.
	 */
	public void getAllStations(final int netVersion) {
		BaseQuery baseQuery = new BaseQuery();
		OkHttpUtils<BaseQuery> httpUtils = new OkHttpUtils<>(this);
		httpUtils.postJson(baseQuery, Constant.url_all_stations, new OkHttpUtils.HttpCallBack() {
			@Override
			public void onFailure(String errorMessage) {
				dialog.dismiss();
				CommonUtils.showToastLong(SelStationListActivity.this,getString(R.string.error_connect_net));
			}

			@Override
			public void onResponse(JSONObject result) {
				dialog.dismiss();
				LineStationListResult response = JSON.toJavaObject(result, LineStationListResult.class);
				if (response == null) {
					CommonUtils.showToastLong(SelStationListActivity.this,"获取站点信息失败");
				} else if (response.getErrorCode() != 0) {
					CommonUtils.showToastLong(SelStationListActivity.this,"获取站点信息失败," + response.getErrorMessage());
				} else {
					// Replaces the shared line data. On an empty reply the early return leaves the
					// lists hidden and the version unsaved, so the next visit downloads again.
					lines =response.getLines();
					if (lines==null||lines.size()==0){
						CommonUtils.showToastLong(SelStationListActivity.this,"获取站点信息失败");
						return;
					}
					List<StationInfo> stationInfos = new ArrayList<>();
					MetroDatabase database = MetroApplication.instants.getAppDatabase();
					for (int i = 0, size = lines.size(); i < size; i++) {
						database.insertOrUpdateLine(lines.get(i));
						List<StationInfo> stationInfo = lines.get(i).getStations();
						for (int j = 0, size2 = stationInfo.size(); j < size2; j++) {
							StationInfo info = stationInfo.get(j);
							info.setLineColorType(lines.get(i).getLineColorType());
							stationInfos.add(info);
						}
					}
					listViewLine.setVisibility(View.VISIBLE);
					listMenuAdapterStation.setLines(lines);
					// The first line is shown by default; the empty check above guarantees index 0
					// exists.
					listStation = lines.get(0).getStations();
					listViewStation.setVisibility(View.VISIBLE);
					listAdapterStation.setData(listStation);
					// The station table is cleared before reinserting, so stations missing from
					// the new data do not remain.
					database.clearAllStations();
					for (int i = 0; i < stationInfos.size(); i++) {
						database.insertOrUpdateStation(stationInfos.get(i));
					}
					// Saved only after a successful download and database write; a failed download
					// keeps the old version, and the next visit retries.
					SharedPreferencesUtils.getinstance(SelStationListActivity.this).setIntValue("stationversion", netVersion);
				}
			}
		});
	}

	/**
	 * Compares the server's station version with the saved "stationversion", which defaults to 0
	 * when none is saved. A match with non-empty line and station tables renders from the
	 * database; any other case downloads the full list, tagged with the server version.
	 */
	public void getVersionFromNet() {
		StationVersionNoParam stationVersionNoParam = new StationVersionNoParam();
		OkHttpUtils<StationVersionNoParam> httpUtils = new OkHttpUtils<StationVersionNoParam>(this);
		httpUtils.postJson(stationVersionNoParam, Constant.url_station_version, new OkHttpUtils.HttpCallBack() {
			@Override
			public void onFailure(String errorMessage) {
				dialog.dismiss();
				CommonUtils.showToastLong(SelStationListActivity.this,getString(R.string.error_connect_net));
			}

			@Override
			public void onResponse(JSONObject result) {
				StationVersionNoResult response = JSON.toJavaObject(result, StationVersionNoResult.class);
				if (response.getErrorCode() != 0) {
					// Avoids touching the dialog and showing a toast once the activity is
					// finishing.
					if (!isFinishing()){
						dialog.dismiss();
						CommonUtils.showToastLong(SelStationListActivity.this,"获取站点信息失败");
					}
				} else {
					int stationVersion = SharedPreferencesUtils.getinstance(SelStationListActivity.this).getIntValue("stationversion", 0);
					if (response.getStationVersion() == stationVersion) {
						MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
						List<StationInfo> stationdbs = appDatabase.getALlStations();
						List<LineStationInfo> lineInfoDbs = appDatabase.getALlLines();
						// Both tables must hold rows; otherwise control falls through to the
						// download below.
						if (stationdbs != null && stationdbs.size() > 0 && lineInfoDbs != null && lineInfoDbs.size() > 0) {
							lines = sort(stationdbs, lineInfoDbs);
							if (lines != null && lines.size() > 0) {
								dialog.dismiss();
								listViewLine.setVisibility(View.VISIBLE);
								listMenuAdapterStation.setLines(lines);
								listStation = lines.get(0).getStations();
								listViewStation.setVisibility(View.VISIBLE);
								listAdapterStation.setData(listStation);
								return;
							}
						}
					}
					//不相同，或者读取本地数据失败的访问网络
					getAllStations(response.getStationVersion());
				}

			}
		});
	}

	/**
	 * Swaps the browsing and search lists for the history panel and rebuilds every tag from the
	 * database each time it is called. Each tag gets its colour from the loaded line data, matched
	 * by station code, and tapping it returns that station like a list pick.
	 */
	void showtag() {
        listViewLine.setVisibility(View.GONE);
        listViewStation.setVisibility(View.GONE);
        listViewSearchStations.setVisibility(View.GONE);
        ll_tag_layout.setVisibility(View.VISIBLE);
		List<StationInfo> db = MetroApplication.instants.getAppDatabase().getALlHistoryStations(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
		tag_layout.removeAllViews();
		if (db != null && db.size() > 0) {
			tag_layout.setVisibility(View.VISIBLE);
			txt_no_history.setVisibility(View.GONE);
			for (final StationInfo stationInfo : db) {
				View view = LayoutInflater.from(SelStationListActivity.this).inflate(R.layout.tag_text, tag_layout, false);
				TextView txt_line_name = view.findViewById(R.id.text_line_name);
				TextView text = view.findViewById(R.id.text);
				// The break only leaves the inner loop, so a station code found under several
				// lines ends up with the colour of the last such line.
				for (int i = 0, size = lines == null ? 0 : lines.size(); i < size; i++) {
					List<StationInfo> stationInfos = lines.get(i).getStations();
					for (int j = 0, size2 = stationInfos.size(); j < size2; j++) {
						StationInfo info = stationInfos.get(j);
						if (stationInfo.getStationCode().equals(info.getStationCode())) {
							stationInfo.setLineColorType(info.getLineColorType());
							break;
						}
					}
				}
				String color = stationInfo.getLineColorType();
				// Empty colours and the literal text "null" keep the default tag background.
				if (!TextUtils.isEmpty(color) && !"null".equals(color)) {
					// A hex prefix is stripped so the value can take a "#" prefix, e.g. "0xFF0000"
					// becomes "#FF0000".
					if (color.startsWith("0x") || color.startsWith("0X")) {
						color = color.substring(2);
					}
					int colorpri = Color.parseColor("#" + color);
					GradientDrawable shape = new GradientDrawable();
					shape.setShape(GradientDrawable.OVAL);
					shape.setColor(colorpri);
					// The tag badge is a 20dp circle in the line's colour.
					shape.setSize(CommonUtils.dip2px(SelStationListActivity.this, 20), CommonUtils.dip2px(SelStationListActivity.this, 20));
					txt_line_name.setBackground(shape);
				}
				// Strips a fixed suffix from the line name to leave a short badge label, and shows
				// "1" when the name is empty.
				txt_line_name.setText(TextUtils.isEmpty(stationInfo.getLineName()) ? "1" : stationInfo.getLineName().replace("号线", ""));
				text.setText(stationInfo.getStationName());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("Code", stationInfo.getStationCode());
						intent.putExtra("Name", stationInfo.getStationName());
						setResult(1, intent);
						finish();
					}
				});
				tag_layout.addView(view);
			}
		} else {
			// No history rows: the tag area is hidden and the no-history placeholder is shown.
			tag_layout.setVisibility(View.GONE);
			txt_no_history.setVisibility(View.VISIBLE);
		}
	}


}
