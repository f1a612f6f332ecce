/*
 * Holds the catalogue of scene condition types as maps from entity type code to ConditionItem.
 * Each entry pairs icon, title and description resources with the code, and the two security
 * entries also carry an entityCode string. Separate maps give different selections and description
 * variants of the same codes, and conditionItemsFor builds one on demand from a numeric display
 * type. Alongside these are text lookups for comparison operators and timer repeat modes, and a
 * builder that snapshots the current clock into a one-time TimerConditionInfo. It also has
 * resource pickers for push channels and two checks over a scene's condition list, and no map here
 * is mutable.
 */
package unnamed

import android.content.Context
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.constant.TimerType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 所有可选场景条件母版分类
 */
private val allConditionItems: Map<Int, ConditionItem> = mapOf(
    99 to ConditionItem(
        R.drawable.scene_ic_manual,
        R.string.scene_condition_manual_title,
        R.string.scene_condition_manual_desc,
        99
    ),
    3 to ConditionItem(
        R.drawable.scene_ic_weather_change,
        R.string.scene_condition_weather_change_title,
        R.string.scene_condition_weather_change_desc,
        3
    ),
    10 to ConditionItem(
        R.drawable.scene_ic_geofence,
        R.string.scene_condition_geofence_title,
        R.string.scene_condition_geofence_desc,
        10
    ),
    6 to ConditionItem(
        R.drawable.scene_ic_timer,
        R.string.scene_condition_timer_title,
        R.string.scene_condition_timer_desc,
        6
    ),
    1 to ConditionItem(
        R.drawable.scene_ic_device,
        R.string.scene_condition_device_status_title,
        R.string.scene_condition_device_status_desc,
        1
    ),
    9 to ConditionItem(
        R.drawable.scene_ic_face_detect,
        R.string.scene_condition_face_detect_title,
        R.string.scene_condition_face_detect_desc,
        9
    ),
    11 to ConditionItem(
        R.drawable.scene_ic_go_home,
        R.string.scene_condition_go_home_title,
        R.string.scene_condition_go_home_desc,
        11
    ),
    32780 to ConditionItem(
        R.drawable.scene_ic_change_security_mode,
        R.string.scene_condition_security_mode_title,
        R.string.scene_condition_security_mode_desc,
        32780,
        entityCode = "condition"
    ),
    33036 to ConditionItem(
        R.drawable.scene_ic_security_alarm,
        R.string.scene_condition_security_alarm_title,
        R.string.scene_condition_security_alarm_desc,
        33036,
        entityCode = "alarm"
    )
)

/**
 * 可选场景条件母版
 */
val defaultConditionItems: Map<Int, ConditionItem> = mapOf(
    34 to ConditionItem(
        R.drawable.scene_ic_device,
        R.string.scene_condition_device_title,
        R.string.scene_condition_device_desc,
        34
    ),
    3 to ConditionItem(
        R.drawable.scene_ic_weather_change,
        R.string.scene_condition_weather_title,
        R.string.scene_condition_weather_desc,
        3
    )
)

/**
 * 可选场景条件
 */
val alternateConditionItems: Map<Int, ConditionItem> = mapOf(
    1 to ConditionItem(
        R.drawable.scene_ic_device,
        R.string.scene_condition_device_title,
        R.string.scene_condition_device_desc,
        1
    ),
    3 to ConditionItem(
        R.drawable.scene_ic_weather_change,
        R.string.scene_condition_weather_title,
        R.string.scene_condition_weather_desc,
        3
    )
)

/**
 * Device, timer and weather entries here use the secondary description strings, while geofence
 * keeps its primary one. Because mapOf keeps insertion order, anything iterating this map sees 34,
 * 6, 3, 10.
 */
