package unnamed

import android.content.Context
import com.calverex.smart.personal.center.plug.cell.help.HelpCenterContract

/** The help centre cell's presenter: a refresh has the cell reread its stored new-reply flag. */
class HelpCenterPresenter(
    private val context: Context,
    private var view: HelpCenterContract.IView?
) : HelpCenterContract.IPresenter {

    override fun refresh() {
        view?.loadNewFlag()
    }

    override fun onDestroy() {
        view = null
    }
}
