package unnamed

import android.os.Bundle

/** The arguments of a mini app's page fragment: its mini app, extra id, page id and path. */
object PageArgsBuilder {
    @JvmStatic
    fun build(miniAppId: String?, extraId: String?, pageId: String?, pagePath: String?): Bundle = Bundle().apply {
        putString("miniAppId", miniAppId)
        putString("extraId", extraId)
        putString("pageId", pageId)
        putString("pagePath", pagePath)
    }
}
