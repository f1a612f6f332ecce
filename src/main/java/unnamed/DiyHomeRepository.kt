/*
 * Loads, checks and updates DIY home settings through the business request singleton, and each
 * call reports back through a success lambda and an error lambda. Loaded data is turned into a
 * DiyHomeModel by buildHomeData. That model mixes the response with values read through
 * AgreementSettings, feature switches, the whole-house service and the home-theme service, and the
 * raw response is then saved through AgreementSettings. Error lambdas get the response's message,
 * or an empty string when there is none.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.personal.core.R
import com.calverex.smart.personal.core.bean.DiyHomeDataBean
import com.calverex.smart.personal.core.bean.DiyHomeVasOrder

/**
 * 业务层：负责 DIY 家庭配置的拉取、单项配置更新与权益校验。
 */
class DiyHomeRepository {

    /**
     * 是否打开 "家庭房间" 能力
     */
    private fun isFamilyRoomEnabled(): Boolean = !FeatureSwitch.getBoolean(
        "disable_family_room", ServiceLocator.getApplication().resources.getBoolean(
            R.bool.a
        )
    )

    /**
     * 是否打开 "全屋灯控" 能力
     */
    private fun isLightSceneEnabled(): Boolean {
        // This part is true only when the home-theme service exists and its app config tabs
        // include thing_diy_room; a missing service or missing tab list gives false.
        val available = serviceOf<AbsHomeThemeService>()
            ?.appConfigTab
            ?.find { it == "thing_diy_room" } != null
        // The remote switch defaults to true, so once the tab is present the section shows unless
        // the switch is turned off.
        return available && FeatureSwitch.getBoolean("is_open_light_scene_module", true)
    }
    /**
     * 是否打开 "DIY房间" 能力 (打开本能力的前置是同时打开家庭房间能力)
     */
    private fun isDiyRoomEnabled() = isFamilyRoomEnabled() && serviceOf<AbsHomeThemeService>()?.appConfigTab?.find {
        it == "thing_diy_room"
    } != null

    /**
     * 校验权益
     */
    fun checkVasOrder(callback: (Boolean) -> Unit, error: (errMsg: String) -> Unit) {
        // Success always reports true, whatever the returned order holds; a refusal reaches the
        // caller only through the error lambda.
        BusinessRequests.getInstance().checkVasOrder(
            object : Business.ResultListener<DiyHomeVasOrder> {

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: DiyHomeVasOrder?,
                    apiName: String?
                ) {
                    callback(true)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: DiyHomeVasOrder?,
                    apiName: String?
                ) {
                    error(bizResponse?.errorMsg ?: "")
                }

            })

    }

    /**
     * 拉取聚合数据并转为页面模型
     */
    fun loadDiyHomeData(
        callback: (DiyHomeModel) -> Unit,
        error: (errMsg: String) -> Unit
    ) {
        BusinessRequests.getInstance().requestDiyHomeData(
            object : Business.ResultListener<DiyHomeDataBean> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: DiyHomeDataBean?,
                    apiName: String?
                ) {
                    // The caller gets the model first and the raw response is saved afterwards, so
                    // an exception thrown inside the callback skips the save.
                    val model = buildHomeData(bizResult)
                    callback(model)
                    AgreementSettings.saveDiyHomeData(bizResult)

                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: DiyHomeDataBean?,
                    apiName: String?
                ) {
                    error(bizResponse?.errorMsg ?: "")
                }
            })
    }

    /**
     * 更新单个配置项
     */
    fun updateConfig(
        configCode: String,
        enabled: Boolean,
        callback: (Boolean) -> Unit,
        error: (errCode: String, errMsg: String) -> Unit
    ) {
        // The body is a one-element list of maps, so configCode "x" with enabled true becomes
        // [{configCode=x, configValue=1}].
        val param = HashMap<String, String>()
        param["configCode"] = configCode
        param["configValue"] = if (enabled) "1" else "0"
        val list = ArrayList<HashMap<String, String>>()
        list.add(param)
        BusinessRequests.getInstance().updateConfig(list,
            object : Business.ResultListener<Boolean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // A null server result is reported as false.
                    callback(bizResult ?: false)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // A missing code or message is sent as an empty string.
                    error(bizResponse?.errorCode ?: "", bizResponse?.errorMsg ?: "")
                }
            })
    }

    /**
     * 把聚合数据转为页面模型
     */
    private fun buildHomeData(bizResult: DiyHomeDataBean?): DiyHomeModel {
        // The stored flag is the starting point. When the whole-house service gives a non-null
        // answer, that answer wins, so stored true and service false gives false. With no service,
        // or a null answer, the stored flag stays.
        var wholeHouseMedia = AgreementSettings.isWholeHouseMediaEnabled(bizResult)

        // 全屋影音以服务提供的值为准
        val wholeHouseService = serviceOf<AbsWholeHouseService>()
        val supportWholeHouse = wholeHouseService?.isSupportWholeHouse()
        if (supportWholeHouse != null && wholeHouseMedia != supportWholeHouse) {
            wholeHouseMedia = supportWholeHouse
        }

        val lightingEnabled = AgreementSettings.isWholeHouseLightingEnabled(bizResult)
        val securityEnabled = AgreementSettings.isSecurityProtectionEnabled(bizResult)
        val homeName = AgreementSettings.getHomeName(bizResult)
        val nickname = AgreementSettings.getNickname(bizResult)
        val areaUnit = AgreementSettings.getAreaUnit(bizResult)
        // Only area unit "0" or "1" calls setUnopened(false); any other value leaves that state
        // alone.
        if (areaUnit == "0" || areaUnit == "1") {
            AgreementSettings.setUnopened(false)
        }
        val diySceneEnabled = AgreementSettings.isDiySceneEnabled(bizResult)
        // Security and mode sections are always shown. Lighting visibility comes from
        // isLightSceneEnabled, DIY scene visibility from isDiyRoomEnabled, and DIY room visibility
        // from the response. Rights fields fall back to empty strings, and actionItem is null when
        // the response has no action URL.
        return DiyHomeModel(
            infoCard = HomeInfoCard(
                homeName = homeName,
                nickname = nickname,
                needCreate = AgreementSettings.needCreate()
            ),
            modeData = DiyModeData(
                isShow = true,
                isOpen = wholeHouseMedia,
                isPaid = BusinessRequests.instance.isProPaid(),
                chargeUrl = BusinessRequests.instance.getProPayUrl()
            ),
            securityProtection = BoolToggleItem(visible = true, enabled = securityEnabled),
            wholeHouseLighting = BoolToggleItem(
                visible = isLightSceneEnabled(), enabled = lightingEnabled
            ),
            diyRoom = DiyRoomItem(
                visible = AgreementSettings.isDiyRoomVisible(bizResult),
                enabled = AgreementSettings.isDiyRoomSwitchOn(bizResult),
                areaUnit = areaUnit
            ),
            diyScene = BoolToggleItem(visible = isDiyRoomEnabled(), enabled = diySceneEnabled),
            autoUpdate = AgreementSettings.getAutoUpdate(bizResult),
            addHomeItem = AgreementSettings.switchItem(bizResult, "device_home_page"),
            lightShortcutItem = AgreementSettings.switchItem(bizResult, "room_light_shortcut"),
            toggleItem = AgreementSettings.switchItem(bizResult, "whole_home_room_tab"),
            rightsItem = DiyRightsItem(bizResult?.rights?.status ?: "", bizResult?.rights?.title ?: ""),
            actionItem = bizResult?.rights?.actionUrl?.let { DiyRightsAction(it) },
            proRights = bizResult?.proRights
        )
    }

}
