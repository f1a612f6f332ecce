package unnamed;

/** Time span a sensor chart shows at once, and the step between its points. */
public enum TimeInterval2 {
    hour_15_min,
    day_8_hour,
    week_1_day,
    month_5_day,
    year_1_month
}
