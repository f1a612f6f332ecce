/*
 * Keeps one flag, whether the scene home's guide was shown, under a single settings key through
 * PreferencesUtil; savePreference writes it and isGuideShown reads it back.
 */
package com.calverex.smart.scene.repository

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject

/** [PreferenceStorage] in the app's settings. */
class SharedPreferenceStorage @Inject constructor() : PreferenceStorage {
    override fun savePreference(shown: Boolean) = PreferencesUtil.set(KEY_GUIDE_SHOWN, shown)

    /**
     * Until savePreference has stored the key, the default false is returned, so the guide counts
     * as not yet shown.
     */
    override fun isGuideShown(): Boolean = PreferencesUtil.getBoolean(KEY_GUIDE_SHOWN, false)

    private companion object {
        const val KEY_GUIDE_SHOWN = "scene_home_guide_shown"
    }
}
