/*
 * Renders a 4x2 widget that combines a clock, the solar and lunar date, and weather details.
 * buildRemoteViews reads an optional Weather record and the style config, works out badge colors
 * for each metric, and places a point for the current temperature between the day's extremes. It
 * then writes everything into remote views. createPreview inflates the same layout with fixed
 * sample values. Empty click intents on the weather area and the parent layout let onClick tell
 * the two apart by view id: the weather area refreshes the weather, and the other launches the
 * configured target.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherStyle2Binding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppLauncher;
import unnamed.BaseRemoteViews;
import unnamed.BgRemoteViews;
import unnamed.BgStyle;
import unnamed.CalendarDay;
import unnamed.ColorHelper;
import unnamed.LayoutRemoteViews;
import unnamed.LunarDate;
import unnamed.PointWeights;
import unnamed.RemoteBgLayout;
import unnamed.RemoteImageView;
import unnamed.RemoteParentLayout;
import unnamed.RemoteTextClock;
import unnamed.RemoteTextView;
import unnamed.RemoteView;
import unnamed.RemoteViewGroup;
import unnamed.StyleConfig;
import unnamed.TextColorConfig;
import unnamed.TextSizeConfig;
import unnamed.WeatherIcons;
import unnamed.WeatherStyle2Design;
import unnamed.WidgetDesign;
import unnamed.AppWidgetConfig;
import unnamed.WidgetParams;

@AppWidgetConfig(widgetId = 137, needHeight = 2, needWidth = 4, searchId = 1137, widgetName = "天气#6", previewHeight = 2, previewWidth = 4, widgetDescription = "")
@WidgetDesign(WeatherStyle2Design.class)
public class WeatherStyle2Widget extends BaseWeatherWidget {
    public WeatherStyle2Widget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        StyleConfig config = getStyleConfig();
        if (viewId == R.id.weather_area_layout) {
            updateWeather(config, true);
        } else {
            String launch = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                AppLauncher.launch(context, launch);
            }
        }
    }

    @Override
    public View createPreview(WidgetParams params) {
        // The sample values are fixed and the style config is not read, so the preview shows
        // neither the chosen text color nor the chosen size.
        AppwidgetWeatherStyle2Binding binding = AppwidgetWeatherStyle2Binding.inflate(LayoutInflater.from(params.context));

        BgRemoteViews bgRes = new BgRemoteViews(this, params, false, true);
        bgRes.bgImg.setBgColor(params, Color.parseColor(getWeatherBgColor("yun")), 255, BgStyle.DEFAULT, false);

        binding.bgLayout.removeAllViews();
        binding.bgLayout.addView(bgRes.apply(params.context, null));

        binding.curWeaTv.setText("深圳 多云 24.7°");
        binding.weatherIconImg.setImageResource(R.drawable.appwidget_weather_ic_weather_8_2x);
        binding.curDateTv.setText("周三 / 03月06日 / 正月廿六");
        binding.curYearTv.setText("2024年 甲辰 龙年");
        binding.minTemTv.setText("12°");
        binding.updateTimeTv.setText("更新与08:00");
        binding.maxTemTv.setText("28°");
        return binding.getRoot();
    }

    @Override
    public BaseRemoteViews buildRemoteViews(WidgetParams params, Weather weather, String weatherTheme) {
        StyleConfig config = params.config;

        LayoutRemoteViews layout = new LayoutRemoteViews(this, R.layout.appwidget_weather_style_2);

        Map<Integer, RemoteView> viewMap = new HashMap<>();

        RemoteView parentLayout = new RemoteParentLayout(layout, R.id.parent_layout);
        viewMap.put(R.id.parent_layout, parentLayout);

        RemoteView bgLayout = new RemoteBgLayout(layout, R.id.bg_layout);
        viewMap.put(R.id.bg_layout, bgLayout);

        // The time view is a RemoteTextClock, and this method sets only its color and size, never
        // its text.
        RemoteTextView curTimeTv = new RemoteTextClock(layout, R.id.cur_time_tv);
        viewMap.put(R.id.cur_time_tv, curTimeTv);

        RemoteTextView curDateTv = new RemoteTextView(layout, R.id.cur_date_tv);
        viewMap.put(R.id.cur_date_tv, curDateTv);

        RemoteTextView curYearTv = new RemoteTextView(layout, R.id.cur_year_tv);
        viewMap.put(R.id.cur_year_tv, curYearTv);

        RemoteView weaAreaLayout = new RemoteViewGroup(layout, R.id.weather_area_layout);
        viewMap.put(R.id.weather_area_layout, weaAreaLayout);

        RemoteTextView curWeaTv = new RemoteTextView(layout, R.id.cur_wea_tv);
        viewMap.put(R.id.cur_wea_tv, curWeaTv);

        RemoteImageView weatherIconImg = new RemoteImageView(layout, R.id.weather_icon_img);
        viewMap.put(R.id.weather_icon_img, weatherIconImg);

        RemoteImageView uvIconBgImg = new RemoteImageView(layout, R.id.uv_bg_img);
        viewMap.put(R.id.uv_bg_img, uvIconBgImg);

        RemoteTextView uvFlagTv = new RemoteTextView(layout, R.id.uv_flag_tv);
        viewMap.put(R.id.uv_flag_tv, uvFlagTv);

        RemoteImageView windIconBgImg = new RemoteImageView(layout, R.id.wind_bg_img);
        viewMap.put(R.id.wind_bg_img, windIconBgImg);

        RemoteTextView windFlagTv = new RemoteTextView(layout, R.id.wind_flag_tv);
        viewMap.put(R.id.wind_flag_tv, windFlagTv);

        RemoteImageView humIconBgImg = new RemoteImageView(layout, R.id.hum_bg_img);
        viewMap.put(R.id.hum_bg_img, humIconBgImg);

        RemoteTextView humFlagTv = new RemoteTextView(layout, R.id.hum_flag_tv);
        viewMap.put(R.id.hum_flag_tv, humFlagTv);

        RemoteImageView airIconBgImg = new RemoteImageView(layout, R.id.air_bg_img);
        viewMap.put(R.id.air_bg_img, airIconBgImg);

        RemoteTextView airFlagTv = new RemoteTextView(layout, R.id.air_flag_tv);
        viewMap.put(R.id.air_flag_tv, airFlagTv);

        RemoteTextView updateTimeTv = new RemoteTextView(layout, R.id.update_time_tv);
        viewMap.put(R.id.update_time_tv, updateTimeTv);

        RemoteTextView minTemTv = new RemoteTextView(layout, R.id.min_tem_tv);
        viewMap.put(R.id.min_tem_tv, minTemTv);

        RemoteView progressLay = new RemoteViewGroup(layout, R.id.progress_layout);
        viewMap.put(R.id.progress_layout, progressLay);

        RemoteTextView maxTemTv = new RemoteTextView(layout, R.id.max_tem_tv);
        viewMap.put(R.id.max_tem_tv, maxTemTv);

        final int color = TextColorConfig.getColor(config, Color.WHITE);

        // Base text size, with 14 passed as the default. With 14, the clock is 32, the weather,
        // date and year are 14, the badges and update time are 11, and the min and max
        // temperatures are 12.
        int txtSize = TextSizeConfig.getSize(config, 14);

        // 设置时间和日期
        SimpleDateFormat curDateSdf = new SimpleDateFormat("E / MM月dd日", Locale.getDefault());
        CalendarDay today = new CalendarDay();
        LunarDate lunarDate = new LunarDate(today);
        // Yields text like 周三 / 03月06日 / 正月廿六. The weekday and solar date come from the device
        // locale, followed by the lunar month name with 月 and then the lunar day name.
        String curDateStr = curDateSdf.format(new Date()) + " / " + lunarDate.getMonthName() + "月" + lunarDate.getDayName();
        // Uses the CalendarDay year followed by getGanZhiYear and getZodiac from LunarDate, as in
        // the preview's 2024年 甲辰 龙年.
        String yearStr = today.year + "年 " + lunarDate.getGanZhiYear() + " " + lunarDate.getZodiac() + "年";

        // Unlike the other placeholders, weatherImg defaults to an empty string, and
        // getWeatherBgColor receives that value when weather is null.
        String weatherImg = "";
        String weatherDesc = "----";
        String todayLowTem = "----";
        String todayHighTem = "----";
        String uvDesc = "------";
        String windDesc = "------";
        String humDesc = "------";
        String airLevelDesc = "------";

        int weatherIconId = R.drawable.appwidget_weather_ic_weather_0_2x;
        String lastUpdateTime = "----";

        // uv >= 11 紫色
        // uv >= 8  红色
        // uv >= 6  橙色
        // uv >= 3  黄色
        // uv default 绿色
        int uvIconBgColor = Color.parseColor("#43a047");
        // The wind and air badges start green like the others and keep that color when there is no
        // weather.
        int windIconBgColor = Color.parseColor("#43a047");
        // hum > 60 蓝色
        // hum >= 40 绿色
        // hum default 灰色 #424242
        int humIconBgColor = Color.parseColor("#43a047");
        int airIconBgColor = Color.parseColor("#43a047");

        // Without weather, 0.5 gives curLevel 5, so the spacers on both sides of the point are
        // equal.
        float progress = 0.5F;
        if (weather != null) {
            weatherImg = weather.getWea_img();
            todayLowTem = weather.getTem2();
            todayHighTem = weather.getTem1();

            String curTem = weather.getTem();
            // Places the current temperature between the high (0) and the low (1). With tem 24,
            // high 28 and low 12, this is (24 - 28) / (12 - 28) = 0.25, and values outside the
            // range are clamped to 0 or 1. It must run before the degree sign is appended to the
            // two temperatures, because parseFloat reads the raw strings.
            progress = (Float.parseFloat(curTem) - Float.parseFloat(todayHighTem))
                    / (Float.parseFloat(todayLowTem) - Float.parseFloat(todayHighTem));
            if (progress > 1) {
                progress = 1F;
            } else if (progress < 0) {
                progress = 0F;
            }

            // Puts city, condition and current temperature on one line, as in the preview's 深圳 多云
            // 24.7°.
            weatherDesc = weather.getCity() + " " + weather.getWea() + " " + weather.getTem() + "°";
            weatherIconId = WeatherIcons.getIconRes("dw", "def", weather.getWea_img());
            uvDesc = "UV" + weather.getUvDescription();
            windDesc = weather.getWin_speed() + weather.getWin();
            humDesc = weather.getHumidity() + "湿度";
            airLevelDesc = "空气" + weather.getAir_level();
            todayLowTem = todayLowTem + "°";
            todayHighTem = todayHighTem + "°";

            // Integer thresholds: 6 gives orange, 11 gives purple, and 2 or below gives green.
            int uv = Integer.parseInt(weather.getUvIndex());
            if (uv > 10) uvIconBgColor = Color.parseColor("#8e24aa");
            else if (uv > 7) uvIconBgColor = Color.parseColor("#e53935");
            else if (uv > 5) uvIconBgColor = Color.parseColor("#fb8c00");
            else if (uv > 2) uvIconBgColor = Color.parseColor("#fdd835");
            else uvIconBgColor = Color.parseColor("#43a047");

            // The level suffix is stripped before parsing. So 6级 gives 6 and yellow, 8 gives
            // orange, and 13 gives red.
            int windSpeed = Integer.parseInt(weather.getWin_speed().replace("级", ""));
            if (windSpeed > 12) windIconBgColor = Color.parseColor("#e53935");      // 红色
            else if (windSpeed > 7) windIconBgColor = Color.parseColor("#fb8c00");  // 橙色
            else if (windSpeed >= 6) windIconBgColor = Color.parseColor("#fdd835"); // 黄色
            else windIconBgColor = Color.parseColor("#43a047"); // 绿色

            // The percent sign is stripped first. 65% gives 65 and blue, 50% green and 30% grey,
            // while exactly 40 and 60 fall into the green branch.
            int rH = Integer.parseInt(weather.getHumidity().replace("%", ""));
            if (rH > 60) {     // 偏湿 蓝色
                humIconBgColor = Color.parseColor("#1e88e5");
            } else if (rH < 40) {   // 偏干 灰色
                humIconBgColor = Color.parseColor("#424242");
            } else {    // 舒适 绿色
                humIconBgColor = Color.parseColor("#43a047");
            }

            airIconBgColor = Color.parseColor(getAirLevelColor(weather.getAir_level()));

            // The update time comes from the shared store rather than the Weather record, and it
            // is formatted as hours and minutes.
            long lastTime = store.getLong("weather_data_update", 0L);
            lastUpdateTime = "更新与" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastTime));
        }

        // 设置天气与时间
        curWeaTv.setText(weatherDesc);
        weatherIconImg.setImageResource(weatherIconId);
        curDateTv.setText(curDateStr);
        curYearTv.setText(yearStr);
        minTemTv.setText(todayLowTem);
        maxTemTv.setText(todayHighTem);
        uvFlagTv.setText(uvDesc);
        windFlagTv.setText(windDesc);
        humFlagTv.setText(humDesc);
        airFlagTv.setText(airLevelDesc);

        curWeaTv.setTextColor(color);
        curTimeTv.setTextColor(color);
        curDateTv.setTextColor(color);
        curYearTv.setTextColor(color);
        // Alpha 204 of 255 dims the update time relative to the other text.
        updateTimeTv.setTextColor(ColorHelper.withAlpha(color, 204));
        minTemTv.setTextColor(color);
        maxTemTv.setTextColor(color);

        curTimeTv.setTextSize(txtSize + 18);
        curWeaTv.setTextSize(txtSize);
        curDateTv.setTextSize(txtSize);
        curYearTv.setTextSize(txtSize);

        uvFlagTv.setTextSize(txtSize - 3);
        windFlagTv.setTextSize(txtSize - 3);
        humFlagTv.setTextSize(txtSize - 3);
        airFlagTv.setTextSize(txtSize - 3);
        updateTimeTv.setTextSize(txtSize - 3);

        minTemTv.setTextSize(txtSize - 2);
        maxTemTv.setTextSize(txtSize - 2);

        uvIconBgImg.setTint(uvIconBgColor);
        windIconBgImg.setTint(windIconBgColor);
        humIconBgImg.setTint(humIconBgColor);
        airIconBgImg.setTint(airIconBgColor);
        updateTimeTv.setText(lastUpdateTime);

        // The background color is chosen from the weather image key. The container is then cleared
        // so that this background is its only child.
        BgRemoteViews bgRes = new BgRemoteViews(this, params, false, true);
        bgRes.bgImg.setBgColor(params, Color.parseColor(getWeatherBgColor(weatherImg)), 255, BgStyle.DEFAULT, false);

        bgLayout.removeAllViews();
        bgLayout.root.addView(bgLayout.viewId, bgRes);

        // These two registrations are what make the weather area and the parent layout report the
        // view ids that onClick compares.
        weaAreaLayout.root.setClickIntent(weaAreaLayout.viewId, new Intent());

        parentLayout.root.setClickIntent(parentLayout.viewId, new Intent());

        // 温度点两侧按进度分配占位
        LayoutRemoteViews pointViews = new LayoutRemoteViews(this, R.layout.appwidget_weather_style_2_child_point);
        // Truncating to tenths picks one of eleven spacer layouts. Progress 0.25 gives 2, so the
        // left spacer is LAYOUTS[2] and the right one LAYOUTS[8]. Progress 1 gives 10 and 0.
        // Because progress is clamped, the indices stay between 0 and 10 and always sum to 10.
        int curLevel = (int) (progress * 10);
        RemoteViews[] pointWeights = {
                new RemoteViews(UsageStatsUtils.getApp().getPackageName(), PointWeights.LAYOUTS[curLevel]),
                new RemoteViews(UsageStatsUtils.getApp().getPackageName(), PointWeights.LAYOUTS[10 - curLevel]),
        };
        // Order matters: clearing first, then adding the left spacer, the point view and the right
        // spacer puts the point between the two spacers. Both spacer RemoteViews use the
        // application package name from UsageStatsUtils.
        progressLay.removeAllViews();
        progressLay.addView(pointWeights[0]);
        progressLay.root.addView(progressLay.viewId, pointViews);
        progressLay.addView(pointWeights[1]);
        return layout;
    }
}
