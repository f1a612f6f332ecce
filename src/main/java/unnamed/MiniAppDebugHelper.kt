/*
 * Keeps debug settings for the mini-app container: a JSON blob of DToolsData stored in
 * MiniAppSpUtils under "dtools_data_json", plus a few separate preference flags. Most readers
 * return a value only when MiniAppUtils.isDebug() is true and re-parse the blob on every call.
 * addPreChange rewrites the blob so that each key has one pre-change entry. getDebugSummary turns
 * the blob into a localized notice, and debugPluginScripts reads JavaScript files from the
 * debug_plugin_js assets folder. A separate in-memory map holds per-id debug flags that are not
 * persisted.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsData
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsPreChangeData

import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object MiniAppDebugHelper {
    /**
     * In-memory only: it is filled by putMiniAppDebug, read by isMiniAppDebug and lost when the
     * process ends.
     */
    private val debugInjectMap: MutableMap<String, Boolean> = LinkedHashMap()

    @JvmStatic
    fun addPreChange(key: String?, miniAppName: String?, bundle: Bundle?) {
        // The channel is read before the debug check, and only the value "experience" marks the
        // new entry as going to pre-release.
        val miniAppPreReleaseChannel = bundle?.getString("miniapp_pre_token")
        if (MiniAppUtils.isDebug()) {
            var dToolsData = loadDToolsData()
            if (dToolsData == null) dToolsData = DToolsData()
            var preList = dToolsData.preChangeListData
            if (preList == null) preList = ArrayList<DToolsPreChangeData>()
            // Removes at most one earlier entry with the same key and breaks right after the
            // remove, so the iterator never advances over the changed list. The new entry is then
            // appended at the end.
            val iterator = preList.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.key == key) {
                    preList.remove(data)
                    break
                }
            }
            preList.add(DToolsPreChangeData(key, miniAppName, "experience" == miniAppPreReleaseChannel))
            dToolsData.preChangeListData = preList
            saveDToolsData(JSON.toJSONString(dToolsData))
        }
    }

    @JvmStatic
    val jssdkVersion: String?
        get() {
            if (MiniAppUtils.isDebug()) {
                val dToolsData = loadDToolsData()
                if (dToolsData != null) return dToolsData.jssdkVersion
            }
            return null
        }

    @JvmStatic
    val jssdkUrl: String?
        get() {
            if (MiniAppUtils.isDebug()) {
                val dToolsData = loadDToolsData()
                if (dToolsData != null) return dToolsData.jssdkUrl
            }
            return null
        }

    @JvmStatic
    val miniAppScanUrl: String?
        get() {
            // Unlike the other readers, this one is not gated on debug mode, and it defaults to an
            // empty string.
            return MiniAppSpUtils.getString("miniAppScanUrl", "")
        }

    @JvmStatic
    val isDebugInjectJs: Boolean
        get() {
            if (!MiniAppUtils.isDebug()) return false
            // Defaults to true when the flag was never set, so debug builds inject the debug
            // scripts unless the flag is turned off.
            return MiniAppSpUtils.getBoolean("miniAppDebugInjectJs", true)
        }

    @JvmStatic
    fun setDebugInjectJs(injectDebugJS: Boolean) {
        MiniAppSpUtils.putBoolean("miniAppDebugInjectJs", injectDebugJS)
    }

    @JvmStatic
    fun setMiniAppScanUrl(url: String?) {
        MiniAppSpUtils.putString("miniAppScanUrl", url)
    }

    /**
     * Any parse failure is printed and yields null, so callers treat a corrupt blob the same as a
     * missing one.
     */
    fun loadDToolsData(): DToolsData? {
        var bean: DToolsData? = null
        try {
            bean = JSON.parseObject(MiniAppSpUtils.getString("dtools_data_json"), DToolsData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }

    fun saveDToolsData(data: String?) {
        // A null string is stored as an empty one.
        MiniAppSpUtils.putString("dtools_data_json", if (data == null) "" else data)
    }

    @JvmStatic
    val containerVersion: String?
        get() {
            if (MiniAppUtils.isDebug()) {
                val dToolsData = loadDToolsData()
                if (dToolsData != null) return dToolsData.containerVersion
            }
            return null
        }

    @SuppressLint("all")
    fun getDebugSummary(): String {
        if (MiniAppUtils.isDebug()) {
            val context = MiniAppUtils.getContext()
            val data = loadDToolsData()
            val sb = StringBuilder()

            // Each line is added only when its field is present. The JS engine line is also
            // skipped for NONE, and the pre-release line lists the names of entries whose goPre is
            // true, each followed by a comma.
            if (!TextUtils.isEmpty(data?.jssdkUrl) && !TextUtils.isEmpty(data?.jssdkVersion)) {
                sb.append(context.getString(R.string.miniapp_debug_jssdk_enabled)).append("\n")
            }

            val debugSb = StringBuilder()
            if (data != null) {
                val preChangeListData = data.preChangeListData
                if (preChangeListData != null) {
                    for (change in preChangeListData) {
                        if (change.goPre == true) {
                            debugSb.append(change.miniAppName).append(",")
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(debugSb.toString())) {
                sb.append(context.getString(R.string.miniapp_debug_pre_release)).append(debugSb).append("\n")
            }
            if (data?.memCache != null) sb.append(context.getString(R.string.miniapp_debug_mem_cache))
                .append(data.memCache).append("\n")

            if (data?.jsEngineType != null) {
                if (data.jsEngineType != JavaScriptEngineType.NONE) {
                    sb.append(context.getString(R.string.miniapp_debug_js_engine))
                        .append(data.jsEngineType)
                        .append("\n")
                }
            }
            if (!TextUtils.isEmpty(data?.containerVersion)) {
                sb.append(context.getString(R.string.miniapp_debug_container_version)).append(data?.containerVersion)
                    .append("\n")
            }
            // With no lines collected, or outside debug mode, the result is the empty string
            // rather than just the header and footer.
            if (!TextUtils.isEmpty(sb)) {
                val tip: String = context.getString(R.string.miniapp_debug_tip_header) + "\n"
                val limit: String = context.getString(R.string.miniapp_debug_tip_footer) + "\n"
                return tip + sb + limit
            }
        }

        return ""
    }

    fun putMiniAppDebug(id: String?, debug: Boolean) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        // Empty and null ids already returned above, so the non-null assertion cannot fail here.
        debugInjectMap[id!!] = debug
    }

    @JvmStatic
    fun getGoPre(key : String?) : Boolean? {
        if (MiniAppUtils.isDebug()) {
            if (TextUtils.isEmpty(key)) return null
            loadDToolsData()?.preChangeListData?.forEach {
                if (key == it?.key) {
                    return it?.goPre
                }
            }
        }
        return null
    }

    fun isMiniAppDebug(id: String?): Boolean {
        return debugInjectMap[id] ?: false
    }
    @JvmStatic
    fun getJsEngineType(): JavaScriptEngineType {
        if (MiniAppUtils.isDebug()) {
            val dToolsData = loadDToolsData()
            // A blob without an engine type reads as NONE, the same as outside debug mode.
            if (dToolsData != null) return dToolsData.jsEngineType ?: JavaScriptEngineType.NONE
        }
        return JavaScriptEngineType.NONE
    }
    fun getMemCache(): Boolean? {
        if (MiniAppUtils.isDebug()) {
            val dToolsData = loadDToolsData()
            if (dToolsData != null) return dToolsData.memCache
        }
        return null
    }

    class PluginScript {
        @JvmField
        var pluginName: String? = null
        @JvmField
        var pluginSource: String? = null
    }

    @JvmStatic
    val debugPluginScripts: List<PluginScript>?

        get() {
            // Returns null when injection is off, but returns an empty list when the asset folder
            // is missing or empty or fails to read.
            if (!isDebugInjectJs) return null
            val scripts: MutableList<PluginScript> = ArrayList<PluginScript>()
            var script: PluginScript
            var inputStream: InputStream? = null
            try {
                val assets = MiniAppUtils.application.assets
                val allFiles: Array<String>? = assets.list("debug_plugin_js")
                if (allFiles != null && allFiles.size > 0) {
                    for (file in allFiles) {

                        // 跳过 TUNINavigatorManager.js
                        if(TextUtils.equals(file, "TUNINavigatorManager.js")){
                            continue;
                        }

                        // Closing the previous file's stream before opening the next keeps at most
                        // one stream open at a time, and the finally block closes the last one.
                        inputStream?.close()
                        inputStream = assets.open("debug_plugin_js" + File.separator + file)
                        val source = MiniAppFileUtils.readStream(inputStream)
                        // Files that read back empty are left out of the result.
                        if (!TextUtils.isEmpty(source)) {
                            script = PluginScript()
                            script.pluginName = file
                            script.pluginSource = source
                            scripts.add(script)
                        }
                    }
                }

                for (pluginScript in scripts) {
                }
            } catch (e: IOException) {
                // An IOException stops the loop, but the scripts already read are still returned.
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return scripts
        }
}
