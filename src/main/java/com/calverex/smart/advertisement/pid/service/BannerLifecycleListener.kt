package com.calverex.smart.advertisement.pid.service

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.advertisement.pid.view.PidAdvertiseBannerView
import com.calverex.smart.homepage.trigger.api.impl.DefaultLifecycleListener

/**
 * 广告横幅View 生命周期监听器
 *
 * 通过继承DefaultLifecycleListener来监听宿主(Activity/Fragment) 的生命周期事件， 并将这些事件转发传递给PidAdvertiseBannerView 以实现横幅广告的适当管理。
 */

class BannerLifecycleListener(
    private val view: PidAdvertiseBannerView
) : DefaultLifecycleListener() {

    /**
     * 当Fragment 被销毁时回调。
     *
     * @param activity 管理Fragment 的Activity 。
     * @param fragment 正在被销毁的Fragment 。
     */
    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
        // Each callback runs super first, so the default handling finishes before the view reacts.
        super.onFragmentOnDestroy(activity, fragment)
        // The fragment is never checked, so any fragment destroy this listener receives tears the
        // view down.
        view.onDestroy()
    }

    /**
     * 当Fragment 恢复时回调。
     *
     * @param activity 管理Fragment 的Activity 。
     * @param fragment 正在恢复的Fragment 。
     */
    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
        super.onFragmentOnResume(activity, fragment)
        // Only resume, stop and destroy reach the view; pause and start are not forwarded.
        view.onResume()
    }

    /**
     * 当Fragment 停止时回调。
     *
     * @param activity 管理Fragment 的Activity 。
     * @param fragment 正在停止的Fragment 。
     */
    override fun onFragmentOnStop(activity: Activity, fragment: Fragment) {
        super.onFragmentOnStop(activity, fragment)
        view.onStop()
    }
}
