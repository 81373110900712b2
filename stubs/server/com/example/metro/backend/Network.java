/*
 * The backend stand-in's network (see MetroBackend): stations, lines and fare rules read from metro-data.json, and
 * what the app derives from them: shortest routes, fares by the number of stops, the map drawn by the app's
 * MetroMapView (whole network and one route), the line/station lists, first and last trains, station facilities,
 * and a PNG of the network.
 */
package com.example.metro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import javax.imageio.ImageIO;

final class Network {
    static final class Station {
        String code, name, en;
        int x, y;
        final List<Line> lines = new ArrayList<>();
    }

    static final class Line {
        String code, name, color, first, last;
        int badgeX, badgeY;
        final List<Station> stations = new ArrayList<>();
    }

    /** One stop of a route: a station reached on a line (an interchange appears once per line). */
    static final class Stop {
        final Station station;
        final Line line;

        Stop(Station station, Line line) {
            this.station = station;
            this.line = line;
        }
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final List<Line> lines = new ArrayList<>();
    final int width, height, lineWidth, version, minutesPerStop, maxRideMinutes;
    private final JSONArray areas, fares;

    Network(JSONObject data) {
        JSONObject map = data.getJSONObject("map");
        width = map.getIntValue("width");
        height = map.getIntValue("height");
        lineWidth = map.getIntValue("lineWidth");
        areas = map.getJSONArray("areas");
        fares = data.getJSONArray("fares");
        version = data.getIntValue("stationVersion");
        minutesPerStop = data.getIntValue("minutesPerStop");
        maxRideMinutes = data.getIntValue("maxRideMinutes");
        for (Object o : data.getJSONArray("stations")) {
            JSONObject j = (JSONObject) o;
            Station s = new Station();
            s.code = j.getString("code");
            s.name = j.getString("name");
            s.en = j.getString("en");
            s.x = j.getIntValue("x");
            s.y = j.getIntValue("y");
            stations.put(s.code, s);
        }
        for (Object o : data.getJSONArray("lines")) {
            JSONObject j = (JSONObject) o;
            Line l = new Line();
            l.code = j.getString("code");
            l.name = j.getString("name");
            l.color = j.getString("color");
            l.first = j.getString("first");
            l.last = j.getString("last");
            l.badgeX = j.getJSONArray("badge").getIntValue(0);
            l.badgeY = j.getJSONArray("badge").getIntValue(1);
            for (Object c : j.getJSONArray("stations")) {
                Station s = stations.get((String) c);
                l.stations.add(s);
                s.lines.add(l);
            }
            lines.add(l);
        }
    }

    /** The station with this code; short codes are zero-padded ("104" is "0104"). Null when unknown. */
    Station station(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        String c = code.trim();
        while (c.length() < 4) {
            c = "0" + c;
        }
        return stations.get(c);
    }

    Line line(String code) {
        for (Line l : lines) {
            if (l.code.equals(code)) {
                return l;
            }
        }
        return null;
    }

    /**
     * The route with the fewest stops (and, among those, the fewest changes): Dijkstra over (station, line) with
     * a ride to the next station costing 100 and a change of line 1.
     */
    List<Stop> route(Station from, Station to) {
        Map<String, Integer> cost = new HashMap<>();
        Map<String, String> prev = new HashMap<>();
        Map<String, Stop> stopOf = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((a, b) -> Integer.compare((Integer) a[0], (Integer) b[0]));
        for (Line l : from.lines) {
            String k = from.code + "/" + l.code;
            cost.put(k, 0);
            stopOf.put(k, new Stop(from, l));
            queue.add(new Object[]{0, k});
        }
        String end = null;
        while (!queue.isEmpty()) {
            Object[] e = queue.poll();
            String k = (String) e[1];
            int c = (Integer) e[0];
            if (c > cost.get(k)) {
                continue;
            }
            Stop s = stopOf.get(k);
            if (s.station == to) {
                end = k;
                break;
            }
            List<Stop> next = new ArrayList<>();
            int i = s.line.stations.indexOf(s.station);
            if (i > 0) {
                next.add(new Stop(s.line.stations.get(i - 1), s.line));
            }
            if (i < s.line.stations.size() - 1) {
                next.add(new Stop(s.line.stations.get(i + 1), s.line));
            }
            for (Line other : s.station.lines) {
                if (other != s.line) {
                    next.add(new Stop(s.station, other));
                }
            }
            for (Stop n : next) {
                String nk = n.station.code + "/" + n.line.code;
                int nc = c + (n.station == s.station ? 1 : 100);
                Integer old = cost.get(nk);
                if (old == null || nc < old) {
                    cost.put(nk, nc);
                    prev.put(nk, k);
                    stopOf.put(nk, n);
                    queue.add(new Object[]{nc, nk});
                }
            }
        }
        List<Stop> path = new ArrayList<>();
        for (String k = end; k != null; k = prev.get(k)) {
            path.add(stopOf.get(k));
        }
        Collections.reverse(path);
        return path;
    }

