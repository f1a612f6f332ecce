package unnamed

/** Base of the schedule, trigger and expression parts of a scene rule: one ordered list of items. */
open class BaseScheduleList {
    private val items: MutableList<Any?> = ArrayList()

    fun getList(): MutableList<Any?> = items

    fun getDataList(): MutableList<Any?> = items

    fun getTokens(): MutableList<Any?> = items
}
