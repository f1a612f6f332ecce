/*
 * Selects a page once: on resume it unregisters itself from the owner's lifecycle, then tells the
 * presenter to select position.
 */
package com.calverex.smart.hometab

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.PagePresenter

private class SimplePageSelector(
    private val presenter: PagePresenter,
    private val position: Int
) : SimpleLifecycleWrapper() {

    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        presenter.selectPage(position)
    }
}
