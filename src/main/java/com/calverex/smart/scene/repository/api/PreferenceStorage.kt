package com.calverex.smart.scene.repository.api

/** The scene part's kept settings: whether the scene home's guide was shown. */
interface PreferenceStorage {
    fun savePreference(shown: Boolean)

    fun isGuideShown(): Boolean
}
