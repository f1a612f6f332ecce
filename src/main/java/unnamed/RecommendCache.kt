package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/** The last non-empty answer of the device recommendations (as JSON), kept on the phone. */
object RecommendCache {
    private const val KEY_LAST_RESULT = "scene_recommend_last_result"

    fun getLastResult(): String? = PreferencesUtil.getString(KEY_LAST_RESULT, null)

    fun saveLastResult(json: String) = PreferencesUtil.set(KEY_LAST_RESULT, json)
}
