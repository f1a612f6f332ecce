/*
 * Scans barcodes with ML Kit, either from the live camera or from a picture given by uri, and
 * passes the first decoded raw value to handleDecodeResult. Once camera permission is held,
 * startScanning builds a RemoteView preview with formats chosen from the options' supportType. It
 * adds the preview with a ViewfinderView overlay and sets cameraStarted so later calls return
 * early. decodePicture builds a one-off scanner client using the same format rule and closes it
 * when the task finishes. startCapture resumes scanning on the preview, and onDestroy closes the
 * barcodeScanner field if it is set.
 */
package com.calverex.smart.mlkit.qrcode.activity

import android.net.Uri
import android.os.Bundle
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.calverex.smart.mlkit.qrcode.view.RemoteView
import com.calverex.smart.mlkit.qrcode.view.ViewfinderView
import java.io.IOException
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import unnamed.BaseCaptureActivity
import unnamed.SupportType

open class CaptureActivity : BaseCaptureActivity() {
    private var remoteView: RemoteView? = null
    private var viewfinderView: ViewfinderView? = null

    /**
     * Guards startScanning so the preview and overlay are added only once per activity instance.
     */
    private var cameraStarted = false
    private var barcodeScanner: BarcodeScanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        barcodeScanner?.close()
        super.onDestroy()
    }

    override fun setScanType(scanType: SupportType) {
    }

    override fun isScanEnabled(): Boolean {
       return remoteView?.flashLightState ?: false
    }

    override fun stopCapture() {
        remoteView?.apply {
            toggleFlashLight()
        }
    }

    /**
     * Does nothing until startScanning has created the preview.
     */
    override fun startCapture() {
        remoteView?.apply {
            resumeScanning()
        }
    }

    override fun decodePicture(uri: Uri) {
        try {
            // Reading the uri can throw IOException, which is caught below and only printed, so
            // the picture yields no result.
            val inputImage = InputImage.fromFilePath(
                this,
                uri
            )
            val barcodeOptionsBuilder = BarcodeScannerOptions.Builder()
            // BarCode selects linear formats plus PDF417, QRCode selects the two-dimensional QR,
            // Aztec and Data Matrix formats, and missing options or any other type scan all
            // formats.
            when (getOptions()?.supportType) {
                SupportType.BarCode -> {
                    barcodeOptionsBuilder.setBarcodeFormats(
                        Barcode.FORMAT_PDF417,
                        Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_CODE_93,
                        Barcode.FORMAT_CODE_128,
                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_ITF,
                        Barcode.FORMAT_UPC_A,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_CODABAR
                    )
                }

                SupportType.QRCode -> {
                    barcodeOptionsBuilder.setBarcodeFormats(
                        Barcode.FORMAT_QR_CODE,
                        Barcode.FORMAT_AZTEC,
                        Barcode.FORMAT_DATA_MATRIX
                    )
                }

                else -> {
                    barcodeOptionsBuilder.setBarcodeFormats(
                        Barcode.FORMAT_ALL_FORMATS
                    )
                }
            }
            val barcodeOptions = barcodeOptionsBuilder.build()
            // A new client is made for each picture and closed once processing ends.
            val barcodeScanner = BarcodeScanning.getClient(barcodeOptions)
            val task = barcodeScanner.process(inputImage)
            task.addOnSuccessListener {
                barcodeScanner.close()
                // A null or empty result list produces no callback, and only the first barcode is
                // used when several are found.
                if (!it.isNullOrEmpty()) {
                    handleDecodeResult(it[0].rawValue)
                }
            }.addOnFailureListener {
                // The client is closed on failure as well as on success, so neither outcome leaves
                // it open.
                barcodeScanner.close()
                it.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    protected override fun startScanning(){
        // The base call runs before the permission check, so it happens even when the camera
        // permission is missing.
        super.startScanning()
        if (!hasPermission(android.Manifest.permission.CAMERA)) {
            return
        }

        if (cameraStarted) {
            return
        }
        val builder = BarcodeScannerOptions.Builder()
        when (getOptions()?.supportType) {
            SupportType.BarCode -> {
                builder.setBarcodeFormats(
                    Barcode.FORMAT_PDF417,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_CODABAR
                )
            }

            SupportType.QRCode -> {
                builder.setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE,
                    Barcode.FORMAT_AZTEC,
                    Barcode.FORMAT_DATA_MATRIX,
                )
            }

            else -> {
                builder.setBarcodeFormats(
                    Barcode.FORMAT_ALL_FORMATS
                )
            }
        }
        val barcodeOptions = builder.build()
        // The live preview uses the same format rule as decodePicture, so both paths accept the
        // same codes for a given supportType.
        val remoteView = RemoteView.Builder(this)
            .setOptions(barcodeOptions)
            .build()
        this.remoteView = remoteView
        remoteView?.setOnResultCallback(object : RemoteView.OnResultCallback {
            override fun onResult(result: List<Barcode>?) {
                // As with pictures, an empty or null frame result is ignored and only the first
                // barcode's raw value is reported.
                if (result != null && result.isNotEmpty()) {
                    handleDecodeResult(result[0].rawValue)
                }
            }
        })
        // The preview is added before the viewfinder so the overlay sits above the camera view.
        this.addPreview(remoteView)
        val finderView = ViewfinderView(this)
        viewfinderView = finderView
        addViewfinder(finderView)
        // Set only after both views are attached, so a call that returned early for missing
        // permission can retry later.
        cameraStarted = true
        viewfinderView?.startScanning()
    }
}
