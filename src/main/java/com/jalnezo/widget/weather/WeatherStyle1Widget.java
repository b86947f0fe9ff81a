/*
 * Renders a 2x2 weather widget. buildRemoteViews turns an optional Weather record and the style
 * config into a layout of remote views, and fills placeholder text when there is no data.
 * createPreview inflates the same layout locally with fixed sample values. Both paths put a
 * BgRemoteViews into the background container, colored by getWeatherBgColor for a weather image
 * key. buildRemoteViews registers empty click intents on the icon and the parent layout, and
 * onClick then uses the reported view id to choose between refreshing the weather and launching
 * the configured target.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherStyle1Binding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppLauncher;
import unnamed.BaseRemoteViews;
import unnamed.BgAlphaConfig;
import unnamed.BgRemoteViews;
import unnamed.BgStyle;
import unnamed.BorderConfig;
import unnamed.ColorHelper;
import unnamed.LayoutRemoteViews;
import unnamed.RemoteBgLayout;
import unnamed.RemoteImageView;
import unnamed.RemoteParentLayout;
import unnamed.RemoteTextView;
import unnamed.RemoteView;
import unnamed.StyleConfig;
import unnamed.TextColorConfig;
import unnamed.TextSizeConfig;
import unnamed.WeatherIcons;
import unnamed.WeatherStyle1Design;
import unnamed.WidgetDesign;
import unnamed.AppWidgetConfig;
import unnamed.WidgetParams;

@AppWidgetConfig(widgetId = 136, needHeight = 2, needWidth = 2, searchId = 1136, widgetName = "天气#5", previewHeight = 2, previewWidth = 2, widgetDescription = "")
@WidgetDesign(WeatherStyle1Design.class)
public class WeatherStyle1Widget extends BaseWeatherWidget {
    public WeatherStyle1Widget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        StyleConfig config = getStyleConfig();
        if (viewId == R.id.weather_icon_img) {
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
        // Builds a locally inflated view rather than remote views, so the values below are fixed
        // samples and the style config, text color and border settings are not read.
        AppwidgetWeatherStyle1Binding binding = AppwidgetWeatherStyle1Binding.inflate(LayoutInflater.from(params.context));

        BgRemoteViews bgRes = new BgRemoteViews(this, params, false, true);
        bgRes.bgImg.setBgColor(params, Color.parseColor(getWeatherBgColor("qing")), 255, BgStyle.DEFAULT, false);

        binding.bgLayout.removeAllViews();
        // The background is produced by calling apply on the remote views object, and it becomes
        // the only child after the container is cleared.
        binding.bgLayout.addView(bgRes.apply(params.context, null));

        binding.curTemTv.setText("21°");
        binding.curWeaTv.setText("晴");
        binding.weatherIconImg.setImageResource(R.drawable.appwidget_weather_ic_weather_8_2x);
        binding.curInfoTv.setText("12°/23°  东北风");
        binding.updateTimeTv.setText("更新与08:00");
        binding.airFlagTv.setText("空气优");
        binding.cityNameTv.setText("深圳");
        return binding.getRoot();
    }

    @Override
    public BaseRemoteViews buildRemoteViews(WidgetParams params, Weather weather, String weatherTheme) {
        StyleConfig config = params.config;
        // Border visibility and background alpha are read with false and 1 passed as defaults. The
        // border square is shown or removed from layout accordingly, and the alpha goes to the
        // parent layout.
        boolean isBorder = BorderConfig.isEnabled(config, false);
        int bgAlpha = BgAlphaConfig.getAlpha(params.config, 1);

        LayoutRemoteViews layout = new LayoutRemoteViews(this, R.layout.appwidget_weather_style_1);

        Map<Integer, RemoteView> viewMap = new HashMap<>();

        RemoteParentLayout parentLayout = new RemoteParentLayout(layout, R.id.parent_layout);
        viewMap.put(R.id.parent_layout, parentLayout);
        parentLayout.setBgAlpha(bgAlpha);

        // 边框
        RemoteView squareView = new RemoteView(layout, R.id.square);
        viewMap.put(R.id.square, squareView);

        RemoteView bgLayout = new RemoteBgLayout(layout, R.id.bg_layout);
        viewMap.put(R.id.bg_layout, bgLayout);

        RemoteTextView curTemTv = new RemoteTextView(layout, R.id.cur_tem_tv);
        viewMap.put(R.id.cur_tem_tv, curTemTv);

        RemoteImageView weatherIconImg = new RemoteImageView(layout, R.id.weather_icon_img);
        viewMap.put(R.id.weather_icon_img, weatherIconImg);

        RemoteTextView curWeaTv = new RemoteTextView(layout, R.id.cur_wea_tv);
        viewMap.put(R.id.cur_wea_tv, curWeaTv);

        RemoteTextView curInfoTv = new RemoteTextView(layout, R.id.cur_info_tv);
        viewMap.put(R.id.cur_info_tv, curInfoTv);

        RemoteTextView updateTimeTv = new RemoteTextView(layout, R.id.update_time_tv);
        viewMap.put(R.id.update_time_tv, updateTimeTv);

        RemoteImageView airIconBgImg = new RemoteImageView(layout, R.id.air_bg_img);
        viewMap.put(R.id.air_bg_img, airIconBgImg);

        RemoteTextView airInfoTv = new RemoteTextView(layout, R.id.air_flag_tv);
        viewMap.put(R.id.air_flag_tv, airInfoTv);

        RemoteTextView locTv = new RemoteTextView(layout, R.id.city_name_tv);
        viewMap.put(R.id.city_name_tv, locTv);

        squareView.setVisibility(isBorder ? View.VISIBLE : View.GONE);

        // These placeholders are shown when weather is null. In that case weatherImg keeps the
        // dash string as the key for the background color lookup, and airFlag stays empty for the
        // air color lookup.
        String weatherImg = "----";
        String weatherDesc = "----";
        String curInfo = "--/--  ----";
        String airFlag = "";
        String airInfo = "------";
        String curTem = "--";
        int weatherIconId = R.drawable.appwidget_weather_ic_weather_0_2x;
        String lastUpdateTime = "----";
        String loc = "----";

        if (weather != null) {
            weatherImg = weather.getWea_img();
            weatherDesc = weather.getWea();
            curTem = weather.getTem() + "°";
            // The icon comes from the weather image key through WeatherIcons. Without data, the
            // weather_0 drawable set above stays.
            weatherIconId = WeatherIcons.getIconRes("dw", "def", weather.getWea_img());
            // Yields text such as 12°/23°  东北风: tem2 first, then tem1, then two spaces and the
            // wind.
            curInfo = String.format(Locale.getDefault(), "%s°/%s°  %s", weather.getTem2(), weather.getTem1(), weather.getWin());
            airFlag = weather.getAir_level();
            airInfo = "空气" + weather.getAir_level();
            loc = weather.getCity();

            // The update time is read from the shared store rather than from the Weather record,
            // and it is formatted as hours and minutes in the device locale.
            long lastTime = store.getLong("weather_data_update", 0L);
            lastUpdateTime = "更新与" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastTime));
        }

        final int color = TextColorConfig.getColor(config, Color.WHITE);
        final int tSize = TextSizeConfig.getSize(config, 18);

        airIconBgImg.setTint(Color.parseColor(getAirLevelColor(airFlag)));

        curTemTv.setText(curTem);
        curWeaTv.setText(weatherDesc);
        weatherIconImg.setImageResource(weatherIconId);
        curInfoTv.setText(curInfo);
        updateTimeTv.setText(lastUpdateTime);
        airInfoTv.setText(airInfo);
        locTv.setText(loc);

        curTemTv.setTextColor(color);
        curInfoTv.setTextColor(color);
        // Alpha 204 out of 255 gives the update time about 80 percent of the chosen color's
        // opacity.
        updateTimeTv.setTextColor(ColorHelper.withAlpha(color, 204));
        airInfoTv.setTextColor(color);
        locTv.setTextColor(color);

        curTemTv.setTextSize(tSize + 16);
        curInfoTv.setTextSize(tSize - 2);
        updateTimeTv.setTextSize(tSize - 6);
        airInfoTv.setTextSize(tSize - 4);
        locTv.setTextSize(tSize);

        BgRemoteViews bgRes = new BgRemoteViews(this, params, false, true);
        bgRes.bgImg.setBgColor(params, Color.parseColor(getWeatherBgColor(weatherImg)), 255, BgStyle.DEFAULT, false);

        // Clearing first keeps the container at a single background child when the views are
        // rebuilt.
        bgLayout.removeAllViews();
        bgLayout.root.addView(bgLayout.viewId, bgRes);

        // Empty intents only mark the views clickable; which view was hit reaches onClick as
        // viewId.
        weatherIconImg.root.setClickIntent(weatherIconImg.viewId, new Intent());

        parentLayout.root.setClickIntent(parentLayout.viewId, new Intent());

        return layout;

    }
}
