package com.calverex.smart.dpcore.bean

/**
 * A provider's place in its container: the node's name, its parameters and the node itself.
 */
data class ConfigWrapper(
    var name: String? = null,
    var extParam: ExtParam? = null,
    var node: DSLTemplate.Config? = null
)
