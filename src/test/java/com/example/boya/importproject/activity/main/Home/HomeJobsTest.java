/*
 * Covers the home tab's jobs against a freshly reset MetroBackend: banners and notices, grid
 * shortcuts, news groups, saving a web picture, and the lost-and-found search. Most tests launch
 * MainActivity, use open to tap a list or grid item and take the started screen, then check the
 * address loaded into that screen's WebView through loaded. rows and found count data rows so that
 * header views and the table's title row are not counted. The picture test also starts a local
 * HttpServer and stops it in a finally block.
 */
package com.example.boya.importproject.activity.main.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.help.MyInfoHelpActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The home tab's banners and notices, its shortcuts, news, and lost and found. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Expected web page addresses are this prefix plus a file name, for example PAGES +
     * "operating-time.html".
     */
    private static final String PAGES = "https://app.metro.example:8889/resources/pages/";

    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private static String loaded(Activity web) {
        // Reads the last URL that Robolectric's shadow recorded for the screen's webview_release
        // WebView, which is what the screen asked to load; no page is actually rendered.
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview_release)).getLastLoadedUrl();
    }

    private static String title(Activity activity) {
        // Takes the second text found under the window's decor view, which on these screens is the
        // title bar's caption, as the assertions against "详情" and "运营时间" show.
        return AppHost.texts(activity.getWindow().getDecorView()).get(1);
    }

    /** Clicks row (or grid cell) `position` of the list as a user's tap does, and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity from, AdapterView<?> list, int position) {
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible one. For example, position 5 with rows 3 onward visible gives child 2. It
        // returns null when the tap starts no screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        return AppHost.next(from);
    }

    private static int rows(ListView list) {
        Adapter adapter = list.getAdapter();
        // Once a ListView has headers or footers, its adapter is a HeaderViewListAdapter. Counting
        // the wrapped adapter gives the data rows only, so two notices count as 2 whatever headers
        // are added.
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    @Test
    public void bannersAndNoticesOpenTheirPages() {
        MainActivity main = AppHost.launch();
        ViewPager pager = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.banner)).getChildAt(0);
        ListView notices = main.findViewById(R.id.listview_home_news);
        // The banners and notices arrive from the server, so both the pager's two pages and the
        // two notice rows must exist before any child is clicked.
        assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && rows(notices) == 2, 5000));
        AppHost.idle(100);

        // Child 0 of the banner's ViewPager is the first banner page, and its click opens the QR
        // banner's web page.
        pager.getChildAt(0).performClick();
        assertEquals(PAGES + "banner-qr.html", loaded(AppHost.next(main)));

        // a notice row with one notice opens it; a row with several lists them first
        Activity notice = open(main, notices, 1);
        assertEquals(PAGES + "notice-late.html", loaded(notice));
        assertEquals("详情", title(notice));
        // Row 2 groups several notices, so it opens EmgerListActivity with two entries instead of
        // a web page, and the first entry then leads to its own page.
        EmgerListActivity list = open(main, notices, 2);
        assertEquals(2, list.listview_home_news.getCount());
        assertEquals(PAGES + "notice-exit.html", loaded(open(list, list.listview_home_news, 0)));
    }

    @Test
    public void shortcutsOpenTheirPages() {
        MainActivity main = AppHost.launch();
        GridView grid = main.findViewById(R.id.gv);
        AppHost.idle(500);

        Activity hours = open(main, grid, 1);
        assertEquals(WebviewTransparentActivity2.class, hours.getClass());
        assertEquals(PAGES + "operating-time.html", loaded(hours));
        assertEquals("运营时间", title(hours));
        Activity flow = open(main, grid, 3);
        assertEquals(PAGES + "passenger-flow.html", loaded(flow));
        assertEquals("乘车流程", title(flow));
        // the mini-program needs WeChat, which is not installed
        assertNull(open(main, grid, 2));
        AppHost.idle(100);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(MyInfoHelpActivity.class, open(main, grid, 7).getClass());
    }

    @Test
    public void newsGroupsLeadToTheirArticles() {
        MainActivity main = AppHost.launch();
        NewsListActivity news = open(main, main.findViewById(R.id.gv), 6);
        assertTrue(AppHost.waitFor(() -> news.listviewNews.getCount() == 2, 10000));
        AppHost.idle(100);
        NewsGroupActivity group = open(news, news.listviewNews, 0);
        assertEquals("运营动态", title(group));
        assertTrue(AppHost.waitFor(() -> group.listviewNews.getCount() == 2, 10000));
        AppHost.idle(100);
        String article = loaded(open(group, group.listviewNews, 0));
        // Either article of the group may be listed first, so the address is matched against both
        // 11.html and 12.html instead of one fixed file.
        assertTrue(article, article.matches("https://app.metro.example:8889/resources/news/1[12].html"));
    }

    /** Long-presses a picture of the web page and saves it to the album; answers the toast. */
    private static String savePicture(Activity web, String address) {
        WebView page = web.findViewById(R.id.webview_release);
        // The shadow WebView is given an IMAGE_TYPE hit-test result with the address, so the
        // page's long-press listener acts as if that picture had been pressed. The listener is
        // then called directly instead of sending a touch.
        Shadows.shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, address));
        Shadows.shadowOf(page).getOnLongClickListener().onLongClick(page);
        // Picking the album row in the dialog starts the save; AppHost.toastOf returns the toast
        // this produced, which the caller compares with the success or failure text.
        return AppHost.toastOf(() -> AppHost.dialog().findViewById(R.id.rl_dialog_select_album).performClick());
    }

    /** A picture on the operating-hours page goes to the album as one file, also from a server that sends no length. */
    @Test
    public void aPictureOfAPageIsSavedToTheAlbum() throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        MainActivity main = AppHost.launch();
        AppHost.idle(500);
        Activity hours = open(main, main.findViewById(R.id.gv), 1);
        byte[] png = AppHost.png();
        // Binding to the loopback address with port 0 lets the system choose a free port, which is
        // then read back through getAddress for the picture URL.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);   // streamed in chunks, without a length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        pictures.start();
        try {
            assertEquals("保存成功", savePicture(hours, "http://127.0.0.1:" + pictures.getAddress().getPort() + "/hours.png"));
            // Only .jpg files in external storage are counted, so exactly one means the chunked
            // download was stored once, under a name of SXS_ followed by fourteen digits.
            File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
            assertEquals(1, saved.length);
            assertTrue(saved[0].getName(), saved[0].isFile() && saved[0].getName().matches("SXS_\\d{14}\\.jpg"));
            // a picture the page holds as a blob is neither a web address nor base64 data
            assertEquals("保存失败", savePicture(hours, "blob:https://app.metro.example/5f0c2a"));
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion above fails.
            pictures.stop(0);
        }
    }

    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) AppHost.dialog();
        // DatePickerDialog counts months from zero, so May, passed as 5, is set as 4 before the
        // positive button confirms the date.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }

    /** Lost items listed: the table's first row holds its column titles. */
    private static int found(FindLostActivity lost) {
        // The first row of the list shows the column titles, so 5 rows mean 4 found items.
        return rows(lost.listview) - 1;
    }

    @Test
    public void lostAndFoundSearchesByWordsAndDates() {
        MainActivity main = AppHost.launch();
        FindLostActivity lost = open(main, main.findViewById(R.id.gv), 4);
        assertTrue(AppHost.waitFor(() -> found(lost) == 4, 10000));

        ((TextView) lost.findViewById(R.id.et_goods_stations)).setText("伞+青石桥");
        lost.findViewById(R.id.txt_search).performClick();
        assertTrue(AppHost.waitFor(() -> found(lost) == 1, 10000));
        assertTrue(AppHost.texts(lost.listview).contains("蓝色雨伞"));

        lost.findViewById(R.id.txt_reset).performClick();
        assertTrue(AppHost.waitFor(() -> found(lost) == 4, 10000));
        TextView start = lost.findViewById(R.id.tv_start_date);
        TextView end = lost.findViewById(R.id.tv_end_date);
        pickDate(start, 2024, 5, 3);
        // An end date before the start date is rejected with a toast, and the fields keep the
        // earlier picks. The start therefore still reads 2024-05-03 after the valid end of 05-04
        // is chosen.
        pickDate(end, 2024, 5, 2);
        assertEquals("起始日期不能大于终止日期", ShadowToast.getTextOfLatestToast());
        pickDate(end, 2024, 5, 4);
        assertEquals("2024-05-03", start.getText().toString());
        lost.findViewById(R.id.txt_search).performClick();
        assertTrue(AppHost.waitFor(() -> found(lost) == 1, 10000));
        assertTrue(AppHost.texts(lost.listview).contains("蓝色雨伞"));
    }
}
