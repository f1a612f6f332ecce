/*
 * Resolves the family service through serviceOf on each call, as a function lazy can take; the
 * result may be null.
 */
package com.calverex.smart.mix.cy

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

internal object FamilyServiceProvider : () -> AbsFamilyService? {
    override fun invoke(): AbsFamilyService? {
        return serviceOf(AbsFamilyService::class)
    }
}
