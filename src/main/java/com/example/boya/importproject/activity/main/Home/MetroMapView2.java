package com.example.boya.importproject.activity.main.Home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.example.boya.importproject.util.LogUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The network map of MetroMapActivity2, read by parserMapJson from the map file in the assets (the map
 * answer's JSON, as MetroMapView reads it from the server). A station on several lines is one station whose
 * linesData lists them all. After setData the view is the route layer: it draws only the chosen start and end
 * stations. Positions are in map units; the map is scaled to fit and centred vertically, as in MetroMapView.
 */
public class MetroMapView2 extends View {
    public static final String TAG = "MetroMapView2";
    /** The map file in the assets. */
    public static final String MAP_ASSET = "metro_map.json";
    /** A tap within this many map units of a station picks it. */
    private static final float HIT_RADIUS = 100f;

    private final List<LineData> lineDataList = new ArrayList<>();
    private final List<StationsData> stationsDataList = new ArrayList<>();
    private float mapWidth = 1;
    private float mapHeight = 1;
    private StationsData startStation;
    private StationsData endStation;
    private boolean routeOnly;
    private final Paint linePaint = new Paint();
    private final Paint stationPaint = new Paint();
    private final Paint txtPaint = new Paint();

    public MetroMapView2(Context context) {
        this(context, null);
    }

    public MetroMapView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10);
        stationPaint.setAntiAlias(true);
        txtPaint.setAntiAlias(true);
        txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        txtPaint.setColor(Color.parseColor("#333333"));
        txtPaint.setTextSize(30);
    }

    /**
     * Reads the map file of the assets. Without the file, or with a file it cannot read, the map stays empty.
     */
    public void parserMapJson() {
        lineDataList.clear();
        stationsDataList.clear();
        try {
            MapAllDataResult result = JSON.parseObject(readAsset(MAP_ASSET), MapAllDataResult.class);
            MapAllDataResult.MapBean map = result == null ? null : result.getMap();
            if (map == null || map.getLines() == null) {
                LogUtils.e(TAG, "no map in " + MAP_ASSET);
            } else {
                mapWidth = Float.parseFloat(map.getMap_w());
                mapHeight = Float.parseFloat(map.getMap_h());
                Map<String, StationsData> byId = new LinkedHashMap<>();
                for (MapAllDataResult.MapBean.LinesBean linesBean : map.getLines()) {
                    LineData lineData = new LineData(linesBean.getLineCode(), linesBean.getLineColor(),
                            linesBean.getLineName());
                    lineDataList.add(lineData);
                    if (linesBean.getStations() == null) {
                        continue;
                    }
                    for (MapAllDataResult.MapBean.LinesBean.StationsBean stationsBean : linesBean.getStations()) {
                        StationsData stationsData = byId.get(stationsBean.getStationCode());
                        if (stationsData == null) {
                            String[] xy = stationsBean.getPointXy().split(",");
                            stationsData = new StationsData(stationsBean.getStationCode(), stationsBean.getName(),
                                    Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                            byId.put(stationsData.id, stationsData);
                        }
                        stationsData.linesData.add(lineData);
                        lineData.stations.add(stationsData);
                    }
                }
                stationsDataList.addAll(byId.values());
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "map not read", e);
        }
        invalidate();
    }

    /**
     * Makes this view the route layer over the map: the same map, of which only the start and end stations show.
     */
    public void setData() {
        routeOnly = true;
        parserMapJson();
    }

    private String readAsset(String name) throws IOException {
        InputStream in = getContext().getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private LineData findLineData(String id) {
        for (LineData lineData : lineDataList) {
            if (lineData.id != null && lineData.id.equals(id)) {
                return lineData;
            }
        }
        return null;
    }

    /**
     * @return the line's colour as "#rrggbb", or null for an unknown line
     */
    public String findLineDataColor(String id) {
        LineData lineData = findLineData(id);
        return lineData == null ? null : "#" + lineData.color;
    }

    /**
     * @return the line's name, or null for an unknown line
     */
    public String findLineDataNumber(String id) {
        LineData lineData = findLineData(id);
        return lineData == null ? null : lineData.number;
    }

    private float minScale() {
        return Math.min(getWidth() / mapWidth, getHeight() / mapHeight);
    }

    /** The vertical shift, in map units, that centres the map in the view. */
    private float offsetY() {
        return getHeight() / minScale() / 2 - mapHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.scale(minScale(), minScale());
        canvas.translate(0, offsetY());
        if (!routeOnly) {
            for (LineData lineData : lineDataList) {
                if (lineData.stations.isEmpty()) {
                    continue;
                }
                Path path = new Path();
                path.moveTo(lineData.stations.get(0).x, lineData.stations.get(0).y);
                for (int i = 1; i < lineData.stations.size(); i++) {
                    path.lineTo(lineData.stations.get(i).x, lineData.stations.get(i).y);
                }
                linePaint.setColor(Color.parseColor("#" + lineData.color));
                canvas.drawPath(path, linePaint);
            }
            for (StationsData stationsData : stationsDataList) {
                drawStation(canvas, stationsData, Color.WHITE);
            }
        } else {
            if (startStation != null) {
                drawStation(canvas, startStation, Color.parseColor("#43A047"));
            }
            if (endStation != null) {
                drawStation(canvas, endStation, Color.parseColor("#E53935"));
            }
        }
    }

    private void drawStation(Canvas canvas, StationsData stationsData, int fillColor) {
        stationPaint.setStyle(Paint.Style.FILL);
        stationPaint.setColor(fillColor);
        canvas.drawCircle(stationsData.x, stationsData.y, 14, stationPaint);
        stationPaint.setStyle(Paint.Style.STROKE);
        stationPaint.setStrokeWidth(5);
        stationPaint.setColor(Color.parseColor("#" + stationsData.linesData.get(0).color));
        canvas.drawCircle(stationsData.x, stationsData.y, 14, stationPaint);
        canvas.drawText(stationsData.name, stationsData.x + 20, stationsData.y - 20, txtPaint);
    }

    /**
     * @return the station nearest the tap within HIT_RADIUS map units, or null
     */
    public StationsData checkDown(ZoomLayout.TapInfo event) {
        float x = event.getRelativeX() / minScale();
        float y = event.getRelativeY() / minScale() - offsetY();
        StationsData select = null;
        double selectDistance = HIT_RADIUS;
        for (StationsData stationsData : stationsDataList) {
            double distance = Math.hypot(stationsData.x - x, stationsData.y - y);
            if (distance <= selectDistance) {
                selectDistance = distance;
                select = stationsData;
            }
        }
        return select;
    }

    /** The station's x in view pixels less the tap's. */
    public float getStationRdx(StationsData stationsData, ZoomLayout.TapInfo event) {
        return getStationRx(stationsData) - event.getRelativeX();
    }

    /** The station's y in view pixels less the tap's. */
    public float getStationRdy(StationsData stationsData, ZoomLayout.TapInfo event) {
        return getStationRy(stationsData) - event.getRelativeY();
    }

    public float getStationRx(StationsData stationsData) {
        return stationsData.x * minScale();
    }

    public float getStationRy(StationsData stationsData) {
        return (stationsData.y + offsetY()) * minScale();
    }

    public StationsData getStartStation() {
        return startStation;
    }

    public void setStartStation(StationsData startStation) {
        this.startStation = startStation;
        invalidate();
    }

    public StationsData getEndStation() {
        return endStation;
    }

    public void setEndStation(StationsData endStation) {
        this.endStation = endStation;
        invalidate();
    }

    static class StationsData {
        String id;
        String name;
        float x;
        float y;
        /** The lines through this station, in the order the map lists them. */
        List<LineData> linesData = new ArrayList<>();

        StationsData(String id, String name, float x, float y) {
            this.id = id;
            this.name = name;
            this.x = x;
            this.y = y;
        }
    }

    static class LineData {
        String id;
        /** Hex digits without '#'. */
        String color;
        String number;
        List<StationsData> stations = new ArrayList<>();

        LineData(String id, String color, String number) {
            this.id = id;
            this.color = color;
            this.number = number;
        }
    }
}
