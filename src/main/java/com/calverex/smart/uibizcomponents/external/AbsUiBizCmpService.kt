package com.calverex.smart.uibizcomponents.external

import android.content.Context
import unnamed.BaseService

/** The UI business components' service: which components a caller's native rule sends down the native path. */
abstract class AbsUiBizCmpService : BaseService() {
    abstract fun registerSpecialNativeRule(rule: SpecialNativeRule)

    /** A UI component's feature config under [key], read as [clazz] (null when none). */
    abstract fun <T> L1(context: Context, key: String, clazz: Class<T>): T?
}
