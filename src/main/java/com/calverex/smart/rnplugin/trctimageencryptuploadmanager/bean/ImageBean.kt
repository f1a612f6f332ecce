/*
 * Mutable holder for one task's id, destination file and URI, key and URL strings; the two
 * computed properties derive a local path and a File from imageUri again on each read, so they
 * follow later changes to imageUri.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean

import android.net.Uri
import androidx.annotation.Keep
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import unnamed.LogUtils

@Keep
class ImageBean(private val reactContext: ReactApplicationContext) {
    /**
     * 任务ID
     */
    var taskId = ""

    /**
     * 目标File
     */
    var destFile: File? = null

    /**
     * 视频缩略图路径
     */
    val videoThumbFile: File?
        get() {
            val thumbPath: String = videoThumbUriToPath
            return if (thumbPath.isNotEmpty()) {
                File(thumbPath)
            } else {
                LogUtils.debug("ImageBean", "taskId $taskId ,getVideoThumbFile failed")
                null
            }
        }
    var imageUri: String = ""
    var localKey: String = ""
    var cloudKey: String = ""
    var imageUrl: String = ""

    /**
     * 将图片地址转换为本地实际路径
     * @return String
     */
    val videoThumbUriToPath: String
        get() {
            val uri: Uri = Uri.parse(imageUri)
            return uri.path ?: ""
        }
}
