package unnamed

/** The map engines an address search can use, by the number a caller names one with (no line gives the numbers). */
enum class MapType(val mapType: Int) {
    AMAP(0),
    Google(1),
    MapBox(2)
}
