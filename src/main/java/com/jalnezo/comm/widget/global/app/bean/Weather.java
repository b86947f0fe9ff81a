/*
 * Plain bean that BaseWeatherWidget fills with Gson from the fetched JSON and hands to
 * buildRemoteViews. Every value is kept as a String.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** Today's weather of one city, as the weather address answers it. */
public class Weather {
    /**
     * Gson matches each field name to a JSON key, so renaming one stops that value from parsing; a
     * key missing from the answer leaves its field null.
     */
    private String wea, wea_img, tem, tem1, tem2, win, win_speed, humidity, air_level, city, uvIndex, uvDescription;

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getTem() {
        return tem;
    }

    public String getTem1() {
        return tem1;
    }

    public String getTem2() {
        return tem2;
    }

    public String getWin() {
        return win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getAir_level() {
        return air_level;
    }

    public String getCity() {
        return city;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public String getUvDescription() {
        return uvDescription;
    }
}
