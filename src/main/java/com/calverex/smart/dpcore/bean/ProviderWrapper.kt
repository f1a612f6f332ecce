/*
 * Pairs a named provider with optional extra parameters and template config.
 */
package com.calverex.smart.dpcore.bean

import unnamed.BaseDPCProvider

data class ProviderWrapper(
    var name: String,
    var provider: BaseDPCProvider,
    var extParam: ExtParam?,
    var node: DSLTemplate.Config?
)
