package com.calverex.smart.archer.api.bean

/**
 * One group of an archer list config: an optional header cell, then its item cells, each named by
 * its cellType. In JSON: {"header":{"cellType":"..."},"items":[{"cellType":"..."}]}.
 */
class ArcherConfigGroupData {
    /** The group's name (a config may name its groups). */
    var name: String? = null
    var header: Header? = null
    var items: MutableList<Items> = mutableListOf()

    class Header {
        var cellType: String? = null
    }

    class Items {
        var cellType: String? = null
    }
}
