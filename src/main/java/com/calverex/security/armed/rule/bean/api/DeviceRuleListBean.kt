package com.calverex.security.armed.rule.bean.api

/**
 * A device's alarm rules as the cloud gives them: [reset] 1 when they differ from the template, and per data
 * point its condition slots.
 */
class DeviceRuleListBean(var reset: Int = 0, var dpTemplateVOList: List<TemplateList> = emptyList()) {

    /** A data point's slots; [multiLangMap] names the data point (by its code) and its values. */
    class TemplateList(
        var dpCode: String = "",
        var multiLangMap: Map<String, String> = emptyMap(),
        var deviceTemplateItemList: List<DeviceRuleCondition> = emptyList()
    )

    /**
     * A condition slot: [enable] 1 while in use, its [value]; [range] the enum values or the number's expressions;
     * a number's [min], [max], [step], [scale] and [unit]; [currentVersionSupport] 0 when this app can't edit it.
     */
    class DeviceRuleCondition(
        var templateId: String = "",
        var type: String = "",
        var enable: Int = 0,
        var value: String = "",
        var currentVersionSupport: Int = 1,
        var range: List<String> = emptyList(),
        var min: Double = 0.0,
        var max: Double = 0.0,
        var step: Double = 1.0,
        var scale: Int = 0,
        var unit: String = ""
    )
}
