package unnamed

import com.calverex.security.alarm.bean.AlarmMessageBean
import com.calverex.security.base.adapter.entity.MultiItemEntity

/** Turns the alarm's messages into the alarm page's rows: the newest first, the rest below it. */
object AlarmMessageMapper {
    const val TYPE_LATEST = 1
    const val TYPE_MESSAGE = 2

    class Item(val message: AlarmMessageBean, private val type: Int) : MultiItemEntity {
        override fun getItemType(): Int = type
    }

    @JvmStatic
    fun toItems(list: List<AlarmMessageBean>?): List<MultiItemEntity>? =
        list?.mapIndexed { index, message -> Item(message, if (index == 0) TYPE_LATEST else TYPE_MESSAGE) }
}
