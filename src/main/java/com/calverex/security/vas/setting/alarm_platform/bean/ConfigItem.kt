package com.calverex.security.vas.setting.alarm_platform.bean

import com.alibaba.fastjson.JSONObject

/**
 * A row of the professional monitoring skill's settings (unnamed.ConfigItemAdapter; unnamed.AlarmSkillViewModel builds
 * them): a blank spacer, the service's switch, or a setting that opens its page. [actualHeight] is the row's height in
 * dp. A setting row's index, max and paddingTop (the view model's names) are what the adapter reads as isForceSet (a
 * red star: the setting must be made), isHasNext (the arrow to its page) and the height: our reading, by position and
 * values (the required site, code and contacts rows get index 1, all rows max 1 and 56, the switch's height too).
 */
sealed class ConfigItem(val actualHeight: Int) {

    class Blank(height: Int, val backgroundColor: String? = null) : ConfigItem(height)

    class SwitchItem(
        val configName: String,
        val title: String?,
        val textColor: String?,
        var switchStatus: Int,
        height: Int,
        val titleColor: String? = null,
    ) : ConfigItem(height)

    class SetItem(
        val configName: String?,
        val router: String?,
        val obj: JSONObject?,
        val h5Url: String?,
        val areaCode: String?,
        val title: String?,
        val textColor: String?,
        secondaryText: String?,
        index: Int,
        max: Int,
        paddingTop: Int,
        val titleColor: String? = null,
        val withResult: Boolean = true,
        val tips: String? = null,
    ) : ConfigItem(paddingTop) {
        val isForceSet: Int = index
        val isHasNext: Int = max
        /** The setting's value shown at the row's end, and each value's look ({value: {tinyColor}}). */
        var value: String? = secondaryText
        var valueConfig: JSONObject? = null
        var valueColor: String? = null
        var visible: Boolean = true
    }
}
