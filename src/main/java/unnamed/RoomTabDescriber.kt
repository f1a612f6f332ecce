/*
 * Exposes a ThingHomeRoomTab's view, tabs and more-icon through IHomeRoomTabDescriber, plus a
 * feature bean loaded once, on first request, under the key from featureKey.
 */
package unnamed

import android.view.View
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabDescriber
import com.calverex.smart.uibizcomponents.homeRoomTab.bean.ThingHomeRoomTabFeatureBean
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView

class RoomTabDescriber(private val roomTab: ThingHomeRoomTab) : IHomeRoomTabDescriber {

    /**
     * Loaded on first access and then cached; the !! throws if the loader returns null.
     */
    private val featureLazy = lazy {
        FeatureBeanLoader.loadBean(featureKey(), ThingHomeRoomTabFeatureBean::class.java)!!
    }

    /**
     * Renamed on the JVM so this getter does not clash with the getFeatureBean override.
     */
    @get:JvmName("featureBeanValue")
    private val featureBean: ThingHomeRoomTabFeatureBean
        get() = featureLazy.value

    override fun getFeatureBean(): ThingHomeRoomTabFeatureBean {
        return featureBean
    }

    override fun getView(): View? {
        return roomTab.mView
    }

    override fun getTabs(): ThingTabs? {
        return roomTab.mTab
    }

    override fun getActionView(): ThingTextView? {
        return roomTab.mMoreIcon
    }

    fun featureKey(): String {
        return "homeRoomTab"
    }

}
