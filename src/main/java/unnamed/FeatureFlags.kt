package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import com.calverex.smart.android.base.utils.PreferencesUtil

/** The scene home's switches kept in the app's settings. */
object FeatureFlags {
    private const val KEY_GUIDE_SHOWN = "scene_home_guide_shown"
    private const val KEY_HOME_NAME_SHOWN = "scene_home_name_shown"

    /** Records that the scene home's guide was shown and closed. */
    @JvmStatic
    fun markGuideShown(fragment: Fragment) {
        PreferencesUtil.set(KEY_GUIDE_SHOWN, true)
    }

    /** True when the tool bar shows the home's name instead of the avatar. */
    @JvmStatic
    fun isHomeNameShown(): Boolean = PreferencesUtil.getBoolean(KEY_HOME_NAME_SHOWN, false)

    /** True when times show as 24-hour, as the phone's setting says. */
    @JvmStatic
    fun is24HourView(context: Context): Boolean = DateFormat.is24HourFormat(context)

    /** True: the app's map module (route map_location_setting) lets the user pick a place. */
    @JvmStatic
    fun isMapPickerEnabled(): Boolean = true

    /** The scene editor's extra entries (space device menu, copy and more): on for a whole-house home. */
    @JvmStatic
    fun isEnabled(): Boolean = RelationUtils.isSpaceSupported()

    /** The device panels as mini programs (the new panel): this app has no mini program panels. */
    @JvmStatic
    fun isNewPanelEnabled(): Boolean = false

    /**
     * A status condition menu's device entry opens the device condition menu (its two device kinds): that menu's back
     * button returns to the status condition menu for a status condition (ConditionDeviceDialogFragment.showConditionSelector).
     */
    @JvmStatic
    fun isDeviceDialogEnabled(): Boolean = true

    /** Whether a restricted account's automations stay usable: no line of the tree turns it on, so no. */
    fun allowsRestrictedScenes(): Boolean = false

    /** How many recommendations a list shows: no line of the tree sets a limit, so all. */
    fun getRecommendLimit(): Int = Int.MAX_VALUE

    /** Whether the scene lists show the user's collected recommendations: no line of the tree gives such a list, so no. */
    fun isCollectEnabled(): Boolean = false

    /** Whether the "add action" menu keeps the space snapshot entries (ActionListUpdater): a space is a whole-house home's, so there. */
    @JvmStatic
    fun isSpaceSnapshotSupported(): Boolean = RelationUtils.isSpaceSupported()

    /** Whether ActionListUpdater adds its second device action entry: no line of the tree tells when, so no. */
    @JvmStatic
    fun isDpIssueEnabled(): Boolean = false
}
