/*
 * Downloads a uri to a local file over OkHttp, keeping at most one running call and one callback
 * per uri in two concurrent maps. downloadFile answers at once when the file already exists.
 * Otherwise it streams the response into a .tmp file that is then renamed into place. Results go
 * through the callback executor. notifyResult or notifyFailure clear both maps, but only when the
 * finished call is still the one stored for its uri.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.model.manager.api.bean.ModelCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object FileDownloader {
    private const val TAG = "AiModelManagerServiceImpl"

    /**
     * The finishing callbacks compare against this entry by identity, so only the stored call may
     * report its result.
     */
    private val runningCalls = ConcurrentHashMap<String, Call>()
    /**
     * A later downloadFile for the same uri overwrites the earlier callback, while a null callback
     * leaves the stored one in place.
     */
    private val callbacks = ConcurrentHashMap<String, IThingResultCallback<String>>()

    /**
     * 获取 callbacks
     */
    fun getCallbacks(): ConcurrentHashMap<String, IThingResultCallback<String>> {
        return callbacks
    }

    /**
     * 获取 runningCalls
     */
    fun getRunningCalls(): ConcurrentHashMap<String, Call> {
        return runningCalls
    }

    /**
     * 取消所有正在执行的下载
     */
    @JvmStatic
    fun cancelAll() {
        // The callbacks are cleared as well. A cancelled call that reports later is no longer the
        // uri's running call, so nobody is notified, not even a newer download of the same uri.
        for (call in runningCalls.values) {
            call.cancel()
        }
        runningCalls.clear()
        callbacks.clear()
    }

    /**
     * 使用 OkHttp 下载文件，支持进度回调。
     *
     * @param uri          下载链接
     * @param dstPath      本地保存路径
     * @param callBack     下载结果回调
     */
    @JvmStatic
    fun downloadFile(
        uri: String,
        dstPath: String,
        callBack: IThingResultCallback<String>?
    ) {
        if (callBack != null) {
            callbacks[uri] = callBack
        }

        // item1.检查本地文件是否存在
        val dstFile = File(dstPath)
        // An existing file is reported on the caller's thread. Removing the callback here also
        // leaves any call still running for this uri with no one to notify.
        if (dstFile.isFile && dstFile.exists()) {
            L.i(TAG, "downloadFile, file has exist, uri=$uri ,dstPath=$dstPath")
            val success = callbacks.remove(uri)
            if (success != null) {
                success.onSuccess(dstPath)
            }
            return
        }

        // 检查此链接是否正在下载
        if (runningCalls.containsKey(uri)) {
            L.i(TAG, "downloadFile, downloading file, uri=$uri ,dstPath=$dstPath")
            return
        }

        L.i(TAG, "downloadFile, uri=$uri, dstPath=$dstPath")

        // 构造请求
        val request = Request.Builder().url(uri)

        // 1. 使用 ThingSmartNetWork 获取原始 OkHttpClient
        val rawClient = ThingSmartNetWork.getOkHttpClient()

        // 2. 配置超时
        val client = rawClient.newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        // 创建并执行异步调用
        val call = client.newCall(request.build())
        // Two threads can both pass the containsKey check. putIfAbsent keeps one call, and the
        // other returns without enqueueing.
        if (runningCalls.putIfAbsent(uri, call) != null) {
            L.i(TAG, "downloadFile, downloading file, uri=$uri ,dstPath=$dstPath")
            return
        }

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The identity check drops failures of calls cancelled by cancelAll or no longer
                // stored for the uri.
                ThreadPools.callbackExecutor().execute {
                    if (runningCalls[uri] === call) {
                        notifyFailure(e, uri)
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                L.i(TAG, "[" + Thread.currentThread().id + "]download file success=" + response.isSuccessful()
                            .toString() + ",message=" + response.message() + ",code=" + response.code()
                )

                // 保存文件
                var retCode = 0
                var retInfo = "success"
                if (response.isSuccessful()) {
                    // 1. 构造缓存文件路径，在下载完成前使用 .tmp 后缀
                    val cacheFile = File("$dstPath.tmp")
                    try {
                        response.body()?.byteStream()?.use { `is` ->
                            FileOutputStream(cacheFile).use { fos ->
                                val buffer = ByteArray(2048)
                                var len: Int
                                var downloadSize = 0L
                                var progressInt = 0
                                // contentLength is -1 when the length is unknown. In that case no
                                // progress is sent and the size check below passes.
                                val totalLength = response.body()!!.contentLength()
                                while (`is`.read(buffer).also { len = it } != -1) {
                                    fos.write(buffer, 0, len)
                                    downloadSize += len.toLong()

                                    // 2. 实时更新下载进度并打印日志
                                    if (totalLength > 0) {
                                        // Example: with totalLength 5000, after 2048 bytes ret is
                                        // 40.96, truncated to 40. Because progressInt only rises,
                                        // each percentage is sent at most once and some may be
                                        // skipped.
                                        val ret = (downloadSize * 100.0 / totalLength).toInt()
                                        if (ret > progressInt) {
                                            progressInt = ret

                                            L.i(TAG, "Download progress: $progressInt%")

                                            // The callback is looked up on each step, so one
                                            // swapped in mid-download gets the later progress.
                                            // This runs on the OkHttp thread, not the callback
                                            // executor.
                                            val cb = callbacks[uri]
                                            if (cb is ModelCallback) {
                                                cb.onProgress(uri, progressInt)
                                            }
                                        }
                                    }
                                }

                                fos.flush()
                                L.i(TAG, "File saved to cache: " + cacheFile.absolutePath)

                                // 3. 下载完成后检查文件大小是否正确
                                if (downloadSize < totalLength) {
                                    L.e(TAG, "Warning: File downloaded is smaller than expected.")
                                    retCode = -3
                                    retInfo = "File downloaded is smaller than expected."
                                } else {
                                    // renameTo fails only by returning false, which is turned into
                                    // -3 here.
                                    val ret = cacheFile.renameTo(File(dstPath))
                                    L.i(TAG, "File downloaded successfully: rename file, ret=$ret")
                                    if (!ret) {
                                        retCode = -3
                                        retInfo = "rename file failed"
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        retCode = -3
                        retInfo = e.message.toString()
                        L.i(TAG, "Error saving file: " + e.message)
                    }
                } else {
                    // A non-2xx status gives -2 with the HTTP reason phrase as the info.
                    retCode = -2
                    retInfo = response.message()
                    response.close()
                }
                ThreadPools.callbackExecutor().execute {
                    // This is the same identity check as in onFailure: a call no longer stored
                    // reports nothing, even if it wrote the file.
                    if (runningCalls[uri] === call) {
                        notifyResult(retCode, uri, dstPath, retInfo)
                    }
                }
            }
        })
    }

    /**
     * 通知下载失败
     *
     * @param e            异常
     * @param uri          下载链接
     */
    private fun notifyFailure(
        e: IOException,
        uri: String
    ) {
        L.i(TAG, "[" + Thread.currentThread().id + "]download file fail=" + e.message)
        // Clearing the running call lets a later downloadFile for this uri start a new request.
        runningCalls.remove(uri)
        val cb = callbacks[uri]
        cb?.onError("-1", e.message)
        callbacks.remove(uri)
    }

    /**
     * 通知下载结果
     *
     * @param ret          错误码，0表示成功
     * @param uri          下载链接
     * @param dstPath      本地保存路径
     * @param info         下载结果
     */
    private fun notifyResult(
        ret: Int,
        uri: String,
        dstPath: String,
        info: String
    ) {
        if (ret == 0) {
            val cb = callbacks[uri]
            if (cb != null) {
                cb.onSuccess(dstPath)
            }
        } else {
            val cb = callbacks[uri]
            if (cb != null) {
                cb.onError(ret.toString(), info)
            }
        }
        callbacks.remove(uri)
        runningCalls.remove(uri)
    }
}
