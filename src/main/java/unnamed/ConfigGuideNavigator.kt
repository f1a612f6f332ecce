/*
 * Routes a chosen device category into the configuration guide, adding a gateway step when the
 * category's first link mode is ZIGSUB or SUB433. startGatewayConfig is the entry point: it stores
 * the category in CategoryConfigCache, then either calls goConfigGuide directly or opens a dialog,
 * and each dialog choice ends in goConfigGuide, which settles the link mode and hands off to
 * DeviceListNavigator.startConfig. With no gateway id, the current home's devices decide between
 * picking an existing gateway and setting up a new one. The list of new gateways comes from the
 * commonBizOpt cache, a network request or the cable and Wi-Fi beans passed in. Several paths
 * finish the caller when isFinish is set, so context must then be an Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.dialog.ConfigGatewayDialog
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.ArrayList

object ConfigGuideNavigator {

    /**
     * Starts configuring one gateway category with no gateway id and mode -1, so goConfigGuide
     * falls back to the category's first link mode type. The bean replaces whatever category
     * startGatewayConfig stored in CategoryConfigCache. A null bean does nothing and leaves the
     * Activity open.
     */
    private fun goSingleConfig(
        context: Context,
        wrapper: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        if (wrapper == null) return

        CategoryConfigCache.setCurrentCategory(wrapper)
        goConfigGuide(context, wrapper, null, -1)
        if (isFinish) {
            (context as Activity).finish()
        }
    }

    private fun showGatewayListDialog(
        context: Context,
        list: List<CategoryLevelThirdBean>,
        isFinish: Boolean
    ) {
        // Each label is R.string.u formatted with the bean's name, and labels and beans keep the
        // same order so a dialog position indexes the matching bean.
        val dialogList = ArrayList<String>()
        list.forEachIndexed { i, _ ->
            dialogList.add(
                String.format(
                    context.getString(R.string.u), list[i].name
                )
            )
        }
        showConfigGatewayDialog(context, dialogList, list, isFinish)
    }

    /**
     * Returns true at the first device of the current home that reports config subpieces; an empty
     * device list gives false. hasZigbeeDevices below scans the same way but tests
     * hasConfigZigbee.
     */
    private fun hasSubpieceDevices(): Boolean {
        for (bean in AppInfo.getDeviceList(AppInfo.getCurrentHomeId())) {
            if (bean.hasConfigSubpieces()) return true
        }
        return false
    }

    private fun hasZigbeeDevices(): Boolean {
        for (bean in AppInfo.getDeviceList(AppInfo.getCurrentHomeId())) {
            if (bean.hasConfigZigbee()) return true
        }
        return false
    }

    /**
     * Uses the gateway categories commonBizOpt already holds and makes a request only when those
     * are null or empty. A failed request, or one that returns nothing, falls back to
     * showGatewayChoice with the two beans passed in, so a list can still appear when the server
     * offers none.
     */
    private fun queryGatewaysThenShow(
        context: Context,
        cableGatewayTypeBean: CategoryLevelThirdBean?,
        wifiGatewayTypeBean: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        val cached = ThingActivatorCoreKit.commonBizOpt.getGatewayCategories()
        if (!cached.isNullOrEmpty()) {
            showGatewayListDialog(context, cached, isFinish)
        } else {
            ThingActivatorCoreKit.commonBizOpt.requestGatewayCategories(object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<CategoryLevelThirdBean>?,
                    apiName: String?
                ) {
                    showGatewayChoice(context, cableGatewayTypeBean, wifiGatewayTypeBean, isFinish)
                }
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<CategoryLevelThirdBean>?,
                    apiName: String?
                ) {
                    if (!bizResult.isNullOrEmpty()) {
                        showGatewayListDialog(context, bizResult, isFinish)
                    } else {
                        showGatewayChoice(context, cableGatewayTypeBean, wifiGatewayTypeBean, isFinish)
                    }
                }
            })
        }
    }

    // Requests the gateway list again; the result is not handled here.
    private fun fetchCommonBizData() {
        ThingActivatorCoreKit.commonBizOpt.requestGatewayCategories(object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: java.util.ArrayList<CategoryLevelThirdBean>?,
                apiName: String?
            ) {}
            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: java.util.ArrayList<CategoryLevelThirdBean>?,
                apiName: String?
            ) {}
        })
    }

    /**
     * Offers the Wi-Fi gateway first and the cable gateway second, adding each label together with
     * its bean so positions line up. For example, with only a cable bean the dialog has one row,
     * R.string.J, which maps to that bean. With both beans null nothing is shown and the Activity
     * is not finished.
     */
    private fun showGatewayChoice(
        context: Context,
        cableGatewayTypeBean: CategoryLevelThirdBean?,
        wifiGatewayTypeBean: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        val choiceList = ArrayList<CategoryLevelThirdBean>()
        val dialogChoiceList: ArrayList<String> = ArrayList()
        wifiGatewayTypeBean?.let {
            dialogChoiceList.add(context.getString(R.string.K))
            choiceList.add(it)
        }
        cableGatewayTypeBean?.let {
            dialogChoiceList.add(context.getString(R.string.J))
            choiceList.add(it)
        }
        if (choiceList.isNotEmpty()) {
            // Only a null cache is replaced, not an empty one, so this short list becomes the
            // gateway categories that queryGatewaysThenShow finds on a later call.
            if (ThingActivatorCoreKit.commonBizOpt.getGatewayCategories() == null) {
                ThingActivatorCoreKit.commonBizOpt.keepGatewayCategories(choiceList)
            }
            showConfigGatewayDialog(context, dialogChoiceList, choiceList, isFinish)
        }
    }

    private fun showConfirmDialog(
        context: Context,
        wrapper: CategoryLevelThirdBean?,
        isFinish: Boolean
    ) {
        // Confirm configures the given bean through goSingleConfig, which also handles finishing.
        // Cancel only finishes the Activity when isFinish is set. A null wrapper makes confirm do
        // nothing.
        FamilyDialogUtils.i(
            context as Activity,
            context.getString(R.string.y),
            context.getString(R.string.z),
            context.getString(R.string.V),
            context.getString(R.string.U),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                    if (isFinish) {
                        (context as Activity).finish()
                    }
                }

                override fun onConfirmClick() {
                    wrapper?.let {
                        goSingleConfig(context, it, isFinish)
                    }
                }
            })
    }

    private fun showChooseGatewayDialog(
        context: Context,
        isZigbeeNot433: Boolean,
        isFromFailure: Boolean
    ) {
        // The flag picks zigbee or SUB433 gateway types from GatewayTypeProvider.
        val dialog = BottomChooseGatewayDialog(
            context, if (isZigbeeNot433) GatewayTypeProvider.zigbeeGatewayTypes()
            else GatewayTypeProvider.sub433GatewayTypes(), true
        )
        dialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onSkip() {}

            // The chosen gateway applies to the category in CategoryConfigCache, which
            // startGatewayConfig stores before opening this dialog. The chosen deviceId becomes
            // the gwId, and mode -1 defers to the category's first link mode type.
            override fun onGatewayChosen(deviceId: String, deviceName: String) {
                CategoryConfigCache.getCurrentCategory()?.let {
                    goConfigGuide(context, it, deviceId, -1)
                }
                if (isFromFailure) {
                    (context as Activity).finish()
                }
                dialog.dismiss()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    private fun showConfigGatewayDialog(
        context: Context,
        list: List<String>,
        gatewayList: List<CategoryLevelThirdBean>,
        isFinish: Boolean
    ) {
        ConfigGatewayDialog(
            context, list, context.getString(R.string.y),
            context.getString(R.string.z), object : ConfigGatewayDialog.OnItemClickListener {
                override fun onItemClick(pos: Int) {
                    if (pos < gatewayList.size) {
                        val selectedGateway = gatewayList[pos]
                        goSingleConfig(context, selectedGateway, isFinish)
                    }
                }

                override fun onCancel() {
                    if (isFinish) (context as Activity).finish()
                }
            }
        ).run {
            // The dialog is shown only on a live Activity; otherwise it is dropped without notice,
            // and the gateway request below still runs.
            if (context !is Activity || context.isFinishing || context.isDestroyed) return@run
            this.show()
        }
        fetchCommonBizData()
    }

    /**
     * Settles the link mode and starts configuration. A category with a non-empty sale value, or
     * with null or empty linkModes, returns without starting anything. Example: linkmode -1 with
     * linkModeTypes [x, y] starts with mode x, while a known non-negative linkmode is passed
     * through unchanged.
     */
    fun goConfigGuide(
        context: Context?,
        levelThirdBean: CategoryLevelThirdBean?,
        gwId: String?,
        linkmode: Int
    ) {
        if (context == null) return

        LogUtil.log("goConfigGuideView")
        var mode = linkmode
        levelThirdBean?.let {
            if (!TextUtils.isEmpty(it.sale)) return
            it.linkModes?.takeIf { it.isNotEmpty() } ?: return
            val modes = it.linkModeTypes
            // Fall back to the first supported link mode when the given one is unknown
            if (mode < 0 || ConnectionMode.getFromType(mode) == null) {
                // If linkModeTypes is null or empty, the unknown mode is passed on as it is.
                if (modes != null && modes.isNotEmpty()) {
                    mode = modes[0]
                }
            }
        }
        DeviceListNavigator.startConfig(context, mode, levelThirdBean!!, gwId, null, null)
    }

    fun startGatewayConfig(
        context: Context,
        levelThirdBean: CategoryLevelThirdBean?,
        cableGateway: CategoryLevelThirdBean?,
        wifiGateway: CategoryLevelThirdBean?,
        gwId: String?,
        isFinish: Boolean
    ) {
        // Only the first entry of linkModeTypes decides the route. A null bean or an empty list
        // returns with nothing stored or finished.
        val linkModeTypes = levelThirdBean?.linkModeTypes ?: return
        if (linkModeTypes.isEmpty()) return
        val firstType = linkModeTypes[0]
        levelThirdBean!!
        CategoryConfigCache.setCurrentCategory(levelThirdBean)
        val zigsub: Int = ConnectionMode.ZIGSUB.type
        val sub433: Int = ConnectionMode.SUB433.type
        // Any first type other than ZIGSUB or SUB433, null included, counts as a normal device.
        // Configuration then starts at once with that type, and the Activity finishes if isFinish
        // is set.
        val normalMode = (firstType == null || firstType != zigsub)
                && (firstType == null || firstType != sub433)
        if (normalMode) {
            goConfigGuide(context, levelThirdBean, null, firstType)
            if (isFinish) (context as Activity).finish()
            return
        }
        // Sub-devices need a gateway: use the given one or let the user pick one
        if (firstType == null || firstType != zigsub) {
            if (firstType == null || firstType != sub433) return
            when {
                // With no gateway id, a home that already has devices with config subpieces lets
                // the user pick among SUB433 gateway types; otherwise a confirm dialog offers to
                // set up the Wi-Fi gateway bean.
                TextUtils.isEmpty(gwId) -> {
                    if (hasSubpieceDevices()) {
                        showChooseGatewayDialog(context, false, false)
                    } else {
                        showConfirmDialog(context, wifiGateway, isFinish)
                    }
                }

                else -> {
                    // A given gateway id goes straight to the guide, and mode -1 resolves to the
                    // first link mode type, here SUB433. isFinish is not applied on this path.
                    goConfigGuide(context, levelThirdBean, gwId, -1)
                }
            }
            return
        }
        when {
            // For ZIGSUB with no gateway id, existing zigbee devices let the user choose among
            // zigbee gateway types; otherwise the list of gateway categories to set up is shown.
            TextUtils.isEmpty(gwId) -> {
                when {
                    hasZigbeeDevices() -> {
                        showChooseGatewayDialog(context, true, false)
                    }

                    else -> {
                        queryGatewaysThenShow(
                            context,
                            cableGateway,
                            wifiGateway,
                            isFinish
                        )
                    }
                }
            }

            else -> {
                goConfigGuide(context, levelThirdBean, gwId, -1)
            }
        }
    }
}
