/*
 * Exercises the network map screens against a reset MetroBackend by sending real touch events to
 * the ZoomLayout that holds MetroMapView. tapStation converts a station's map coordinates into
 * on-screen ones using the current zoom scale and pan, taps there, and returns the popup. zoomOut
 * double-taps to restore scale 1 before the next station is tapped. openMap opens a map from a
 * grid cell and waits until the map has been laid out, because station positions only make sense
 * once it has a width.
 */
package com.example.boya.importproject.activity.main.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Ticket.BuyTicketActivity;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.metro.backend.MetroBackend;
import com.shopgun.android.zoomlayout.ZoomLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The network map with line and station detail, and route and fare on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** A finger's touch at (x, y) of the view, lifted after `heldMs`, starting `atMs` from now. */
    private static void touch(View view, float x, float y, long atMs, long heldMs) {
        // Both events share the same down time; the up event is stamped heldMs later. A short hold
        // such as 50 ms therefore reads as a tap, not a long press, and atMs lets a second tap be
        // placed after the first.
        long down = SystemClock.uptimeMillis() + atMs;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + heldMs, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the station where the map draws it and returns the popup that opens. */
    private static PopupWindow tapStation(Activity screen, String name) {
        MetroMapView map = screen.findViewById(R.id.metroMapView);
        ZoomLayout zoom = screen.findViewById(R.id.zoomLayout);
        for (MetroMapView.StationsData station : map.getStationsDataList()) {
            if (station.name.equals(name)) {
                // A station's map coordinates are scaled by the zoom and shifted by the pan to
                // give the point within the ZoomLayout. For example, rx 200 at scale 2 with posX
                // 100 gives x = 300.
                touch(zoom, map.getStationRx(station) * zoom.getScale() - zoom.getPosX(),
                        map.getStationRy(station) * zoom.getScale() - zoom.getPosY(), 0, 50);
                // The tap zooms toward the station before the popup shows, so 700 ms of idle time
                // passes before the latest popup is read and checked for the station's name.
                AppHost.idle(700);
                PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(name, popup != null && popup.isShowing());
                assertEquals(name, ((TextView) popup.getContentView().findViewById(R.id.txt_pop_station_name)).getText());
                return popup;
            }
        }
        // Reached only when no station in the map's list has this name, so a misspelt station
        // fails clearly instead of returning null.
        throw new AssertionError("no station " + name);
    }

    /** A double tap on the map: zooms it back out after a station was zoomed in on. */
    private static void zoomOut(Activity screen) {
        ZoomLayout zoom = screen.findViewById(R.id.zoomLayout);
        // The second tap begins 120 ms after the first, and each is held for 30 ms, which leaves
        // 90 ms between them. The two taps therefore form a double tap, and the assertion checks
        // that the scale is back to 1 within 0.01.
        touch(zoom, 100, 100, 0, 30);
        touch(zoom, 100, 100, 120, 30);
        AppHost.idle(500);
        assertEquals(1f, zoom.getScale(), 0.01f);
    }

    private static <T extends Activity> T openMap(MainActivity main, int grid, int position) {
        GridView shortcuts = main.findViewById(grid);
        shortcuts.performItemClick(shortcuts.getChildAt(position), position, 0);
        T screen = AppHost.next(main);
        MetroMapView map = screen.findViewById(R.id.metroMapView);
        // The map stays hidden or unsized until its data has loaded, and the station coordinates
        // are only usable once it is visible with a non-zero width.
        assertTrue(AppHost.waitFor(() -> map.getVisibility() == View.VISIBLE && map.getWidth() > 0, 10000));
        return screen;
    }

    private static List<String> texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void networkMapLeadsToLineAndStationDetail() {
        MainActivity main = AppHost.launch();
        // The main screen stores the circuit diagram under "circuitDiagram" in shared preferences.
        // The map is opened only after that value is non-empty, so the diagram below the map has
        // something to show.
        assertTrue(AppHost.waitFor(() -> !SharedPreferencesUtils.getinstance(main).getStringValue("circuitDiagram").isEmpty(), 10000));
        MapActivity map = openMap(main, R.id.gv, 0);
        // the circuit diagram shows under the map
        ImageView diagram = map.findViewById(R.id.photoview);
        assertTrue(AppHost.waitFor(() -> diagram.isShown() && diagram.getDrawable() != null, 10000));

        PopupWindow popup = tapStation(map, "白桦林");
        assertTrue(AppHost.texts(popup.getContentView()).contains("1号线"));
        popup.getContentView().findViewById(R.id.txt_pop_station_detail).performClick();
        Activity station = AppHost.next(map);
        assertEquals(LineRouteStationActivity.class, station.getClass());
        assertTrue(AppHost.waitFor(() -> texts(station).contains("出入口信息"), 10000));
        assertTrue(texts(station).contains("白桦林北侧"));

        GridView lines = map.findViewById(R.id.gridview);
        // The second cell of the line grid opens that line's station list, whose title must name
        // both terminal stations.
        lines.performItemClick(lines.getChildAt(1), 1, 0);
        Activity line = AppHost.next(map);
        assertTrue(texts(line).contains("海棠北 - 芙蓉里"));
        ListView stations = line.findViewById(R.id.listview_line_stations);
        AppHost.idle(100);
        stations.performItemClick(stations.getChildAt(2), 2, 0);
        Activity interchange = AppHost.next(line);
        // The third station row is an interchange whose screen shows its name as the title and
        // lists an entrance marked not yet open.
        assertEquals("云杉广场", texts(interchange).get(1));
        assertTrue(AppHost.waitFor(() -> texts(interchange).contains("云杉广场东侧(暂未开放)"), 10000));
    }

    @Test
    public void routeAndFareBetweenTwoStationsHandOnToBuying() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        MetroMapActivity map = openMap(main, R.id.gv0, 3);

        tapStation(map, "青石桥").getContentView().findViewById(R.id.txt_pop_start_station).performClick();
        // A station tap leaves the map zoomed in, so it is zoomed out before the next tapStation,
        // whose coordinates are computed from the current scale.
        zoomOut(map);
        // the start cannot be the end as well
        tapStation(map, "青石桥").getContentView().findViewById(R.id.txt_pop_end_station).performClick();
        AppHost.idle(100);
        assertEquals("起点站与终点站不能是同一站", ShadowToast.getTextOfLatestToast());
        zoomOut(map);
        tapStation(map, "紫藤街").getContentView().findViewById(R.id.txt_pop_end_station).performClick();
        TextView fare = map.findViewById(R.id.txt_station_size_all_price);
        // The fare label combines the stop count and the price, and it fills only after the server
        // answers; the buy and ride buttons then become visible.
        assertTrue(AppHost.waitFor(() -> fare.getText().toString().equals("4站  2.00元"), 10000));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_price_button).getVisibility());

        // the drawer under the route opens on its handle and lists the route's stations
        touch(map.findViewById(R.id.ll_expand_close), 10, 10, 0, 50);
        assertTrue(AppHost.waitFor(((SlidingDrawer) map.findViewById(R.id.slidingdrawer))::isOpened, 10000));
        assertEquals("收起", ((TextView) map.findViewById(R.id.txt_open_or_close)).getText());
        assertTrue(AppHost.texts(map.findViewById(R.id.listview_line_stations)).contains("白桦林"));

        map.findViewById(R.id.iv_map_buy_ticket).performClick();
        BuyTicketActivity buy = AppHost.next(map);
        AppHost.idle(300);
        List<String> shown = texts(buy);
        // The buy screen's texts list the end station three entries after the start station, so
        // this finds 紫藤街 by its offset from 青石桥 rather than by a fixed index.
        assertEquals("紫藤街", shown.get(shown.indexOf("青石桥") + 3));
        map.findViewById(R.id.iv_map_by_train).performClick();
        // The ride button starts its screen only after an asynchronous step, so the test waits
        // until a started activity is queued before taking it.
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(map).peekNextStartedActivity() != null, 10000));
        assertEquals(QRCodeActivity.class, AppHost.next(map).getClass());
    }
}
