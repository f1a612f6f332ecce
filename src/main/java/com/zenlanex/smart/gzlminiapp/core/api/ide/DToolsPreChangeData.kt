package com.zenlanex.smart.gzlminiapp.core.api.ide

/** A mini app the developer tools list: its key (unique code or id), name, and whether it opens its pre-release. */
class DToolsPreChangeData(
    var key: String? = null,
    var miniAppName: String? = null,
    var goPre: Boolean? = null
)
