package com.calverex.security.vas.setting.hosting.business.bean

/**
 * Where a home the hosting service watches is (the hosting location pages): its name, country (name
 * and ISO code), state (name and code), city, district (region), address lines, area, postal code and the member's
 * additional remark for the service.
 */
class LocationInfoBean {
    var name: String? = null
    var countryName: String? = null
    var country: String? = null
    var state: String? = null
    var stateCode: String? = null
    var city: String? = null
    var region: String? = null
    var address: String = ""
    var address2: String? = null
    var area: Long? = null
    var zipcode: String = ""
    var additional: String? = null
}
