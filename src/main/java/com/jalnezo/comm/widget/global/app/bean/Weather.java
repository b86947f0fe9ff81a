package com.jalnezo.comm.widget.global.app.bean;

/** Today's weather of one city, as the weather address answers it. */
public class Weather {
    private String wea;
    private String wea_img;
    private String tem;
    private String tem1;
    private String tem2;
    private String win;
    private String win_speed;
    private String humidity;
    private String air_level;
    private String city;
    private String uvIndex;
    private String uvDescription;

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getTem() {
        return tem;
    }

    /** Today's high. */
    public String getTem1() {
        return tem1;
    }

    /** Today's low. */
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
