package com.calverex.smart.uibizcomponents.external

/** Tells whether a component (by name and template number) takes the native path. */
interface SpecialNativeRule {
    fun isSpecialNative(componentName: String, templateNo: Int?): Boolean
}
