/*
 * Runs as one check in a chain that prepares translated strings before a mini app opens. check
 * uses MiniAppHelper.needsLangCheck to choose a path: the local path syncs app strings through
 * MiniAppLangManager, and the other path uploads panel strings through LangFileManager. Each path
 * stores a langFilePath in bundleData and works out whether fresh data is needed. In the runOnMain
 * block it then fetches stored or remote strings, merges them with the bundled strings.json entry,
 * and writes the result back into panelLangData or appLangData under locale. The fetch methods
 * fill those two fields and the companion functions read them afterwards, so a fetch must run
 * before the merge and upload.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * Merges remote and bundled language strings, syncs the result, and reports through a callback.
 * check() always returns WAITING; the callbacks go on to the next check once sync succeeds.
 */
class AppI18nCheck : BaseCheck() {

    /**
     * Holds the whole panel language object parsed from the cached or downloaded JSON.
     * uploadPanelLang replaces its langContent entry and uploads the object as a whole.
     */
    private var panelLangData: JSONObject? = null
    /**
     * Holds the app language object keyed by locale, filled by fetchLocalLangContent or
     * fetchRemoteLangContent. It is later sent to MiniAppLangManager.syncLang with the merged
     * entry put back under locale.
     */
    private var appLangData: JSONObject? = null
    /**
     * Read once when the check is built; every fetch uses this value, and so does the key the
     * merged strings are stored under.
     */
    private val locale: String = MiniAppHelper.getLocale(MiniAppUtils.getContext())

    /**
     * Copies the parsed keys of each non-null argument into one object in argument order, so a
     * later argument wins on a duplicate key: merging remote {"ok":"A"} with bundled {"ok":"B"}
     * gives {"ok":"B"}. All-null input gives an empty object.
     */
    private fun mergeLangJson(vararg langDataArg: String?): JSONObject {
        val jsonObject = JSONObject()
        langDataArg.forEach { langData ->
            langData?.let {
                jsonObject.putAll(JSON.parseObject(it))
            }
        }
        return jsonObject
    }

    private fun checkLangFromRemote(
        builder: BackTracker.Builder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ): CheckState {
        val appId = builder.miniApp?.appId
        val entryPath = builder.miniApp?.entryPath
        val routePath = builder.miniApp?.routePath
        builder.miniApp?.bundleData?.putString("langFilePath", LangFileManager.getLangFilePath(appId, entryPath, MiniAppHelper.getLocale(MiniAppUtils.getContext())))
        // True when the stored language file is not up to date for this locale and route, in which
        // case uploadPanelLang downloads fresh strings instead of reading the cached ones.
        val syncState = !LangFileManager.isLangUpToDate(appId, entryPath, LangFileManager.getLangContent(appId = appId, entryPath = entryPath, locale = locale), locale, routePath)
        // The fetch, merge and upload are handed to EventDispatcher.runOnMain, and check returns
        // WAITING; the chain learns the outcome only through PanelLangCallback.
        EventDispatcher.runOnMain {
            uploadPanelLang(syncState, this@AppI18nCheck, builder, appId, entryPath, routePath, callback)
        }
        return CheckState.WAITING
    }

    private fun checkLangFromLocal(
        builder: BackTracker.Builder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ): CheckState {
        val appId = builder.miniApp?.appId
        val routePath = builder.miniApp?.routePath
        builder.miniApp?.bundleData?.putString("langFilePath", MiniAppLangManager.getLangDir(appId, builder.specificMiniAppVersion, builder.versionCode))
        // This state picks the source in syncLangFromLocal: NO_NEED reads the stored JSON, and
        // anything else, null included, fetches remotely.
        val syncState = MiniAppLangManager.getSyncState(appId, builder.specificMiniAppVersion, builder.versionCode, routePath)
        EventDispatcher.runOnMain {
            syncLangFromLocal(syncState, this@AppI18nCheck, builder, appId, callback)
        }
        return CheckState.WAITING
    }

    /**
     * Reads the bundled strings file for this app version and returns the entry for the language
     * part of the locale, or null if any step throws.
     */
    private fun readAppStringsJson(builder: BackTracker.Builder): String? {
        var result:String? = null
        try {
            val appVersionCode = MiniAppUtils.getAppVersionCode(builder.miniAppInfo)
            val stringsPath = builder.miniApp?.run {
                TitleUtils.getInstance().getAppVersionPath(appId, appVersionCode, builder.miniAppInfo?.versionCode)
            }

            val jsonObject = JSON.parseObject(StreamUtils.readFile(stringsPath))
            // Only the language part is used as the key, so a locale of en_US looks up en; the
            // fetch methods use the full locale field instead.
            val locale = MiniAppHelper.getLocale(MiniAppUtils.getContext()).split("_".toRegex()).toTypedArray()

            result = jsonObject.getString(locale[0])
        } catch (e: Exception) {
            Logger.error(ContextHolder.getTag(), "load i18n/strings.json fail..." + e)
            e.printStackTrace()
        }
        return result
    }

    private fun fetchPanelLangContent(builder: BackTracker.Builder): String? {
        val appId = builder.miniApp?.appId
        val entryPath = builder.miniApp?.entryPath
        // Keeps the whole parsed object, not just the returned entry, so the upload can send its
        // other fields back unchanged.
        panelLangData = JSON.parseObject(LangFileManager.getLangJson(appId, entryPath, locale))
        return panelLangData?.getJSONObject("langContent")?.getString(locale)
    }

    private fun fetchLocalLangContent(builder: BackTracker.Builder): String? {
        val routePath = builder.miniApp?.appId
        appLangData = JSON.parseObject(MiniAppLangManager.getLocalLangJson(routePath, builder.specificMiniAppVersion, builder.versionCode))
        return appLangData?.getString(locale)
    }

