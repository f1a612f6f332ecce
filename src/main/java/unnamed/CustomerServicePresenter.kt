package unnamed

import android.content.Context
import com.calverex.smart.personal.center.plug.cell.customerservice.CustomerServiceContract

/** The customer service cell's presenter: a refresh has the cell reread its stored new-message badge. */
class CustomerServicePresenter(
    private val context: Context,
    private var view: CustomerServiceContract.IView?
) : CustomerServiceContract.IPresenter {

    override fun refresh() {
        view?.refreshNewBadge()
    }

    override fun onDestroy() {
        view = null
    }
}
