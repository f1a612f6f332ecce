package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData

/**
 * Reads an archer list config: a JSON array of groups (ArcherConfigGroupData), either given as
 * text or from the app's assets (fileName under the folder relativePathFromAssets; "" for the
 * assets' root). A missing or unreadable config gives no groups.
 */
class ArcherConfigLoader private constructor(
    private val fileName: String?,
    private val relativePathFromAssets: String?,
    private val configJson: String?
) {
    constructor(fileName: String?, relativePathFromAssets: String?) : this(fileName, relativePathFromAssets, null)

    constructor(configJson: String?) : this(null, null, configJson)

    fun load(): MutableList<ArcherConfigGroupData> {
        val text = configJson ?: readAsset() ?: return mutableListOf()
        return try {
            JSON.parseArray(text, ArcherConfigGroupData::class.java)?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            LogUtils.error(TAG, "bad archer config ${fileName ?: ""}", e)
            mutableListOf()
        }
    }

    fun getGroupList(): MutableList<ArcherConfigGroupData> = load()

    private fun readAsset(): String? {
        val name = fileName?.takeIf { it.isNotEmpty() } ?: return null
        val path = if (relativePathFromAssets.isNullOrEmpty()) name else "$relativePathFromAssets/$name"
        return try {
            ServiceLocator.getApplication().assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            LogUtils.error(TAG, "no archer config $path", e)
            null
        }
    }

    companion object {
        private const val TAG = "ArcherConfigLoader"
    }
}
