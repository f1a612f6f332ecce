/*
 * Adapts a home device card to IDeviceCardDescriber by handing out the card's own subviews and a
 * lazily loaded feature bean. Most getters return a card view directly. Several reach through the
 * card's center status container and return null when that container is null. The feature bean is
 * looked up by component name on the first request and reused after that.
 */
package unnamed

import com.calverex.smart.uibizcomponents.home.devicecard.ThingHomeDeviceCard2
import com.calverex.smart.uibizcomponents.home.devicecard.api.IDeviceCardDescriber
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

open class DeviceCardDescriber(private val card: ThingHomeDeviceCard2) : IDeviceCardDescriber {

    /**
     * Open so a subclass can supply another key for the feature lookup; because the lookup is
     * lazy, an override is read after construction.
     */
    open val componentName: String
        get() = card.componentName

    private val featureBeanLazy = lazy {
        // The non-null assertion throws when no feature is found for the name; lazy keeps no value
        // after a throw, so the next call tries again.
        FeatureBeanLoader.getFeature(
            componentName,
            HomeDeviceGridCardFeatureBean::class.java
        )!!
    }

    private fun requireFeatureBean(): HomeDeviceGridCardFeatureBean {
        return featureBeanLazy.value
    }

    override fun getFeatureBean(): HomeDeviceGridCardFeatureBean {
        return requireFeatureBean()
    }

    override fun getStatusView(): ThingTextView? {
        return card.deviceCenterStatusView?.statusView
    }

    override fun getRoomNameView(): ThingTextView? {
        return card.deviceCenterStatusView?.roomNameView
    }

    override fun getFirstDividerView(): ThingTextView? {
        return card.deviceCenterStatusView
            ?.dividerViewfirst
    }

    override fun getDividerView(): ThingTextView? {
        return card.deviceCenterStatusView
            ?.dividerView
    }

    override fun getSwitchView(): ThingTextView? {
        return card.switchView
    }

    override fun getDeviceNameView(): ThingTextView? {
        return card.deviceNameView
    }

    override fun getCloseView(): ThingTextView? {
        return card.closeView
    }

    override fun getGroupIconView(): ThingTextView? {
        return card.groupIconView
    }

    override fun getHiddenMarkView(): ThingImageView? {
        return card.deviceCenterStatusView
            ?.imvIsHide
    }

    override fun getOfflineView(): ThingTextView? {
        return card.offlineView
    }

    override fun getOpenView(): ThingTextView? {
        return card.openView
    }

    override fun getSwitchImageView(): ThingImageView? {
        return card.switchCompact
    }

    override fun getDeviceImageView(): ThingImageView? {
        return card.deviceImageView
    }

    override fun getFunctionArrowView(): ThingTextView? {
        return card.functionArrowView
    }

}
