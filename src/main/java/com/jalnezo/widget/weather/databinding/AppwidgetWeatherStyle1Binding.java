/*
 * Holds the views of the first weather layout, looked up once by id when the layout is inflated.
 * inflate passes no parent, so the root's own layout_ attributes are not applied until a caller
 * adds it somewhere. Any id missing from the layout leaves its field null.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** View binding of appwidget_weather_style_1. */
public final class AppwidgetWeatherStyle1Binding {
    private final View rootView;
    public final FrameLayout bgLayout;
    public final TextView curTemTv, curWeaTv;
    public final ImageView weatherIconImg;
    public final TextView curInfoTv, updateTimeTv, airFlagTv, cityNameTv;

    private AppwidgetWeatherStyle1Binding(View rootView) {
        this.rootView = rootView;
        bgLayout = rootView.findViewById(R.id.bg_layout);
        curTemTv = rootView.findViewById(R.id.cur_tem_tv);
        curWeaTv = rootView.findViewById(R.id.cur_wea_tv);
        weatherIconImg = rootView.findViewById(R.id.weather_icon_img);
        curInfoTv = rootView.findViewById(R.id.cur_info_tv);
        updateTimeTv = rootView.findViewById(R.id.update_time_tv);
        airFlagTv = rootView.findViewById(R.id.air_flag_tv);
        cityNameTv = rootView.findViewById(R.id.city_name_tv);
    }

    public static AppwidgetWeatherStyle1Binding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, which getRoot
        // hands back.
        return new AppwidgetWeatherStyle1Binding(inflater.inflate(R.layout.appwidget_weather_style_1, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
