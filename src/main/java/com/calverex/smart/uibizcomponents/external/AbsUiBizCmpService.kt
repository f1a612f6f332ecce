package com.calverex.smart.uibizcomponents.external

import unnamed.BaseService

/** The UI business components' service: which components a caller's native rule sends down the native path. */
abstract class AbsUiBizCmpService : BaseService() {
    abstract fun registerSpecialNativeRule(rule: SpecialNativeRule)
}
