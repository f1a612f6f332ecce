package com.calverex.smart.personal.center.plug.cell.help

/**
 * MVP contract for the help center cell.
 * Contains presenter and view interfaces for MVP architecture.
 *
 * @see unnamed.HelpCenterPresenter Presenter implementation
 * @see HelpCenterCell View implementation
 */
interface HelpCenterContract {
    interface IPresenter {
        fun refresh()
        fun onDestroy()
    }

    interface IModel

    /**
     * Callback to reread the stored new flag and redraw the cell.
     */
    interface IView {
        fun loadNewFlag()
    }
}
