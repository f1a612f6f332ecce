/*
 * Decides whether an OTA upgrade may start, based on the device's state. check first stops with a
 * notice if the device's environment is limited and the connection is not ONLINE. Next, it offers
 * Wi-Fi settings if the device needs an AP connection but is not locally online. Otherwise it
 * picks a tip from the OTA method and the flags read from the upgrade list, and shows a confirm
 * dialog that runs next when confirmed. When from is 1, a tip type already shown skips its dialog.
 */
package com.calverex.smart.ota.ui.kit.bean

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import unnamed.ClientConstants
import unnamed.ConfirmDialogUtils
import unnamed.OtaDeviceRepository
import unnamed.EnvConfig

class MyUpgradeClickChecker(
    private val context: Context,
    var devId: String,
    var upgradeList: List<UpgradeInfoBean>,
    private val from: Int
) : IUpgradeChecker {

    /**
     * One slot per tip type 0 to 6, so the index equals type. A slot becomes 1 once that type's
     * dialog has been shown.
     */
    private val dialogShow = arrayOf(0, 0, 0, 0, 0, 0, 0)
    private var lowPowerDev = false
    private var controllable = false

    /**
     * These flags come from the current upgrade list. When a bean has devType 1, its
     * controlType is not read.
     */
    init {
        readFlags()
    }

    private fun readFlags() {
        // Reset first, so that refreshData never keeps flags from a previous list.
        lowPowerDev = false
        controllable = false
        for (bean in upgradeList) {
            if (bean.devType == 1) {
                lowPowerDev = true
            }
            else if (bean.controlType == 1) {
                controllable = true
            }
        }
    }

    private fun openWifiSetting() {
        ThingSdk.getApplication().let { mContext ->
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException on devices without a Wi-Fi settings screen.
            if (intent.resolveActivity(mContext.packageManager) != null) {
                mContext.startActivity(intent)
            }
        }
    }

    override fun check(next: (() -> Unit)?) {
        var type = 0
        val environment = ClientConstants.getConnectionState()
        val limited = OtaDeviceRepository.isEnvLimited(devId)
        // A limited environment blocks the upgrade only while the connection state is not ONLINE;
        // the notice ends the check without calling next.
        if (limited && environment != EnvConfig.ConnectionState.ONLINE) {
            ConfirmDialogUtils.showSingleButton(
                context,
                context.getString(R.string.env_wrong_tip),
                context.getString(R.string.ota_I_know)
            )
            return
        }

        // If getDevice returns null, the AP-connection check is skipped and the flow goes on to
        // choose a tip.
        OtaDeviceRepository.getDevice(devId)?.let { mine ->
            if (OtaDeviceRepository.needsApConnect(devId) && !mine.isLocalOnline) {
                ConfirmDialogUtils.showConfirmAndCancel(
                    context,
                    context.getString(R.string.ota_connect_device_wifi_tip, OtaDeviceRepository.getDeviceName(devId)),
                    context.getString(com.calverex.smart.base.R.string.thing_ap_connect_go),
                    context.getString(com.calverex.smart.base.R.string.thing_cancel),
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(paramObject: Any?): Boolean {
                            openWifiSetting()
                            return true
                        }

                        override fun onCancel(paramObject: Any?): Boolean {
                            return true
                        }

                    })
                return
            }
        }
        val method = OtaDeviceRepository.getOtaMethod(devId)
        val title = when (method) {
            DirectConnectionMethod -> {
                type = 0
                context.getString(R.string.ota_direct_connection_tip)
            }

            SingleBleMethod -> {
                type = 1
                context.getString(R.string.ota_single_ble_tip)
            }

            BeaconMethod -> {
                type = 2
                context.getString(R.string.ota_beacon_wifi_tip)
            }

            else -> {
                if (lowPowerDev) {
                    type = 4
                    context.getString(R.string.ota_low_power_tip)
                } else if (controllable) {
                    type = 5
                    context.getString(R.string.ota_controllable_tip)
                } else if (method == WifiMethod) {
                    type = 3
                    context.getString(R.string.ota_beacon_wifi_tip)
                } else {
                    type = 6
                    context.getString(R.string.ota_default_tip)
                }
            }
        }
        // For example, with from 1, the first check of type 4 shows the dialog and marks slot 4; a
        // second check of type 4 calls next directly. With any other from, the dialog shows every
        // time.
        if (from == 1 && dialogShow[type] == 1) {
            next?.invoke()
        } else {
            // Marked before the user answers, so a cancelled dialog still counts as shown.
            dialogShow[type] = 1
            context.let { context ->
                ConfirmDialogUtils.showUpdateDialog(
                    context,
                    title,
                    context.getString(R.string.ota_update_begin),
                    context.getString(com.calverex.smart.base.R.string.cancel),
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(paramObject: Any?): Boolean {
                            next?.invoke()
                            return true
                        }

                        override fun onCancel(paramObject: Any?): Boolean {
                            // Cancel only dismisses the dialog; next is never called.
                            return true
                        }
                    },
                    context.getString(R.string.ota_update_warning)
                )

            }
        }
    }

    /**
     * Replaces the inputs and recomputes lowPowerDev and controllable from the new list.
     */
    override fun refreshData(devId: String, upgradeList: List<UpgradeInfoBean>) {
        this.devId = devId
        this.upgradeList = upgradeList
        readFlags()
    }

}
