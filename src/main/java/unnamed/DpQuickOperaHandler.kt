/*
 * Toggles a boolean data point for camera quick-operation items whose routeType is 0. operate
 * reads the item's current value through DpStaticHelper for the stored devId and publishes its
 * inverse through DpHelper. Turning the siren on first shows a confirmation dialog. A successful
 * publish shows an item-specific toast taken from itemStringIds, and a failure shows the error
 * code. Support and the current value are read for the id set by setDevId, while the publish goes
 * to cameraBean's own id, so setDevId must be called before operate or refreshItemValue.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.dp.DpHelper
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.security.camera.R
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

class DpQuickOperaHandler(mContext: Context) : BaseCameraQuickOpera() {
    private var context: Context
    private var devId: String

    init {
        context = mContext
        // Stays empty until setDevId is called, so the DpStaticHelper lookups have no real device
        // id before then.
        devId = ""
    }

    override fun isSupport(operaItem: CameraQuickOperaItem): Boolean {
        // Only routeType 0 items are handled here.
        return operaItem.routeType == 0
    }

    override fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?) {
        if (DpStaticHelper.isDPSupport(devId, operaItem.getDpCode())) {
            val value: Boolean? = DpStaticHelper.getCurrentValue(devId, operaItem.getDpCode(), Boolean::class.javaPrimitiveType)
            // A null current value makes the tap do nothing: there is no publish and no toast.
            if (value != null) {
                //开启警报前展示确认对话框 二次确认
                if (operaItem.getItemId() == "siren_switch" && !value) {
                    showConfirmDialog(operaItem, cameraBean, !value)
                } else {
                    publishDpValue(operaItem, cameraBean, !value)
                }
            }
        } else {
            // An unsupported dp code shows the generic failure text with the fixed code -1400 and
            // logs the code.
            IconToastUtils.showToast(context, context.getString(R.string.r) + "(-1400)")
            L.e("DPQuickOpera", "do not support dp " + operaItem.getDpCode())
        }
    }

    override fun refreshItemValue(operaItem: CameraQuickOperaItem) {
        val value: Boolean? = DpStaticHelper.getCurrentValue(devId, operaItem.getDpCode(), Boolean::class.javaPrimitiveType)
        // When no value can be read, the item keeps its previous dp value.
        if (value != null) {
            operaItem.setDpValue(value)
        }
    }

    override fun setDevId(devId: String) {
        this.devId = devId
    }

    /**
     * 点击发起指定dp的操作
     */
    private fun publishDpValue(item: CameraQuickOperaItem,
                               cameraBean: HomeCameraBean?, value: Any?) {
        // With a null cameraBean nothing is published and no toast appears.
        if (cameraBean != null) {
            DpHelper(cameraBean.getDevId()).publishDps(item.getDpCode(), value, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    IconToastUtils.showToast(context, context.getString(R.string.r) + "(" + code + ")")
                }

                override fun onSuccess() {
                    // Items with no entry in itemStringIds fall back to this generic success text.
                    var showTips: String = context.getString(R.string.L)
                    if (itemStringIds.containsKey(item.getItemId())) {
                        // Index 0 is used for true and index 1 for false or any non-Boolean value.
                        // For example, floodlight_switch published as true shows R.string.y, and
                        // as false shows R.string.x.
                        if (value is Boolean && value) {
                            showTips = context.getString(itemStringIds[item.getItemId()]?.get(0)!!)
                        } else {
                            showTips = context.getString(itemStringIds[item.getItemId()]?.get(1)!!)
                        }
                    }
                    IconToastUtils.showToast(context, showTips)
                }
            })
        }
    }

    companion object {
        /**
         * Each array pairs the message shown after switching on with the message shown after
         * switching off.
         */
        val itemStringIds: Map<String, Array<Int>> = mapOf("siren_switch" to
                arrayOf(R.string.m, R.string.l),
                "floodlight_switch" to
                        arrayOf(R.string.y, R.string.x),
                "flight_warn_switch" to
                        arrayOf(R.string.k, R.string.j))
    }

    /**
     * 展示确认弹窗
     */
    private fun showConfirmDialog(item: CameraQuickOperaItem,
                                  bean: HomeCameraBean?, value: Any?) {
        // The custom view is inflated with no parent and is handed to the dialog as its content.
        val view = LayoutInflater.from(context).inflate(R.layout.k, null)

        FamilyDialogUtils.B(context, null, null, false,
                context.getString(R.string.i),
                context.getString(R.string.M),
                ContextCompat.getColor(context, R.color.e),
                ContextCompat.getColor(context, R.color.b), true, false,
                true, true,
                view, object : BooleanConfirmAndCancelListener {
            override fun onCancel(o: Any?): Boolean {
                return true
            }

            // Only confirming publishes the value. Cancel closes the dialog without publishing.
            override fun onConfirm(o: Any?): Boolean {
                publishDpValue(item, bean, value)
                return true
            }
        })
    }
}
