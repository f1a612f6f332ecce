/*
 * Finds cache directories once, then either measures their total size or deletes them on a
 * background thread. getCachePaths builds and memoizes the location list under a lock.
 * getCacheSize passes that list to a size helper. clearCache queues clearAllCaches, which walks
 * each location through deleteExcluding, keeps files whose paths contain a panel id, and then asks
 * the mini-app and RN container services to clear their own caches. The list is built on the first
 * call with a context and reused afterwards, so directories the mini-app service reports later are
 * not added.
 */
package com.calverex.smart.personal.clearcache

import android.content.Context
import android.os.Build
import android.os.Environment
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppClearCacheService
import com.calverex.smart.android.common.utils.FileUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.clearcache.api.ClearCacheService
import com.calverex.smart.panelapi.AbsRNContainerClearCacheService
import com.calverex.smart.rntab.api.AbsPanelTabService
import com.calverex.smart.rntab.api.IPanelTabService
import com.calverex.smart.thingmodule_annotation.ThingService
import java.io.File
import unnamed.CacheDirUtils
import unnamed.ServiceLocator
import unnamed.ServiceManager
import unnamed.ThreadPools

/**
 * Clears the cache directories of the application.
 */
@ThingService
class ClearCacheServiceImpl : ClearCacheService() {
    companion object {
        const val TAG = "ClearCacheServiceImpl"
    }

    /**
     * Stays null until the first call with a non-null context, then stays fixed for the life of
     * this instance.
     */
    private var cachePaths: List<String>? = null

    @Throws(SecurityException::class)
    private fun deleteExcluding(file: File?, exclude: List<String>) {
        if (file == null || !file.exists()) {
            return
        }
        if (!file.isDirectory) {
            for (contains in exclude) {
                if (file.absolutePath.contains(contains)) {
                    return
                }
            }
            FileUtil.deleteFileSafely(file)
        } else {
            val files = file.listFiles()
            // listFiles returns null on an I/O error, and both that case and an empty array lead
            // to deleting the directory itself.
            if (files.isNullOrEmpty()) {
                FileUtil.deleteFileSafely(file)
                return
            }
            for (child in files) {
                deleteExcluding(child, exclude)
            }
        }
    }

    /**
     * The lock stops a background clear and a size query from building the list at the same time.
     */
    @Synchronized
    private fun getCachePaths(context: Context?): List<String> {
        // A null context returns early without caching, so a later call that has a context still
        // builds the list.
        if (context == null) {
            return emptyList()
        }

        // 只有在第一次扫描目录，后面直接读取扫描结果
        if (cachePaths == null) {
            val paths = arrayListOf<String>()
            paths.add("${CacheDirUtils.getCacheRootPath()}/h5")
            paths.add("${CacheDirUtils.getCacheRootPath()}/i18n")
            paths.add(CacheDirUtils.getExtraCachePath())
            paths.add("${CacheDirUtils.getAppFilesDir(context, null).absolutePath}/splash")

            // Below API 29, or under legacy storage, this uses the external storage root.
            // Otherwise it uses the app's Downloads directory, and a missing directory yields the
            // path "/Camera/Cache/".
            val externalPath = if (Build.VERSION.SDK_INT < 29 || Environment.isExternalStorageLegacy()) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                ServiceLocator.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: ""
            }
            paths.add("$externalPath/Camera/Cache/")

            // The mini-app service is optional, and its directories are appended only when it is
            // found.
            val microApkService: AbsMiniAppClearCacheService? = ServiceLocator
                .findService(AbsMiniAppClearCacheService::class.java.name)
                as AbsMiniAppClearCacheService?

            microApkService?.getCacheDirs()?.let {
                paths.addAll(it)
            }
            cachePaths = paths
        }
        return cachePaths ?: emptyList()
    }

    private fun clearAllCaches(context: Context?) {
        // Panel pids and uiids act as path substrings that protect matching files from deletion.
        val panelIds = arrayListOf<String>()
        val panelTabService: IPanelTabService? =
            ServiceManager.getInstance().findServiceByName(AbsPanelTabService::class.java.name) as AbsPanelTabService?
        if (panelTabService != null) {
            panelIds.addAll(panelTabService.panelPids)
            panelIds.addAll(panelTabService.panelUiids)
        }
        val cachePaths = getCachePaths(context)

        // One try surrounds the whole loop, so an exception stops the remaining paths but the
        // service-level clears below still run.
        try {
            for (path in cachePaths) {
                deleteExcluding(File(path), panelIds)
            }
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }

        val microApkService: AbsMiniAppClearCacheService? =
            ServiceLocator
                .findService(AbsMiniAppClearCacheService::class.java.name)
                as AbsMiniAppClearCacheService?
        microApkService?.clearCache()

        val rnCacheService: AbsRNContainerClearCacheService? = ServiceLocator
            .findService(AbsRNContainerClearCacheService::class.java.name)
            as AbsRNContainerClearCacheService?
        rnCacheService?.clearCache()
    }

    /**
     * A null context does nothing. Otherwise this returns right away, before any deletion has
     * finished.
     */
    override fun clearCache(context: Context?) {
        context?.let {
            ThreadPools.getExecutor().execute {
                clearAllCaches(context)
            }
        }
    }

    /**
     * Runs on the caller's thread and may build the path list. A null context passes an empty list
     * to the size helper.
     */
    override fun getCacheSize(context: Context?): String {
        val paths = getCachePaths(context)
        return CacheDirUtils.getStorageSizeForM(paths)
    }
}
