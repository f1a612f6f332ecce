package com.calverex.smart.map.bean

/**
 * A place an address search found or the search history kept: its id, name, address line and,
 * where the search gave them, its coordinates.
 */
class ThingSearchAddressResult(
    val poiID: String,
    val name: String,
    val address: String,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
