/*
 * Fragment counterpart of the activity callback. It fires showListener when a fragment of the
 * given class name is created, and fires dismissListener with false when that fragment's view is
 * destroyed.
 */
package com.calverex.smart.homepage.popview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener

internal class SimpleFragmentLifecycleCallback(private val name: String) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * 弹框消失监听器
     */
    var dismissListener: OnPopViewDismissListener? = null

    /**
     * 弹框展现监听器
     */
    var showListener: OnPopViewShowListener? = null

    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        if (f.javaClass.name == name) showListener?.onShow()
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        // Unlike the activity version, this never unregisters itself, so a later matching fragment
        // fires the listeners again while it stays registered.
        if (f.javaClass.name == name){
            dismissListener?.onDismiss(false)
        }
    }

}
