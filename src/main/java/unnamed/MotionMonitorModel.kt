/*
 * Builds the motion, sound and alarm-timer settings list for one camera panel and routes user
 * operations and device updates into it. Construction registers for PTZ updates and starts two
 * asynchronous server queries whose results land in mIsSupportSwitchPackageDetection and
 * mMotionFunc. a() then rebuilds every ICameraFunc from scratch and flattens the supported ones
 * into displayable items. Later changes, whether from callbacks, dp updates or n1, mostly end by
 * posting message 1678 to mHandler. b and d3 only find funcs after a() has filled mCameraFuncs,
 * and onDestroy unregisters the listener and releases both business objects.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.business.PanelBusiness
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.bean.IPCServiceConfigBean
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService
import com.calverex.smart.ipc.panelmore.model.IMotionMonitorModel

/**
 * Implements IThingIPCPTZListener for onPTZDeviceDpUpdate; the listener is registered in init and
 * removed in onDestroy.
 */
class MotionMonitorModel(context: Context?, safeHandler: SafeHandler?, localId: String?) :
    BasePanelMoreModel(context, localId, safeHandler), IMotionMonitorModel, IThingIPCPTZListener {

    private val TAG = "MotionMonitorModel"

    /**
     * Rebuilt on every a() call, in display order; b, d3 and refreshMotionState search it, so they
     * find nothing until the first build.
     */
    private val mCameraFuncs = mutableListOf<ICameraFunc>()
    /**
     * The same list instance is returned by a() and is cleared and refilled on the next call, so a
     * caller keeping the reference sees it change.
     */
    private val mItems = mutableListOf<IDisplayableItem<*>>()

    // 서비스 및 패널 비즈니스 접근을 위한 레이지 초기화
    private val mMotionService: CameraBusiness by lazy { CameraBusiness() }

    private val mPanelBusiness: PanelBusiness by lazy { PanelBusiness() }

    /**
     * Lazy and shared across rebuilds, so the service and switch state set by the server callbacks
     * and n1 survive each buildFunctionList; it reads mMQTTCamera at first access.
     */
    private val mMotionFunc: MotionAreaFunc by lazy { MotionAreaFunc(1693, mMQTTCamera) }

    /**
     * Starts false and becomes true on a failed alarm-setting request or a missing result; it is
     * passed into PackageDetectionFunc at each build.
     */
    private var mIsSupportSwitchPackageDetection = false
    /**
     * Set by Z5; when true, the next build hides the motion monitor switch.
     */
    private var mIsSupportBirdAlarm = false

    /**
     * Resolved once at construction; null when no such service is registered, in which case Z5
     * does nothing.
     */
    private val mBirdService: AbsCameraBirdIdentityService? =
        (ServiceManager.getInstance().findService(AbsCameraBirdIdentityService::class.java.name) as? AbsCameraBirdIdentityService)?.apply {
            initPresenter(localId, null)
        }

    /**
     * Property initializers above run before this block, so mBirdService is already set; the two
     * requests may complete in either order.
     */
    init {
        mMQTTCamera.y3().addPTZListener(this)
        getPackageAlarmSetting()
        getMotionServiceConfig()
    }


    private fun getPackageAlarmSetting() {
        mMotionService.getPackageAlarmSetting(
            getDevId(),
            object : Business.ResultListener<JSONObject?> {
                override fun onFailure(
                    response: BusinessResponse?,
                    data: JSONObject?,
                    error: String?
                ) {
                    // A failed query counts as support, so the package switch is offered by
                    // default.
                    mIsSupportSwitchPackageDetection = true
                    refreshMotionState()
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    data: JSONObject?,
                    error: String?
                ) {
                    // A missing payload or key also counts as support, because null falls back to
                    // true.
                    mIsSupportSwitchPackageDetection = data?.getBoolean("businessResult") ?: true
                    refreshMotionState()
                }
            },
        )
    }

    private fun getMotionServiceConfig() {
        mPanelBusiness.getIPCSettingAbility(getDevId(), object : Business.ResultListener<ProductAbilityVO> {
            override fun onFailure(
                response: BusinessResponse?,
                data: ProductAbilityVO?,
                error: String?
            ) {
                AppLogger.error(TAG, "getIPCSettingAbility errorcode -1301")
            }

            override fun onSuccess(
                response: BusinessResponse?,
                data: ProductAbilityVO?,
                error: String?
            ) {
                // The nested config request is made only when extConfig contains both substrings;
                // a null ability or null extConfig takes the else branch.
                if (data?.extConfig?.contains("IPC Settings") == true && data.extConfig.contains("parcel_cloud_ai")
                ) {
                    mPanelBusiness.getPackageDetectionServiceConfig(getDevId(), object :
                        Business.ResultListener<IPCServiceConfigBean> {
                        override fun onSuccess(
                            response: BusinessResponse?,
                            data: IPCServiceConfigBean?,
                            error: String?
                        ) {
                            // This data is the IPCServiceConfigBean, shadowing the outer ability
                            // parameter; a null bean leaves mMotionFunc unchanged and skips the
                            // refresh.
                            data?.run {
                                mMotionFunc.setHadService(isHadService)

                                // If several items carry ai_package, the last one decides; any
                                // configState other than 1 counts as off.
                                configItemList?.forEach {
                                    if (TextUtils.equals(it.configCode, "ai_package")) {
                                        mMotionFunc.setSwitchOn(it.configState == 1)
                                    }
                                }

                                refreshMotionState()
                            }
                        }

                        override fun onFailure(
                            response: BusinessResponse?,
                            data: IPCServiceConfigBean?,
                            error: String?
                        ) {
                            // Nothing is refreshed on failure, so mMotionFunc keeps its previous
                            // state.
                            AppLogger.error(TAG, "getPackageDetectionServiceConfig errorcode -1301")
                        }
                    })
                } else {
                    mMotionFunc.setHadService(false)
                    refreshMotionState()
                }
            }
        })
    }

    /**
     * Appends three header-plus-funcs groups to mCameraFuncs, creating new func objects each time
     * except mMotionFunc; the caller must clear the list first or entries repeat.
     */
    private fun buildFunctionList() {
        // 카메라 장치 객체가 없으면 중단
        val device = mMQTTCamera ?: return

        // 1. 활동 탐지 정책 구성
        val monitorSwitch = MotionMonitorSwitchFunc(
            1690, 1691, device
        ).apply {
            // The monitor switch stays in the list but is hidden whenever the bird alarm is
            // supported.
            setHidden(mIsSupportBirdAlarm)
        }
        val tracking = MotionTrackingFunc(device)
        val sensitivity = MotionSensitivityFunc(device)
        val interval = MotionIntervalFunc(device)
        val timer = MotionTimerFunc(device)
        val exclusion = HumanoidFilterFunc(
            1690, 1691, device
        )
        val petDetection = PetDetectionFunc(1690, 1691, device)

        val tracking2 = PtzMotionTrackingFunc(
            1690, 1691, device
        )

        val decibelSens = DecibelSensitivityFunc(
            1690, 1691, device
        )

        val include = ObjectOutlineFunc(
            1690, 1691, device
        )
        val motionDetect = mMotionFunc

        val smartFrame = EnumSelectFunc(
            1692, device,
            R.string.S7, "ipc_object_outline", null,
            "camerasetting_smart_frame"
        )

        val faceDetect = FaceDetectionFunc(device)

        val outOfBounds = OutOfBoundsFunc(device)

        val srAuto = AutoSirenFunc(
            device, R.string.V8, "ipc_auto_siren",
            CameraDataType.IPC_AUTO_SIREN.getName()
        )

        val linkLight = AutoSirenFunc(
            device, R.string.U8, "ipc_local_link_light",
            CameraDataType.IPC_LOCAL_LINK_LIGHT.getName()
        )

        // 활동 탐지 영역 정의
        val motionAreaItems = arrayListOf<ICameraFunc>(
            monitorSwitch, tracking, sensitivity, interval, timer, exclusion, petDetection,
            tracking2, decibelSens, include, motionDetect,
            smartFrame, faceDetect, outOfBounds, srAuto, linkLight
        )
        // The header's flag is true when at least one of the sixteen funcs in this group reports
        // support.
        val isAreaModuleSupported = motionAreaItems.any { it.isSupport }
        mCameraFuncs.add(
            HeaderFunc(
                "camerasetting_header_alarm_type_motion_detected",
                R.string.I0, isAreaModuleSupported
            )
        )
        mCameraFuncs.addAll(motionAreaItems)

        // 2. 소리 탐지 정책 구성
        // 소리 알림 제어 모듈 통합 확인
        val sdL = device.querySupportByDPCode("decibel_switch") ||
                device.querySupportByDPCode("decibel_sensitivity") ||
                device.querySupportByDPCode("cry_detection_switch")
        // Unlike the other two groups, this header's flag comes from three dp codes rather than
        // from the funcs listed under it.
        mCameraFuncs.add(HeaderFunc("camerasetting_header_sound_detected_switch_settings", R.string.l9, sdL))

        val crySwitch = CryDetectionFunc(1690, 1691, device)
        mCameraFuncs.add(crySwitch)

        val ptzTracking = PtzTrackingFunc(1218, device)
        mCameraFuncs.add(ptzTracking)

        val lightIndicator = AlarmIndicatorFunc(1690, 1691, device)
        mCameraFuncs.add(lightIndicator)

        // 3. 경보 타이밍 정책 구성
        // AI 패키지 감지 옵션 추가
        val packageDetection = PackageDetectionFunc(1690, 1691, device, 1681, mIsSupportSwitchPackageDetection)

        // 알람 간격 및 주기 조정 도구
        val timerSwitch = AlarmTimerFunc(1684, device)
        val scroll = AlarmIntervalItem(1685, device)

        val alertOptions = arrayListOf<ICameraFunc>(
            packageDetection, timerSwitch, scroll
        )
        // Same rule as the motion group: the header flag is true if any of the three alert funcs
        // is supported.
        val isAlertOptionsSupported = alertOptions.any { it.isSupport }
        mCameraFuncs.add(HeaderFunc("camerasetting_header_alarm_timer_settings", R.string.H0, isAlertOptionsSupported))
        mCameraFuncs.addAll(alertOptions)
    }


    // 설정 항목 목록을 동적으로 갱신
    private fun updateFunctionListState() {
        // mItems is filled from the newly built funcs, so clearing and rebuilding mCameraFuncs
        // must come first; funcs whose isSupport is false add no items.
        mCameraFuncs.clear()
        buildFunctionList()
        mItems.clear()
        mCameraFuncs.forEach { function ->
            if (function.isSupport) {
                mItems.addAll(function.getDisplayableItemClassType(mContext))
            }
        }
    }

    private fun refreshMotionState() {
        // Does nothing until a() has built the list; before that, the current flag is instead read
        // when the list is first built.
        mCameraFuncs.find { it is PackageDetectionFunc }?.apply {
            (this as PackageDetectionFunc).setSupportSwitch(mIsSupportSwitchPackageDetection)
            mHandler.sendEmptyMessage(1678)
        }
    }

    /**
     * Value queries compare with == true, so an absent or non-boolean value yields false.
     */
    override fun L3(): Boolean {
        return mMQTTCamera.n3("pet_detection", Boolean::class.javaPrimitiveType) == true
    }

    /**
     * Support queries report whether the device exposes the dp code, not its current value.
     */
    override fun r(): Boolean {
        return mMQTTCamera.querySupportByDPCode("motion_switch")
    }

    override fun s5(): Boolean {
        return mMQTTCamera.querySupportByDPCode("ipc_polygon_switch") ||
                mMQTTCamera.querySupportByDPCode("ipc_detection_area")
    }

    override fun L5(): Boolean {
        return mMQTTCamera.querySupportByDPCode("pet_detection")
    }

    override fun c4(): Boolean {
        return mMQTTCamera.querySupportByDPCode("humanoid_filter")
    }

    override fun S2(): Boolean {
        return mMQTTCamera.querySupportByDPCode("motion_area_switch")
    }

    override fun A(): Boolean {
        return mMQTTCamera.querySupportByDPCode("decibel_switch")
    }

    override fun Q5(): Boolean {
        return mMQTTCamera.n3("decibel_switch", Boolean::class.javaPrimitiveType) == true
    }

    override fun f2(): Boolean {
        return mMQTTCamera.n3("motion_area_switch", Boolean::class.javaPrimitiveType) == true
    }

    /**
     * Chooses which area dp to check by whether polygon areas are supported.
     */
    override fun D0(): Boolean {
        return if (s5()) {
            // Example: a null or empty multi_motion_area makes isNullOrEmpty() true, so the
            // expression yields false; any non-empty value yields true.
            !(mMQTTCamera.n3("multi_motion_area", String::class.java).isNullOrEmpty() != false)
        } else {
            // Without polygon support, true when the device has no motion_area code at all or when
            // its value is non-empty.
            !mMQTTCamera.querySupportByDPCode("motion_area")
                    || mMQTTCamera.n3("motion_area", String::class.java).isNullOrEmpty() == false
        }
    }

    override fun s(): Boolean {
        return mMQTTCamera.n3("motion_switch", Boolean::class.javaPrimitiveType) == true
    }

    override fun X3(): Boolean {
        return mMQTTCamera.n3("humanoid_filter", Boolean::class.javaPrimitiveType) == true
    }

    /**
     * Only success posts 1678; failure just clears the flag, which takes effect at the next build.
     */
    override fun Z5() {
        mBirdService?.presenter?.run {
            getBirdIdentityCapacity(getDevId(), object : Business.ResultListener<Boolean> {
                override fun onFailure(response: BusinessResponse?, data: Boolean?, error: String?) {
                    AppLogger.warn(TAG, "getBirdIdentityCapacity error ${response?.errorCode}")
                    mIsSupportBirdAlarm = false
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    data: Boolean?,
                    error: String?
                ) {
                    mIsSupportBirdAlarm = data ?: false
                    mHandler.sendEmptyMessage(1678)
                }
            })
        }
    }

    /**
     * Rebuilds funcs and items on every call, so each call reflects the latest flags and dp state.
     */
    override fun a(): List<IDisplayableItem<*>> {
        updateFunctionListState()
        return mItems
    }

    override fun b(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (cameraFunc in mCameraFuncs) {
            // The first match in list order wins, and a prefix match counts, so an earlier func
            // whose id is a prefix of a later func's id captures operations meant for the later
            // one.
            if (cameraFunc.id == id || id.startsWith(cameraFunc.id)) {
                cameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    /**
     * Same matching as b; returns null if nothing matches or a() has not yet built the list.
     */
    override fun d3(id: String): ICameraFunc? {
        for (cameraFunc in mCameraFuncs) {
            if (cameraFunc.id == id || id.startsWith(cameraFunc.id)) {
                return cameraFunc
            }
        }
        return null
    }

    override fun getDevId(): String {
        // Falls back to an empty string when there is no device bean, and that value is passed to
        // the server requests unchanged.
        return mDeviceBean?.devId ?: ""
    }

    override fun onDestroy() {
        // Both business objects were already created by the init requests, so touching them here
        // does not create new ones.
        super.onDestroy()
        mMQTTCamera.y3().removePTZListener(this)
        mMotionService.onDestroy()
        mPanelBusiness.onDestroy()
    }

    /**
     * Only the listed codes post 1678; any other code, including null, is ignored.
     */
    override fun onDeviceDpUpdate(dpCode: String?) {
        if (TextUtils.equals(dpCode, "motion_area_switch")
            || TextUtils.equals(dpCode, "ipc_face_detection")
            || TextUtils.equals(dpCode, "motion_switch")
            || TextUtils.equals(dpCode, "motion_sensitivity")
            || TextUtils.equals(dpCode, "humanoid_filter")
            || TextUtils.equals(dpCode, "pet_detection")
            || TextUtils.equals(dpCode, "ipc_object_outline")
            || TextUtils.equals(dpCode, "ipc_alarm_ind")
            || TextUtils.equals(dpCode, "decibel_switch")
            || TextUtils.equals(dpCode, "decibel_sensitivity")
            || TextUtils.equals(dpCode, "cry_detection_switch")
            || TextUtils.equals(dpCode, "motion_interval")
            || TextUtils.equals(dpCode, "motion_timer_switch")
            || TextUtils.equals(dpCode, "ipc_auto_siren")
            || TextUtils.equals(dpCode, "ipc_local_link_light")
            || TextUtils.equals(dpCode, "ipc_alarm_vehicle")
            || TextUtils.equals(dpCode, "onvif_auth_method")
        ) {
            mHandler.sendEmptyMessage(1678)
        }
    }

    override fun onPTZDeviceDpUpdate(dpCode: String?) {
        // The PTZ channel triggers a refresh only for motion_tracking.
        if (TextUtils.equals(dpCode, "motion_tracking")) {
            mHandler.sendEmptyMessage(1678)
        }
    }



    override fun n1(isOn: Boolean) {
        mPanelBusiness.updatePackageDetectionServiceConfig(getDevId(), isOn, object  : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, data: Boolean?, error: String?) {
                AppLogger.error(TAG,"switchPackageDetection errorcode-1301")
                // A failed update sets the switch to the opposite of the request; for example,
                // n1(true) failing leaves the switch off.
                mMotionFunc.setSwitchOn(!isOn)
                refreshMotionState()
            }

            override fun onSuccess(response: BusinessResponse?, data: Boolean?, error: String?) {
                mMotionFunc.setSwitchOn(isOn)
                refreshMotionState()
            }
        })
    }
}