val repeatConditionItems: Map<Int, ConditionItem> = mapOf(
    34 to ConditionItem(
        R.drawable.scene_ic_device,
        R.string.scene_condition_device_status_title,
        R.string.scene_condition_device_status_secondary_desc,
        34
    ),
    6 to ConditionItem(
        R.drawable.scene_ic_timer,
        R.string.scene_condition_timer_title,
        R.string.scene_condition_timer_secondary_desc,
        6
    ),
    3 to ConditionItem(
        R.drawable.scene_ic_weather_change,
        R.string.scene_condition_weather_change_title,
        R.string.scene_condition_weather_change_secondary_desc,
        3
    ),
    10 to ConditionItem(
        R.drawable.scene_ic_geofence,
        R.string.scene_condition_geofence_title,
        R.string.scene_condition_geofence_desc,
        10
    )
)

/**
 * 基础场景条件母版
 */
val ruleConditionItems: Map<Int, ConditionItem> = mapOf(
    99 to ConditionItem(
        R.drawable.scene_ic_manual,
        R.string.scene_condition_manual_title,
        R.string.scene_condition_manual_desc,
        99
    ),
    34 to ConditionItem(
        R.drawable.scene_ic_device,
        R.string.scene_condition_device_status_title,
        R.string.scene_condition_device_status_desc,
        34
    ),
    6 to ConditionItem(
        R.drawable.scene_ic_timer,
        R.string.scene_condition_timer_title,
        R.string.scene_condition_timer_desc,
        6
    ),
    3 to ConditionItem(
        R.drawable.scene_ic_weather_change,
        R.string.scene_condition_weather_change_title,
        R.string.scene_condition_weather_change_desc,
        3
    ),
    10 to ConditionItem(
        R.drawable.scene_ic_geofence,
        R.string.scene_condition_geofence_title,
        R.string.scene_condition_geofence_desc,
        10
    )
)

/**
 * 条件期望值比较
 */
val operatorTexts: Map<String, Int> = mapOf(
    "==" to com.calverex.smart.base.R.string.operator_equal,
    "<" to com.calverex.smart.base.R.string.operator_less_than,
    ">" to com.calverex.smart.base.R.string.operator_greater_than
)

/**
 * 条件定时重复类型导致的差异显示
 */
val timerModeTexts: Map<String, Int> = mapOf(
    TimerType.MODE_REPEAT_WEEKDAY.type to R.string.scene_timer_repeat_weekday,
    TimerType.MODE_REPEAT_WEEKEND.type to R.string.scene_timer_repeat_weekend,
    TimerType.MODE_REPEAT_EVERYDAY.type to R.string.scene_timer_repeat_everyday,
    TimerType.MODE_REPEAT_ONCE.type to R.string.scene_timer_repeat_once
)

/**
 * 根据显示类型返回条件类型Map
 */
fun conditionItemsFor(
    type: Int
): Map<Int, ConditionItem> {
    // A new map is built on every call. Only type 0 selects the primary descriptions for device
    // status (1), timer (6) and weather (3), and every other value, including negative ones,
    // selects the secondary variants. The other six entries do not depend on type, and iteration
    // follows the order written here.
    return mapOf(
        99 to ConditionItem(
            R.drawable.scene_ic_manual,
            R.string.scene_condition_manual_title,
            R.string.scene_condition_manual_desc,
            99
        ),
        1 to ConditionItem(
            R.drawable.scene_ic_device,
            R.string.scene_condition_device_status_title,
            if (type == 0) R.string.scene_condition_device_status_desc else R.string.scene_condition_device_status_secondary_desc,
            1
        ),
        6 to ConditionItem(
            R.drawable.scene_ic_timer,
            R.string.scene_condition_timer_title,
            if (type == 0) R.string.scene_condition_timer_desc else R.string.scene_condition_timer_secondary_desc,
            6
        ),
        3 to ConditionItem(
            R.drawable.scene_ic_weather_change,
            R.string.scene_condition_weather_change_title,
            if (type == 0) R.string.scene_condition_weather_change_desc else R.string.scene_condition_weather_change_secondary_desc,
            3
        ),
        10 to ConditionItem(
            R.drawable.scene_ic_geofence,
            R.string.scene_condition_geofence_title,
            R.string.scene_condition_geofence_desc,
            10
        ),
        32780 to ConditionItem(
            iconRes = R.drawable.scene_ic_change_security_mode,
            titleRes = R.string.scene_condition_security_mode_title,
            descriptionRes = R.string.scene_condition_security_mode_desc,
            entityType = 32780,
            entityCode = "condition"
        ),
        33036 to ConditionItem(
            iconRes = R.drawable.scene_ic_security_alarm,
            titleRes = R.string.scene_condition_security_alarm_title,
            descriptionRes = R.string.scene_condition_security_alarm_desc,
            entityType = 33036,
            entityCode = "alarm"
        ),
        9 to ConditionItem(
            R.drawable.scene_ic_face_detect,
            R.string.scene_condition_face_detect_title,
            R.string.scene_condition_face_detect_desc,
            9
        ),
        11 to ConditionItem(
            R.drawable.scene_ic_go_home,
            R.string.scene_condition_go_home_title,
            R.string.scene_condition_go_home_desc,
            11
        )
    )
}

