/*
 * Reports a page-open statistic whenever an activity listed in Constant.PageNameMap starts,
 * attaching a device or group bean while a device setting page is alive. onActivityPostCreated
 * marks entry into a device setting page and reads its device or group id from the intent.
 * onActivityStarted, which Android calls later for the same activity, reads that shared state.
 * onActivityDestroyed on a device setting page clears it.
 */
package com.calverex.smart.homepage

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.api.start.LauncherApplicationAgent
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.repo.api.IHomeDeviceCoreProxy
import com.calverex.smart.homepage.utils.Constant
import com.calverex.smart.homepage.utils.StatUtil

class StatListener : LauncherApplicationAgent.ActivityLifecycleCallbacks() {
    /**
     * Stays true after a device setting page is created, so pages opened on top of it are reported
     * with its device or group as well; only the destruction of a device setting page resets it.
     */
    private var isInDeviceSettingPage = false
    /**
     * Empty means no device id; it may also become null when the extra exists but holds no string,
     * which TextUtils.isEmpty treats as empty.
     */
    private var devId: String? = ""

    /**
     * -1 means no group; only values above zero select the group bean.
     */
    private var groupId: Long = -1L

    /**
     * Resolved on first use and may be null, in which case a null bean is passed on to StatUtil.
     */
    private val proxy: IHomeDeviceCoreProxy? by lazy {
        (serviceOf<AbsHomeRepoService>())?.deviceCoreProxy
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing all three fields makes pages started afterwards report without a device or
        // group bean.
        if (Constant.PageNameMap.containsKey(activity.localClassName) && Constant.PageNameMap.get(activity.localClassName) == "device_setting_page") {
            isInDeviceSettingPage = false
            devId = ""
            groupId = -1L
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        val localClassName = activity.localClassName
        "onActivityPostCreated:$localClassName"
        if (Constant.PageNameMap.containsKey(localClassName) && Constant.PageNameMap.get(localClassName) == "device_setting_page") {
            isInDeviceSettingPage = true
        }
        // try to get devId and groupId
        if (isInDeviceSettingPage) {
            // Extras are tried in this order and only the first one present is read, so device ids
            // win over group ids; for example, extras devId="a" and groupId="7" set devId to "a"
            // and leave groupId unchanged.
            if (activity.intent.hasExtra("extra_panel_dev_id")) {
                devId = activity.intent.getStringExtra("extra_panel_dev_id")
            } else if (activity.intent.hasExtra("devId")) {
                devId = activity.intent.getStringExtra("devId")
            } else if (activity.intent.hasExtra("intent_devid")) {
                devId = activity.intent.getStringExtra("intent_devid")
            } else if (activity.intent.hasExtra("devid")) {
                devId = activity.intent.getStringExtra("devid")
            } else if (activity.intent.hasExtra("groupId")) {
                // This key and intent_groupid carry the id as a String that is parsed to Long,
                // while extra_panel_group_id and extra_group_id carry a Long directly.
                groupId = activity.intent.getStringExtra("groupId")?.toLong() ?: -1L
            } else if (activity.intent.hasExtra("extra_panel_group_id")) {
                groupId = activity.intent.getLongExtra("extra_panel_group_id", -1L)
            } else if (activity.intent.hasExtra("intent_groupid")) {
                groupId = activity.intent.getStringExtra("intent_groupid")?.toLong() ?: -1L
            } else if (activity.intent.hasExtra("extra_group_id")) {
                groupId = activity.intent.getLongExtra("extra_group_id", -1L)
            }
            "onActivityPostCreated: $localClassName,devId:$devId,groupId:$groupId"
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val localClassName = activity.localClassName
        "onActivityStarted:$localClassName,isInDeviceSettingPage:$isInDeviceSettingPage,devId:$devId,groupId:$groupId"
        // Activities missing from the map produce no event.
        if (Constant.PageNameMap.containsKey(localClassName)) {
            if (isInDeviceSettingPage) {
                // The device bean takes priority; for example, devId "" with groupId 42 falls
                // through to the group bean for 42, and devId "" with groupId -1 reports the page
                // name alone.
                if (!TextUtils.isEmpty(devId)) {
                    StatUtil.setStatOpenPageEvent(
                        Constant.PageNameMap.get(localClassName),
                        proxy?.getDeviceBean(devId)
                    )
                } else if (groupId > 0) {
                    StatUtil.setStatOpenPageEvent(
                        Constant.PageNameMap.get(localClassName),
                        proxy?.getGroupBean(groupId)
                    )
                } else {
                    StatUtil.setStatOpenPageEvent(Constant.PageNameMap.get(localClassName))
                }
            } else {
                StatUtil.setStatOpenPageEvent(Constant.PageNameMap.get(localClassName))
            }
        }
    }
}
