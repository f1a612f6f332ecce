/*
 * When onResume is called, sets the fragment's user-visible hint to whether the fragment is not
 * hidden.
 */
package com.calverex.smart.hometab

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

private class ViewPagerCompat(private val fragment: Fragment) : SimpleLifecycleWrapper() {

    override fun onResume(owner: LifecycleOwner) {
        fragment.userVisibleHint = !fragment.isHidden
    }
}
