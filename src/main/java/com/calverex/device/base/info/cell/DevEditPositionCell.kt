/*
 * Shows which room a device or group belongs to in a list cell and lets an admin change it.
 * onCreate binds the activity-scoped DeviceEditViewModel and seeds roomId and roomName from its
 * room bean. It also observes the view model's room id and name LiveData, so each change refreshes
 * the cell through getContainerControl().onCellUpdated. onBindView writes the cached texts into
 * the binding and installs a click handler that shows a limit dialog, routes to the lamp
 * management page, or opens a room picker whose choice is applied through the view model. Room
 * name changes are also posted as a "device_edit" event on the SDK event bus. onCreate must run
 * before onBindView, clicks, onActivityResult or show, since they all read the lateinit viewModel.
 */
package com.calverex.device.base.info.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConstructionCustomService
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.family.api.AbsFamilyRoomChooseService
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.DevEditPositionCellBinding
import unnamed.DeviceEditViewModel
import unnamed.DeviceFilter
import unnamed.EditPositionConfig
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ServiceManager

/**
 * Cell for the device edit screen, discovered through the ArcherCell annotation.
 */
@ArcherCell
class DevEditPositionCell : AbsBaseArcherCell() {
    private val TAG = "DeviceEditCell"

    lateinit var viewModel: DeviceEditViewModel

    lateinit var dataBinding: DevEditPositionCellBinding

    private var hostContext: Context? = null

    /**
     * Set true only in onCreate when EditPositionConfig is enabled and the device is not excluded;
     * show() returns it, so a false value keeps the cell hidden.
     */
    private var hasPendingLoad = false

    /**
     * -1 means no room is known. It is replaced from the room bean in onCreate, from roomIdData
     * (where null maps back to -1), or from the result extras in onActivityResult.
     */
    var roomId: Long = -1L

    var roomName: String = ""

    /**
     * Title text, picked in onCreate by group or device; it stays empty when the onCreate gate
     * fails.
     */
    private var placeholderText: String = ""

    /**
     * Resolved on the first getFamilyService call and cached afterwards, including a null result.
     */
    private val familyServiceLazy = lazy(FamilyServiceProvider)

    private fun getFamilyService(): AbsFamilyService? {
        return familyServiceLazy.value
    }

