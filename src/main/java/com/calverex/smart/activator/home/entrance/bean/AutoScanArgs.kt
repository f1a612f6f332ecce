package com.calverex.smart.activator.home.entrance.bean

/**
 * What the add-device home tells its auto scan: behaveType 0 the chosen gateway (gwId, gwName)
 * changed, 1 the top bar's sticky state changed.
 */
class AutoScanArgs(
    var behaveType: Int = 0,
    var gwId: String? = null,
    var gwName: String? = null,
    var stickyState: StickyBarState? = null
)
