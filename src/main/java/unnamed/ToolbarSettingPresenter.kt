package unnamed

import android.content.Context
import com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingContract
import com.calverex.smart.upgrade.UpdateUtil

/**
 * The personal centre tool bar's setting entry: on each refresh it asks the app's update check
 * (UpdateUtil.checkNewVersion, on the update the app last kept) and tells the view whether a new
 * version waits, which shows the entry's badge.
 */
class ToolbarSettingPresenter(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private var view: ToolbarSettingContract.IView?,
) : ToolbarSettingContract.IPresenter {

    override fun refresh() {
        val info = UpdateUtil.checkNewVersion()
        view?.onNewVersionChecked(info.state != UpdateState.NONEWVERSION)
    }

    override fun onDestroy() {
        view = null
    }
}
