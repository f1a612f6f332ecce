package unnamed

import com.calverex.smart.msgcenter.bean.CenterMessageBean
import com.calverex.smart.msgcenter.bean.DateItemBean
import com.calverex.smart.msgcenter.bean.MsgDetailBean

/** Turns the message centre's messages into list rows: one row a message, and one date header a day. */
object DateGrouper {
    /** Wraps each message in a row, in the order given. */
    @JvmStatic
    fun group(messages: List<CenterMessageBean>): ArrayList<MsgDetailBean> {
        val rows = ArrayList<MsgDetailBean>()
        for (message in messages) {
            rows.add(MsgDetailBean().apply { centerMessageBean = message })
        }
        return rows
    }

    /**
     * One header a day (the date part of TimeFormatter.getNowTime), in the order the days first
     * come, each holding that day's rows (the adapter's expandAll shows them under it).
     */
    @JvmStatic
    fun groupByDate(rows: List<MsgDetailBean>): ArrayList<DateItemBean> {
        val headers = LinkedHashMap<String, DateItemBean>()
        for (row in rows) {
            val date = TimeFormatter.getNowTime(row.centerMessageBean.gmtCreate).split(" ")[0]
            headers.getOrPut(date) { DateItemBean().apply { this.date = date } }.addSubItem(row)
        }
        return ArrayList(headers.values)
    }
}
