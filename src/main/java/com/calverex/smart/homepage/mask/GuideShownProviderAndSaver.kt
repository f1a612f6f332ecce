/*
 * Records whether a guide has been shown, with one constant per menu view id. Each constant both
 * reads and writes a boolean preference under a caller-supplied key, and getById picks the
 * constant for a view id.
 */
package com.calverex.smart.homepage.mask

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.api.R

enum class GuideShownProviderAndSaver(private val viewId: Int) : IGuideShownProvider, IGuideShownSaver {
    IPCGuideShownProviderAndSaverCompat(R.id.iv_menu_ipc),
    SceneGuideShownProviderAndSaverCompat(R.id.iv_menu_second),
    SecurityGuideShownProviderAndSaver(R.id.iv_menu_security),
    EnergyManagementShownProviderAndSaverCompat(R.id.iv_menu_energy);

    companion object {
        private val TAG = GuideShownProviderAndSaver::class.java.simpleName

        fun getById(id: Int): GuideShownProviderAndSaver? {
            // Returns the first constant whose viewId matches, or null if the id belongs to none
            // of the four menu views.
            return values().firstOrNull { it.viewId == id }
        }
    }

    override fun provide(key: String): Boolean {
        // The stored value depends only on key; which constant is used does not affect where it is
        // stored.
        val hasShown = PreferencesUtil.getBoolean(key)
        L.d(
            TAG,
            "provider with key:${key}, hasShown -> $hasShown"
        )
        return hasShown
    }

    override fun save(key: String, hasShown: Boolean) {
        L.d(
            name,
            "save with key:${key}, hasShown: $hasShown"
        )
        PreferencesUtil.set(key, hasShown)
    }
}
