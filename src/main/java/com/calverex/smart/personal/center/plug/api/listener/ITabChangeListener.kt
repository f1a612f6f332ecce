package com.calverex.smart.personal.center.plug.api.listener

import androidx.fragment.app.Fragment

/**
 * The tab interface monitors switching status
 */
interface ITabChangeListener {
    /**
     * Tab appearance
     */
    fun onTabShown()

    /**
     * Tab concealment
     */
    fun onTabHidden()

    /**
     * Toggle fragment
     *
     * @param fragment 需要切换的 fragment
     */
    fun onFragmentChanged(fragment: Fragment) {}
}
