package unnamed;

/** The style keys that WeatherStyle2Widget reads. */
public enum WeatherStyle2Design { city, launch, text_color, text_size }
