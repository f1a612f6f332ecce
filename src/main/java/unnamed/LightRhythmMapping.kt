/*
 * Converts rhythm nodes between the server bean, the scene TimeNode and the LightRhythmView
 * models. Times are kept as "HH:mm" text in the bean, as separate hour and minute fields in
 * TimeNode, and as minutes since midnight in the view. Parsing treats a null time as 0 and a
 * non-numeric part as 0.
 */
package unnamed

import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean.AssociatedRule
import com.calverex.light.android.scene.bean.ThingLightSceneRhythmInfoBean.TimeNode
import com.calverex.smart.light.scene.plug.widget.LightRhythmView

fun ThingLightRhythmNodeBean.toRhythmNodeView(): LightRhythmView.RhythmNode {
    return LightRhythmView.RhythmNode(
        sort,
        nodeType,
        hourTime?.split(":")?.let {
            // "07:30" gives 7 * 60 + 30 = 450 minutes, and a null hourTime gives 0.
            val hour = it[0].toIntOrNull()?:0
            val minute = it[1].toIntOrNull()?:0
            hour * 60 + minute
        }?:0,
        brightness,
        temperature
    )
}

fun ThingLightRhythmNodeBean.toTimeNode(): TimeNode {
    // Only brightness and temperature are carried over; power is fixed at 1 and the hue,
    // saturation and lightness fields are zeroed.
    return TimeNode().apply {
        hourTime?.split(":")?.let {
            this.hour = it[0].toIntOrNull()?:0
            this.minute = it[1].toIntOrNull()?:0
        }
        sort = this@toTimeNode.sort
        nodeType = this@toTimeNode.nodeType
        power = 1
        isDisplayOrNot = this@toTimeNode.isDisplayOrNot
        iconUrl = this@toTimeNode.iconUrl
        brightness = this@toTimeNode.brightness
        temperature = this@toTimeNode.temperature
        saturation = 0
        lightness = 0
        hue = 0
    }
}

fun TimeNode.toRhythmNodeBean(
    associatedRules: List<AssociatedRule>? = null
): ThingLightRhythmNodeBean {
    return ThingLightRhythmNodeBean().apply {
        sort = this@toRhythmNodeBean.sort
        nodeType = this@toRhythmNodeBean.nodeType
        // This is the reverse of the parsing above: hour 7 and minute 5 become "07:05".
        hourTime = "%02d:%02d".format(this@toRhythmNodeBean.hour, this@toRhythmNodeBean.minute)
        isDisplayOrNot = this@toRhythmNodeBean.isDisplayOrNot
        iconUrl = this@toRhythmNodeBean.iconUrl
        brightness = this@toRhythmNodeBean.brightness
        temperature = this@toRhythmNodeBean.temperature
        this.associatedRules = associatedRules
    }
}

/**
 * Display nodes return null. Each other node starts from its own time in minutes, its brightness
 * and its temperature, with every associated sort at -1, and each rule overrides one of these
 * pairs. A later rule of the same type replaces an earlier one, and unknown rule types are
 * ignored.
 */
fun ThingLightRhythmNodeBean.toRhythmRuleView(): LightRhythmView.NodeRelation? {
    if (isDisplayOrNot) {
        // 展示节点没有规则
        return null
    }
    // 生成以时间为基础轴的节点规则
    var xSort = -1
    var xDiff: Int = hourTime?.split(":")?.let {
        (it[0].toIntOrNull()?:0) * 60 + (it[1].toIntOrNull()?:0)
    }?:0


    // 生成选则上一关联节点的规则 使用默认值或者接口返回的参数生成
    var ySort = -1
    var yDiff: Int = brightness
    var xtSort = -1
    var xtDiff: Int = temperature

    // 如果是关联规则处理，使用规则对应的diff和关联节点
    associatedRules?.forEach {
        when(it.type) {
            // 时间规则
            0 -> {
                xSort = it.associatedSort
                xDiff = it.diffValue
            }
            // 亮度规则
            2 -> {
                ySort = it.associatedSort
                yDiff = it.diffValue
            }
            // 色温规则
            1 -> {
                xtSort = it.associatedSort
                xtDiff = it.diffValue
            }
        }
    }

    // The arguments go in the order sort, time pair, brightness pair, then temperature pair, and
    // this order has to match the NodeRelation constructor.
    return LightRhythmView.NodeRelation(
        sort,
        xSort,
        xDiff,
        ySort,
        yDiff,
        xtSort,
        xtDiff,
    )
}
