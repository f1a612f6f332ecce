package unnamed


import android.content.Context
import android.text.SpannableStringBuilder
import com.calverex.smart.scene.model.edit.PreConditionExpr
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem

/** Texts the scene pages show for a condition's values. */
object ConditionTextFormatter {
    private val weekdays = intArrayOf(
        R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
        R.string.thursday, R.string.friday, R.string.saturday,
    )

    /** A timer's repeat (one '0'/'1' a weekday, Sunday first) as the chosen days' names, e.g. "Monday, Friday". */
    @JvmStatic
    fun formatCondition(context: Context, loops: String): String =
        loops.take(weekdays.size).withIndex().filter { it.value == '1' }
            .joinToString(", ") { context.getString(weekdays[it.index]) }

    /** A custom effective period as "start-[next day] end", in the phone's 12- or 24-hour form. */
    @JvmStatic
    fun formatEffectivePeriod(expr: PreConditionExpr, context: Context): SpannableStringBuilder {
        val h24 = FeatureFlags.is24HourView(context)
        return SpannableStringBuilder()
            .append(if (h24) expr.start else TimeTransferUtils.toAmPm(expr.start))
            .append("-")
            .append(TimeTransferUtils.getPeriodLabel(context, expr.start, expr.end))
            .append(" ")
            .append(if (h24) expr.end else TimeTransferUtils.toAmPm(expr.end))
    }

    /** A scene as a manage list shows it, chosen when its id is among the chosen ones. */
    @JvmStatic
    fun format(scene: NormalScene, chosenIds: List<String>): NormalSceneChooseItem =
        NormalSceneChooseItem(scene.id, scene.name, scene.id in chosenIds)

    /** True when a scene runs only by hand (a tap-to-run scene: no condition). */
    @JvmStatic
    fun isManualOnly(conditions: List<Any>?): Boolean = conditions.isNullOrEmpty()

    /** A scene's state, as its outOfWork number gives it (normal when the number is none of them). */
    @JvmStatic
    fun statusOf(scene: NormalScene): com.calverex.smart.scene.model.constant.SceneStatusType =
        com.calverex.smart.scene.model.constant.SceneStatusType.values().firstOrNull { it.type == scene.outOfWork }
            ?: com.calverex.smart.scene.model.constant.SceneStatusType.SCENE_STATE_NORMAL

}