    /** Stations ridden past between two stations (changes of line not counted). */
    int stops(Station from, Station to) {
        int n = 0;
        List<Stop> path = route(from, to);
        for (int i = 1; i < path.size(); i++) {
            if (path.get(i).station != path.get(i - 1).station) {
                n++;
            }
        }
        return n;
    }

    /** The fare in cents: the first fare rule whose maxStops covers the ride; the same station pays the lowest. */
    int fare(Station from, Station to) {
        int n = stops(from, to);
        for (Object o : fares) {
            JSONObject f = (JSONObject) o;
            if (n <= f.getIntValue("maxStops")) {
                return f.getIntValue("price");
            }
        }
        return ((JSONObject) fares.get(fares.size() - 1)).getIntValue("price");
    }

    int lowestFare() {
        return ((JSONObject) fares.get(0)).getIntValue("price");
    }

    JSONArray fareRules() {
        return fares;
    }

    // ---- the map the app draws (MapAllDataResult / MapPartDataResult) ----

    private JSONObject stationBean(Station s, Line l) {
        JSONObject j = new JSONObject(true);
        j.put("pointXy", s.x + "," + s.y);
        j.put("stationCode", s.code);
        j.put("name", s.name);
        j.put("englishName", s.en);
        j.put("lineName", l.name);
        j.put("lineCode", l.code);
        j.put("circleColor", l.color);
        j.put("colorType", l.color);
        j.put("nameXy", (s.x + 24) + "," + (s.y - 76));
        j.put("englishNameXy", (s.x + 24) + "," + (s.y - 38));
        j.put("isView", 1);
        j.put("isClick", 1);
        j.put("nameFontSize", "32");
        j.put("englishNameFontSize", "16");
        j.put("isExchange", s.lines.size() > 1 ? 1 : 0);
        return j;
    }

    private JSONObject section(Line l, Station a, Station b) {
        JSONObject j = new JSONObject(true);
        j.put("line", l.code);
        j.put("lineColour", l.color);
        j.put("begStationxy", a.x + "," + a.y);
        j.put("endStationxy", b.x + "," + b.y);
        j.put("stationDate", a.code + "-" + b.code);
        return j;
    }

    private JSONObject lineBean(Line l) {
        JSONObject j = new JSONObject(true);
        j.put("lineCode", l.code);
        j.put("lineName", l.name);
        j.put("lineColor", l.color);
        j.put("line_XY", l.badgeX + "," + l.badgeY);
        j.put("line_W", String.valueOf(lineWidth));
        j.put("line_fontSize", "30");
        j.put("bg_XY", l.badgeX + "," + l.badgeY);
        j.put("bg_WH", "100,60");
        return j;
    }

    JSONObject allMap() {
        JSONObject map = new JSONObject(true);
        map.put("map_w", String.valueOf(width));
        map.put("map_h", String.valueOf(height));
        JSONArray ls = new JSONArray();
        for (Line l : lines) {
            JSONObject j = lineBean(l);
            JSONArray st = new JSONArray();
            JSONArray path = new JSONArray();
            for (int i = 0; i < l.stations.size(); i++) {
                st.add(stationBean(l.stations.get(i), l));
                if (i > 0) {
                    path.add(section(l, l.stations.get(i - 1), l.stations.get(i)));
                }
            }
            j.put("line_path", path);
            j.put("stations", st);
            ls.add(j);
        }
        map.put("lines", ls);
        JSONArray area = new JSONArray();
        for (Object o : areas) {
            JSONObject a = (JSONObject) o;
            JSONObject j = new JSONObject(true);
            j.put("name", a.getString("name"));
            j.put("bgColor", a.getString("color"));
            j.put("xy", a.getIntValue("x") + "," + a.getIntValue("y"));
            j.put("fontSize", String.valueOf(a.getIntValue("size")));
            area.add(j);
        }
        map.put("area", area);
        return map;
    }

    /** The route between two stations as the app's overlay draws it, with the fare. */
    JSONObject partMap(Station from, Station to) {
        List<Stop> path = route(from, to);
        JSONObject map = new JSONObject(true);
        map.put("map_w", String.valueOf(width));
        map.put("map_h", String.valueOf(height));
        map.put("price", fare(from, to));
        JSONArray ls = new JSONArray();
        JSONArray sections = new JSONArray();
        JSONArray st = new JSONArray();
        List<Line> used = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            Stop s = path.get(i);
            st.add(stationBean(s.station, s.line));
            if (!used.contains(s.line)) {
                used.add(s.line);
                ls.add(lineBean(s.line));
            }
            if (i > 0 && path.get(i - 1).station != s.station) {
                sections.add(section(s.line, path.get(i - 1).station, s.station));
            }
        }
        map.put("lines", ls);
        map.put("line_path", sections);
        map.put("stations", st);
        return map;
    }

