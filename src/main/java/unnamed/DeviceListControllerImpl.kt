/*
 * Implements the device list controller by turning list UI actions into navigation, dialogs,
 * tracking events and commands forwarded to other services. Its collaborators (device data API,
 * relation manager, room provider, context chain) are fetched lazily and then cached. The current
 * activity comes from the context chain, and the methods that navigate return silently when there
 * is none. Many card actions are forwarded by string key to the home common logic service when
 * that service is registered. Adding a device goes through the relation manager's
 * runWithPermission, then a capacity check, then navigation with an optional room id.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.R
import com.calverex.smart.device.list.api.ContextChain
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ShortCutOpen
import com.calverex.smart.device.list.api.bean.SingleDp
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeUIHideTip
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.data.IRoomDataHideTagProvider
import com.calverex.smart.device.list.api.data.IRoomDataProvider
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceListController
import com.calverex.smart.device.list.manager.SceneRecommendManager
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.HashMap

class DeviceListControllerImpl : IDeviceListController {

    /**
     * Resolved on first use and cached; a null result (service or API absent) is cached too, so
     * later calls keep getting null.
     */
    private val deviceDataApiLazy = lazy {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()
    }

    private val relationManagerLazy = lazy {
        serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.relationManager
    }

    private val roomDataProviderLazy = lazy {
        serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.mockRoomProvider
    }

    /**
     * One ContextChain per controller: addActivity writes to it and getActivity reads from it.
     */
    private val contextChainLazy = lazy { ContextChain() }

    private fun getContextChain(): ContextChain = contextChainLazy.value

    private fun getDeviceDataApi(): IDeviceDataApi? = deviceDataApiLazy.value

    private fun getRelationManager(): IRelationManager? = relationManagerLazy.value

    /**
     * Falls back to 0 when there is no relation manager.
     */
    private fun getHomeId(): Long = getRelationManager()?.getCurrentHomeId() ?: 0L

    private fun getRoomDataProvider(): IRoomDataProvider? = roomDataProviderLazy.value

    override fun addActivity(activity: FragmentActivity) {
        getContextChain().addActivity(activity)
    }

    override fun setEditMode(addToRoom: Boolean) {
        if (addToRoom) {
            // Uses the current room's id, or the id of a new default RoomUIBean when there is no
            // current room; the !! throws if AbsDeviceListService is not registered.
            val roomId = ((serviceOf(AbsDeviceListService::class)!!.getCurrentRoom()) ?: RoomUIBean()).id
            addDeviceToRoom(roomId)
        } else {
            // -1 is never positive, so addDeviceToRoom opens the room navigator without a room id.
            addDeviceToRoom(-1L)
        }
    }

    override fun refreshList() {
        // Follows the same path as setEditMode(false): the add-device flow with no room
        // preselected.
        setEditMode(false)
    }

    override fun hideEmptyView() {
        val activity = getActivity() ?: return
        val bundle = Bundle().apply {
            // Extras for the "friend" route: a fixed share-type value and the current home id,
            // which is 0 when unknown.
            putInt("receive share type", 1000)
            putLong("homeId", getHomeId())
        }
        Router.open(Router.build(activity, "friend").putExtras(bundle))
    }

    override fun updateHideTip(isAll: Boolean, homeUIHideTip: HomeUIHideTip?) {
        // The isAll flag becomes the route's style extra: true maps to 0, false to 1.
        navigateToDeviceManagement(isAll, homeUIHideTip)
    }

    override fun moveDeviceToTop(bean: HomeItemUIBean) {
        val activity = getActivity() ?: return
        // Only cards that carry a scene recommendation are handled; any other card returns before
        // any tracking.
        val sceneRecommendUIBean = bean.sceneRecommendUIBean ?: return

        // The same id goes to the recommend service and to SceneRecommendManager, which ties the
        // opened recommendation to the click record.
        val uuid = RecommendIdGenerator.generate()
        serviceOf(SceneRecommendService::class)?.openRecommendFromData(
            activity,
            null,
            DeviceRecommendScene.RecommendSceneData().apply {
                recommendId = sceneRecommendUIBean.sceneId
                name = sceneRecommendUIBean.name
                libraryId = sceneRecommendUIBean.libraryId
                recommendSource = sceneRecommendUIBean.recommendSource
                jumpType = sceneRecommendUIBean.jumpType
                jumpUrl = sceneRecommendUIBean.jumpUrl
            },
            uuid,
            null
        )
        // Runs even when SceneRecommendService is missing, because only the open call above is
        // skipped by the safe call.
        DeviceCardEventTracker.getInstance().markSceneClick(bean)
        val sceneManager: SceneRecommendManager = SceneRecommendManager.getInstance()
        sceneManager.onSceneClick(bean, uuid)
    }

    override fun dismissLoading() {
        val activity = getActivity() ?: return
        // The add-scene route is opened only from inside runWithPermission; without a relation
        // manager nothing happens.
        getRelationManager()?.runWithPermission(activity, { startAddDeviceRouter(activity) })
    }

    override fun removeDevice(uiBean: HomeItemUIBean) {
        // The long press is forwarded as a Bundle carrying the card id; if the service is absent,
        // the action is dropped.
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            val bundle = Bundle()
            bundle.putString("id", uiBean.id)
            service.executeBlock("device_card_long_press", bundle)
        }
    }

    override fun showDeviceUpdate(uiBean: HomeItemUIBean) {
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            // executeBlockEx receives the bean itself rather than a Bundle.
            service.executeBlockEx("device_card_switch_click", uiBean)
        }
    }

    override fun showDeviceOffline(uiBean: HomeItemUIBean) {
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            service.executeBlockEx("device_card_switch_off_click", uiBean)
        }
    }

    override fun showDeviceRename(uiBean: HomeItemUIBean) {
        // Both tracking calls run before the service lookup, so they are recorded even when the
        // click cannot be forwarded.
        DeviceCardEventTracker.getInstance().markAction(uiBean.id, "open_rnpage", "")
        // The params may be empty or partial; buildTrackParams stops filling them at the first
        // missing piece.
        PerfTracer.trackEventWithParams(
            "thing_sxxq7bs57gesyk7d5r9npvoga8jfs6if",
            buildTrackParams(uiBean)
        )
        PerfTracer.trackEvent("4f3nbUVR1c9H3ofCcpRen")
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            val bundle = Bundle()
            bundle.putString("id", uiBean.id)
            service.executeBlock("home_device_click", bundle)
        }
    }

    override fun showDeviceHidden(bean: HomeItemUIBean) {
        PerfTracer.trackEvent("6dfa046915ea3795c8b7c349e0ed380d")
        DeviceCardEventTracker.getInstance().markAction(bean.id, "showQuickDp", "")
        // Toggles the shortcut-open state: the new value is the inverse of the card's current
        // isShowAllSubItems.
        getDeviceDataApi()?.updateItemState(ShortCutOpen::class.java, bean, !bean.isShowAllSubItems)
    }

    override fun showDeviceMenu(uiBean: HomeItemUIBean) {
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            service.executeBlockEx("device_card_switch_on_click", uiBean)
        }
    }

    override fun showDeviceGroup(bean: HomeItemUIBean) {
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            service.executeBlockEx("device_card_show_dp_controller", bean)
        }
    }

    override fun updateDeviceDp(bean: HomeItemUIBean, data: ClientDpUiBean) {
        val service = serviceOf(AbsHomeCommonLogicService::class)
        if (service != null) {
            // The tapped dp and its card are packed into one SingleDp, so the handler receives
            // both.
            service.executeBlockEx("device_card_dp_click", SingleDp(data, bean))
        }
    }

    override fun showHideTip(tip: HomeUIHideTip?) {

        CommonUtils.log("onShowOrHideDevTag ${tip?.toString()} ")
        // A null tip is logged and then ignored.
        tip ?: return
        val roomDataProvider = getRoomDataProvider()
        // Only a provider that also implements the hide-tag interface can store the flag;
        // otherwise nothing is changed and no refresh happens.
        if (roomDataProvider is IRoomDataHideTagProvider) {
            // Inverts the tip's state: isOpen true stores false, both in the provider and on the
            // matching room bean.
            val isOpen = !tip.isOpen
            roomDataProvider.updateHideTag(tip.bean.id, isOpen)
            val roomUIBeanList = getDeviceDataApi()?.getUIDataContainer()?.getRoomList()
            // The cached room bean is updated as well, so the list matches the provider before the
            // refresh; if no room matches, that step is skipped.
            val targetRoomUIBean = roomUIBeanList?.firstOrNull { it.id == tip.bean.id }
            targetRoomUIBean?.devOpen = isOpen
            serviceOf(AbsDeviceListService::class)?.refreshDeviceList()
        }
    }

    private fun showConfirmDialog(
        title: String,
        tip: String,
        confirm: String,
        cancel: String,
        cancelable: Boolean,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        // Skips the dialog when there is no activity or when the activity is finishing or
        // destroyed, since a dialog cannot be attached to such an activity.
        val activity = getActivity() ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(
            activity,
            title,
            tip,
            confirm,
            cancel,
            cancelable,
            object : BooleanConfirmAndCancelListener {
                // Each listener callback runs the caller's lambda and returns true.
                override fun onConfirm(data: Any?): Boolean {
                    onConfirm()
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    onCancel()
                    return true
                }
            }
        )
    }

    /**
     * Entry point for the add-device flow: a roomId above 0 preselects that room, and any other
     * value opens the navigator without one.
     */
    fun addDeviceToRoom(roomId: Long) {
        val activity = getActivity() ?: return

        getRelationManager()?.runWithPermission(activity, {
            val api = getDeviceDataApi()

            // With no data API, the capacity check is skipped and navigation goes ahead.
            if (api != null) {
                if (!api.canAddDevice()) {
                    // When no more devices can be added, shows a non-cancelable dialog with an
                    // empty title and empty cancel text and stops; both callbacks default to
                    // no-ops.
                    showConfirmDialog("", getStringRes(R.string.l), getStringRes(R.string.h), "", false)
                    return@runWithPermission
                }
            }

            // Tracking starts only after the capacity check passes.
            PerfTracer.trackEvent("4TJGW9Cbq4CEQfEsUNi1M")
            TrackerManager.start()
            // For example, roomId 12 is passed as the "roomId" extra, while 0 or -1 opens the
            // navigator with no extras.
            if (roomId > 0L) {
                val bundle = Bundle().apply { putLong("roomId", roomId) }
                RoomNavigator.startWithExtras(activity, bundle)
            } else {
                RoomNavigator.start(activity)
            }
        })
    }

    fun navigateToDeviceManagement(
        gridStyle: Boolean,
        homeUIHideTip: HomeUIHideTip?
    ) {
        CommonUtils.log("onHideAllDevGoDevManager $gridStyle,$homeUIHideTip")
        val activity = getActivity() ?: return
        val bundle = Bundle().apply {
            // Without a tip, the room id is 0 and the room name is null.
            putLong("roomId", homeUIHideTip?.bean?.id ?: 0L)
            putString("roomName", homeUIHideTip?.bean?.name)
            // gridStyle true maps to style 0 and false maps to style 1.
            putInt("style", if (gridStyle) 0 else 1)
            putBoolean("isAddDiyHome", false)
        }
        val request = Router.buildWithExtras(activity, "device_management", bundle)
        Router.open(request)
    }

    /**
     * Fills the map step by step and returns whatever has been filled on any early exit or
     * exception. A non-device id gives an empty map. When no device bean is found, the map holds
     * only thingId. Otherwise it holds all five keys, with source and position always empty.
     */
    private fun buildTrackParams(uiBean: HomeItemUIBean): Map<String, String> {
        val params = HashMap<String, String>()
        try {
            val rawId = uiBean.id
            if (!DeviceIdUtils.isDeviceId(rawId)) {
                return params
            }
            val deviceId = DeviceIdUtils.getDeviceId(rawId)
            params["thingId"] = deviceId
            val deviceBean = getDeviceDataApi()?.getDeviceBean(deviceId) ?: return params
            params["ownerId"] = deviceBean.ownerId
            params["homeId"] = getHomeId().toString()
            params["source"] = ""
            params["position"] = ""
            return params
        } catch (e: Exception) {
            // Any exception from id parsing or the lookups is printed and swallowed, so the rename
            // click still goes on with the params gathered so far.
            e.printStackTrace()
            return params
        }
    }

    override fun getActivity(): FragmentActivity? {
        // Every navigating method depends on this value, and a null result makes them return
        // without doing anything.
        return getContextChain().getActivity()
    }

    private fun getStringRes(resId: Int): String {
        return CommonUtils.getString(resId)
    }

    private fun startAddDeviceRouter(ac: FragmentActivity) {
        // Called only from dismissLoading, inside the permission check.
        Router.open(Router.build(ac, "thing_add_scene"))
    }

    companion object
}
