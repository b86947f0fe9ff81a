package unnamed;

/** The style keys that WeatherStyle1Widget reads. */
public enum WeatherStyle1Design { city, launch, text_color, text_size, border, bg_alpha }
