package unnamed

import com.calverex.smart.device.list.api.bean.dp.DpTempFormula
import com.calverex.smart.dp.parser.api.IDeviceDp
import com.calverex.smart.dp.parser.api.IDpParser

/**
 * Holds the DP temperature formulas the device list translates DP values with.
 */
class DpTranslatorManager {

    @Volatile
    var formulas: List<DpTempFormula> = emptyList()
        private set

    /** Each device's data point parser with the time it was given, newest kept. */
    private val parsers = java.util.concurrent.ConcurrentHashMap<String, Pair<Long, IDpParser<*>>>()

    /**
     * Takes [parser] as [devId]'s parser unless a newer one (by [nanos]) is held already.
     */
    fun updateParser(devId: String, nanos: Long, parser: IDpParser<*>) {
        parsers.compute(devId) { _, held -> if (held != null && held.first > nanos) held else Pair(nanos, parser) }
    }

    /**
     * The text a card shows for [dp]'s [value] (DpStateConverter); keeps the data point's parser as [devId]'s newest.
     * The formulas hold no member a conversion could read, so the text is the value as it is.
     */
    fun translate(devId: String, nanos: Long, dp: IDeviceDp, value: String?): String? {
        updateParser(devId, nanos, dp.getParser())
        return value
    }

    /** Replaces the formulas; null keeps the current ones. */
    fun updateFormulas(dpFormulas: List<DpTempFormula>?) {
        if (dpFormulas != null) formulas = ArrayList(dpFormulas)
    }
}
