/*
 * Hosts the alarm platform settings screen. onCreate inflates the layout, sets up the toolbar and
 * then places an AlarmPlatformSettingFragment into container R.id.o, built from the platform type
 * and data that AlarmPlatformBaseActivity supplies. Views are looked up through a per-activity id
 * cache.
 */
package com.calverex.security.vas.setting.alarm_platform

import android.os.Bundle
import android.view.View
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import unnamed.AlarmPlatformBaseActivity

@Deprecated("It has been unified into a managed platform, and can be removed in a future version.")
class AlarmPlatformSettingActivity: AlarmPlatformBaseActivity() {

    override fun getPageName(): String {
        return this::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.j)
        initToolBar()
        initFragment()
    }

    /**
     * Per-instance cache of views keyed by resource id, filled lazily by getCachedView so repeated
     * lookups skip findViewById.
     */
    val viewCache = mutableMapOf<Int, View>()
    // Looks up a view by id, caching it once found.
    fun Int.getCachedView(): View? {
        // Only non-null results are stored, so an id that is not in the layout is searched again
        // on every call.
        return viewCache[this] ?: findViewById<View>(this@getCachedView)?.also {
            viewCache[this@getCachedView] = it
        }
    }

    private fun initToolBar() {
        (R.id.z1.getCachedView() as ActivityToolBar).setCenterTitle(getString(R.string.o1))
        (R.id.z1.getCachedView() as ActivityToolBar).setLeftImageOnClickListener { onBackClick(it) }
    }

    private fun initFragment() {
        // Without platform data no fragment is added and the container stays empty; when data is
        // present, getPlatformType must also be non-null or the force-unwrap throws.
        if (getPlatformData() != null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.o,
                AlarmPlatformSettingFragment.newInstance(
                    getPlatformType()!!,
                    getPlatformData()!!
                )
            ).commit()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

}
