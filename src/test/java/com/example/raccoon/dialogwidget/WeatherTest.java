/*
 * Tests the weather widgets against a local WeatherServer. Before each test, a server on a free
 * port reads a temp copy of stubs/weather/weather.txt, and consent is stored together with that
 * server's URL. Rewriting the copy between fetches changes what the next request returns. Two
 * tests cover the 2×2 widget (texts, background, refetch on an icon tap, launch, failed fetch),
 * one covers the 4×2 widget's badge tints, lunar date and temperature marker, and one covers
 * LunarDate on fixed days.
 */
package com.example.raccoon.dialogwidget;

import static com.example.raccoon.dialogwidget.Host.*;
import static org.junit.Assert.*;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.CalendarDay;
import unnamed.LunarDate;
import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private Path data;
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        data = Files.createTempFile("weather", ".txt");
        // Copies the data file unchanged into the temp file before the server first reads it.
        serve("", "");
        // Port 0 lets the system pick a free port, and the port actually bound is read back for
        // the URL.
        server = WeatherServer.start(0, data);
        // agree stores consent and this URL in the app's prefs, so the widgets skip the privacy
        // tip and fetch from this server.
        agree("http://127.0.0.1:" + server.getAddress().getPort() + "/weather");
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges, which frees the port for
        // the next test.
        server.stop(0);
    }

    /** Serves the stand-in's data with from replaced by to. */
    private void serve(String from, String to) throws IOException {
        // The server reads the file again on every request, so rewriting it changes the next
        // answer without a restart.
        Files.writeString(data, Files.readString(Path.of("stubs/weather/weather.txt")).replace(from, to));
    }

    @Test
    public void twoByTwoShowsServedWeatherRefetchesOnIconAndLaunches() throws Exception {
        int slot = place(180, 180);
        choose(slot, "天气#5", "city", "深圳", "launch", "com.example.raccoon.dialogwidget");
        // Until the first fetch arrives, the temperature shows the placeholder "--".
        assertEquals("--", text(slot, R.id.cur_tem_tv));
        // waitFor runs the main looper for up to ten seconds, which lets the fetch deliver its
        // result.
        waitFor(() -> text(slot, R.id.cur_tem_tv).equals("24.7°"));
        assertEquals("深圳", text(slot, R.id.city_name_tv));
        assertEquals("12°/28°  东北风", text(slot, R.id.cur_info_tv));
        assertEquals("空气优", text(slot, R.id.air_flag_tv));
        assertTrue(text(slot, R.id.update_time_tv).matches("更新与\\d\\d:\\d\\d"));
        assertEquals(0xff1e88e5, ((ColorDrawable) view(slot).findViewById(R.id.bg_img).getBackground()).getColor());
        // Changes the served temperature so the refetch that the icon tap must trigger shows up as
        // 30°.
        serve("24.7", "30");
        tap(view(slot).findViewById(R.id.weather_icon_img));
        waitFor(() -> text(slot, R.id.cur_tem_tv).equals("30°"));
        // With launch set to the app's package, tapping the parent layout starts MainActivity.
        assertEquals(MainActivity.class.getName(), tap(view(slot).findViewById(R.id.parent_layout)).getComponent().getClassName());
    }

    @Test
    public void failedFetchKeepsTheWeatherAndEmptyLaunchDoesNothing() throws Exception {
        int slot = place(180, 180);
        choose(slot, "天气#5", "city", "深圳");
        waitFor(() -> text(slot, R.id.cur_tem_tv).equals("24.7°"));
        // Renaming the city in the file makes the server answer 404 for 深圳, so the refetch fails.
        serve("深圳", "广州");
        tap(view(slot).findViewById(R.id.weather_icon_img));
        // A log entry under the BaseWeatherWidget tag marks the failed fetch; the old temperature
        // must still be shown.
        waitFor(() -> !ShadowLog.getLogsForTag("BaseWeatherWidget").isEmpty());
        assertEquals("24.7°", text(slot, R.id.cur_tem_tv));
        // With no launch set, tapping the parent starts no activity, so tap returns null.
        assertNull(tap(view(slot).findViewById(R.id.parent_layout)));
    }

    @Test
    public void fourByTwoShowsBadgeColoursAndPlacesTheMarker() throws Exception {
        int slot = place(320, 180);
        choose(slot, "天气#6", "city", "北京");
        waitFor(() -> text(slot, R.id.cur_wea_tv).equals("北京 多云 3°"));
        // The expected date suffix is built with LunarDate itself, from a default CalendarDay.
        LunarDate lunar = new LunarDate(new CalendarDay());
        assertTrue(text(slot, R.id.cur_date_tv).endsWith(" / " + lunar.getMonthName() + "月" + lunar.getDayName()));
        assertEquals(0xff43a047, tint(slot, R.id.uv_bg_img));
        assertEquals(0xfffdd835, tint(slot, R.id.wind_bg_img));
        assertEquals(0xff424242, tint(slot, R.id.hum_bg_img));
        assertEquals(0xfffb8c00, tint(slot, R.id.air_bg_img));
        assertMarker(slot, 3);
        // Serving -9° must move the marker from weight 3 to weight 10.
        serve("\"tem\":\"3\"", "\"tem\":\"-9\"");
        tap(view(slot).findViewById(R.id.weather_area_layout));
        waitFor(() -> text(slot, R.id.cur_wea_tv).equals("北京 多云 -9°"));
        assertMarker(slot, 10);
    }

    private static int tint(int slot, int viewId) {
        return ((PorterDuffColorFilter) ((ImageView) view(slot).findViewById(viewId)).getColorFilter()).getColor();
    }

    /**
     * The bar's first and third children carry weights level and 10 − level, so level 3 gives 3
     * and 7.
     */
    private static void assertMarker(int slot, int level) {
        ViewGroup bar = view(slot).findViewById(R.id.progress_layout);
        // A delta of 0 makes the float weights compare exactly.
        assertEquals(level, ((LinearLayout.LayoutParams) bar.getChildAt(0).getLayoutParams()).weight, 0);
        assertEquals(10 - level, ((LinearLayout.LayoutParams) bar.getChildAt(2).getLayoutParams()).weight, 0);
    }

    @Test
    public void lunarDates() {
        // Each expected string is month, day, cyclic year and zodiac. The cases are the first
        // month, a leap month (2023's 闰二), the 30th of the twelfth month still in the old year 癸卯,
        // and the eleventh month.
        assertLunar(2024, 3, 6, "正 廿六 甲辰 龙");
        assertLunar(2023, 4, 10, "闰二 二十 癸卯 兔");
        assertLunar(2024, 2, 9, "腊 三十 癸卯 兔");
        assertLunar(2024, 12, 1, "冬 初一 甲辰 龙");
    }

    private static void assertLunar(int year, int month, int day, String expected) {
        // The fields are set directly, with month counted from 1, since LunarDate subtracts 1.
        CalendarDay solar = new CalendarDay();
        solar.year = year;
        solar.month = month;
        solar.day = day;
        LunarDate lunar = new LunarDate(solar);
        assertEquals(expected, String.join(" ", lunar.getMonthName(), lunar.getDayName(), lunar.getGanZhiYear(), lunar.getZodiac()));
    }
}
