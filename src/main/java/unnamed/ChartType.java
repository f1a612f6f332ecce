package unnamed;

/** The reading a sensor chart shows: temperature or humidity (the chartType attribute's index). */
public enum ChartType {
    tem, hum
}