    /**
     * Opens the room picker with the current roomId. The selection is turned into an add, a remove
     * or nothing at all, using the view model's group or device id.
     */
    private fun chooseRoom(view: View) {
        val familyRoomService = ServiceManager.getInstance()
            .getService(AbsFamilyRoomChooseService::class.java.getName()) as
            AbsFamilyRoomChooseService?
        val devEditCustomService = ServiceManager.getInstance()
            .getService(AbsDevEditCustomService::class.java.getName()) as AbsDevEditCustomService?
        val customFlag = devEditCustomService?.isCustomEnabled() ?: false
        // Guard against repeated taps for one second
        view.setEnabled(false)
        // Re-enables the view after 1000 ms, even when no room-choose service is registered and
        // nothing opened.
        view.postDelayed({ view.setEnabled(true) }, 1000L)
        if (familyRoomService != null) {
            familyRoomService.showRoomChooseDialog(
                hostContext?.getActivity() as FragmentActivity,
                customFlag,
                roomId,
                object : RoomSelectCallback {
                    override fun onCompleteSelected(targetRoomId: Long?) {
                        // A null selection becomes 0, so it falls through to the removal branch
                        // below.
                        val resolvedRoomId = targetRoomId ?: 0L
                        val pluginService = PluginManager.service(IThingHomePlugin::class.java)
                        val resolvedRoomName = if (targetRoomId != null) {
                            // The name is looked up only for a non-null id; an unknown room bean
                            // gives an empty name.
                            pluginService.getDataInstance().getRoomBean(targetRoomId)?.name ?: ""
                        } else {
                            ""
                        }
                        if (resolvedRoomId > 0L) {
                            // Picking the current room does nothing. For example, with roomId 12,
                            // choosing 12 makes no call, while choosing 15 calls
                            // addDeviceToRoom(15, devId, name).
                            if (resolvedRoomId != roomId) {
                                // A groupId of -1 marks a plain device, so the device call is
                                // used.
                                if (viewModel.groupId != -1L) {
                                    viewModel.addGroupToRoom(
                                        resolvedRoomId,
                                        viewModel.groupId,
                                        resolvedRoomName,
                                    )
                                } else {
                                    viewModel.addDeviceToRoom(
                                        resolvedRoomId,
                                        viewModel.devId,
                                        resolvedRoomName,
                                    )
                                }
                            }
                        } else if (roomId >= -1L) {
                            // Reached when the choice is 0 or negative; it removes the item from
                            // the current roomId with an empty name. Because roomId starts at -1,
                            // the value -1 can be passed when no room was ever known.
                            if (viewModel.groupId != -1L) {
                                viewModel.removeGroupFromRoom(
                                    roomId,
                                    viewModel.groupId,
                                    "",
                                )
                            } else {
                                viewModel.removeDeviceFromRoom(
                                    roomId,
                                    viewModel.devId,
                                    "",
                                )
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Returns true when no construction service is registered, so editing is allowed by default.
     */
    private fun checkConstructionEnabled(): Boolean {
        val constructionCustomService = ServiceManager.getInstance()
            .getService(AbsDevEditConstructionCustomService::class.java.getName()) as
            AbsDevEditConstructionCustomService?
        return constructionCustomService?.isConstructionEditable() ?: true
    }

    private fun DevEditPositionCell.handleClick(view: View) {
        // Uses the same gate as the edit indicator in onBindView; failing it makes the click do
        // nothing.
        if (viewModel.isAdmin && checkConstructionEnabled()) {
            val activity = hostContext?.getActivity() as FragmentActivity
            // When management is limited, shows the dialog, whose listener ignores both buttons,
            // and stops before any navigation.
            if (viewModel.isManagementLimited) {
                FamilyDialogUtils.u(
                    activity,
                    activity.getString(R.string.edit_position_dialog_title),
                    activity.getString(R.string.edit_position_dialog_message),
                    activity.getString(R.string.edit_position_dialog_confirm),
                    DialogClickListener(),
                )
                return
            }
            val familyService = getFamilyService()
            // Falls back to home id 0 when the family service is missing.
            val currentHomeId = getFamilyService()?.getCurrentHomeId() ?: 0L
            // For home role 2, open the lamp management page instead of the room picker
            if (familyService?.getHomeRole(currentHomeId) == 2) {
                val context = hostContext
                // Navigates only if devId is non-null; the room id comes from loadRoomBean, or 0
                // when there is none.
                viewModel.devId?.let { devIdValue ->
                    Router.navigate(
                        context,
                        "thingsmart://thing_light_homepage_lamp_manage",
                        Bundle().apply {
                            putString("devId", devIdValue)
                            putLong(
                                "roomId",
                                viewModel.loadRoomBean()?.roomId ?: 0L,
                            )
                        },
                    )
                }
                // A second navigation, passing the group id as a string. For a group that also has
                // a devId, both navigations run.
                if (viewModel.isGroup && viewModel.groupId > 0L) {
                    val context2 = hostContext
                    Router.navigate(
                        context2,
                        "thingsmart://thing_light_homepage_lamp_manage",
                        Bundle().apply {
                            putString("groupId", viewModel.groupId.toString())
                            putLong(
                                "roomId",
                                viewModel.loadRoomBean()?.roomId ?: 0L,
                            )
                        },
                    )
                }
                // Skips the room picker entirely for this role.
                return
            }
            chooseRoom(view)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK; other result codes and request codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 1005 || requestCode == 1006) {
                // Reloads the room bean so later reads of viewModel.roomBean match the new room.
                viewModel.roomBean = viewModel.loadRoomBean()
                roomName = data?.getStringExtra("intent_action_roomname") ?: roomName
                // Each missing extra keeps the current field value.
                roomId = data?.getLongExtra("intent_action_roomid", roomId) ?: roomId
                DeviceDetailEventModel().apply {
                    this.id = "device_edit"
                    this.data = HashMap<String, Any>().apply {
                        put("roomName", roomName)
                    }
                }.apply {
                    // Sends the same event the roomNameData observer sends, so listeners see both
                    // update paths alike.
                    ThingSdk.getEventBus().post(this)
                }
                getContainerControl().onCellUpdated(this)
            }
        }
    }

    /**
     * Returns no data object; it only fills the view from fields set in onCreate or by the
     * observers.
     */
    public override fun onBindView(view: View): IThingBaseData? {
        L.e(TAG, "editPosition onBindView")
        dataBinding = DevEditPositionCellBinding.bind(view)
        dataBinding.titleView.setText(placeholderText)
        dataBinding.roomNameView.setText(roomName)
        // INVISIBLE keeps the indicator's layout space, so the row does not shift between admins
        // and others.
        if (viewModel.isAdmin && checkConstructionEnabled()) {
            dataBinding.editIndicator.setVisibility(View.VISIBLE)
        } else {
            dataBinding.editIndicator.setVisibility(View.INVISIBLE)
        }
        // The listener captures this bound view and passes it to chooseRoom for the repeat-tap
        // guard.
        view.setOnClickListener(
            { this@DevEditPositionCell.handleClick(view) },
        )
        return null
    }

    public override fun onCreate(context: Context?) {
        hostContext = context
        // The context must be an AppCompatActivity. The view model is scoped to that activity, so
        // other cells in it share the same instance.
        viewModel = ViewModelProvider(context as AppCompatActivity)
            .get(DeviceEditViewModel::class.java)
        // Only this branch sets hasPendingLoad, so a disabled config or an excluded device hides
        // the cell through show().
        if (EditPositionConfig.isEnabled() && !DeviceFilter.isExcluded(viewModel.devId)) {
            val roomBean = viewModel.roomBean
            if (roomBean != null) {
                roomId = roomBean.roomId
                roomName = roomBean.name
            }
            placeholderText = if (viewModel.isGroup) {
                context.getString(com.calverex.smart.base.R.string.group_position_title).orEmpty()
            } else {
                context.getString(R.string.device_position_title).orEmpty()
            }
            hasPendingLoad = true
        }
        // Called whether or not the gate passed, so the container re-reads the cell state right
        // away.
        getContainerControl().onCellUpdated(this)
        // Observers are registered even when the gate failed and live as long as the activity; a
        // null id maps to -1.
        viewModel.roomIdData.observe(context, { targetRoomId ->
            roomId = targetRoomId ?: -1L
            getContainerControl().onCellUpdated(this)
        },)
        // A null name becomes empty before it is cached, posted and shown.
        viewModel.roomNameData.observe(context, { targetRoomName ->
            roomName = targetRoomName ?: ""
            DeviceDetailEventModel().apply {
                this.id = "device_edit"
                this.data = HashMap<String, Any>().apply {
                    put("roomName", roomName)
                }
            }.apply {
                ThingSdk.getEventBus().post(this)
            }
            getContainerControl().onCellUpdated(this)
        },)
    }

    public override fun onCreateView(parent: ViewGroup): View? {
        // Inflated with attachToRoot false, leaving the attaching to the container.
        return LayoutInflater.from(parent.getContext())
            .inflate(R.layout.device_edit_position_cell, parent, false)
    }

    /**
     * The remaining lifecycle callbacks do nothing; all state lives in the fields and the
     * activity-scoped view model.
     */
    public override fun onDestroy() {
    }

    public override fun onPause() {
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    public override fun onResume() {
    }

    public override fun onSaveInstanceState(outState: Bundle) {
    }

    public override fun onStop() {
    }

    /**
     * Hides the cell when a family business service exists and reports the family unavailable.
     * Otherwise, including when no service is registered, visibility follows hasPendingLoad.
     */
    public override suspend fun show(): Boolean {
        val familyBusinessService = ServiceManager.getInstance()
            .getService(AbsFamilyBusinessService::class.java.getName()) as AbsFamilyBusinessService?
        if (familyBusinessService == null || familyBusinessService.checkFamilyAvailable(hostContext)) {
            return hasPendingLoad
        }
        return false
    }

    /**
     * Supplies the lazy family service lookup; it runs at most once because the lazy delegate
     * caches the result.
     */
    private object FamilyServiceProvider : Function0<AbsFamilyService?> {
        override fun invoke(): AbsFamilyService? {
            return ServiceLocator.getService(AbsFamilyService::class.java.getName()) as AbsFamilyService?
        }
    }

    /**
     * Listener for the limit dialog; neither button triggers any action from it.
     */
    private class DialogClickListener : FamilyDialogUtils.ConfirmAndCancelListener {
        override fun onCancelClick() {
        }

        override fun onConfirmClick() {
        }
    }
}