/**
 * Produces a one-time timer condition for the present moment, with the date as yyyyMMdd, the time
 * as zero-padded 24-hour HH:mm, and the default time zone's ID. For example, hour 9 and minute 7
 * give 09:07, and a zero-based MONTH of 2 is written as 03.
 */
fun createCurrentTimeInfo(context: Context?): TimerConditionInfo {
    // One Calendar instance feeds every field, so date, time and zone all describe the same
    // instant.
    val instance: Calendar = Calendar.getInstance()
    return TimerConditionInfo(
        date = try {
            // Formatting with Locale.US keeps the digits ASCII whatever the device locale is.
            Locale.US.let { locale ->
                String.format(
                    locale,
                    "%04d%02d%02d",
                    instance[Calendar.YEAR],
                    instance[Calendar.MONTH] + 1,
                    instance[Calendar.DAY_OF_MONTH]
                )
            }
        } catch (_: Exception) {
            // The fallback formats the same instant with the same pattern, but only when a context
            // is given, so with a null context the date stays null. The context itself is only
            // null-checked.
            context?.let {
                SimpleDateFormat("yyyyMMdd", Locale.US).format(instance.time)
            }
        },
        timeZone = instance.timeZone.id,
        repeat = TimerType.MODE_REPEAT_ONCE.type,
        time = "${
            String.format(
                Locale.US,
                "%02d",
                instance[Calendar.HOUR_OF_DAY]
            )
        }:${String.format(Locale.US, "%02d", instance[Calendar.MINUTE])}"
    )
}

/**
 * The when has no else branch and is used as a value, so it must cover every PushType. A new push
 * type has to be handled here and in getPushName together.
 */
fun PushItemData.getPushIcon(): Int {
    return when (pushType) {
        PushType.PUSH_TYPE_MOBILE -> R.drawable.scene_ic_phone
        PushType.PUSH_TYPE_SMS -> R.drawable.scene_ic_sms
        PushType.PUSH_TYPE_MESSAGE -> R.drawable.scene_ic_message
    }
}

/**
 * Returns the label string for the push channel, kept case for case with getPushIcon.
 */
fun PushItemData.getPushName(): Int {
    return when (pushType) {
        PushType.PUSH_TYPE_MOBILE -> R.string.scene_push_mobile
        PushType.PUSH_TYPE_SMS -> R.string.scene_push_sms
        PushType.PUSH_TYPE_MESSAGE -> R.string.scene_push_message
    }
}

/**
 * Entity type 10 is the geofence code used in the tables above, and a single match anywhere in the
 * list is enough.
 */
fun hasGeofenceCondition(
    conditions: List<SceneCondition>?
): Boolean {
    // A null list yields null from the safe call, and comparing with true turns that into false.
    // An empty list also gives false.
    return conditions?.any {
        it.entityType == 10
    } == true
}

/**
 * Entity type 99 is the manual entry in the tables above.
 */
fun isManualOnly(
    conditionList: List<SceneCondition>?
): Boolean {
    // Because && binds tighter than ||, this reads as null-or-empty, or exactly one condition of
    // type 99. For example, null, [] and [99] give true, while [99, 6] and [6] give false.
    return conditionList.isNullOrEmpty() ||
            conditionList.size == 1 &&
            conditionList[0].entityType == 99
}
