package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** The mobile network (APN) settings a 4G gateway is paired with. */
data class ApnInfoActiveBean(
    val apn: String,
    val userName: String,
    val password: String,
    val authType: String
) : Serializable
