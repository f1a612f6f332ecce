/*
 * Backs an edit screen for either a single device or a group: init reads the target from the
 * launching Intent, loads the cached beans and room, and then starts asynchronous loads and SDK
 * listeners. Results reach the screen through ObservableValue fields: roomNameData and roomIdData
 * carry the room, nameResultData carries a confirmed rename, showItemData says whether the icon
 * item is shown, and nameData receives the current icon URL. For a device, the icon item decision
 * waits until two loads have reported into loadCounter: the default-icon query and the product
 * image fetch. A new icon flows from camera or gallery through CropActivity, then compression to a
 * temp file, then an interactor upload. Each step needs the hosting Activity to forward
 * onActivityResult and onRequestPermissionsResult here, and init must get an Activity context
 * because several calls cast it to Activity.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.device.base.info.activity.IconChooseActivity
import com.calverex.device.base.info.api.AbsDevBaseInfoService
import com.calverex.device.base.info.api.bean.PositionChangedModel
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService
import com.calverex.device.base.info.interactor.repository.ModifyDevInfoInteractor
import com.calverex.device.base.info.interactor.repository.ModifyGroupInfoInteractor
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.base.R
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.device.bean.DeviceDetailEventModel
import com.calverex.smart.device.edit.bean.ProductImageBean
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.multimedia.crop.CropActivity
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.io.File
import java.lang.reflect.Proxy
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

class DeviceEditViewModel : ViewModel() {

    /**
     * True until the server query reports otherwise; forced back to true on query error or reset,
     * set false after a successful upload or URL update, and possibly replaced by
     * isNotProductImage(pendingUrl) once both loads finish.
     */
    private var isDefaultIcon: Boolean = true
    // 根据加载的配置决定是否需要默认图标 和 页面上是否显示icon的item
    private var insertDefaultIcon: Boolean = false
    private val TAG = "DevEditViewModel"
    /**
     * Receives the current icon URL from updateUiState, not the device name; rename results go to
     * nameResultData instead.
     */
    val nameData = ObservableValue<String>()
    /**
     * Posted from the room bean in init and again after every successful room add or remove.
     */
    val roomNameData = ObservableValue<String>()
    val roomIdData = ObservableValue<Long>()
    /**
     * Read from "extra_is_group" in init; selects the group or device branch in nearly every
     * method below.
     */
    var isGroup = false
        private set
    /**
     * Read from "intent_devid"; may be null or empty, in which case no device listeners get
     * registered.
     */
    var devId: String? = ""
        private set
    /**
     * Taken from "extra_panel_name", filled from the cached bean's name when that extra is empty,
     * updated after a successful rename, and shown as the rename dialog's initial text.
     */
    var panelName: String? = ""
    /**
     * -1 means no group was passed; initDeviceListeners skips the group listener in that case.
     */
    var groupId: Long = -1L
        private set
    /**
     * Set only in init; it is cast to Activity before startActivityForResult and permission
     * requests, so it must be an Activity.
     */
    var context: Context? = null
        private set
    var roomBean: RoomBean? = null
    var deviceBean: DeviceBean? = null
        private set
    var groupBean: GroupBean? = null
        private set
    /**
     * API level threshold compared with Build.VERSION.SDK_INT in getImageDirectory to choose the
     * external pictures directory over the cache directory.
     */
    private val SDK_VERSION_FILE_PATH = 24
    /**
     * Request codes sent with startActivityForResult or permission dialogs and matched again in
     * onActivityResult and onRequestPermissionsResult; RESULT_ICON_SELECTED is the result code
     * that onActivityResult expects from IconChooseActivity.
     */
    private val REQUEST_CAPTURE = 1
    private val REQUEST_CROP = 2
    private val REQUEST_PICK_LOCAL = 3
    private val REQUEST_ICON_LIST = 4
    private val REQUEST_CAMERA_PERMISSION = 5
    private val REQUEST_STORAGE_PERMISSION = 6
    private val REQUEST_ICON_CHOOSE = 7
    private val RESULT_ICON_SELECTED = 8
    /**
     * Size limit passed to DeviceIconImageUtils.compressBitmap before an icon is saved and
     * uploaded.
     */
    private val MAX_IMAGE_SIZE = 200
    private val ERROR_CODE_UNKNOWN = 1012
    /**
     * Sent as both "outputX" and "outputY" to CropActivity, so the crop is square.
     */
    private val CROP_SIZE = 200
    /**
     * Computed once on first read; loadAdminStatus also sets isManagementLimited, so that flag
     * stays false until something reads isAdmin.
     */
    val isAdmin by lazy {
        loadAdminStatus()
    }

    /**
     * Counts finished device loads: queryIconEditable and loadProductImages each add one on
     * success or failure. It stays below 2 when loadProductImages returns early (non-admin, or no
     * cached device bean), and then updateUiState keeps posting false.
     */
    private val loadCounter = AtomicInteger(0)
    /**
     * Filled by appending the product image fetch result; sent to IconChooseActivity and searched
     * by isNotProductImage.
     */
    private var productImages = ArrayList<ProductImageBean>()

    @SuppressLint("ThingCheckDestroy")
    private val productService = ProductImageService(context)
    /**
     * Set from outside via setPendingUrl and read only in updateUiState, where a URL found among
     * the product images turns isDefaultIcon false.
     */
    private var pendingUrl: String = ""
    /**
     * Last known icon URL, from uploads, reset, or listener updates; posted to nameData only when
     * non-empty.
     */
    private var currentIconUrl: String? = ""

    /**
     * Hidden only for a device that cannot upload, still has the default icon and has no product
     * images.
     */
    val isHideDevIconItem: Boolean
        get() {
            L.e(TAG, "isHideDevIconItem : isSupportDevImageUpload: ${isSupportDevImageUpload()}" +
                    "isDefaultIcon: ${isDefaultIcon}" +
                    " insertDefaultIcon: $insertDefaultIcon"
            )
            // Example: device, upload switch off, default icon, empty product list gives true, so
            // the icon item is hidden; any product image makes insertDefaultIcon true and the item
            // shows.
            return !isGroup && !isSupportDevImageUpload() && isDefaultIcon && !insertDefaultIcon
        }

    /**
     * Always false for a device. For a group, product images keep the item visible; otherwise it
     * hides exactly when group upload is switched off.
     */
    val isHideGroupIconItem: Boolean
        get() {
            L.e(TAG, "isHideDevIconItem : isSupportGroupImageUpload: ${isSupportGroupImageUpload()}" +
                    "  insertDefaultIcon: $insertDefaultIcon"
            )
            if (isGroup && insertDefaultIcon) {
                return false
            }
            return isGroup && !isSupportGroupImageUpload()
        }

    /**
     * Only one of these is created in init, chosen by isGroup; the !! calls on devInteractor
     * assume device mode.
     */
    private var groupInteractor: ModifyGroupInfoInteractor? = null
    private var devInteractor: ModifyDevInfoInteractor? = null

    /**
     * Assigned by registerDevInfoListener and registerGroupListener; used for renaming a device
     * and unregistered in onCleared.
     */
    private var thingDevice: IThingDevice? = null
    private var thingGroup: IThingGroup? = null
    /**
     * Looked up once; when no relation service is registered, callers fall back to space id 0.
     */
    private val relationServiceLazy by lazy {
        ServiceManager.getInstance().getService(AbsRelationService::class.java.name) as AbsRelationService?
    }
    private val relationService get() = relationServiceLazy
    private val statServiceLazy by lazy {
        ServiceManager.getInstance().getService(StatService::class.java.name) as StatService?
    }
    private val statService get() = statServiceLazy
    /**
     * Set to the negation of homeBean.managmentStatus() inside loadAdminStatus, only when a home
     * bean is found.
     */
    var isManagementLimited = false
        private set
    /**
     * Whether the icon item is shown; posted by init, updateUiState and its early checks.
     */
    val showItemData = ObservableValue<Boolean>()
    val nameResultData = ObservableValue<String>()
    /**
     * Asks the device interactor whether the icon is still the default. A null success result
     * keeps the previous value, and an error counts as default; both paths count one finished load
     * and refresh the UI.
     */
    private fun queryIconEditable() {
        devInteractor!!.isDefaultIcon(
            devId,
            object : IThingDataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result != null) {
                        isDefaultIcon = result
                    }
                    loadCounter.getAndIncrement()
                    updateUiState()
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    isDefaultIcon = true
                    loadCounter.getAndIncrement()
                    updateUiState()
                }
            })
    }

    /**
     * Groups skip the counter and only post the URL and the group visibility rule. Devices decide
     * only once loadCounter is 2, and posting false while it is below 2. Every later call with the
     * counter at 2 (uploads, resets, listener updates) re-runs the decision.
     */
    fun updateUiState() {
        L.e(TAG, "currentState: ${loadCounter.get()} ==" + "isDefaultIcon:$isDefaultIcon ==" + "isShowItem:${showItemData.value.toString()}")
        L.e(TAG, "currentUrl: $currentIconUrl")
        if (isGroup) {
            if (!TextUtils.isEmpty(currentIconUrl)) {
                nameData.postValue(currentIconUrl)
            }
            showItemData.postValue(!isHideGroupIconItem)
            return
        }
        if (loadCounter.get() == 2) {
            // The result of isNotProductImage is stored, so once pendingUrl matches a product
            // image, isDefaultIcon stays false for later calls until another event changes it.
            if (isDefaultIcon) {
                isDefaultIcon = isNotProductImage(pendingUrl)
            }
            // Example: default icon with no product images shows the item only if
            // isHideDevIconItem is false, meaning upload is enabled. Any product image, or a
            // custom icon, shows it.
            if (isDefaultIcon && productImages.isEmpty()) {
                if (isHideDevIconItem) {
                    showItemData.postValue(false)
                    L.e(TAG, "1 isShowItem false")
                } else {
                    showItemData.postValue(true)
                }
            } else {
                L.e(TAG, "2 isShowItem true")
                showItemData.postValue(true)
            }
            if (!TextUtils.isEmpty(currentIconUrl)) {
                nameData.postValue(currentIconUrl)
            }
        } else if (loadCounter.get() < 2) {
            showItemData.postValue(false)
            L.e(TAG, " 3isShowItem false")
        }
    }

    /**
     * Returns false when any product image's urlList contains url; otherwise it returns the
     * current isDefaultIcon unchanged, so it can only turn true into false.
     */
    private fun isNotProductImage(url: String): Boolean {
        if (!productImages.isEmpty()) {
            productImages.forEach { productImageBean ->
                if (productImageBean?.urlList?.contains(url) == true) {
                    return false
                }
            }
        }
        return isDefaultIcon
    }

    /**
     * Reads the feature switch with a boolean resource as its default; with no context it answers
     * true.
     */
    private fun isSupportDevImageUpload(): Boolean {
        return context?.let { context ->
            FeatureSwitch.getBoolean(
                "is_enable_device_icon_edit",
                context.resources.getBoolean(com.calverex.device.base.info.R.bool.a)
            )
        } ?: true
    }

    /**
     * Same rule as isSupportDevImageUpload, but under the group switch key and the group resource
     * default.
     */
    private fun isSupportGroupImageUpload(): Boolean {
        return context?.let { context ->
            FeatureSwitch.getBoolean(
                "is_enable_group_icon_edit",
                context.resources.getBoolean(com.calverex.device.base.info.R.bool.b)
            )
        } ?: true
    }

    /**
     * When AbsDevEditCustomService is registered, it handles the change through updateCustomName
     * and the home plugin is not used. Otherwise the plugin's room instance adds the device. A
     * missing plugin or room returns silently with no UI change.
     */
    fun addDeviceToRoom(roomId: Long, devId: String?, name: String?) {
        val iCustomService = ServiceManager.getInstance().getService(
            AbsDevEditCustomService::class.java.name
        ) as AbsDevEditCustomService?
        if (null != iCustomService) {
            iCustomService.updateCustomName(roomId, devId, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    ErrorMessageUtils.showErrorMessage(context, code, error)
                }

                override fun onSuccess() {
                    refreshFamilyDevices()
                    // A groupId of 0 and a device id mark this as a device position change for the
                    // listeners notified in trackRoomChange.
                    trackRoomChange(0, devId, name)
                    roomIdData.postValue(roomId)
                    roomNameData.postValue(name)
                }
            })

            return
        }
        val service = PluginManager.service(
            IThingHomePlugin::class.java
        ) ?: return
        val room = service.newRoomInstance(roomId) ?: return
        room.addDevice(devId, object : IResultCallback {
            override fun onError(code: String, error: String) {
                ErrorMessageUtils.showErrorMessage(context, code, error)
            }

            override fun onSuccess() {
                refreshFamilyDevices()
                trackRoomChange(0, devId, name)

                roomIdData.postValue(roomId)
                roomNameData.postValue(name)
            }
        })
    }


    /**
     * Uses only the home plugin path; on success it posts the roomId and roomName that were passed
     * in.
     */
    fun removeDeviceFromRoom(roomId: Long, devId: String?, roomName: String?) {
        val homePlugin = PluginManager.service(
            IThingHomePlugin::class.java
        ) ?: return
        val room = homePlugin.newRoomInstance(roomId) ?: return
        room.removeDevice(devId, object : IResultCallback {
            override fun onError(code: String, error: String) {
                ErrorMessageUtils.showErrorMessage(context, code, error)
            }

            override fun onSuccess() {
                refreshFamilyDevices()
                trackRoomChange(0, devId, roomName)
                roomIdData.postValue(roomId)
                roomNameData.postValue(roomName)
            }
        })
    }

    /**
     * With the custom service registered, the group is moved through moveDeviceToRoom with the
     * groupId; otherwise the plugin room adds the group.
     */
    fun addGroupToRoom(roomId: Long, groupId: Long, name: String?) {
        val iCustomService = ServiceManager.getInstance().getService(
            AbsDevEditCustomService::class.java.name
        ) as AbsDevEditCustomService?
        if (null != iCustomService) {
            iCustomService.moveDeviceToRoom(roomId, groupId, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    ErrorMessageUtils.showErrorMessage(context, code, error)
                }

                override fun onSuccess() {
                    refreshFamilyDevices()
                    // A null device id and the real groupId mark this as a group position change.
                    trackRoomChange(groupId, null, name)
                    roomIdData.postValue(roomId)
                    roomNameData.postValue(name)
                }
            })
            return
        }
        val service = PluginManager.service(
            IThingHomePlugin::class.java
        ) ?: return
        val room = service.newRoomInstance(roomId) ?: return
        room.addGroup(groupId, object : IResultCallback {
            override fun onError(code: String, error: String) {
                ErrorMessageUtils.showErrorMessage(context, code, error)
            }

            override fun onSuccess() {
                refreshFamilyDevices()
                trackRoomChange(groupId, null, name)
                roomIdData.postValue(roomId)
                roomNameData.postValue(name)
            }
        })
    }

    /**
     * Plugin-only path; silently does nothing when the plugin or room instance is unavailable.
     */
    fun removeGroupFromRoom(roomId: Long, groupId: Long, roomName: String?) {
        val homePlugin = PluginManager.service(
            IThingHomePlugin::class.java
        ) ?: return
        val room = homePlugin.newRoomInstance(roomId) ?: return
        room.removeGroup(groupId, object : IResultCallback {
            override fun onError(code: String, error: String) {
                ErrorMessageUtils.showErrorMessage(context, code, error)
            }

            override fun onSuccess() {
                refreshFamilyDevices()
                trackRoomChange(groupId, null, roomName)
                roomIdData.postValue(roomId)
                roomNameData.postValue(roomName)
            }
        })
    }

    /**
     * Creates the image directory if needed; returns whether it exists afterwards, which is the
     * mkdirs result when it had to be created.
     */
    private fun hasImageDirectory(): Boolean {
        val file = File(getImageDirectory())
        return if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }
    }

    /**
     * From API 24, uses the app's external pictures directory; below that, the app cache
     * directory. PathConstants.DIR_NAME and a trailing separator are appended in both cases.
     */
    private fun getImageDirectory(): String {
        return if (Build.VERSION.SDK_INT >= SDK_VERSION_FILE_PATH) {
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + PathConstants.DIR_NAME + File.separator
        } else {
            CacheDirUtils.getCacheDir(context, "").toString() + PathConstants.DIR_NAME + File.separator
        }
    }

    /**
     * The captured photo is written to the fixed path from getCaptureFilePath. Any old file there
     * is deleted first, and onActivityResult later rebuilds the same path to find the new photo.
     */
    private fun openCameraCapture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val tempFilePath = getCaptureFilePath()
        if (TextUtils.isEmpty(tempFilePath)) {
            return
        }
        val file = File(tempFilePath)
        if (file.exists()) {
            FileCopyUtil.deleteFile(file)
        }
        hasImageDirectory()
        context?.let { context ->
            val outputUri = getFileUri(context, file)
            // "output" is the MediaStore extra that tells the camera app where to write the
            // full-size image.
            intent.putExtra("output", outputUri)
        }
        (context as Activity?)!!.startActivityForResult(intent, REQUEST_CAPTURE)
    }

    /**
     * Only legacy storage needs the write permission. If it is not granted, a request is made, and
     * onRequestPermissionsResult calls this method again to re-check. The crop then starts with no
     * input file, so CropActivity gets no data URI.
     */
    fun openLocalGallery() {
        if (StorageVersionChecker.isLegacyStorage()) {
            val activityContext = context
            if (null != activityContext) {
                if (!PermissionUtils.hasPermissions(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(activityContext as Activity, REQUEST_STORAGE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    DeviceEditEventTracker.getInstance().track(7, null)
                    cropImage(null)
                }
            }
        } else {
            cropImage(null)
        }
    }

    /**
     * Tells AbsDeviceService about the new name after a confirmed rename so other consumers can
     * update.
     */
    private fun onDeviceNameChanged(devId: String?, name: String) {
        val service: BaseService = ServiceManager.getInstance().getService(
            AbsDeviceService::class.java.name
        )
        (service as AbsDeviceService).onDeviceNameChanged(devId, name)
    }

    private fun onGroupNameChanged(groupId: Long, groupName: String) {
        val service: BaseService = ServiceManager.getInstance().getService(
            AbsDeviceService::class.java.name
        )
        (service as AbsDeviceService).onGroupNameChanged(groupId, groupName)
    }

    /**
     * Points the device icon at a URL path chosen in IconChooseActivity. On success it marks the
     * icon as non-default and re-runs the UI decision; on failure it shows a toast.
     */
    private fun updateDevImage(url: String) {
        devInteractor!!.updateIcon(
            devId,
            panelName, url, object : ModifyDevInfoInteractor.ModifyDeviceImgCallback {
                override fun onSuccess(url: String) {
                    GlobalLoadingDialog.dismiss()
                    isDefaultIcon = false
                    updateUiState()
                }

                override fun onFailure() {
                    ToastUtils2.showToast(context, R.string.D0)
                    GlobalLoadingDialog.dismiss()
                }
            })
    }

    /**
     * Group counterpart of updateDevImage; on success it only re-runs updateUiState, which for
     * groups just posts the current URL and visibility.
     */
    private fun updateGroupImage(url: String) {
        groupInteractor!!.updateIcon(
            groupId,
            url, object : ModifyGroupInfoInteractor.ModifyGroupImgCallback {
                override fun onSuccess(url: String?) {
                    GlobalLoadingDialog.dismiss()
                    updateUiState()
                }

                override fun onFailure() {
                    ToastUtils2.showToast(context, R.string.D0)
                    GlobalLoadingDialog.dismiss()
                }
            })
    }

    /**
     * The compressed icon is saved to this path and then uploaded from it, so both calls must
     * build the same string; it includes devId, so it is per device.
     */
    private fun getTempFilePath(): String {
        return CacheDirUtils.getCachePath() + PathConstants.DIR_NAME + File.separator + "temp" + devId
    }

    /**
     * Order matters here: the interactor must exist before queryIconEditable runs, and
     * loadProductImages reads isAdmin, which triggers loadAdminStatus.
     */
    fun init(context: Context, intent: Intent) {
        this.context = context
        isGroup = intent.getBooleanExtra("extra_is_group", false)
        devId = intent.getStringExtra("intent_devid")
        groupId = intent.getLongExtra("extra_panel_group_id", -1L)
        panelName = intent.getStringExtra("extra_panel_name")
        roomBean = loadRoomBean()
        roomBean?.let { bean ->
            roomNameData.postValue(bean.name)
            roomIdData.postValue(bean.roomId)
        }
        if (isGroup) {
            val groupApi2 = GroupRepository(context)
            groupInteractor = GroupInfoInteractorImpl(groupApi2)
            // At this point insertDefaultIcon is still false, so the item is hidden early when
            // group upload is off; a later product image success can show it again through
            // updateUiState.
            if (isHideGroupIconItem){
                showItemData.postValue(false)
            }
        } else {
            val devApi = DevRepository(context)
            devInteractor = DevInfoInteractorImpl(devApi)
            queryIconEditable()
        }
        loadDevice()
        loadGroup()
        initDeviceListeners()
        loadProductImages()
    }

    /**
     * Reads the device from the cache; an empty panelName is replaced with the device's cached
     * name.
     */
    private fun loadDevice() {
        if (!isGroup) {
            deviceBean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId)
            if (TextUtils.isEmpty(panelName)) {
                deviceBean?.let { dev ->
                    panelName = dev.name
                }
            }
        }
    }

    /**
     * Group counterpart of loadDevice, using groupId.
     */
    private fun loadGroup() {
        if (isGroup) {
            groupBean = DeviceCacheAccessor.getInstance().getDeviceManager().getGroupBean(groupId)
            if (TextUtils.isEmpty(panelName)) {
                groupBean?.let { bean ->
                    panelName = bean.name
                }
            }
        }
    }

    /**
     * registerDevInfoListener must run before registerDeviceListener because it assigns
     * thingDevice. With an empty devId, thingDevice stays null and neither device listener is
     * attached.
     */
    private fun initDeviceListeners() {
        if (!IpAddressFormatter.isEmpty(devId)) {
            registerDevInfoListener()
        }
        if (groupId != -1L) {
            registerGroupListener()
        }

        registerDeviceListener()
    }

    /**
     * For groups, the group's room bean is returned. For devices, only the
     * getRoomBeanByHomeInDevice lookup, keyed by the current space id (0 without a relation
     * service), becomes the result. It is null without the home plugin.
     */
    fun loadRoomBean(): RoomBean? {
        val service = PluginManager.service(IThingHomePlugin::class.java)
        val spaceId = relationService?.getCurrentSpaceId() ?: 0L
        return service?.let { plugin ->
            val dataInstance = plugin.dataInstance
            if (isGroup) {
                dataInstance.getGroupRoomBean(groupId)
            } else {
                dataInstance.getDeviceRoomBean(devId)
                dataInstance.getRoomBeanByHomeInDevice(spaceId, devId)
            }
        }
    }

    /**
     * Below Android 13 (TIRAMISU), storage read access is requested along with the camera. Only
     * the permissions not yet held are requested, and onRequestPermissionsResult calls this again
     * so the check repeats.
     */
    fun openCamera() {
        context?.let { context ->
            val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.CAMERA)
            if (!PermissionUtils.hasPermissions(context,*permissions)) {
                requestPermissions(context as Activity, REQUEST_CAMERA_PERMISSION, *permissions.filter { !PermissionUtils.hasPermissions(context, it) }.toTypedArray())
            } else {
                openCameraCapture()
            }
        }
    }

    /**
     * "return-data" set to true means the cropped Bitmap comes back in the result extras under
     * "data", which the handle*IconResult methods read. A null file leaves the intent without a
     * data URI.
     */
    private fun cropImage(tempFilePath: File?) {
        context?.let { context ->
            val cropIntent = Intent("com.calverex.action.CROP")
            tempFilePath?.let {
                cropIntent.data = Uri.fromFile(it)
            }
            cropIntent.putExtra("return-data", true)
            cropIntent.putExtra("outputX", CROP_SIZE)
            cropIntent.putExtra("outputY", CROP_SIZE)
            cropIntent.setClass(context, CropActivity::class.java)
            (context as Activity?)!!.startActivityForResult(cropIntent, REQUEST_CROP)
        }
    }

    /**
     * Returns an empty string if building the directory path throws; both callers treat empty as a
     * reason to stop.
     */
    private fun getCaptureFilePath(): String {
        var tempFilePath = ""
        try {
            tempFilePath = getImageDirectory() + "img"
        } catch (e: Exception) {
        }
        return tempFilePath
    }

    /**
     * Only admins fetch product images; for others the load counter never reaches 2.
     */
    private fun loadProductImages() {
        if (!isAdmin) {
            return
        }
        // A group has no product of its own, so the first member device's product is used; an
        // empty member list falls back to devId.
        val actualDevId = if (isGroup) {
            val groupBean = DeviceCacheAccessor.getInstance().getDeviceManager().getGroupBean(groupId)
            groupBean?.let { bean ->
                val devIds = bean.devIds
                if (!devIds.isNullOrEmpty()) devIds[0] else devId
            } ?: devId
        } else {
            devId
        }

        val devBean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(actualDevId)
        // With no cached device bean, no request is made and the counter is not incremented.
        devBean?.let { bean ->
            val productId = bean.productId
            productService.getProductImages(
                productId,
                object : Business.ResultListener<ArrayList<ProductImageBean>> {
                    override fun onFailure(businessResponse: BusinessResponse, list: ArrayList<ProductImageBean>?, message: String?) {
                        insertDefaultIcon = false
                        loadCounter.getAndIncrement()
                        updateUiState()
                    }

                    override fun onSuccess(businessResponse: BusinessResponse, list: ArrayList<ProductImageBean>?, message: String?) {
                        list?.let {
                            productImages.addAll(list)
                        }
                        // Product images mean the "select icon" option is offered and the icon
                        // item stays visible.
                        insertDefaultIcon = productImages.size > 0
                        loadCounter.getAndIncrement()
                        updateUiState()
                    }
                })
        }
    }

    /**
     * The icon-chooser result is matched on its own result code. Camera and crop results need
     * RESULT_OK, and any other combination is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ICON_CHOOSE && resultCode == RESULT_ICON_SELECTED) {
            val imgUrl = data!!.getStringExtra("url")
            if (!TextUtils.isEmpty(imgUrl)) {
                val url = URL(imgUrl)
                try {
                    if (isGroup) {
                        if (url.path.startsWith("/")) {
                            updateGroupImage(url.path.replaceFirst("/", ""))
                        } else {
                            updateGroupImage(url.path)
                        }
                    } else {
                        updateDevImage(url.path)
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                // Rebuilds the fixed capture path that openCameraCapture gave the camera, then
                // resolves it to a real file path before cropping.
                val tempFilePath = getCaptureFilePath()
                if (TextUtils.isEmpty(tempFilePath)) {
                    return
                }
                val imageUri = Uri.fromFile(File(tempFilePath))
                val realFilePath = DeviceIconImageUtils.getImagePath(tempFilePath, imageUri, context)
                cropImage(File(realFilePath))
            } else if (requestCode == REQUEST_CROP) {
                if (isGroup) {
                    handleGroupIconResult(data)
                } else {
                    handleDeviceIconResult(data)
                }
            }
        }
    }

    /**
     * A missing extras bundle throws inside the try and leaves the bitmap null, which
     * uploadDeviceIcon reports with a toast.
     */
    private fun handleDeviceIconResult(data: Intent?) {
        var path: Bitmap? = null
        try {
            path =
                data?.extras!!["data"] as Bitmap?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        uploadDeviceIcon(path)
    }

    /**
     * Compresses the cropped bitmap, saves it to the temp path, and uploads it for the group. A
     * null bitmap or a failed save only shows a toast, and no upload is attempted.
     */
    private fun handleGroupIconResult(data: Intent?) {
        var path: Bitmap? = null
        try {
            path =
                data?.extras!!["data"] as Bitmap?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (path != null) {
            val success = FileCopyUtil.saveBitmap(DeviceIconImageUtils.compressBitmap(path, MAX_IMAGE_SIZE), getTempFilePath())
            if (success) {
                GlobalLoadingDialog.show(context)
                groupInteractor?.uploadIcon(
                    groupId, File(getTempFilePath()),
                    object : ModifyGroupInfoInteractor.ModifyGroupImgCallback {
                        override fun onSuccess(url: String?) {
                            GlobalLoadingDialog.dismiss()
                            currentIconUrl = url
                            // Announces the new group icon on the SDK event bus as a "device_edit"
                            // event, with an empty iconUrl when the server returned null.
                            val event = DeviceDetailEventModel()
                            event.id = "device_edit"
                            val data: MutableMap<String, Any> = HashMap()
                            data["iconUrl"] = url ?: ""
                            event.data = data
                            ThingSdk.getEventBus().post(event)
                        }

                        override fun onFailure() {
                            ToastUtils2.showToast(context, R.string.D0)
                            GlobalLoadingDialog.dismiss()
                        }
                    })
            } else {
                ToastUtils2.showToast(context, R.string.D0)
            }
        } else {
            ToastUtils2.showToast(context, R.string.D0)
        }
    }

    /**
     * Device counterpart of the group upload. On success the returned URL becomes currentIconUrl,
     * the icon is marked non-default, and the UI decision runs again.
     */
    private fun uploadDeviceIcon(path: Bitmap?) {
        if (path != null) {
            val success = FileCopyUtil.saveBitmap(DeviceIconImageUtils.compressBitmap(path, MAX_IMAGE_SIZE), getTempFilePath())
            if (success) {
                GlobalLoadingDialog.show(context)
                devInteractor?.uploadIcon(
                    devId,
                    panelName, File(getTempFilePath()),
                    object : ModifyDevInfoInteractor.ModifyDeviceImgCallback {
                        override fun onSuccess(url: String?) {
                            GlobalLoadingDialog.dismiss()
                            currentIconUrl = url
                            isDefaultIcon = false
                            updateUiState()
                        }

                        override fun onFailure() {
                            ToastUtils2.showToast(context, R.string.D0)
                            GlobalLoadingDialog.dismiss()
                        }
                    })
            } else {
                ToastUtils2.showToast(context, R.string.D0)
            }
        } else {
            ToastUtils2.showToast(context, R.string.D0)
        }
    }

    /**
     * The URL returned by the reset becomes currentIconUrl, so updateUiState posts the default
     * icon's URL; errors are shown through ErrorMessageUtils.
     */
    fun resetDefaultIcon() {
        GlobalLoadingDialog.show(context)
        devInteractor!!.resetIcon(
            devId,
            object : IThingDataCallback<String> {
                override fun onSuccess(result: String?) {
                    GlobalLoadingDialog.dismiss()
                    currentIconUrl = result
                    isDefaultIcon = true
                    updateUiState()
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    GlobalLoadingDialog.dismiss()
                    ErrorMessageUtils.showErrorMessage(
                        context,
                        errorCode,
                        errorMessage
                    )
                }
            })
    }

    /**
     * Only has an effect if called before updateUiState sees the counter at 2 with a default icon.
     */
    fun setPendingUrl(url: String) {
        pendingUrl = url
    }

    /**
     * Hands the dialog's result, with the original request code, to the Activity's own
     * onRequestPermissionsResult.
     */
    private fun forwardPermissionResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the first permission is given to the dialog builder; with a null activity nothing is
     * requested.
     */
    private fun requestPermissions(
        activity: Activity?,
        requestCode: Int,
        vararg permissions: String
    ) {
        if (activity == null) {
            return
        }

        PermissionDialog.PermissionDialogBuilder(activity)
            .setPermission(permissions[0])
            .setUIListener(object : PermissionUIListener {
                override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
                    forwardPermissionResult(activity, requestCode, permissions, grantResults)
                }

                override fun onDenied(permissions: List<String>) {}

                override fun onGranted(permissions: List<String>, isAllPermissionGranted: Boolean) {}
            })
            .build()
            .show()
    }

    /**
     * grantResults is not inspected; the entry method runs again and re-checks the permissions
     * itself, so a permission that is still missing leads to a new request.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openCamera()
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            openLocalGallery()
        }
    }

    /**
     * Does nothing when StatService is not registered.
     */
    fun trackEvent(eventName: String, keyValueMap: Map<String, String?>) {
        statService?.N1(eventName, keyValueMap)
    }

    /**
     * Sends the loaded product images to IconChooseActivity; the selection returns through
     * onActivityResult with REQUEST_ICON_CHOOSE.
     */
    fun openIconList() {
        val iconChooseIntent = Intent(context, IconChooseActivity::class.java)
        iconChooseIntent.putExtra("data_intent", productImages)
        (context as Activity?)!!.startActivityForResult(
            iconChooseIntent,
            REQUEST_ICON_CHOOSE
        )
    }

    /**
     * Groups go to openDevIconEditor, and devices go to showDevIconDialog.
     */
    fun showIconDialog() {
        if (isGroup) {
            openDevIconEditor()
        } else {
            showDevIconDialog()
        }
    }

    /**
     * Admins only. A registered custom service takes over the group image upload with a
     * DevEditCallback bound to this ViewModel; otherwise the group option dialog is used.
     */
    private fun openDevIconEditor() {
        if (isAdmin) {
            DeviceEditEventTracker.getInstance().track(8, null)
            val customService = ServiceManager.getInstance()
                .getService(AbsDevEditCustomService::class.java.name) as AbsDevEditCustomService?
            if (customService != null) {
                customService.uploadDeviceImage(context, groupId, DevEditCallback(this))
            } else {
                showGroupIconDialog()
            }
        }
    }

    /**
     * Looks up the home for the current space id (0 without a relation service); without a home
     * bean the user counts as non-admin and isManagementLimited is unchanged.
     */
    private fun loadAdminStatus(): Boolean {
        val homeId = relationService?.getCurrentSpaceId() ?: 0L
        var isAdmin = false
        val homeBean = PluginManager.service(IThingHomePlugin::class.java)
            ?.let { plugin -> plugin.dataInstance.getHomeBean(homeId) }
        if (null != homeBean) {
            isAdmin = homeBean.isAdmin
            isManagementLimited = !homeBean.managmentStatus()
        }

        return isAdmin
    }

    /**
     * Options depend on state. Example: upload enabled, no product images and a custom icon
     * produce camera, local and reset. A choice is matched by comparing its label string, not its
     * position.
     */
    private fun showDevIconDialog() {
        L.e(TAG, "===setDevImage===")
        if (context == null) {
            return
        }
        if (!isAdmin) {
            return
        }
        DeviceEditEventTracker.getInstance().track(8, null)
        val stringList = ArrayList<String>()
        val cameraString = context!!.getString(R.string.Z0)
        val selectIconString = context!!.getString(com.calverex.device.base.info.R.string.thing_device_select_icon)
        val localString = context!!.getString(R.string.a1)
        val resetString = context!!.getString(com.calverex.device.base.info.R.string.panel_reset_default_icon)
        if (isSupportDevImageUpload()) {
            stringList.add(cameraString)
        }
        if (insertDefaultIcon) {
            stringList.add(selectIconString)
        }
        if (isSupportDevImageUpload()) {
            stringList.add(localString)
        }
        if (!isDefaultIcon) {
            stringList.add(resetString)
        }
        val iconItems = stringList.toTypedArray()
        FamilyDialogUtils.e(context, iconItems, object : FamilyDialogUtils.SingleChooseListener {
            override fun a(index: Int) {
                L.e(TAG, "deviceIcon showBottomChooseDialog " + iconItems[index])
                if (iconItems[index] == cameraString) {
                    L.e(TAG, "deviceIcon setDev chooseFromCamera")
                    openCamera()
                } else if (iconItems[index] == selectIconString) {
                    L.e(TAG, "deviceIcon setDev chooseFromIconList")
                    openIconList()
                } else if (iconItems[index] == localString) {
                    L.e(TAG, "deviceIcon setDev chooseFromLocal")
                    openLocalGallery()
                } else if (iconItems[index] == resetString) {
                    L.e(TAG, "deviceIcon setDev chooseFromLocal")
                    confirmResetIcon()
                }
            }

            override fun onCancelClick() {}
        })
    }

    /**
     * Both paths end in resetDefaultIcon; cancelling the confirmation does nothing.
     */
    private fun confirmResetIcon() {
        // Ask for confirmation only when neither product icons nor image upload are available
        if (insertDefaultIcon || isSupportDevImageUpload()) {
            resetDefaultIcon()
        } else {
            FamilyDialogUtils.l(context, null, context?.getString(com.calverex.device.base.info.R.string.j), object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    resetDefaultIcon()
                }
            })
        }
    }

    /**
     * With group upload off, only the select-icon entry is listed, even when there are no product
     * images; with it on, select-icon appears only if product images loaded.
     */
    private fun showGroupIconDialog() {
        if (context == null) {
            return
        }
        val stringList = ArrayList<String>()
        val cameraString = context!!.getString(R.string.Z0)
        val selectIconString = context!!.getString(com.calverex.device.base.info.R.string.thing_device_select_icon)
        val localString = context!!.getString(R.string.a1)
        if (isSupportGroupImageUpload()) {
            stringList.add(cameraString)
            if (insertDefaultIcon) {
                stringList.add(selectIconString)
            }
            stringList.add(localString)
        } else {
            stringList.add(selectIconString)
        }
        val iconItems = stringList.toTypedArray()
        FamilyDialogUtils.e(
            context,
            iconItems,
            object : FamilyDialogUtils.SingleChooseListener {
                override fun a(index: Int) {
                    if (iconItems[index] == cameraString) {
                        openCamera()
                    } else if (iconItems[index] == selectIconString) {
                        openIconList()
                    } else if (iconItems[index] == localString) {
                        openLocalGallery()
                    }
                }

                override fun onCancelClick() {}
            }
        )
    }

    /**
     * Returning false from onConfirm rejects an empty name after a toast; only length zero is
     * rejected, so a name of spaces passes. Returning true accepts it and starts the rename after
     * the tracking calls.
     */
    fun showRenameDialog() {
        FamilyDialogUtils.N(
            context as Activity?,
            context?.getString(R.string.s1),
            "",
            "",
            panelName,
            context?.getString(R.string.w1),
            context?.getString(R.string.s),
            object : FamilyDialogUtils.SaveListener {
                override fun onCancel() {}
                override fun onConfirm(titleName: String): Boolean {
                    L.e(TAG, "editName onConfirm:${titleName}")

                    if (titleName.length == 0) {
                        ToastUtils2.showToast(
                            context,
                            R.string.O
                        )
                        L.e(TAG, "editName onConfirm: null")
                        return false
                    }
                    val roomMap = LinkedHashMap<String, String?>()
                    if (isGroup) {
                        roomMap["groupId"] = groupId.toString()
                    } else {
                        roomMap["thingId"] = devId
                    }
                    trackEvent("thing_90lcpu488l7n9a7hl6sfizm979016nxo", roomMap)
                    trackEvent("a5b0ac4086e5417d5d4b076d38bc66aa", roomMap)
                    DeviceEditEventTracker.getInstance().track(6, null)

                    renameDevice(titleName)
                    return true
                }
            }
        )
    }

    /**
     * Groups are renamed through the cached group object. SIG mesh devices that are not virtual go
     * through the mesh plugin by meshId and silently stop if it is unavailable. Other devices use
     * thingDevice, which does nothing when no device listener was set up.
     */
    private fun renameDevice(name: String) {
        if (isGroup) {
            DeviceCacheAccessor.getInstance().getDeviceManager().getThingGroup(groupId).renameGroup(name, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    ErrorMessageUtils.showErrorMessage(context, code, context!!.getString(R.string.a0) + " " + error)
                }

                override fun onSuccess() {
                    L.e(TAG, "editName group rename: onSuccess")
                    // On success the cached name, the device service, the toast and nameResultData
                    // are all updated with the new name.
                    EventUtils.notifyChanged()
                    panelName = name
                    onGroupNameChanged(groupId, name)
                    ToastUtils2.showToastText(context, context?.getString(R.string.K1))
                    nameResultData.postValue(name)
                }
            })
        } else {
            val callback: IResultCallback = object : IResultCallback {
                override fun onError(code: String, error: String) {
                    ErrorMessageUtils.showErrorMessage(context, code, context?.getString(R.string.a0)+" "+error)
                }

                override fun onSuccess() {
                    L.e(TAG, "editName reName: onSuccess")
                    ToastUtils2.showToastText(context, context?.getString(R.string.K1))
                    panelName = name
                    onDeviceNameChanged(devId, name)
                    nameResultData.postValue(name)
                }
            }
            if (deviceBean != null && deviceBean!!.isSigMesh && !deviceBean!!.isVirtual) {
                val plugin = PluginManager.service(
                    IThingBlueMeshPlugin::class.java
                )
                L.e(TAG, "editName renameMeshSubDev")
                val sigMesh =
                    plugin?.newSigMeshDeviceInstance(deviceBean!!.meshId)
                        ?: return
                sigMesh.renameMeshSubDev(deviceBean!!.devId, name, callback)
            } else {
                L.e(TAG, "editName renameDevice")
                thingDevice?.renameDevice(name, callback)
            }
        }
    }

    /**
     * A content URI from ThingUniFileProvider is used only on API 24+ and only when an external
     * cache dir exists; every other case falls back to a file URI.
     */
    private fun getFileUri(context: Context, fileSave: File): Uri {
        val mAvatarUri = Uri.fromFile(fileSave)
        if (context.externalCacheDir != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                return ThingUniFileProvider.getFileUri(
                    context,
                    fileSave
                )
            }
            return mAvatarUri
        }
        return mAvatarUri
    }


    /**
     * Reloads roomBean before telling the homepage that the family's device list changed.
     */
    private fun refreshFamilyDevices() {
        roomBean = loadRoomBean()
        (ServiceManager.getInstance().getService(AbsHomepageService::class.java.name) as AbsHomepageService?)?.let { service -> service.onFamilyDevsChanged()
        }
    }

    /**
     * Tells the homepage that a room relation changed, posts a PositionChangedModel on the event
     * bus, sends another one to AbsDevBaseInfoService, and records a stat event keyed by the
     * current home id.
     */
    fun trackRoomChange(groupId: Long, devId: String?, roomName: String?) {
        (ServiceManager.getInstance().getService(
            AbsHomepageService::class.java.name
        ) as AbsHomepageService?)?.let { service -> service.onRoomRelationChanged()
        }
        ThingSdk.getEventBus().post(PositionChangedModel(devId, roomName, groupId))
        (ServiceManager.getInstance().getService(
            AbsDevBaseInfoService::class.java.name
        ) as AbsDevBaseInfoService?)?.let { service -> service.notifyPositionChanged(PositionChangedModel(devId, roomName, groupId))
        }
        val roomMap: MutableMap<String, String> = HashMap()
        val spaceId = relationService?.getCurrentSpaceId() ?: 0L
        roomMap["homeId"] = spaceId.toString()
        trackEvent("thing_88tswb3g8oqoeocik5w4wbx2bsgrtw47", roomMap)
    }

    /**
     * Removes the device listeners registered on thingDevice and the group listener on thingGroup.
     */
    override fun onCleared() {
        super.onCleared()
        thingDevice?.unRegisterDevListener()
        thingGroup?.unRegisterGroupListener()
    }

    /**
     * Needs thingDevice from registerDevInfoListener; when it is null, nothing is registered.
     */
    private fun registerDeviceListener() {
        thingDevice?.registerDevListener(DeviceListener())
    }

    /**
     * Fetches the SDK device object for devId and keeps it in thingDevice. Only info updates are
     * handled: a non-empty cached iconUrl replaces currentIconUrl and refreshes the UI.
     */
    private fun registerDevInfoListener() {
        thingDevice = DeviceCacheAccessor.getInstance().getDeviceManager().getThingDevice(devId)
        thingDevice?.registerDevListener(object : IDevListener {
            override fun onDevInfoUpdate(devId: String?) {
                if (devId != null) {
                    DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId)?.let { deviceBean ->
                        if (!TextUtils.isEmpty(deviceBean.iconUrl)) {
                            currentIconUrl = deviceBean.iconUrl
                            updateUiState()
                        }
                    }
                }
            }

            override fun onDpUpdate(devId: String?, dpStr: String?) {}
            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}
            override fun onRemoved(arg0: String?) {}
            override fun onStatusChanged(arg0: String?, arg1: Boolean) {}
        })
    }

    /**
     * Unlike the device listener, the group's iconUrl is taken even when empty; updateUiState then
     * just skips posting it.
     */
    private fun registerGroupListener() {
        thingGroup = DeviceCacheAccessor.getInstance().getDeviceManager().getThingGroup(groupId)
        thingGroup?.registerGroupListener(object : IGroupListener {
            override fun onDpUpdate(groupId: Long, dpStr: String?) {}
            override fun onDpCodeUpdate(groupId: Long, dps: Map<String?, Any?>?) {}
            override fun onGroupInfoUpdate(groupId: Long) {
                DeviceCacheAccessor.getInstance().getDeviceManager().getGroupBean(groupId)?.let { groupBean ->
                    currentIconUrl = groupBean.iconUrl
                    updateUiState()
                }
            }
            override fun onGroupRemoved(groupId: Long) {}
        })
    }

    /**
     * Handles device info updates itself and forwards every other callback to a dynamic proxy of
     * IDevListener built from ListenerInvocationHandler.create().
     */
    inner class DeviceListener : IDevListener {
        private val delegate = (Proxy.newProxyInstance(
            IDevListener::class.java.classLoader,
            arrayOf<Class<*>>(IDevListener::class.java),
            ListenerInvocationHandler.create()
        ) as IDevListener)

        /**
         * Reloads the device and room, posts room values only when they differ from the current
         * ones, and then takes the cached bean's icon URL, which may be empty, before re-running
         * the UI decision.
         */
        override fun onDevInfoUpdate(devId: String?) {
            loadDevice()
            roomBean = loadRoomBean()
            if (roomNameData.value != roomBean?.name) {
                roomNameData.postValue(roomBean?.name)
            }
            if (roomIdData.value != roomBean?.roomId) {
                roomIdData.postValue(roomBean?.roomId)
            }
            if (deviceBean != null) {
                currentIconUrl = deviceBean?.iconUrl
                L.e(TAG, "deviceBean change" + deviceBean?.name)
                updateUiState()
            }
        }

        override fun onDpUpdate(arg0: String?, arg1: String?) {
            delegate.onDpUpdate(arg0, arg1)
        }

        override fun onNetworkStatusChanged(arg0: String?, arg1: Boolean) {
            delegate.onNetworkStatusChanged(arg0, arg1)
        }

        override fun onRemoved(arg0: String?) {
            delegate.onRemoved(arg0)
        }

        override fun onStatusChanged(arg0: String?, arg1: Boolean) {
            delegate.onStatusChanged(arg0, arg1)
        }
    }

}
