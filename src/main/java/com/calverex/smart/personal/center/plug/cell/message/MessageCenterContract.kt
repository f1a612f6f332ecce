package com.calverex.smart.personal.center.plug.cell.message

/** MVP contract of the message centre cell: the presenter refreshes the new-message flags, the view rereads them. */
interface MessageCenterContract {
    interface IPresenter {
        fun refresh()
        fun onDestroy()
    }

    interface IView {
        fun loadNewFlag()
    }
}
