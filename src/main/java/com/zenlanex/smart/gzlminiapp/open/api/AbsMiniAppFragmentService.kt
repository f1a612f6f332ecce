package com.zenlanex.smart.gzlminiapp.open.api

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.BaseService

/**
 * A mini app shown as a fragment in a tab of the home page, found by its unique code: the fragment
 * (null when it can't be made), and the tab's enter and leave told to the mini app. Nothing in the
 * build registers an implementation (the container's fragment pages are out), so no tab gets one.
 */
abstract class AbsMiniAppFragmentService : BaseService() {
    abstract fun getMiniAppFragment(uniqueCode: String, extras: Bundle?): Fragment?

    abstract fun onTabEnter(uniqueCode: String)

    abstract fun onTabLeave(uniqueCode: String)
}
