package unnamed

/** Where a boolean expression's key comes from: a device data point or the weather. */
enum class ExprType {
    DEVICE,
    WEATHER
}
