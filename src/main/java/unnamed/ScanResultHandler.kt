package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.calverex.smart.activator.scan.qrcode.bean.ScanBean
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.bean.Result
import com.example.smarthome.R

/**
 * What the scan route does with a scanned code: the cloud resolves it ([QrCodeScanModel], which
 * itself opens links, third-party and enhanced pairing codes); a device's bind code opens the
 * add-device page (with the gateway the scan was for); a code it does not know or cannot act on,
 * or a refused request, is told in a toast.
 */
class ScanResultHandler {
    /** The last code's answer taker (the handler keeps it weakly) and its model. */
    private var callback: Handler.Callback? = null
    private var model: QrCodeScanModel? = null

    fun handleResult(activity: Activity, code: String?, gwId: String?, source: String?) {
        if (code.isNullOrEmpty()) return
        model?.onDestroy()
        val answer = Handler.Callback { msg -> onResult(activity, msg, gwId, source) }
        callback = answer
        model = QrCodeScanModel(activity, SafeHandler(activity, answer)).also { it.scanQrCode(code) }
    }

    private fun onResult(activity: Activity, msg: Message, gwId: String?, source: String?): Boolean {
        when (msg.what) {
            5 -> {
                val bean = (msg.obj as? Result)?.obj as? ScanBean
                ActivatorLogger.info("scan bind action: ${bean?.actionName}, source: $source")
                Router.open(Router.build(activity, "config_device", Bundle().apply { putString("gwId", gwId) }))
            }
            6 -> ToastUtil.showToast(activity, R.string.scan_code_unknown)
            7 -> ToastUtil.showToast(activity, R.string.scan_code_failed)
            4 -> {
                val error = (msg.obj as? Result)?.error
                ToastUtil.showToast(activity, if (error.isNullOrEmpty()) activity.getString(R.string.scan_code_failed) else error)
            }
        }
        return true
    }
}
