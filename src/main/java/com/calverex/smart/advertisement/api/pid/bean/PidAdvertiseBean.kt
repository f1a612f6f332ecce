package com.calverex.smart.advertisement.api.pid.bean

/**
 * A traffic banner slot as the marketing service answers it: the home's slot (no pid) or the slot
 * of the devices of one product (pid), with its settings and pages.
 */
class PidAdvertiseBean {
    var pid: String? = null
    var config: PidAdvertiseConfig? = null
    var banners: List<PidBannerInfo>? = null
}
