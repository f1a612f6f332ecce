package com.calverex.smart.personal.center.plug.cell.customerservice

/** MVP contract of the customer service cell: the presenter refreshes, the view rereads its stored new-message badge. */
interface CustomerServiceContract {
    interface IPresenter {
        fun refresh()
        fun onDestroy()
    }

    interface IView {
        fun refreshNewBadge()
    }
}
