package com.calverex.smart.uibizcomponents.api

/** A business component: its configuration is found by its component name. */
interface IUiBizBase {
    fun getComponentName(): String
}
