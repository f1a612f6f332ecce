/*
 * Formats a millisecond count as [h:]mm:ss, rounding any leftover milliseconds up to the next
 * second and carrying into minutes and hours.
 */
package unnamed

object MediaDurationFormatter {
    /**
     * 格式化毫秒为 [小时:]分钟:秒，不足一秒的部分向上取整到秒
     * 接收者为毫秒数，null 视为 0
     */
    @JvmStatic
    fun Long?.formatDuration(): String {
        val time: Long = this ?: 0

        //比如 7377234 = 2小时2分钟57秒234毫秒 取整为 2:02:58
        if (time == 0L) {
            return "00:00"
        }
        var newHour: Int = 0
        var newMin: Long = 0
        val hh = 1 * 60 * 60 * 1000
        val mm = 1 * 60 * 1000

        val allHh = time / hh
        newHour = allHh.toInt()
        //整小时除外剩余的毫秒数
        val remainder = time - hh * newHour

        newMin = remainder / mm //去掉时 得到 分

        //毫秒部分有值，则秒数+1
        var newS = ((remainder % mm) / 1000).toInt()
        val newSss = ((remainder % mm) % 1000).toInt()

        // Rounding up can carry. For example, 59500 ms gives 59 s plus 500 ms, so seconds reset to
        // 0 and minutes become 1, printing 01:00. At 59 minutes the carry goes to the hour
        // instead.
        if (newSss > 0) {
            if (newS >= 59) {
                newS = 0

                //确定分钟部分是否要+1
                if (newMin < 59) {
                    newMin += 1
                } else {
                    //小时加1，分钟=0
                    newHour += 1
                    newMin = 0
                }
            }else{
                ++newS
            }
        }

        val sb = StringBuilder()
        // Hours appear only when nonzero and are not padded, while minutes and seconds always take
        // two digits, as in 2:02:58 or 05:07.
        if (newHour > 0) {
            sb.append(newHour).append(":")
        }
        if (newMin >= 10) {
            sb.append(newMin).append(":")
        } else {
            sb.append("0").append(newMin).append(":")
        }

        if (newS >= 10) {
            sb.append(newS)
        } else {
            sb.append("0").append(newS)
        }
        return sb.toString()
    }
}
