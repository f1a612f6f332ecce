/*
 * Asks the model for a home's line push devices and shows the answer on the view. The model posts
 * to the presenter's mHandler, so replies arrive in handleMessage. For what 36864, the Result
 * payload is cast to a device list.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.message.base.view.ILineDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

class LineDeviceListPresenter(context: Context, mView: ILineDeviceListView) : BasePresenter() {
    private val view: ILineDeviceListView = mView
    /**
     * Sharing mHandler is what routes the model's replies back into handleMessage.
     */
    private val model: LineDeviceModel = LineDeviceModel(context, mHandler)

    fun loadLineDevices(homeId: Long) {
        model.requestLineDevices(homeId)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            36864 -> {
                val result = msg.obj as Result
                val lineDevices = result.obj as List<LinePushDeviceBean>
                view.showDevices(lineDevices)
            }
        }
        // Every message, handled here or not, still goes on to the base presenter.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }
}
