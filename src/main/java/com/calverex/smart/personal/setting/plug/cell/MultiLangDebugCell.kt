/*
 * Shows a settings row for multilingual debugging whose subtitle is the saved language, and opens
 * the multilingual debug page on tap. Visibility comes from the debug flag or, failing that, from
 * a switchEnable value read from a bundled JSON asset. Binding reads the saved locale from
 * StorageHelper to build the subtitle, with a string resource as fallback. The cell is its own
 * click listener, so onClick is the only navigation path.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppContextProvider
import unnamed.CloudProjectItemBean
import unnamed.DebugFlags
import unnamed.PageRouteUrl
import unnamed.Router
import unnamed.TextCellViewHolder

/**
 * 多语言调试入口
 *
 * 在调试模式或多语言切换开关打开时显示，点击后跳转到多语言调试页面。
 */
@ArcherCell
class MultiLangDebugCell : SubTitleClickableCell(), View.OnClickListener {

    companion object {
        private const val TAG = "MultiLangDebugCell"
    }

    /**
     * The || short-circuits, so in debug mode the asset is never opened.
     */
    override suspend fun show(): Boolean = AppContextProvider.getContext().let { context ->
        isDebugMode() || isMultiLangSwitchEnabled(context)
    }

    override fun onClick(v: View) {
        val entryPath: String = "multilingual_debug"
        Router.open(v.context, PageRouteUrl.create(entryPath))
    }

    override fun onBindViewHolder(holder: TextCellViewHolder) {
        val ctx = holder.itemView.context
        val cellModel = buildLanguageCellModel(ctx)
        holder.bind(cellModel)
        // Every rebind attaches this same cell instance as the listener, so clicks always reach
        // onClick.
        holder.itemView.setOnClickListener(this)
    }

    /**
     * 读取保存的语言偏好
     */
    private fun getSavedLanguage(ctx: Context): String {
        val languageSeparator: String = "&&"
        val storageKey: String = "saved_language_locale"
        val savedLocale = StorageHelper.getStringValue(storageKey, "")
        val languages: Array<String>

        // A stored "en&&US" splits to [en, US] and yields "en"; a stored "&&" leaves only empty
        // pieces, which dropLastWhile removes, so the resource fallback is used.
        if (!TextUtils.isEmpty(savedLocale)) {
            // Split the value back into an array of strings
            languages = savedLocale.split(languageSeparator.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (languages.isNotEmpty()) {
                return languages[0]
            }
        }

        return ctx.getString(R.string.S0)
    }

    /**
     * 读取并解析 multi_language_switching.json，判断 switchEnable 是否为 true
     */
    private fun isMultiLangSwitchEnabled(ctx: Context): Boolean {
        val fileName = "multi_language_switching.json"
        try {
            val jsonContent = BufferedReader(
                InputStreamReader(ctx.assets.open(fileName), Charsets.UTF_8),
                8192
            ).use { reader ->
                reader.readText()
            }
            // An empty asset counts as disabled, while a JSON object without switchEnable counts
            // as enabled because of the true default.
            if (jsonContent.isEmpty()) return false
            val jsonObject = JSONObject(jsonContent)
            return jsonObject.optBoolean("switchEnable", true)
        } catch (e: IOException) {
            L.e(TAG, "Error reading $fileName: ${e.localizedMessage}")
        } catch (e: JSONException) {
            L.e(TAG, "Error analyzing $fileName: ${e.localizedMessage}")
        }
        return false
    }

    /**
     * 构建语言选择 Cell 的数据模型
     */
    private fun buildLanguageCellModel(ctx: Context): CloudProjectItemBean {
        val langName: String = getSavedLanguage(ctx)
        return CloudProjectItemBean().apply {
            title = ctx.getString(R.string.O0)
            subtitle = langName
        }
    }

    private fun isDebugMode(): Boolean = DebugFlags.isDebug()
}
