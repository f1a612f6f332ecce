package unnamed;

/** Time span a sensor chart shows at once, and the step between its points. */
public enum ChartTimeInterval {
    hour_15_min,
    hour_30_min,
    hour_1_hour,
    hour_2_hour,
    hour_4_hour,
    day_8_hour,
    week_1_day,
    week_2_day,
    month_5_day,
    month_15_day,
    year_1_month
}
