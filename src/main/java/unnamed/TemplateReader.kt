package unnamed

import android.content.Context

/**
 * Reads a page template (a DSL JSON file) from the app's assets.
 */
object TemplateReader {

    /** The file's text, or null when the asset is missing or can't be read. */
    @JvmStatic
    fun read(context: Context, fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