    /** StationInfo of a station on a line. */
    JSONObject stationInfo(Station s, Line l) {
        JSONObject j = new JSONObject(true);
        j.put("stationCode", s.code);
        j.put("stationName", s.name);
        j.put("lineCode", l.code);
        j.put("lineName", l.name);
        j.put("lineColorType", l.color);
        j.put("englishName", s.en);
        j.put("versionNo", version);
        j.put("status", 1);
        return j;
    }

    JSONArray lineStations() {
        JSONArray ls = new JSONArray();
        for (Line l : lines) {
            JSONObject j = new JSONObject(true);
            j.put("lineCode", l.code);
            j.put("lineName", l.name);
            j.put("lineColorType", l.color);
            JSONArray st = new JSONArray();
            for (Station s : l.stations) {
                st.add(stationInfo(s, l));
            }
            j.put("stations", st);
            ls.add(j);
        }
        return ls;
    }

    private static String plus(String hhmm, int minutes) {
        int t = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5)) + minutes;
        return String.format("%02d:%02d", (t / 60) % 24, t % 60);
    }

    /** First and last trains in each direction of every line through the station, and its facilities. */
    JSONObject stationDetail(Station s) {
        JSONArray times = new JSONArray();
        StringBuilder change = new StringBuilder();
        for (Line l : s.lines) {
            int i = l.stations.indexOf(s);
            int n = l.stations.size();
            if (i < n - 1) {
                times.add(times(s, "开往" + l.stations.get(n - 1).name, plus(l.first, i * minutesPerStop), plus(l.last, i * minutesPerStop)));
            }
            if (i > 0) {
                int k = n - 1 - i;
                times.add(times(s, "开往" + l.stations.get(0).name, plus(l.first, k * minutesPerStop), plus(l.last, k * minutesPerStop)));
            }
            change.append(change.length() == 0 ? "" : "、").append(l.name);
        }
        JSONArray services = new JSONArray();
        services.add(service(s, "出入口信息", "A口", s.name + "北侧", 1));
        services.add(service(s, "出入口信息", "B口", s.name + "南侧", 1));
        services.add(service(s, "服务设施", "客服中心", "站厅层", 1));
        services.add(service(s, "服务设施", "卫生间", "站厅层付费区", 1));
        if (s.lines.size() > 1) {
            services.add(service(s, "出入口信息", "C口", s.name + "东侧", 0));
            services.add(service(s, "商业设施", "便利店", "站厅层非付费区", 1));
        }
        JSONObject p = new JSONObject(true);
        p.put("stationCode", s.code);
        p.put("stationName", s.name);
        p.put("firstLastTimeList", times);
        p.put("peripheralServiceList", services);
        p.put("peripheralConstruction", "途经线路：" + change);
        return p;
    }

    private static JSONObject times(Station s, String heading, String first, String last) {
        JSONObject j = new JSONObject(true);
        j.put("id", s.code + heading.hashCode());
        j.put("stationCode", s.code);
        j.put("headingDirections", heading);
        j.put("firstTime", first);
        j.put("lastTime", last);
        return j;
    }

    private static JSONObject service(Station s, String type, String name, String address, int open) {
        JSONObject j = new JSONObject(true);
        j.put("id", s.code + "-" + name);
        j.put("stationName", s.name);
        j.put("serviceType", type);
        j.put("serviceName", name);
        j.put("address", address);
        j.put("isOpen", open);
        return j;
    }

    /** The network drawn as a PNG (lines in their colours, stations as rings), the app's circuit diagram. */
    byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(width / 2, height / 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.scale(0.5, 0.5);
        for (Line l : lines) {
            g.setColor(new Color(Integer.parseInt(l.color, 16)));
            g.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            for (int i = 1; i < l.stations.size(); i++) {
                Station a = l.stations.get(i - 1), b = l.stations.get(i);
                g.drawLine(a.x, a.y, b.x, b.y);
            }
            g.fillRoundRect(l.badgeX, l.badgeY, 100, 60, 15, 15);
        }
        g.setStroke(new BasicStroke(5));
        for (Station s : stations.values()) {
            int r = 8 + lineWidth / 2;
            g.setColor(Color.WHITE);
            g.fillOval(s.x - r, s.y - r, 2 * r, 2 * r);
            g.setColor(s.lines.size() > 1 ? Color.DARK_GRAY : new Color(Integer.parseInt(s.lines.get(0).color, 16)));
            g.drawOval(s.x - r, s.y - r, 2 * r, 2 * r);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
