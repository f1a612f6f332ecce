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

    /**
     * The effect scope's summary the editor's effect scope cell shows before its status conditions' count
     * ([com.calverex.smart.scene.construct.detail.RenderSceneCollector]): no line gives its text, so it is empty.
     */
    @JvmStatic
    fun format(scene: NormalScene, context: Context): String = ""

    /** True when a scene runs only by hand (a tap-to-run scene: no condition). */
    @JvmStatic
    fun isManualOnly(conditions: List<Any>?): Boolean = conditions.isNullOrEmpty()

    /** A scene's state, as its outOfWork number gives it (normal when the number is none of them). */
    @JvmStatic
    fun statusOf(scene: NormalScene): com.calverex.smart.scene.model.constant.SceneStatusType =
        com.calverex.smart.scene.model.constant.SceneStatusType.values().firstOrNull { it.type == scene.outOfWork }
            ?: com.calverex.smart.scene.model.constant.SceneStatusType.SCENE_STATE_NORMAL

    /** A gateway's local scene: its conditions are the gateway's, so the editor shows none. */
    @JvmStatic
    fun shouldHideConditions(scene: NormalScene): Boolean = isLocalScene(scene)

    @JvmStatic
    fun isLocalScene(scene: NormalScene): Boolean = scene.isLocalLinkage

    /** A scene panel's scene: a wireless switch's, whose actions carry the switch's standard scene info. */
    @JvmStatic
    fun isPanelScene(scene: NormalScene): Boolean = WirelessSwitchHelper.isWirelessSwitchScene(scene)

    /** An action's title and what it does, for the log. */
    @JvmStatic
    fun describe(action: com.calverex.smart.scene.model.action.SceneAction, context: Context): String =
        ActionDescriber.format(action, context)

    /** What an action does, in one line. */
    @JvmStatic
    fun format(action: com.calverex.smart.scene.model.action.SceneAction, context: Context): String =
        getActionCaption(action, context).toString()

    /**
     * What an action does: a delay's hours, minutes and seconds; else the cloud's text of it, or its data points'
     * values ("dp: value", comma separated).
     */
    @JvmStatic
    fun getActionCaption(action: com.calverex.smart.scene.model.action.SceneAction, context: Context): SpannableStringBuilder {
        val props = action.executorProperty.orEmpty()
        val text = when {
            action.actionExecutor == "delay" -> {
                val minutes = props["minutes"]?.toString()?.toIntOrNull() ?: 0
                val seconds = props["seconds"]?.toString()?.toIntOrNull() ?: 0
                context.getString(com.calverex.smart.scene.business.R.string.scene_action_delay_caption, minutes / 60, minutes % 60, seconds)
            }
            action.actionDisplayNew != null -> action.actionDisplayNew.toString()
            else -> props.entries.joinToString(", ") { "${it.key}: ${it.value}" }
        }
        return SpannableStringBuilder(text)
    }

    /** The icon of the device an action acts on, null when it acts on no known device. */
    @JvmStatic
    fun getActionIcon(action: com.calverex.smart.scene.model.action.SceneAction): String? =
        action.entityId?.let { DeviceRepository.findDeviceById(it)?.iconUrl }

    @JvmStatic
    fun getActionDefaultIcon(action: com.calverex.smart.scene.model.action.SceneAction): Int =
        com.calverex.smart.scene.business.R.drawable.scene_action_default_icon

    /** A condition's title: the name of what it watches, else the cloud's text of it. */
    @JvmStatic
    fun getConditionTitle(condition: com.calverex.smart.scene.model.condition.SceneCondition, context: Context): String =
        if (condition.entityType == TIMER) context.getString(com.calverex.smart.scene.business.R.string.scene_condition_timer_title)
        else condition.entityName ?: condition.exprDisplay.orEmpty()

    /** What a condition watches: a timer's time and repeat days, else the cloud's text of it. */
    @JvmStatic
    fun getConditionCaption(condition: com.calverex.smart.scene.model.condition.SceneCondition, context: Context): String =
        if (condition.entityType == TIMER) "${condition.time()} ${formatCondition(context, condition.loops())}"
        else condition.exprDisplay.orEmpty()

    @JvmStatic
    fun getConditionIcon(condition: com.calverex.smart.scene.model.condition.SceneCondition): String? =
        condition.entityId?.let { DeviceRepository.findDeviceById(it)?.iconUrl }

    @JvmStatic
    fun getConditionDefaultIcon(condition: com.calverex.smart.scene.model.condition.SceneCondition): Int =
        com.calverex.smart.scene.business.R.drawable.scene_action_default_icon

    /** How many actions a scene has (none for no list). */
    @JvmStatic
    fun actionCount(actions: List<com.calverex.smart.scene.model.action.SceneAction>?): Int = actions?.size ?: 0

    /** A timer condition's entity type. */
    private const val TIMER = 6
}
