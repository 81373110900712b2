/*
 * Renders a metro network map in a custom View and finds which station a tap landed on. A caller
 * loads data with setALlData, which fills areas, lines, stations and track sections and sets the
 * map size, or with setPartData, which fills lines, stations and sections only. onSizeChanged
 * turns the map size into one scale factor. onDraw then paints track, stations, line-name badges
 * and area labels in map units under that scale. checkDown, and the getStationR* helpers, convert
 * between tap or view pixels and map units with the same scale and the same vertical offset that
 * onDraw uses, so all of them read the same shared lists and minScale.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.welravio.huateng.itp.app.feign.dto.queryresult.MapAllDataResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MapPartDataResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.LogUtils;
import com.shopgun.android.utils.TextUtils;
import com.shopgun.android.zoomlayout.ZoomLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MetroMapView extends View {
    public static final String TAG = "MetroMapView";
    //线网
    private List<AreaData> areaDataList = new ArrayList<>();
    /**
     * Filled from the line DTOs; besides feeding the name badges, it is searched by findLineWith
     * to get the stroke width for every section and station.
     */
    private List<LineData> lineDataList = new ArrayList<>();
    /**
     * One entry per straight or curved piece of track, drawn first so stations and labels paint
     * over it.
     */
    private List<SectionsData> sectionsDataList = new ArrayList<>();
    /**
     * Stations in map units; both drawing and checkDown walk this list in order.
     */
    private List<StationsData> stationsDataList = new ArrayList<>();
    /**
     * In map units, parsed from the map DTO in setALlData and then widened by calDRx;
     * onSizeChanged divides by it, so it must be set before layout.
     */
    private float mapWidth;//地图宽度
    private float mapHeight;//地图高度
    /**
     * Largest station x seen by setALlData; it starts at 0, so it is never below 0.
     */
    private float maxX;
    private float minX;
    /**
     * Set only in onSizeChanged as min(viewWidth / mapWidth, viewHeight / mapHeight), so changing
     * the map size after layout leaves it stale until the view size changes.
     */
    private float minScale;        //最小缩放比例
    private StationsData startStation;    //起点站
    private StationsData endStation; //终点站
    /**
     * Sections whose colour equals this value (ignoring case) get a white dashed overlay on top.
     */
    private String railwayBgColor="#cccccc";
    /**
     * Shared stroke paint for all sections; colour and width are reset for each section in onDraw.
     */
    private Paint paint = new Paint();//画轨道
    /**
     * White dashed stroke laid over sections whose colour equals railwayBgColor.
     */
    private Paint railwayPaint;//画轨道
    /**
     * Shared by every station in a draw pass, so each branch must set its own style and colour
     * before drawing.
     */
    private Paint stationsPaint;//画站点
    private Paint txtPaint;//画文字
    private Paint txtLinePaint;//画线路文字
    private Paint txtLineBgPaint;//线路名背景
    private Paint txtAreaPaint;//画线网区域文字
    /**
     * Controls only the line-name badges; area labels and station names are drawn either way.
     */
    private boolean drawLinename = true;                    //true显示线路名；false 不显示；
    boolean isInit = true;


    public MetroMapView(Context context) {
        this(context, null);
    }

    /**
     * Only fixed paint settings are made here; colours and text sizes that depend on data are set
     * per item inside onDraw.
     */
    public MetroMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        railwayPaint = new Paint();
        railwayPaint.setAntiAlias(true);
        railwayPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 35 units drawn, 35 skipped, repeated along the path.
        float[] dashStyle = {35, 35, 35, 35};
        railwayPaint.setStrokeWidth(10);
        railwayPaint.setColor(Color.WHITE);
        railwayPaint.setPathEffect(new DashPathEffect(dashStyle, 0));

        stationsPaint = new Paint();
        stationsPaint.setAntiAlias(true);
        stationsPaint.setStyle(Paint.Style.STROKE);
        //画文字快照信息的画笔
        txtPaint = new Paint();
        txtPaint.setAntiAlias(true);
        txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        txtPaint.setColor(Color.parseColor("#333333"));

        txtLinePaint = new Paint();
        txtLinePaint.setAntiAlias(true);
        txtLinePaint.setTypeface(Typeface.DEFAULT_BOLD);

        //线路背景色
        txtLineBgPaint = new Paint();
        txtLineBgPaint.setAntiAlias(true);
        txtLineBgPaint.setTypeface(Typeface.DEFAULT_BOLD);

        txtAreaPaint = new Paint();
        txtAreaPaint.setAntiAlias(true);
        txtAreaPaint.setTypeface(Typeface.DEFAULT_BOLD);

        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Nothing here redraws the view; the flag is read on the next onDraw.
     */
    public void setDrawLinename(boolean drawLinename) {
        this.drawLinename = drawLinename;
    }

    /**
     * Returns the live list, so changes a caller makes to it also change what is drawn and
     * hit-tested.
     */
    public List<StationsData> getStationsDataList() {
        return stationsDataList == null ? new ArrayList<StationsData>() : stationsDataList;
    }

    /**
     * Returns how much to add to the map width so the rightmost station is not too close to the
     * right edge. The test newW * 5.5 >= dMinScale / 2 comes down to (dmapW - maxX) / dmapW >=
     * 1/11 for a positive dMinScale. When the gap is smaller, the result widens the map to 1.1 *
     * maxX. Example: dmapW 1000, maxX 990, dMinScale 500 gives newW 5, and 27.5 < 250, so it
     * returns (1000 - 990 - 90.909) / -0.909 = 89, and the width becomes 1089.
     */
    private float calDRx(float dmapW, float dmapH, int dMinScale) {
        float minscal = ((float) dMinScale) / dmapW;
        float newW = minscal * (dmapW - maxX);
        if (dmapW < maxX) {
            return 0;
        }

        if (newW * 5.5f >= dMinScale / 2.0f) {
            return 0;
        } else {
            //新的x偏移量
            return (dmapW - maxX - dmapW * 0.09090909f) / (-0.9090909f);
        }
    }

    private float calDLx(float dmapW, float dmapH, int dMinScale) {
        float minscal = ((float) dMinScale) / dmapW;
        float newW = minX * minscal;
        if (newW * 5.5f >= dMinScale / 2.0f) {
            return 0;
        } else {
            //新的x偏移量
            return (dmapW - maxX - dmapW * 0.09090909f) / (-0.9090909f);
        }
    }

    /**
     * Linear search by line code returning the parsed line_w; unknown codes fall back to 26. A
     * null lineCode or a non-numeric line_w throws here, during drawing.
     */
    private float findLineWith(String lineCode) {
        for (LineData lineData : lineDataList) {
            if (lineCode.equals(lineData.lineCode)) {
                return Float.parseFloat(lineData.line_w);
            }
        }
        return 26f;
    }

    /**
     * Fit-to-view scale: the whole map fits inside the view along whichever axis is tighter.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minScale = Math.min(getWidth() / mapWidth, getHeight() / mapHeight);
    }

    /**
     * Draws in map units: the canvas is scaled by minScale, then shifted down by (viewHeight /
     * minScale / 2 - mapHeight / 2) map units so the map is centred vertically; x is not shifted,
     * so the map stays left-aligned. Example: view 1080x1920 and map 2000x1500 give minScale 0.54,
     * view height in map units 3555.6, and a shift of 1777.8 - 750 = 1027.8.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //首先按照最小的缩放系数进行缩放，保证地图可以完全显示
        canvas.scale(minScale, minScale);
        //为了使地图中间可以与控件保持居中，所以需要对其进行平移操作
        canvas.translate(0, (getHeight() / minScale / 2) - mapHeight / 2);

        // Sections go first so that stations, badges and labels paint over the track. Colours are
        // stored without '#', so one is added before parsing.
        for (int i = 0; i < sectionsDataList.size(); i++) {
            SectionsData sectionsData = sectionsDataList.get(i);
            Path path = sectionsData.path;
            paint.setColor(Color.parseColor("#" + sectionsData.lineColor));
            paint.setStrokeWidth(findLineWith(sectionsDataList.get(i).lineCode));
            canvas.drawPath(path, paint);
            // The dashed overlay is drawn after the base stroke, so the dashes show on top of it.
            if (railwayBgColor.equalsIgnoreCase("#" + sectionsData.lineColor)) {
                canvas.drawPath(path, railwayPaint);
            }
        }

        for (int i = 0; i < stationsDataList.size(); i++) {
            StationsData stationsData = stationsDataList.get(i);
            // Stations whose isView flag is false get neither an icon nor a name.
            if (stationsData.isView) {
                if (stationsData.isChange) {
                    // Interchange stations use a bitmap icon, scaled so that its side is the line
                    // width plus 30 map units.
                    Bitmap bitmap = BitmapFactory.decodeResource(
                            getResources(), R.mipmap.change_station);

                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    //每个点根据线路动态变化大小
                    BigDecimal bitmapW = new BigDecimal(findLineWith(stationsData.lineCode) + 30 + "").
                            divide(new BigDecimal(bitmapWidth + ""), 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal bitmapH = new BigDecimal(findLineWith(stationsData.lineCode) + 30 + "").
                            divide(new BigDecimal(bitmapHeight + ""), 2, BigDecimal.ROUND_HALF_UP);

                    // Scale factors are target size over bitmap size, rounded to two decimals:
                    // line width 26 and a 48-pixel bitmap give 56 / 48 = 1.1667, which rounds to
                    // 1.17.
                    float sx = bitmapW.floatValue();
                    float sy = bitmapH.floatValue();
                    // px and py are half the bitmap size minus the icon centre. Translating by
                    // (-px, -py) puts the bitmap's centre on (iconCenterX, iconCenterY), and
                    // scaling about that same point keeps the centre fixed while resizing.
                    float px = new BigDecimal(bitmapWidth + "").
                            divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).
                            subtract(new BigDecimal(stationsData.iconCenterX + "")).
                            floatValue();
                    float py = new BigDecimal(bitmapHeight + "").
                            divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).
                            subtract(new BigDecimal(stationsData.iconCenterY + "")).
                            floatValue();
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(-px, -py);
                    matrix.postScale(sx, sy, stationsData.iconCenterX, stationsData.iconCenterY);

                    canvas.drawBitmap(bitmap, matrix, stationsPaint);
                } else {
                    // stationsPaint is shared, and the previous station may have left it in FILL
                    // style. The outer ring has radius 8 + w/2 and the inner disc has radius 6 +
                    // w/2; line width 26 gives 21 and 19. A clickable station gets a ring in its
                    // line colour and a white fill. Otherwise both use circleColor, or #808080
                    // when TextUtils.isEmpty(circleColor) is true.
                    stationsPaint.setStyle(Paint.Style.STROKE);
                    stationsPaint.setStrokeWidth(5f);
                    if (stationsData.isClick)
                        stationsPaint.setColor(Color.parseColor("#" + stationsData.lineColor));
                    else {
                        if (TextUtils.isEmpty(stationsData.circleColor))
                            stationsPaint.setColor(Color.parseColor("#808080"));
                        else
                            stationsPaint.setColor(Color.parseColor("#" + stationsData.circleColor));
                    }
                    canvas.drawCircle(stationsData.iconCenterX, stationsData.iconCenterY, 8 + findLineWith(stationsData.lineCode) / 2, stationsPaint);
                    stationsPaint.setStyle(Paint.Style.FILL);
                    if (stationsData.isClick)
                        stationsPaint.setColor(Color.parseColor("#" + "ffffff"));
                    else {
                        if (TextUtils.isEmpty(stationsData.circleColor))
                            stationsPaint.setColor(Color.parseColor("#808080"));
                        else
                            stationsPaint.setColor(Color.parseColor("#" + stationsData.circleColor));
                    }
                    canvas.drawCircle(stationsData.iconCenterX, stationsData.iconCenterY, 6 + findLineWith(stationsData.lineCode) / 2, stationsPaint);
                }
                //画文字
                txtPaint.setTextSize(stationsData.nameFontSize);
                // drawText takes a baseline, so adding the font size to nameY makes nameY act
                // roughly as the top of the text; the English name uses the same rule.
                canvas.drawText(stationsData.name, stationsData.nameX, stationsData.nameY + stationsData.nameFontSize, txtPaint);    //根据内容文字大小设定文字字体大小
                txtPaint.setTextSize(stationsData.englishNameFontSize);
                canvas.drawText(stationsData.ename, stationsData.enameX, stationsData.enameY + stationsData.englishNameFontSize, txtPaint);
            }
        }
        // Each badge is a rounded rectangle filled with the line colour, with white line text
        // centred inside it.
        if (drawLinename) {
            for (int i = 0; i < lineDataList.size(); i++) {
                LineData lineData = lineDataList.get(i);
                txtLineBgPaint.setColor(Color.parseColor("#" + lineData.lineColor));
                // bg_XY is the badge's top-left "x,y" and bg_WH its "w,h"; both must hold a comma
                // or the split indexing throws.
                String[] bgXY = lineData.bg_XY.split(",");
                float startX = Float.parseFloat(bgXY[0]);
                float startY = Float.parseFloat(bgXY[1]);
                String[] bgWH = lineData.bg_WH.split(",");
                float endX = startX + Float.parseFloat(bgWH[0]);
                float endY = startY + Float.parseFloat(bgWH[1]);
                RectF rectF = new RectF();
                rectF.left = startX;
                rectF.top = startY;
                rectF.right = endX;
                rectF.bottom = endY;
                canvas.drawRoundRect(rectF, 15, 15, txtLineBgPaint);//第二个参数是x半径，第三个参数是y半径  
                txtLinePaint.setColor(Color.parseColor("#ffffff"));
                txtLinePaint.setTextSize(Float.parseFloat(lineData.line_fontsize));
                txtLinePaint.setTextAlign(Paint.Align.CENTER);
                // This rewrites the stored name on every draw. The first pass removes the suffix
                // and later passes find nothing left to remove.
                lineData.lineName = lineData.lineName.replace("号线", "");
                Paint.FontMetrics fontMetrics = txtLinePaint.getFontMetrics();
                // Baseline for vertical centring: with top -40 and bottom 10 the text is 50 tall,
                // so the baseline sits at centerY + 25 - 10 = centerY + 15, and the glyph box
                // spans centerY ± 25.
                float msgY = rectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                canvas.drawText(lineData.lineName, rectF.centerX(), msgY, txtLinePaint);
            }
        }
        //画线网区域信息
        for (int i = 0; i < areaDataList.size(); i++) {
            AreaData areaData = areaDataList.get(i);
            txtAreaPaint.setTextSize(areaData.fontSize);
            // Unlike line and station colours, area colours are parsed as stored, so the data must
            // already include the '#'.
            txtAreaPaint.setColor(Color.parseColor(areaData.bgColor));
            canvas.drawText(areaData.name, areaData.x
                    , areaData.y + areaData.fontSize, txtAreaPaint);
        }

    }

    /**
     * Builds a straight segment from two "x,y" strings. A string without a comma or with a
     * non-number throws, and the loaders catch that.
     */
    private Path generatePath(String begStationoxy, String endStationoxy) {
        String[] station = begStationoxy.split(",");
        float begX = Float.parseFloat(station[0]);
        float begY = Float.parseFloat(station[1]);
        String[] station1 = endStationoxy.split(",");
        float endX = Float.parseFloat(station1[0]);
        float endY = Float.parseFloat(station1[1]);
        Path path = new Path();
        path.moveTo(begX, begY);
        // An end x of 0 or less skips the segment, leaving a path with only a move, which draws
        // nothing.
        if (endX > 0)
            path.lineTo(endX, endY);
        return path;
    }

    /**
     * Quadratic Bezier from the curveoxy point to the curvetxy point, with curvesxy as the control
     * point.
     */
    private Path generateCurPath(String curveoxy, String curvetxy, String curvesxy) {
        String[] station = curveoxy.split(",");
        float startX = Float.parseFloat(station[0]);
        float startY = Float.parseFloat(station[1]);
        String[] station1 = curvetxy.split(",");
        float endX = Float.parseFloat(station1[0]);
        float endY = Float.parseFloat(station1[1]);
        String[] station2 = curvesxy.split(",");
        float midX = Float.parseFloat(station2[0]);
        float midY = Float.parseFloat(station2[1]);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(midX, midY, endX, endY);
        return path;
    }

    public StationsData getStartStation() {
        return startStation;
    }

    public void setStartStation(StationsData startStation) {
        this.startStation = startStation;
    }

    public StationsData getEndStation() {
        return endStation;
    }

    public void setEndStation(StationsData endStation) {
        this.endStation = endStation;
    }

    public float getMapWith() {
        return mapWidth;
    }

    public void setMapWith(float mapWith) {
        this.mapWidth = mapWith;
    }

    private int scaledTouchSlop;

    public float getMapHeight() {
        return mapHeight;
    }

    public void setMapHeight(float mapHeight) {
        this.mapHeight = mapHeight;
    }

    /**
     * Maps a tap to map units and returns the clickable station under it, or null. x is divided by
     * minScale inside the contains test, while y is divided up front and then loses the same
     * vertical shift as onDraw, so both end up in map units.
     */
    public StationsData checkDown(ZoomLayout.TapInfo event) {
        float selectX = (float) event.getRelativeX();
        float selectY = (float) event.getRelativeY() / minScale
                - ((getHeight() / minScale / 2) - mapHeight / 2);
        List<StationsData> stationsDatas = new ArrayList<>();
        for (StationsData stationsData : stationsDataList) {
            // Each station's hit area is a 200x200 map-unit square centred on its icon, built by
            // the loaders, so nearby stations can overlap.
            if (stationsData.rectF.contains(selectX / minScale, selectY)) {
                stationsDatas.add(stationsData);
            }
        }
        if (stationsDatas.size() > 0) {
            LogUtils.e(TAG, stationsDatas.size() + "");
            // With a single candidate no distance check is needed; it is still rejected if it is
            // not clickable.
            if (stationsDatas.size() == 1)
                return stationsDatas.get(0).isClick ? stationsDatas.get(0) : null;
            // A distance of 0 stands for "nothing chosen yet", so the first candidate is always
            // taken.
            double currentDistance = 0;
            StationsData select = null;
            for (StationsData stationsData : stationsDatas) {
                float cx = Math.abs(selectX / minScale - stationsData.iconCenterX);
                float cy = Math.abs(selectY - stationsData.iconCenterY);
                // The distance is sqrt(|dx|) + sqrt(|dy|), not Euclidean: dx 16 and dy 9 give 4 +
                // 3 = 7.
                double distance = Math.sqrt(cx) + Math.sqrt(cy);
                if (currentDistance > distance || currentDistance == 0) {
                    currentDistance = distance;
                    select = stationsData;
                }
            }
            // Only the nearest candidate is considered, so a nearest station that is not clickable
            // yields null even if a clickable one is also in range.
            return select.isClick ? select : null;
        }
        return null;
    }

    /**
     * The station's x is converted to view pixels by scale alone, then event.getRelativeX() is subtracted.
     */
    public float getStationRdx(StationsData stationsData, ZoomLayout.TapInfo event) {
        return stationsData.iconCenterX * minScale - (event.getRelativeX() );
    }

    /**
     * The station's y gets the same vertical offset as onDraw and is then scaled, before event.getRelativeY()
     * is subtracted.
     */
    public float getStationRdy(StationsData stationsData, ZoomLayout.TapInfo event) {
        return (stationsData.iconCenterY + (((getHeight() / minScale / 2) - mapHeight / 2))) * minScale - (event.getRelativeY());
    }

    /**
     * Station centre y in view pixels at the fit scale: the onDraw vertical shift is applied and
     * then multiplied by minScale.
     */
    public float getStationRy(StationsData stationsData) {

        return (stationsData.iconCenterY + ((getHeight() / minScale / 2) - mapHeight / 2)) * minScale;
    }

    /**
     * Station centre x in view pixels: only minScale applies, because onDraw shifts nothing
     * horizontally.
     */
    public float getStationRx(StationsData stationsData) {

        return stationsData.iconCenterX * minScale;
    }

    /**
     * Replaces the map content with lines, stations and sections from a partial result; area
     * labels stay empty and the map size and maxX are left unchanged. All four lists are cleared
     * before the null checks, so null input leaves an empty map.
     */
    public void setPartData(MapPartDataResult mapDataResult) {
        areaDataList.clear();
        lineDataList.clear();
        stationsDataList.clear();
        sectionsDataList.clear();
        if (mapDataResult == null || mapDataResult.getMap() == null) {
            return;
        }
        MapPartDataResult.MapBean map = mapDataResult.getMap();
        List<MapPartDataResult.MapBean.LinePathBean> line_path = map.getLine_path();
        List<MapPartDataResult.MapBean.LinesBean> lines = map.getLines();
        List<MapPartDataResult.MapBean.StationsBean> stations = map.getStations();
        if (line_path == null || lines == null || stations == null) {
            return;
        }
        // A parse error part-way through stops loading, and the lists keep whatever was added
        // before it.
        try {
            for (MapPartDataResult.MapBean.LinesBean linesBean : lines) {
                lineDataList.add(new LineData(linesBean.getLineColor(), linesBean.getLineCode(),
                        linesBean.getLineName(), linesBean.getLine_W(), linesBean.getLine_fontSize(),
                        linesBean.getLine_XY(), linesBean.getBg_WH(), linesBean.getBg_XY()));
            }


            // Every coordinate field is an "x,y" string split on the comma; font sizes fall back
            // to 38 and 15 when empty.
            for (MapPartDataResult.MapBean.StationsBean stationsBean : stations) {
                String[] nameXYS = stationsBean.getNameXy().split(",");
                float nameX = Float.parseFloat(nameXYS[0]);
                float nameY = Float.parseFloat(nameXYS[1]);
                String[] englishNameXYS = stationsBean.getEnglishNameXy().split(",");
                float enameX = Float.parseFloat(englishNameXYS[0]);
                float enameY = Float.parseFloat(englishNameXYS[1]);
                String[] pointXYS = stationsBean.getPointXy().split(",");
                float iconCenterX = Float.parseFloat(pointXYS[0]);
                float iconCenterY = Float.parseFloat(pointXYS[1]);

                // 100 map units on each side of the icon centre, used by checkDown.
                RectF rectF = new RectF(new RectF(iconCenterX - 100f, iconCenterY - 100f,
                        iconCenterX + 100f, iconCenterY + 100f));
                // 38 and 15 are used when TextUtils.isEmpty returns true for the field.
                float nameFontSize = !TextUtils.isEmpty(stationsBean.getNameFontSize()) ?
                        Float.parseFloat(stationsBean.getNameFontSize())
                        : 38f;
                float englishNameFontSize = !TextUtils.isEmpty(stationsBean.getEnglishNameFontSize()) ?
                        Float.parseFloat(stationsBean.getEnglishNameFontSize())
                        : 15f;
                StationsData stationsData = new StationsData(
                        stationsBean.getStationCode(),
                        stationsBean.getLineCode(),
                        stationsBean.getName(),
                        nameX,
                        nameY,
                        stationsBean.getEnglishName(),
                        enameX,
                        enameY,
                        iconCenterX,
                        iconCenterY,
                        nameFontSize,
                        englishNameFontSize,
                        stationsBean.getIsExchange() == 1,
                        rectF,
                        stationsBean.getColorType(),
                        stationsBean.getLineName(),
                        stationsBean.getIsView() == 1,
                        stationsBean.getIsClick() == 1,
                        stationsBean.getCircleColor());
                stationsDataList.add(stationsData);
            }
            // One path bean can add up to three sections: a straight "o" pair, a straight "t" pair
            // and a curve, each only when all of its strings are non-null.
            for (MapPartDataResult.MapBean.LinePathBean linePathBean : line_path) {
                if (linePathBean.getBegStationxy() != null && linePathBean.getEndStationxy() != null) {
                    Path path = generatePath(linePathBean.getBegStationxy(), linePathBean.getEndStationxy());
                    sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                }
                if (linePathBean.getBegStationtxy() != null && linePathBean.getEndStationtxy() != null) {
                    Path path = generatePath(linePathBean.getBegStationtxy(), linePathBean.getEndStationtxy());
                    sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                }
                if (linePathBean.getCurveoxy() != null && linePathBean.getCurvetxy() != null && linePathBean.getCurvesxy() != null) {
                    Path path = generateCurPath(linePathBean.getCurveoxy(), linePathBean.getCurvetxy(), linePathBean.getCurvesxy());
                    sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loads the full map: size, area labels, lines with their nested stations and paths, then
     * widens mapWidth using miniW. Unlike setPartData, null input returns before clearing, so the
     * old map stays.
     */
    public void setALlData(MapAllDataResult mapDataResult, int miniW) {
        if (mapDataResult == null || mapDataResult.getMap() == null) {
            return;
        }
        MapAllDataResult.MapBean map = mapDataResult.getMap();
        List<MapAllDataResult.MapBean.AreaBean> area = map.getArea();
        List<MapAllDataResult.MapBean.LinesBean> lines = map.getLines();
        if (area == null || lines == null) {
            return;
        }
        areaDataList.clear();
        lineDataList.clear();
        stationsDataList.clear();
        sectionsDataList.clear();
        // Resetting to 0 keeps maxX from carrying over from an earlier load.
        maxX = 0;
        minX = 0;
        try {
            // The size is parsed before any list is filled, so a bad size leaves all lists empty
            // and skips the width padding.
            mapWidth = Float.parseFloat(map.getMap_w());
            mapHeight = Float.parseFloat(map.getMap_h());

            for (MapAllDataResult.MapBean.AreaBean areaBean : area) {
                AreaData areaData = new AreaData();
                areaData.setBgColor(areaBean.getBgColor());
                areaData.setFontSize(Float.parseFloat(areaBean.getFontSize()));
                areaData.setName(areaBean.getName());
                String[] areaBeanXy = areaBean.getXy().split(",");
                float x = Float.parseFloat(areaBeanXy[0]);
                float y = Float.parseFloat(areaBeanXy[1]);
                areaData.setX(x);
                areaData.setY(y);
                areaDataList.add(areaData);
            }

            for (MapAllDataResult.MapBean.LinesBean linesBean : lines) {
                lineDataList.add(new LineData(linesBean.getLineColor(), linesBean.getLineCode(),
                        linesBean.getLineName(), linesBean.getLine_W(), linesBean.getLine_fontSize(),
                        linesBean.getLine_XY(), linesBean.getBg_WH(), linesBean.getBg_XY()));


                // Stations and paths are nested per line here, whereas setPartData reads them as
                // flat lists.
                for (MapAllDataResult.MapBean.LinesBean.StationsBean stationsBean : linesBean.getStations()) {
                    String[] nameXYS = stationsBean.getNameXy().split(",");
                    float nameX = Float.parseFloat(nameXYS[0]);
                    float nameY = Float.parseFloat(nameXYS[1]);

                    String[] englishNameXYS = stationsBean.getEnglishNameXy().split(",");
                    float enameX = Float.parseFloat(englishNameXYS[0]);
                    float enameY = Float.parseFloat(englishNameXYS[1]);

                    String[] pointXYS = stationsBean.getPointXy().split(",");
                    float iconCenterX = Float.parseFloat(pointXYS[0]);
                    float iconCenterY = Float.parseFloat(pointXYS[1]);

                    RectF rectF = new RectF(new RectF(iconCenterX - 100f, iconCenterY - 100f,
                            iconCenterX + 100f, iconCenterY + 100f));
                    float nameFontSize = !TextUtils.isEmpty(stationsBean.getNameFontSize()) ?
                            Float.parseFloat(stationsBean.getNameFontSize())
                            : 38f;
                    float englishNameFontSize = !TextUtils.isEmpty(stationsBean.getEnglishNameFontSize()) ?
                            Float.parseFloat(stationsBean.getEnglishNameFontSize())
                            : 15f;
                    StationsData stationsData = new StationsData(
                            stationsBean.getStationCode(),
                            stationsBean.getLineCode(),
                            stationsBean.getName(),
                            nameX,
                            nameY,
                            stationsBean.getEnglishName(),
                            enameX,
                            enameY,
                            iconCenterX,
                            iconCenterY,
                            nameFontSize,
                            englishNameFontSize,
                            stationsBean.getIsExchange() == 1,
                            rectF,
                            stationsBean.getColorType(),
                            stationsBean.getLineName(),
                            stationsBean.getIsView() == 1,
                            stationsBean.getIsClick() == 1,
                            stationsBean.getCircleColor());
                    stationsDataList.add(stationsData);
                    // Tracks the rightmost station for calDRx.
                    if (maxX < iconCenterX)
                        maxX = iconCenterX;
                    if (minX > iconCenterX)
                        minX = iconCenterX;
                }
                for (MapAllDataResult.MapBean.LinesBean.LinePathBean linePathBean : linesBean.getLine_path()) {
                    if (linePathBean.getBegStationxy() != null && linePathBean.getEndStationxy() != null) {
                        Path path = generatePath(linePathBean.getBegStationxy(), linePathBean.getEndStationxy());
                        sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                    }
                    if (linePathBean.getBegStationtxy() != null && linePathBean.getEndStationtxy() != null) {
                        Path path = generatePath(linePathBean.getBegStationtxy(), linePathBean.getEndStationtxy());
                        sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                    }
                    if (linePathBean.getCurveoxy() != null && linePathBean.getCurvetxy() != null && linePathBean.getCurvesxy() != null) {
                        Path path = generateCurPath(linePathBean.getCurveoxy(), linePathBean.getCurvetxy(), linePathBean.getCurvesxy());
                        sectionsDataList.add(new SectionsData(path, linePathBean.getLineColour(), linePathBean.getLine()));
                    }
                }
            }
            // Runs only when every item parsed. Example: with maxX 990, width 1000 and a positive
            // miniW the width becomes 1089, while a right gap of at least 1/11 of the width adds
            // nothing.
            float addRx = calDRx(mapWidth, mapHeight, miniW);
            mapWidth += addRx;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One station as loaded from the DTOs; positions are map units and colours are hex strings
     * without '#'.
     */
    static class StationsData {
        /**
         * Hit area for checkDown, 200x200 around the icon centre.
         */
        private RectF rectF;
        float iconCenterX;
        float iconCenterY;
        String id;
        String lineCode;
        String name;
        float nameX;
        float nameY;
        String ename;
        float enameX;
        float enameY;

        float nameFontSize;    //字体大小
        float englishNameFontSize;    //英文字体大小
        /**
         * True when the source flag isExchange is 1; such stations are drawn with the bitmap icon
         * instead of circles.
         */
        boolean isChange;
        /**
         * Filled from the DTO's colorType; used for the ring colour of clickable non-interchange
         * stations.
         */
        String lineColor;        //线路颜色
        String lineName;        //线路名
        boolean isView;
        /**
         * checkDown returns only stations with this flag; in onDraw it picks the coloured-ring,
         * white-fill style.
         */
        boolean isClick;
        /**
         * Used for both circles of a station that is not clickable; when TextUtils.isEmpty is true
         * for it, #808080 is drawn instead.
         */
        String circleColor;

        public StationsData() {
        }

        public StationsData(String id, String lineCode, String name, float nameX, float nameY, String ename, float enameX, float enameY, float iconCenterX, float iconCenterY, float nameFontSize, float englishNameFontSize, boolean isChange, RectF rectF, String lineColor, String lineName, boolean isView, boolean isClick, String circleColor) {
            this.id = id;
            this.lineCode = lineCode;
            this.name = name;
            this.nameX = nameX;
            this.nameY = nameY;
            this.ename = ename;
            this.enameX = enameX;
            this.enameY = enameY;
            this.iconCenterX = iconCenterX;
            this.iconCenterY = iconCenterY;
            this.nameFontSize = nameFontSize;
            this.englishNameFontSize = englishNameFontSize;
            this.isChange = isChange;
            this.rectF = rectF;
            this.lineColor = lineColor;
            this.lineName = lineName;
            this.isView = isView;
            this.isClick = isClick;
            this.circleColor = circleColor;
        }
    }

    /**
     * One metro line: colour without '#', code, display name, and string-valued width, font size
     * and badge geometry, parsed in onDraw.
     */
    static class LineData {
        String lineColor;
        String lineCode;
        String lineName;
        /**
         * Stroke width as text; findLineWith parses it each time it is looked up.
         */
        String line_w;
        String line_fontsize;
        String line_XY;
        /**
         * Badge top-left "x,y"; bg_WH holds "w,h".
         */
        String bg_XY;
        String bg_WH;

        /**
         * bg_WH comes before bg_XY in this parameter list, which is the order both loaders pass
         * them in.
         */
        public LineData(String lineColor, String lineCode, String lineName, String line_W, String line_fontSize,
                        String line_XY, String bg_WH, String bg_XY) {
            this.lineColor = lineColor;
            this.lineCode = lineCode;
            this.lineName = lineName;
            this.line_w = line_W;
            this.line_fontsize = line_fontSize;
            this.line_XY = line_XY;
            this.bg_WH = bg_WH;
            this.bg_XY = bg_XY;
        }
    }

    /**
     * One drawable track piece; lineColor (no '#') sets the stroke colour and lineCode is used to
     * look up the stroke width.
     */
    static class SectionsData {
        Path path;
        private String lineColor;
        private String lineCode;

        public SectionsData(Path path, String lineColour, String line) {
            this.path = path;
            lineColor = lineColour;
            lineCode = line;
        }
    }

    /**
     * A text label for a network area, drawn last at (x, y + fontSize) so that y acts as the top
     * of the text.
     */
    static class AreaData {
        /**
         * Used as the label's text colour and parsed as stored, so it must include '#'.
         */
        private String bgColor;
        private float fontSize;
        private String name;
        private float x;
        private float y;

        public AreaData() {
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

}
