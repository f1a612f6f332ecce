/*
 * Saves a video into the device's media store once a caller-supplied caching step finishes.
 * downloadVideo first checks the write permission and external storage, then returns early with
 * the existing path if MediaFileInserter already knows the target file. Otherwise it wraps the
 * cache lambda in an Observable that emits once the caller invokes CacheCallback.onCacheReady. On
 * that emission it inserts the file as video/mp4 and reports the resulting path to the optional
 * DownloadCallback.
 */
package com.calverex.smart.camera.panelimpl.videoedit.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.calverex.smart.camera.panelimpl.R
import io.reactivex.ObservableEmitter
import java.io.File
import unnamed.CameraLogger
import unnamed.MediaFileInserter
import io.reactivex.Observable as ObservableUtils
import unnamed.PermissionRequestUtils
import unnamed.SchedulerProvider
import unnamed.IconToastUtils

/**
 * Desc: 保存视频工具类
 */
object DownloadVideoUtil {

    /**
     * Result listener for downloadVideo; onSuccess gets either the existing file's absolute path
     * or the path returned by the media insert.
     */
    interface DownloadCallback {
        fun onSuccess(path: String?)
        fun onFailed(error: String?)
    }

    /**
     * Handed to the cache lambda; calling onCacheReady is the only thing that lets the save go on.
     */
    interface CacheCallback {
        fun onCacheReady()
    }

    @SuppressLint("CheckResult")
    @JvmOverloads
    fun downloadVideo(
        context: Context,
        mediaFileName: String,
        savePath: String,
        cache: (CacheCallback) -> Unit,
        resCallback: DownloadCallback? = null
    ) {
        // When this check fails the method returns quietly, with neither a callback nor a toast.
        if (!PermissionRequestUtils.ensurePermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                10
            )
        ) {
            return
        }

        if (!PermissionRequestUtils.isExternalStorageAvailable()) {
            if (resCallback != null) {
                resCallback.onFailed("no permission")
            }else{
                IconToastUtils.showToastRes(context, com.calverex.smart.base.R.string.m1)
            }
            return
        }

        //验证是否存在
        val mediaFile = File(savePath, mediaFileName)
        val mediaFileInserter = MediaFileInserter(context)
        val exist = mediaFileInserter.exists(mediaFile, false)
        if (exist) {
            CameraLogger.e("DownloadVideoUtil", "mediaFile exists")
            // 文件已存在
            if (resCallback != null) {
                // Gets the full path of the existing file.
                resCallback.onSuccess(mediaFile.absolutePath)
            }else{
                IconToastUtils.showToast(
                    context, context.getString(R.string.z)
                )
            }
            return
        }

        val mOnNext: (Boolean) -> Unit = {
            val filePath = MediaFileInserter(context).insert(mediaFile.absolutePath, "video/mp4")
            if (resCallback != null) {
                resCallback.onSuccess(filePath)
            }
        }
        // Errors are passed to resCallback when one is given.
        val mOnError: (Throwable) -> Unit = {
            resCallback?.onFailed(it.message)
        }

        // The emitter only fires inside onCacheReady, so if the cache lambda never calls it,
        // nothing is inserted and no callback runs; the caching work and the insert both run on
        // SchedulerProvider's scheduler.
        ObservableUtils.create { emitter: ObservableEmitter<Boolean> ->
            cache(object : CacheCallback {
                override fun onCacheReady() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            })
        }.subscribeOn(SchedulerProvider.scheduler())
            .observeOn(SchedulerProvider.scheduler())
            .subscribe(mOnNext, mOnError)
    }
}
