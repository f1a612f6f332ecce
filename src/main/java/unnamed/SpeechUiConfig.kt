package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.sdk.ThingSdk

/**
 * The speech assistant's settings: whether the old speech UI is offered and when its guide shows
 * (the app's pack config through [FeatureSwitch]; the guide's state in the user's preferences).
 */
object SpeechUiConfig {

    private const val KEY_GUIDE_DISMISSED = "speech_guide_dismissed"
    private const val KEY_GUIDE_COUNT_A = "speech_guide_count_a"
    private const val KEY_GUIDE_COUNT_B = "speech_guide_count_b"

    /** The old speech assistant page is on unless the app's config switches speech off. */
    @JvmStatic
    fun isOldUiEnabled(): Boolean = FeatureSwitch.getBoolean("is_speech_support", true)

    /** The guide is switched off by the app's config. */
    @JvmStatic
    fun isFeatureDisabled(): Boolean = !FeatureSwitch.getBoolean("is_speech_guide_support", true)

    /** The assistant the guide introduces serves mainland China's accounts. */
    @JvmStatic
    fun isSupportedRegion(): Boolean = !ThingSdk.isForeginAccount()

    /** The user closed the guide for good. */
    @JvmStatic
    fun isGuideDismissed(): Boolean = PreferencesUtil.getBoolean(KEY_GUIDE_DISMISSED, false)

    @JvmStatic
    fun setGuideDismissed() = PreferencesUtil.set(KEY_GUIDE_DISMISSED, true)

    @JvmStatic
    fun getGuideCountA(): Int = PreferencesUtil.getInt(KEY_GUIDE_COUNT_A, 0)

    @JvmStatic
    fun setGuideCountA(count: Int) = PreferencesUtil.set(KEY_GUIDE_COUNT_A, count)

    @JvmStatic
    fun getGuideCountB(): Int = PreferencesUtil.getInt(KEY_GUIDE_COUNT_B, 0)

    @JvmStatic
    fun setGuideCountB(count: Int) = PreferencesUtil.set(KEY_GUIDE_COUNT_B, count)

    /** The guide waits for a first count ([getGuideCountA]) before it shows (app config). */
    @JvmStatic
    fun isSplitGuideEnabled(): Boolean = FeatureSwitch.getBoolean("is_speech_guide_split", false)

    /** The app is the international package, which has no guide (app config). */
    @JvmStatic
    fun isInternationalPackage(): Boolean = FeatureSwitch.getBoolean("is_international_package", true)

    /** The guide is wanted while speech is offered and the user has not closed it. */
    @JvmStatic
    fun isGuideNeeded(): Boolean = isOldUiEnabled() && !isGuideDismissed()
}
