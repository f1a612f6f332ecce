/*
 * Counterpart of IntelligenceBlockRegisterObserverRef that casts its stored receiver to
 * AbsFamilyService and unregisters the given observer. A null or mismatched receiver makes the
 * cast throw.
 */
package com.calverex.smart.homepage.common.block.inner

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver

/**
 * Bound reference to [AbsFamilyService.unregisterHomeDetailFirstObserver].
 */
internal class IntelligenceBlockUnregisterObserverRef(private val receiver: Any?) :
    (GetHomeDetailFirstResultObserver) -> Unit {

    override fun invoke(observer: GetHomeDetailFirstResultObserver) {
        (receiver as AbsFamilyService).unregisterHomeDetailFirstObserver(observer)
    }
}
