package unnamed

import android.content.Context
import android.graphics.Typeface
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService
import com.calverex.smart.common.ktx.serviceOf

/** Icon names of the space cards resolved through the icon-font service (glyph text and its typeface). */
object IconResolver {
    fun resolveIcon(context: Context, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        return serviceOf<AbsIconFontService>()?.getIconText(name)?.takeIf { it.isNotEmpty() }
    }

    fun getIconTypeface(context: Context): Typeface? = serviceOf<AbsIconFontService>()?.typeface
}
