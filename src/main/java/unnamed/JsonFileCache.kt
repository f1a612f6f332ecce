/*
 * Stores and loads objects as JSON files in an app-internal cache folder, using fastjson to
 * convert them and FileCopyUtil for disk access. The folder path is the app's files directory,
 * which is kept in preferences after the first lookup, followed by a "deletable" segment and a
 * "dt" segment. Each file name joins the caller's pathName, the literal 2 and the current
 * ThingCommonUtil.getLang value, so the file used changes with that value. Reads return null when
 * the file is missing or cannot be parsed, and a failed write deletes the whole cache folder.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.sdk.ThingSdk
import java.io.File

object JsonFileCache {
    /**
     * 获取应用程序在内部存储的文件及缓存目录
     *
     *
     * getFilesDir()方法用于获取/data/data//files目录
     *
     */
    private fun resolveInternalCacheDirectory(): String {
        //查看缓存是否存在
        var filesPath = PreferencesUtil.getString("thing_cache_internal_directory")
        // Once a non-empty path is stored, later calls return it from preferences without asking
        // the Application again. An empty result is never stored, so the lookup is retried on the
        // next call.
        if (TextUtils.isEmpty(filesPath)) {
            //如果没有缓存则重新获取data/{packagename}目录
            filesPath = ThingSmartSdk.getApplication().filesDir.absolutePath
            // 当路径为空时，不缓存
            if (!TextUtils.isEmpty(filesPath)) {
                //缓存路径
                PreferencesUtil.set("thing_cache_internal_directory", filesPath)
            }
        }
        return filesPath
    }

    /**
     * 设置我们的自定义缓存目录，需要定期删除的文件请放到这里
     */
    private val deletableDirectory: String
        get() {
            val internalFilesDir = resolveInternalCacheDirectory()
            return when (TextUtils.isEmpty(internalFilesDir)) {
                true -> {
                    // return empty string when internalDir empty
                    ""
                }

                else -> {
                    // Example: a files directory of "/data/x/files" gives
                    // "/data/x/files/deletable/". Because dtDirectory starts with a separator,
                    // cacheDirectory then becomes "/data/x/files/deletable//dt/".
                    internalFilesDir + File.separator + "deletable" + File.separator
                }
            }
        }

    /**
     * 获取缓存目录
     *
     * @return /data/{packagename}/files/deletable/dt/
     */
    val cacheDirectory: String
        get() = deletableDirectory + dtDirectory + File.separator

    /**
     * 获取偏好配置的文件路径
     */
    fun getCacheFilePath(pathName: String): String {
        // Example: pathName "home" with getLang returning "en" gives cacheDirectory + "home2en".
        // Every read and write goes through this method, so they all resolve to the same name.
        return cacheDirectory + pathName + 2 + ThingCommonUtil.getLang(ThingSdk.getApplication())
    }

    /**
     * read json file list
     */
    fun <T> readList(pathName: String, type: Class<T>): List<T>? {
        var result: List<T>? = null
        // A missing file and content that fails to parse both give null, so callers cannot tell
        // the two cases apart.
        if (fileExists(getCacheFilePath(pathName))) {
            val content = FileCopyUtil.readFile(getCacheFilePath(pathName))
            try {
                result = JSON.parseArray(content, type)
            } catch (e: Exception) {
                // unparsable content is treated as missing
            }
        }
        return result
    }

    /**
     * write json file object
     *
     * @param pathName
     * @param result
     */
    fun writeObject(result: Any, pathName: String) {
        val fileDirectory = File(cacheDirectory)
        if (!fileDirectory.exists()) {
            // The mkdirs result is ignored, so a folder that cannot be created only shows up as
            // writeFile returning false.
            fileDirectory.mkdirs()
        }
        // On failure the whole cache folder is deleted, not just this file, so every other cached
        // entry is removed as well.
        if (!FileCopyUtil.writeFile(JSON.toJSONBytes(result), getCacheFilePath(pathName))) {
            //清理文件
            FileCopyUtil.deleteFile(fileDirectory)
        }
    }

    /**
     * read json file object
     *
     * @param pathName
     * @param type
     */
    fun <T> readObject(pathName: String, type: Class<T>): T? {
        var result: T? = null
        if (fileExists(getCacheFilePath(pathName))) {
            val content = FileCopyUtil.readFile(getCacheFilePath(pathName))
            try {
                result = JSON.parseObject(content, type)
            } catch (e: Exception) {
                // unparsable content is treated as missing
            }
        }
        return result
    }


    /**
     * Checks only that the path exists, so a directory at that path also counts as present.
     */
    fun fileExists(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }

    private val dtDirectory: String = File.separator + "dt"
}
