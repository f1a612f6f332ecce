/*
 * Runs image denoising off the main thread in one coroutine scope and reports results through a
 * callback. initHelper must finish creating the helper before denoiseImage can succeed; until
 * then, or on Android N or lower, the helper stays null and callers get error 10003. denoiseImage
 * loads the bitmap, denoises on the work dispatcher while forwarding progress, then reports
 * success or an error code on the main dispatcher. close cancels running work and releases the
 * helper.
 */
package com.calverex.smart.ai.image.denoise

import android.content.Context
import android.net.Uri
import android.os.Build
import com.calverex.smart.ai.image.denoise.api.AiImageDenoiseCallback
import com.calverex.smart.ai.image.denoise.api.AiImageDenoiseService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BitmapLoader
import unnamed.DispatcherProvider
import unnamed.JobFactory

@ThingService
class AiImageDenoiseServiceImpl : AiImageDenoiseService() {

    private var helper: ImageDenoiseHelper? = null
    private val scope: CoroutineScope =
        CoroutineScope(DispatcherProvider.scopeDispatcher() + JobFactory.createJob())

    override fun initHelper(modelPath: String) {
        scope.launch {
            withContext(DispatcherProvider.workDispatcher()) {
                L.i(TAG, "VERSION_CODES is: ${Build.VERSION_CODES.N}")
                // Devices at or below API level N are rejected, leaving helper null.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    L.e(TAG, "Function not supported")
                    return@withContext
                }
                helper = ImageDenoiseHelper(modelPath)
            }
        }
    }

    override fun denoiseImage(
        context: Context?,
        srcPath: String,
        denoiseCallback: AiImageDenoiseCallback?
    ) {
        var uri = srcPath
        if (!srcPath.startsWith("file")) {
            uri = "file://$uri"
        }
        // Errors thrown while launching reach the outer catch; failures inside the coroutine
        // reach the inner one.
        try {
            scope.launch {
                try {
                val parsedUri = Uri.parse(uri)
                val originalBitmap = BitmapLoader.loadBitmap(context, parsedUri)
                if (originalBitmap == null) {
                    denoiseCallback?.onError("10002", "originalBitmap is null")
                    return@launch
                }
                // Timing starts after loading, so timeCost covers only denoising and the switch to
                // main.
                val startTime = System.currentTimeMillis()

                val denoisedBitmap = withContext(DispatcherProvider.workDispatcher()) {
                    // A null helper makes this block yield null, which is reported as 10003 below.
                    helper?.denoise(originalBitmap,
                        ProgressForwarder(
                            denoiseCallback
                        )
                    )
                }

                withContext(DispatcherProvider.mainDispatcher()) {
                    if (denoisedBitmap != null) {
                        val timeCost = System.currentTimeMillis() - startTime
                        denoiseCallback?.onSuccess(denoisedBitmap, timeCost)
                    } else {
                        denoiseCallback?.onError("10003", "imageDenoiseHelper is not init")
                    }
                }
                } catch (e: Exception) {
                    // Cancellation is rethrown so close() can stop the coroutine without an error
                    // callback.
                    if (e is CancellationException) throw e
                    denoiseCallback?.onError("10001", e.message)
                }
            }
        } catch (e: Exception) {
            denoiseCallback?.onError("10001", e.message)
        }
    }

    override fun close() {
        // Pending denoise jobs are cancelled first; the release then runs as a new child on the
        // work dispatcher.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            withContext(DispatcherProvider.workDispatcher()) {
                helper?.release()
            }
        }
    }

    /**
     * Adapts helper progress to the service callback; with a null callback, progress is dropped.
     */
    private class ProgressForwarder(
        private val denoiseCallback: AiImageDenoiseCallback?
    ) : ImageDenoiseHelper.DenoiseProgressListener {
        override fun onProgress(progress: Int) {
            denoiseCallback?.onProgress(progress)
        }
    }

    private companion object {
        private const val TAG = "AiImageDenoiseServiceImpl"
    }
}