    private fun fetchRemoteLangContent(builder: BackTracker.Builder): String? {
        var result: String? = null
        try {
            val resultBean = LangRemoteClient().fetchAppLang(builder.specificMiniAppVersion)
            // bizResult is cast to String; any other type throws, the exception is caught below,
            // and the method returns null, so the merge keeps only the bundled strings.
            appLangData = JSON.parseObject(resultBean.bizResult as String)
            result = appLangData?.getString(locale)
        } catch (e: Exception) {
            Logger.error(ContextHolder.getTag(), "fetch app lang fail..." + e)
            e.printStackTrace()
        }
        return result
    }

    private fun downloadMiniAppLang(builder: BackTracker.Builder): String? {
        var result: String? = null
        try {
            val entryId = builder.miniApp?.appId
            val entryPath = builder.miniApp?.entryPath
            val resultBean = LangRemoteClient().fetchMiniAppLang(entryId, entryPath, locale, null)
            panelLangData = JSON.parseObject(resultBean.bizResult as String)
            // The entry is chosen by the langKey the server returns, not by locale, although the
            // merged result is later stored under locale.
            val langKey = panelLangData?.getString("langKey")
            result = panelLangData?.getJSONObject("langContent")?.getString(langKey)
        } catch (e: Exception) {
            Logger.error(ContextHolder.getTag(), "download miniapp lang fail..." + e)
            e.printStackTrace()
        }
        return result
    }

    override fun getCheckInfo(): String {
        return MiniAppUtils.getContext().getString(R.string.gzl_ide_check_i18n)
    }

    override fun check(
        builder: BackTracker.Builder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ): CheckState {
        Logger.verbose(ContextHolder.getTag(), "=== check i18n")
        val routePath = builder.miniApp?.routePath
        val launchTime = builder.miniApp?.launchTime
        // When true, the version name and code are written to builder first, because
        // checkLangFromLocal, both app fetch methods and syncLang read them from builder.
        return if (MiniAppHelper.needsLangCheck(routePath, launchTime)) {
            val currAppRoutePath = builder.miniApp?.routePath
            val launchTime = builder.miniApp?.launchTime
            builder.specificMiniAppVersion = MiniAppHelper.getVersionName(currAppRoutePath, launchTime)
            val routePath = builder.miniApp?.routePath
            val launchTime2 = builder.miniApp?.launchTime
            builder.versionCode = MiniAppHelper.getVersionCodeOf(routePath, launchTime2)
            checkLangFromLocal(builder, callback)
        } else {
            checkLangFromRemote(builder, callback)
        }
    }

    override fun destroy() {
        Logger.info(ContextHolder.getTag(), "IdeaI18nCheck.destroy")
        super.destroy()
    }

    companion object {
        private fun uploadPanelLang(
            needsUpload: Boolean,
            check: AppI18nCheck,
            builder: BackTracker.Builder,
            appId: String?,
            entryPath: String?,
            routePath: String?,
            callback: IGZLResultCallback<GZLCheckResult<*>>?
        ) {
            // Either source may return null, and the merge simply skips a null.
            val remoteLangJson = if (needsUpload) {
                check.downloadMiniAppLang(builder)
            } else {
                check.fetchPanelLangContent(builder)
            }

            val localLangJson = check.readAppStringsJson(builder)
            val mergeLangJson = check.mergeLangJson(remoteLangJson, localLangJson)
            // langContent is replaced by an object holding only the current locale, for example
            // {"en_US": merged}; entries for other locales in the fetched data are not kept.
            val langContent = JSONObject().apply {
                put(check.locale, mergeLangJson)
            }

            // Covers a failed or empty fetch, so the upload still sends an object that carries the
            // merged strings.
            if (check.panelLangData == null) {
                check.panelLangData = JSONObject()
            }

            check.panelLangData?.run {
                put("langContent", langContent)
            }

            LangFileManager.uploadLang(
                appId,
                entryPath,
                JSON.toJSONString(check.panelLangData).orEmpty(),
                check.locale,
                routePath,
                PanelLangCallback(check, builder, callback)
            )
        }

        private fun syncLangFromLocal(
            syncState: MiniAppLangManager.SyncState?,
            check: AppI18nCheck,
            builder: BackTracker.Builder,
            appId: String?,
            callback: IGZLResultCallback<GZLCheckResult<*>>?
        ) {
            val remoteLangJson = if (syncState == MiniAppLangManager.SyncState.NO_NEED) {
                check.fetchLocalLangContent(builder)
            } else {
                check.fetchRemoteLangContent(builder)
            }

            val localLangJson = check.readAppStringsJson(builder)
            val mergeLangJson = check.mergeLangJson(remoteLangJson, localLangJson)
            // No empty object is created on this path: if appLangData is null, the merged strings
            // are not attached to what syncLang receives.
            check.appLangData?.run {
                put(check.locale, mergeLangJson)
            }

            MiniAppLangManager.syncLang(
                appId,
                builder.specificMiniAppVersion,
                builder.versionCode,
                JSON.toJSONString(check.appLangData),
                builder.miniApp?.routePath,
                AppLangCallback(check, builder, callback)
            )
        }

        /**
         * Entry point for the sync callbacks: after a successful sync the chain goes on to its next check.
         */
        fun recheckLang(
            check: AppI18nCheck,
            builder: BackTracker.Builder,
            callback: IGZLResultCallback<GZLCheckResult<*>>?
        ) {
            check.next(builder, callback)
        }
    }
}
