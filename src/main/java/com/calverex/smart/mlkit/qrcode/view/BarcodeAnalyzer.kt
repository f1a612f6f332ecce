package com.calverex.smart.mlkit.qrcode.view

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor

/**
 * Runs each camera frame through the scanners and hands the codes each one found (a Result) to
 * [consumer] on [executor]. [coordinateSystem] is where the result's points lie (kept for the
 * caller; the stand-in reports points in frame pixels).
 */
class BarcodeAnalyzer(
    private val scanners: List<BarcodeScanner>,
    private val coordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    class Result(private val values: Map<BarcodeScanner, List<Barcode>>, val timestamp: Long) {
        fun getValue(scanner: BarcodeScanner): List<Barcode>? = values[scanner]
    }

    override fun analyze(image: ImageProxy) {
        val values = HashMap<BarcodeScanner, List<Barcode>>()
        try {
            val input = InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees)
            for (scanner in scanners) {
                values[scanner] = try {
                    Tasks.await(scanner.process(input))
                } catch (e: Exception) {
                    emptyList()
                }
            }
        } finally {
            val timestamp = image.imageInfo.timestamp
            image.close()
            executor.execute { consumer.accept(Result(values, timestamp)) }
        }
    }
}
