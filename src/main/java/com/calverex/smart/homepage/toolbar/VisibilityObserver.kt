/*
 * Observer for the showFamilyManage flag that swaps visibility between two views. It also passes
 * the same flag to the family service's setNeedRefresh.
 */
package com.calverex.smart.homepage.toolbar

import android.view.View
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService

internal class VisibilityObserver(
        private val trueVisibleView: View?,
        private val trueGoneView: View?,
) : Observer<Boolean> {
    /**
     * True makes the first view visible, hides the second and sets needRefresh to true; false does
     * the reverse. A null view is skipped, and a missing family service skips only the refresh
     * call.
     */
    override fun onChanged(showFamilyManage: Boolean) {
        if (showFamilyManage) {
            val familyService = serviceOf<AbsFamilyService>()
            familyService?.setNeedRefresh(true)
            trueVisibleView?.visibility = View.VISIBLE
            trueGoneView?.visibility = View.GONE
        } else {
            val familyService = serviceOf<AbsFamilyService>()
            familyService?.setNeedRefresh(false)
            trueVisibleView?.visibility = View.GONE
            trueGoneView?.visibility = View.VISIBLE
        }
    }
}
