package unnamed

import com.calverex.smart.home.adv.api.bean.add.AddEntryBean

/**
 * The answer to one tab's card query (CardQueryBuilder): the entries are first fitted by [intercept]
 * on the query's thread, then handed to [callback] with the tab that asked; a failure goes to
 * [errCallback] as (code, message).
 */
class CardQueryCallback(
    private val tab: Int,
    private val intercept: (ArrayList<AddEntryBean>, Int) -> Unit,
    private val callback: (Int, ArrayList<AddEntryBean>) -> Unit,
    private val errCallback: (String, String) -> Unit,
) {
    fun onSuccess(business: BusinessHelper, entries: ArrayList<AddEntryBean>) {
        intercept(entries, tab)
        business.answer { callback(tab, entries) }
    }

    fun onFailure(business: BusinessHelper, code: String, message: String) {
        business.answer { errCallback(code, message) }
    }
}
