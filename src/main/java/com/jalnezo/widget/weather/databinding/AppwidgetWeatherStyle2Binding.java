/*
 * Holds the views of the second weather layout, looked up once by id when the layout is inflated.
 * As with the first, the root is inflated without a parent, and an id missing from the layout
 * leaves its field null. Compared with the first layout it has date, year and min/max temperature
 * fields in place of city and air level.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** View binding of appwidget_weather_style_2. */
public final class AppwidgetWeatherStyle2Binding {
    private final View rootView;
    public final FrameLayout bgLayout;
    public final TextView curWeaTv;
    public final ImageView weatherIconImg;
    public final TextView curDateTv, curYearTv, minTemTv, updateTimeTv, maxTemTv;

    private AppwidgetWeatherStyle2Binding(View rootView) {
        this.rootView = rootView;
        bgLayout = rootView.findViewById(R.id.bg_layout);
        curWeaTv = rootView.findViewById(R.id.cur_wea_tv);
        weatherIconImg = rootView.findViewById(R.id.weather_icon_img);
        curDateTv = rootView.findViewById(R.id.cur_date_tv);
        curYearTv = rootView.findViewById(R.id.cur_year_tv);
        minTemTv = rootView.findViewById(R.id.min_tem_tv);
        updateTimeTv = rootView.findViewById(R.id.update_time_tv);
        maxTemTv = rootView.findViewById(R.id.max_tem_tv);
    }

    public static AppwidgetWeatherStyle2Binding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, which getRoot
        // hands back.
        return new AppwidgetWeatherStyle2Binding(inflater.inflate(R.layout.appwidget_weather_style_2, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
