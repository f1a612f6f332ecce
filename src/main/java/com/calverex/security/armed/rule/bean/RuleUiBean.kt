package com.calverex.security.armed.rule.bean

import com.calverex.security.armed.rule.bean.api.DeviceRuleListBean.DeviceRuleCondition
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.Locale

/** A row of a device's rule page: the device header, a data point, or one of its conditions. */
sealed class RuleUiBean {

    class Header(val deviceBean: DeviceBean?) : RuleUiBean()

    /** A data point with its condition slots (those this app version supports). */
    class DP(
        val name: String,
        val conditions: List<DeviceRuleCondition>,
        val multiLangMap: Map<String, String>
    ) : RuleUiBean() {
        /** Another condition can be added while a slot is not in use. */
        val editable: Boolean
            get() = conditions.any { it.enable == 0 }

        /** The template id of a condition taken off the page: its slot is no longer in use. */
        var conditionDisable: String? = null
            set(value) {
                field = value
                conditions.firstOrNull { it.templateId == value }?.enable = 0
            }
    }

    /** A condition in use: its slot's [id], value and the value's text; [canEdit] when this app supports it. */
    abstract class Condition(
        val id: String,
        currentVersionSupport: Int,
        var value: String,
        var valueText: String,
        val dpName: String
    ) : RuleUiBean() {
        val canEdit: Boolean = currentVersionSupport == 1

        /** What the row shows. */
        open val text: String
            get() = valueText
    }

    class BoolCondition(id: String, currentVersionSupport: Int, value: String, valueText: String, dpName: String) :
        Condition(id, currentVersionSupport, value, valueText, dpName) {
        companion object {
            fun newInstance(c: DeviceRuleCondition, langMap: Map<String, String>, dpName: String) =
                BoolCondition(c.templateId, c.currentVersionSupport, c.value, langMap[c.value] ?: "", dpName)
        }
    }

    class EnumCondition(
        id: String, currentVersionSupport: Int, value: String, valueText: String, dpName: String,
        val range: List<String>
    ) : Condition(id, currentVersionSupport, value, valueText, dpName) {
        companion object {
            fun newInstance(c: DeviceRuleCondition, langMap: Map<String, String>, dpName: String) =
                EnumCondition(c.templateId, c.currentVersionSupport, c.value, langMap[c.value] ?: "", dpName, c.range)
        }
    }

    /**
     * A number compared with an expression of [exprs], e.g. "<" and 10.5: the value "<10.5"; its text the
     * expression's name, the number at [scale] decimals and the [unit].
     */
    class NumberCondition(
        id: String, currentVersionSupport: Int, value: String, dpName: String,
        val exprs: List<String>, val langMap: Map<String, String>,
        val min: Double, val max: Double, val step: Double, val scale: Int, val unit: String
    ) : Condition(id, currentVersionSupport, value, "", dpName) {
        val expr: String
            get() = exprs.sortedByDescending { it.length }.firstOrNull { value.startsWith(it) } ?: ""

        val number: Double
            get() = value.removePrefix(expr).toDoubleOrNull() ?: min

        fun setValue(expr: String, number: Double) {
            value = expr + "%.${scale}f".format(Locale.ROOT, number)
        }

        override val text: String
            get() = if (expr.isEmpty()) "" else "${langMap[expr] ?: expr} ${value.removePrefix(expr)}$unit"

        companion object {
            /** Null when the slot offers no expression to compare with. */
            fun newInstance(c: DeviceRuleCondition, langMap: Map<String, String>, dpName: String): NumberCondition? =
                if (c.range.isEmpty()) null
                else NumberCondition(c.templateId, c.currentVersionSupport, c.value, dpName, c.range, langMap,
                    c.min, c.max, c.step, c.scale, c.unit)
        }
    }

    /** A condition on a range of values: shown as the cloud gives it; this page has no editor for it. */
    class RangeCondition(id: String, currentVersionSupport: Int, value: String, dpName: String) :
        Condition(id, currentVersionSupport, value, value, dpName) {
        companion object {
            fun newInstance(c: DeviceRuleCondition, dpName: String) =
                RangeCondition(c.templateId, c.currentVersionSupport, c.value, dpName)
        }
    }
}
