/*
 * Models the reply for a partial map query. It has the same error code and message handling as the
 * full map result and one MapBean root. The map here adds an integer price. It keeps lines, line
 * path segments and stations as three flat lists at map level instead of nesting segments and
 * stations under each line. These nested classes share their names with those in MapAllDataResult
 * but are separate types, so data moves between the two only field by field. There is no logic:
 * accessors store and return references unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MapPartDataResult extends BaseResult implements Serializable {
    private MapBean map;
    /**
     * Reads this class's private errorCode, like setErrorCode below. BaseResult's own accessors
     * cannot see that field, so the getter and setter overrides must stay together.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * errorCode defaults to 0 and errorMessage to null until set. No code here checks them.
     */
    private int errorCode;
    private String errorMessage;

    public MapBean getMap() {
        return map;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Flat form of the map. Segments and stations are not grouped by line, so a consumer that
     * needs per-line views must group them itself using the fields each entry carries.
     */
    public static class MapBean {
        private String map_w;
        private String map_h;
        /**
         * Defaults to 0 when absent, so a missing price looks the same as a zero price. No unit is
         * defined here.
         */
        private int price;
        /**
         * Lines here carry only display attributes and no child lists, unlike the lines in the
         * full map result.
         */
        private List<LinesBean> lines;
        /**
         * Every segment of the partial map sits in one list. The segment's own line field is the
         * only clue to which line it belongs to, and nothing here checks that.
         */
        private List<LinePathBean> line_path;
        /**
         * Stations for the whole partial map. Each station's lineCode and lineName are the only
         * link back to an entry in lines, and no code enforces that they match.
         */
        private List<StationsBean> stations;

        public String getMap_w() {
            return map_w;
        }

        public String getMap_h() {
            return map_h;
        }

        /**
         * Returns the raw int with no conversion or scaling.
         */
        public int getPrice() {
            return price;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public List<LinePathBean> getLine_path() {
            return line_path;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public void setMap_w(String map_w) {
            this.map_w = map_w;
        }

        public void setMap_h(String map_h) {
            this.map_h = map_h;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public void setLine_path(List<LinePathBean> line_path) {
            this.line_path = line_path;
        }

        public void setStations(List<StationsBean> stations) {
            this.stations = stations;
        }

        /**
         * Display data for one line: code, name, colour, label position, width, font size and
         * background position and size. All are unvalidated strings.
         */
        public static class LinesBean {
            private String lineCode;
            private String lineName;
            private String lineColor;
            private String line_XY;
            private String line_W;
            private String line_fontSize;
            private String bg_XY;
            private String bg_WH;

            public String getLineCode() {
                return lineCode;
            }

            public String getLineName() {
                return lineName;
            }

            public String getLineColor() {
                return lineColor;
            }

            public String getLine_XY() {
                return line_XY;
            }

            public String getLine_W() {
                return line_W;
            }

            public String getLine_fontSize() {
                return line_fontSize;
            }

            public String getBg_XY() {
                return bg_XY;
            }

            public String getBg_WH() {
                return bg_WH;
            }

            public void setLineCode(String lineCode) {
                this.lineCode = lineCode;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public void setLineColor(String lineColor) {
                this.lineColor = lineColor;
            }

            public void setLine_XY(String line_XY) {
                this.line_XY = line_XY;
            }

            public void setLine_W(String line_W) {
                this.line_W = line_W;
            }

            public void setLine_fontSize(String line_fontSize) {
                this.line_fontSize = line_fontSize;
            }

            public void setBg_XY(String bg_XY) {
                this.bg_XY = bg_XY;
            }

            public void setBg_WH(String bg_WH) {
                this.bg_WH = bg_WH;
            }
        }

        /**
         * One path segment with begin and end station positions, curveoxy, curvesxy, curvetxy,
         * text positions and stationDate. All are strings passed through unchanged.
         */
        public static class LinePathBean {
            private String line;
            /**
             * Spelled lineColour, unlike lineColor in LinesBean. Each spelling is its own property
             * name for serialization.
             */
            private String lineColour;
            private String begStationxy;
            private String endStationxy;
            private String curveoxy;
            private String curvesxy;
            private String curvetxy;
            private String begStationtxy;
            private String endStationtxy;
            private String stationDate;

            public String getLine() {
                return line;
            }

            public String getLineColour() {
                return lineColour;
            }

            public String getBegStationxy() {
                return begStationxy;
            }

            public String getEndStationxy() {
                return endStationxy;
            }

            public String getCurveoxy() {
                return curveoxy;
            }

            public String getCurvesxy() {
                return curvesxy;
            }

            public String getCurvetxy() {
                return curvetxy;
            }

            public String getBegStationtxy() {
                return begStationtxy;
            }

            public String getEndStationtxy() {
                return endStationtxy;
            }

            public String getStationDate() {
                return stationDate;
            }

            public void setLine(String line) {
                this.line = line;
            }

            public void setLineColour(String lineColour) {
                this.lineColour = lineColour;
            }

            public void setBegStationxy(String begStationxy) {
                this.begStationxy = begStationxy;
            }

            public void setEndStationxy(String endStationxy) {
                this.endStationxy = endStationxy;
            }

            public void setCurveoxy(String curveoxy) {
                this.curveoxy = curveoxy;
            }

            public void setCurvesxy(String curvesxy) {
                this.curvesxy = curvesxy;
            }

            public void setCurvetxy(String curvetxy) {
                this.curvetxy = curvetxy;
            }

            public void setBegStationtxy(String begStationtxy) {
                this.begStationtxy = begStationtxy;
            }

            public void setEndStationtxy(String endStationtxy) {
                this.endStationtxy = endStationtxy;
            }

            public void setStationDate(String stationDate) {
                this.stationDate = stationDate;
            }
        }

        /**
         * One station marker with string position, names, colours and font sizes, plus the int
         * flags isView, isClick and isExchange.
         */
        public static class StationsBean {
            private String pointXy;
            private String stationCode;
            private String name;
            private String englishName;
            private String lineName;
            private String lineCode;
            private String circleColor;
            private String colorType;
            private String nameXy;
            private String englishNameXy;
            /**
             * The three int flags default to 0 when not set, and no allowed values are enforced.
             */
            private int isView;
            private int isClick;
            private String nameFontSize;
            private String englishNameFontSize;
            private int isExchange;

            public String getPointXy() {
                return pointXy;
            }

            public String getStationCode() {
                return stationCode;
            }

            public String getName() {
                return name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getLineName() {
                return lineName;
            }

            public String getLineCode() {
                return lineCode;
            }

            public String getCircleColor() {
                return circleColor;
            }

            public String getColorType() {
                return colorType;
            }

            public String getNameXy() {
                return nameXy;
            }

            public String getEnglishNameXy() {
                return englishNameXy;
            }

            public int getIsView() {
                return isView;
            }

            public int getIsClick() {
                return isClick;
            }

            public String getNameFontSize() {
                return nameFontSize;
            }

            public String getEnglishNameFontSize() {
                return englishNameFontSize;
            }

            public int getIsExchange() {
                return isExchange;
            }

            public void setPointXy(String pointXy) {
                this.pointXy = pointXy;
            }

            public void setStationCode(String stationCode) {
                this.stationCode = stationCode;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public void setLineCode(String lineCode) {
                this.lineCode = lineCode;
            }

            public void setCircleColor(String circleColor) {
                this.circleColor = circleColor;
            }

            public void setColorType(String colorType) {
                this.colorType = colorType;
            }

            public void setNameXy(String nameXy) {
                this.nameXy = nameXy;
            }

            public void setEnglishNameXy(String englishNameXy) {
                this.englishNameXy = englishNameXy;
            }

            public void setIsView(int isView) {
                this.isView = isView;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public void setNameFontSize(String nameFontSize) {
                this.nameFontSize = nameFontSize;
            }

            public void setEnglishNameFontSize(String englishNameFontSize) {
                this.englishNameFontSize = englishNameFontSize;
            }

            public void setIsExchange(int isExchange) {
                this.isExchange = isExchange;
            }
        }
    }
}
