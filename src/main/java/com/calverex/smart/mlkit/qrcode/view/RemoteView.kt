/*
 * A camera preview that scans barcodes with ML Kit and reports them through a callback.
 * Construction inflates the layout and, only when the context is a LifecycleOwner, creates a
 * LifecycleCameraController bound to that lifecycle, attaches it to the preview, mirrors its torch
 * state and installs the barcode analyzer. The analyzer hands the first non-empty result to the
 * callback, then drops further results until resumeScanning re-arms a shared flag. Detaching from
 * the window closes the scanner, and resumeScanning rebuilds it when it is absent.
 */
package com.calverex.smart.mlkit.qrcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.core.TorchState
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.calverex.smart.mlkit.qrcode.R
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExecutorPool
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

class RemoteView : FrameLayout {
    private lateinit var previewView: PreviewView
    private var cameraController: LifecycleCameraController? = null
    private var barcodeScanner: BarcodeScanner? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Set only by the torch LiveData observer, so it changes once the camera reports the new torch
     * state, not when enableTorch is called.
     */
    var flashLightState = false
        private set

    private var onResultCallback: OnResultCallback? = null
    /**
     * Starts true so the first detection is delivered; compareAndSet lets exactly one result
     * through per arming even though analysis runs on executor threads.
     */
    private val resultPending = AtomicBoolean(true)
    private var scannerOptions: BarcodeScannerOptions? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // The style attribute is not forwarded; 0 is always used.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        0,
        options = null
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        options: BarcodeScannerOptions?,
    ) : super(
        context, attrs, defStyleAttr
    ) {
        scannerOptions = options
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.qrcodeLayoutId, this)
        previewView = findViewById(R.id.camera_preview)
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        (context as? LifecycleOwner)?.let {
            lifecycleOwner = it
            cameraController = LifecycleCameraController(context)

            cameraController?.bindToLifecycle(it)
            previewView.controller = cameraController

            cameraController?.torchState?.observe(it) { state ->
                flashLightState = state == TorchState.ON
            }

            bindAnalyzer()
        }
    }

    @SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
    private fun bindAnalyzer() {
        // Closes any previous client before replacing it, so repeated binding leaves only one
        // scanner open.
        barcodeScanner?.close()
        barcodeScanner = if (scannerOptions == null) {
            BarcodeScanning.getClient()
        } else {
            BarcodeScanning.getClient(scannerOptions!!)
        }

        // Removes the old analyzer so frames are not analysed twice after a rebind.
        cameraController?.clearImageAnalysisAnalyzer()
        // Captured locally so the callback looks up results under this scanner even if the field
        // is later replaced or set to null.
        val scanner = barcodeScanner!!
        cameraController?.setImageAnalysisAnalyzer(
            ExecutorPool.executor(),
            BarcodeAnalyzer(listOf(scanner), 1, ExecutorPool.executor()) { frame ->
                val result = frame.getValue(scanner)

                // Null or empty result lists are ignored and do not use up the pending flag.
                if (!result.isNullOrEmpty()) {
                    if (resultPending.compareAndSet(true, false)) {
                        onResultCallback?.onResult(result)
                    }
                }
            }
        )
    }

    /**
     * If the scanner was closed on detach, this rebuilds the scanner and analyzer; otherwise it
     * only re-arms delivery of the next result.
     */
    fun resumeScanning() {
        if (null == barcodeScanner) {
            bindAnalyzer()
        } else {
            resultPending.set(true)
        }
    }

    fun toggleFlashLight() {
        // Requests the opposite of the last observed state; two calls made before the observer
        // fires both request the same state.
        cameraController?.enableTorch(!flashLightState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        barcodeScanner?.close()
        // Setting the field to null is what makes the next resumeScanning call rebuild through
        // bindAnalyzer.
        barcodeScanner = null
    }

    fun setOnResultCallback(callback: OnResultCallback) {
        this.onResultCallback = callback
    }

    fun interface OnResultCallback {
        fun onResult(barcodes: List<Barcode>?)
    }

    class Builder(private val context: Context) {

        private var options: BarcodeScannerOptions? = null

        fun setOptions(options: BarcodeScannerOptions) = apply {
            this.options = options
        }

        /**
         * Without options the one-argument constructor is used, which leads to the default ML Kit
         * client; otherwise the options go through the four-argument constructor.
         */
        fun build() = if (null == options) {
            RemoteView(context)
        } else {
            RemoteView(context, null, 0, options)
        }
    }
}
