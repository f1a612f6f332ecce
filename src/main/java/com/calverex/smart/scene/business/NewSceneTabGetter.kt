package com.calverex.smart.scene.business

import androidx.fragment.app.Fragment
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment

/**
 * The scene home's page for a host (the scene home page): the scene pager, made once, told when
 * the host shows it (enter) and hides it (leave).
 */
class NewSceneTabGetter {
    private var fragment: SceneViewPagerFragment? = null

    fun getFragment(): Fragment? = fragment ?: SceneViewPagerFragment.newInstance().also { fragment = it }

    fun onEnter() {
        fragment?.onTabEnter()
    }

    fun onLeave() {
        fragment?.onTabLeave()
    }
}
