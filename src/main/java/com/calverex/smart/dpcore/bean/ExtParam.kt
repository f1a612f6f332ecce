package com.calverex.smart.dpcore.bean

import com.alibaba.fastjson.JSONObject

/**
 * What a provider is given with its node: the template's own config and the one the cloud sent.
 */
class ExtParam @JvmOverloads constructor(
    var config: JSONObject? = null,
    var cloudConfig: JSONObject? = null
)
