package com.calverex.security.vas.maintenance.repository.bean

/** One level of the region directory (the city selector): its areas, each with its name. */
class CityResultBean {
    var areaList: List<CityBean> = emptyList()

    class CityBean {
        var areaCode: String? = null
        var areaName: String? = null
    }
}
