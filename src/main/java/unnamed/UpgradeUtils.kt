/*
 * Stateless helpers that turn lists of UpgradeInfoBean into what an upgrade screen shows: status
 * checks, version text, file-size text, error tips and bold-titled descriptions. Most list helpers
 * select beans by their numeric upgradeStatus. filterByStatus is shared by findFirstActive,
 * findFirstByStatus and getTotalFileSizeText, and buildDescriptions builds its text through
 * buildDescPair. The error-tip method maps string error codes to resource strings, and for codes
 * it does not list it also uses the device's OtaMethod from OtaDeviceRepository.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import java.math.RoundingMode
import java.text.DecimalFormat
import com.calverex.smart.base.R as BaseR

@SuppressLint("DefaultResStringNoneChinese,JavaChineseString")
object UpgradeUtils {

    /**
     * Returns the object itself, so instance and UpgradeUtils are interchangeable.
     */
    val instance: UpgradeUtils
        get() = this

    /**
     * Picks B, KB or MB by 1024-based thresholds, and the KB and MB branches always print two
     * decimals rounded half-up: 1536 gives "1.50KB" and 1048576 gives "1.00MB". A negative size
     * matches neither of the first two ranges and is formatted by the MB branch.
     */
    fun formatFileSize(fileSize: Long): String {
        var formatted = ""
        if (fileSize in 0..1023) {
            formatted = "${fileSize}B"
        } else if (fileSize >= 1024 && fileSize < 1048576) {
            val df = DecimalFormat("#.00")
            df.roundingMode = RoundingMode.HALF_UP
            formatted = "${df.format(fileSize / 1024.0)}KB"
        } else {
            val df = DecimalFormat("#.00")
            df.roundingMode = RoundingMode.HALF_UP
            formatted = "${df.format(fileSize / (1024.0 * 1024.0))}MB"
        }
        return formatted
    }

    /**
     * Codes 2, 5 and 102 are the same three that isUpgradeStatus and isAbortableStatus also
     * accept.
     */
    fun isErrorStatus(status: Int) = status == 2 || status == 5 || status == 102

    fun isUpgradeStatus(status: Int) = status == 2 || status == 5 || status == 102 || status == 100 || status == 13 ||
            status == 14

    fun isAbortableStatus(status: Int): Boolean {
        return status == 2 || status == 5 || status == 102 || status == 14
    }

    /**
     * Returns false once any bean has a nonzero upgradeStatus and controlType 0. Beans with status
     * 0 are ignored, so an empty list gives true.
     */
    fun isControlAutomatic(list: List<UpgradeInfoBean>): Boolean {
        var result = true
        list.forEach {
            if (it.upgradeStatus != 0 && it.controlType == 0) {
                result = false
                // return@forEach only skips to the next bean. The loop keeps running, but result
                // can no longer become true.
                return@forEach
            }
        }
        return result
    }

    /**
     * With several beans, each gets its own "typeDesc: v<version>" line. For example,
     * secureVersion "S" and a first bean "A" at "1.0" give "A: vS(1.0)\n". A single bean gives
     * just "VS(1.0)\n", with a capital V and no type. An empty list gives "".
     */
    fun buildVersionText(
        list: List<UpgradeInfoBean>,
        secureVersion: String?
    ): String {
        val size = list.size
        var tips = ""
        val sb = StringBuilder()
        if (size > 1) {
            list.forEach {
                // indexOf compares with equals, so the secure prefix goes on every bean equal to
                // the first one, not only on position 0.
                val version = if (list.indexOf(it) == 0) {
                    if (secureVersion.isNullOrEmpty()) {
                        it.currentVersion
                    } else {
                        "$secureVersion(${it.currentVersion})"
                    }
                } else {
                    it.currentVersion
                }
                sb.append(it.typeDesc).append(":").append(" ").append("v").append(version)
                    .append("\n")
            }
            tips = sb.toString()
        } else if (size == 1) {
            val version = if (secureVersion.isNullOrEmpty()) {
                list[0].currentVersion
            } else {
                "$secureVersion(${list[0].currentVersion})"
            }
            sb.append("V").append(version).append("\n")
            tips = sb.toString()
        }
        return tips
    }

    /**
     * An empty list counts as not upgradable. A null canUpgrade counts as upgradable, so only an
     * explicit false makes the result false.
     */
    fun allCanUpgrade(list: List<UpgradeInfoBean>): Boolean {
        var canUpgrade = true
        if (list.isEmpty()) {
            return false
        }
        list.forEach {
            if (it.canUpgrade != null && it.canUpgrade == false) {
                canUpgrade = false
                return@forEach
            }
        }
        return canUpgrade
    }

    fun getNotUpgradableRemind(list: List<UpgradeInfoBean>): String {
        // Uses the same explicit-false test as allCanUpgrade and returns "" when no bean matches
        // or its remind is null.
        return list.firstOrNull { it.canUpgrade != null && it.canUpgrade == false }?.remind ?: ""
    }

    /**
     * Codes that pass the server text through use it as is when it is present, and fall back to
     * the network error string for 5004 and 5011 or to "" for 5013. A null errorCode or an
     * unlisted code goes to the else branch, where the OtaMethod looked up above picks the
     * message.
     */
    fun getUpgradeErrorMessage(
        context: Context,
        devId: String,
        errorCode: String?,
        errorMsg: String?
    ): String {

        val otaMethod: OtaMethod? = OtaDeviceRepository.getOtaMethod(devId)

        val failureTitle = context.getString(R.string.device_upgrade_failure_title)
        var tipMsg = ""
        val serverError = context.getString(BaseR.string.equipment_network_error)
        with(context) {
            when (errorCode) {
                "5019" -> {
                    tipMsg = getString(R.string.upgrade_failure_reason)
                }
                "5005" -> {
                    tipMsg = getString(R.string.ota_wifi_signal_weak_tips)
                }
                "5006" -> {
                    tipMsg = getString(R.string.device_disconnect_warning)
                }
                "5020" -> {
                    tipMsg = getString(R.string.upgrade_ota_wifi_offline_tips)
                }
                "5021" -> {
                    tipMsg = getString(R.string.singlepoint_ota_limit_tips)
                }

                "5002" -> {
                    tipMsg = getString(R.string.upgrade_ble_device_update_max)
                }

                "5003" -> {
                    tipMsg = getString(BaseR.string.firmware_downloadfailure)
                }

                "5004" -> {
                    tipMsg = errorMsg ?: serverError
                }

                "5010" -> {
                    tipMsg = getString(BaseR.string.firmware_upgradefailure)
                }

                "5011" -> {
                    tipMsg = errorMsg ?: serverError
                }

                "5012" -> {
                    // For this code the message depends on whether the repository reports the
                    // device as Wi-Fi plus BLE.
                    tipMsg = if (OtaDeviceRepository.isWifiBleDevice(devId)) {
                        getString(R.string.upgrade_wifi_ble_connect_error)
                    } else {
                        getString(BaseR.string.equipment_network_error)
                    }
                }

                "5013" -> {
                    tipMsg = if (!TextUtils.isEmpty(errorMsg)) {
                        errorMsg!!
                    } else {
                        ""
                    }
                }

                "5014" -> {
                    tipMsg = getString(R.string.upgrade_open_bluetooth)

                }

                "5015" -> {
                    // Only an exact match of errorMsg with "ZIGBEE_UPGRADE_ING_ALREADY" gives the
                    // Zigbee-specific message. Any other text, or null, gives the network error
                    // string.
                    tipMsg =
                        if (!TextUtils.isEmpty(errorMsg) && TextUtils.equals(
                                "ZIGBEE_UPGRADE_ING_ALREADY",
                                errorMsg
                            )
                        ) {
                            getString(R.string.upgrade_zigbee_doing)
                        } else {
                            serverError
                        }
                }

                else -> {
                    tipMsg =
                        when (otaMethod) {
                            // SingleBleMethod and BeaconMethod share one failure string. Every
                            // other method, including a null OtaMethod, uses the tips variant.
                            SingleBleMethod, BeaconMethod -> {
                                getString(BaseR.string.firmware_upgradefailure)
                            }

                            else -> {
                                getString(BaseR.string.firmware_upgrade_failure_tips)
                            }
                        }
                }
            }
        }
        return tipMsg
    }

    fun findByType(source: List<UpgradeInfoBean>, type: Int): UpgradeInfoBean? {
        return source.find { it.type == type }
    }

    /**
     * The result keeps the list's own order, not the order of the status arguments, so this
     * returns the earliest bean in the list whose status is any of the six.
     */
    fun findFirstActive(list: List<UpgradeInfoBean>): UpgradeInfoBean? {
        val result = filterByStatus(
            list,
            1,
            13,
            100,
            14,
            2,
            5
        )
        return result.firstOrNull()
    }

    /**
     * Returns a new list in source order. Calling it with no status values always returns an empty
     * list.
     */
    fun filterByStatus(
        list: List<UpgradeInfoBean>,
        vararg status: Int
    ): List<UpgradeInfoBean> {
        val res = mutableListOf<UpgradeInfoBean>()
        list.forEach {
            if (status.contains(it.upgradeStatus)) {
                res.add(it)
            }
        }
        return res
    }

    fun findFirstByStatus(
        status: Int, list: List<UpgradeInfoBean>
    ): UpgradeInfoBean? {
        val filterList = filterByStatus(list, status)
        return if (filterList.isNotEmpty()) {
            filterList.first()
        } else {
            null
        }
    }

    /**
     * Adds up the Long fileSize of beans with status 1, 13, 100 or 14 (codes 2 and 5 are left out
     * here) and formats the sum. If none match, it returns "" rather than "0B".
     */
    fun getTotalFileSizeText(list: List<UpgradeInfoBean>): String {
        val filterList = filterByStatus(
            list,
            1,
            13,
            100,
            14
        )
        return if (filterList.isNotEmpty()) {
            formatFileSize(filterList.sumOf { it.fileSize })
        } else {
            ""
        }
    }

    /**
     * Only beans with status 1, 2, 13, 100 or 14 are appended. lastOne is true when the running
     * count of those beans equals total, so total should equal that count. If it is larger, no
     * entry gets the single-newline ending.
     */
    fun buildDescriptions(
        context: Context, total: Int, list: List<UpgradeInfoBean>
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        var value = 0
        list.forEach {
            if (it.upgradeStatus == 1 || it.upgradeStatus == 2 || it.upgradeStatus == 13 || it.upgradeStatus == 100 || it.upgradeStatus == 14) {
                value++
                val pair = buildDescPair(context, total == value, it)
                val start: Int = spannableStringBuilder.length
                spannableStringBuilder.append(pair.first)
                // pair.second is the "typeDesc\n" header, so only that first line of each entry is
                // bold. The span ends inside the text, so later appends do not extend it.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + pair.second.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }

    /**
     * @param lastOne whether this bean is the last one appended to the description
     */
    fun buildDescPair(
        context: Context,
        lastOne: Boolean,
        upgradeInfoBean: UpgradeInfoBean
    ): Pair<String, String> {
        var sb = ""
        sb += "${upgradeInfoBean.typeDesc}\n"
        var des = "$sb${context.getString(BaseR.string.firmware_current_version)}:V${upgradeInfoBean.currentVersion}\n${
            context.getString(
                R.string.firmware_new_version
            )
        }:V${upgradeInfoBean.version}"
        des += "\n"
        // 换行的时候区分是否是最后一个
        des += upgradeInfoBean.desc
        if (lastOne) {
            des += "\n"
        } else {
            des += "\n\n"
        }
        return Pair(des, sb)
    }

    /**
     * A null or empty list gives false. Status codes 100, 5 and 102 do not count here, unlike in
     * isUpgradeStatus.
     */
    fun hasUpgrading(list: List<UpgradeInfoBean>?): Boolean {
        var hasUpgrading = false
        if (list != null && list.isNotEmpty()) {
            for (bean in list) {
                if (bean.upgradeStatus == 1 || bean.upgradeStatus == 2 || bean.upgradeStatus == 13 || bean.upgradeStatus == 14) {
                    hasUpgrading = true
                    break
                }
            }
        }
        return hasUpgrading
    }

    /**
     * Only 5020 and 5021 produce a tip, and they use the same strings as getUpgradeErrorMessage.
     * Any other code returns "".
     */
    fun getCodeTip(context: Context, code: String): String {
        var tip = ""
        with(context) {
            when (code) {
                "5020" -> {
                    tip = getString(R.string.upgrade_ota_wifi_offline_tips)
                }

                "5021" -> {
                    tip = getString(R.string.singlepoint_ota_limit_tips)
                }

            }
        }
        return tip
    }

    /**
     * Checks otaStatus on UI beans rather than upgradeStatus, and only code 13 counts.
     */
    fun hasOtaUpgradeDev(list: List<UpgradeDevUIBean>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        var upgrading = false
        for (bean in list) {
            if (bean.otaStatus == 13) {
                upgrading = true
                break
            }
        }
        return upgrading
    }
}
