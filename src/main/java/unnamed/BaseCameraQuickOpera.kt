/*
 * Gives empty bodies for bindData, refreshItemValue, setHandler and onDetachedFromWindow, so a
 * subclass overrides only the calls it needs; here each call does nothing.
 */
package unnamed

import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.homearmed.camera.api.ICameraQuickOpera
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem

abstract class BaseCameraQuickOpera: ICameraQuickOpera {
    override fun bindData(any: Any) {

    }

    override fun refreshItemValue(operaItem: CameraQuickOperaItem) {

    }

    override fun setHandler(handler: SafeHandler?) {

    }

    override fun onDetachedFromWindow() {

    }
}
