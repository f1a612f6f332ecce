/*
 * Passes the drawable through unchanged only for style 1; every other style gets a single shared
 * transparent ColorDrawable, created lazily on first use and reused on later calls.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme

class ThemeDrawableTransformer : DrawableTransformer {
    private val colorDrawable: ColorDrawable by lazy { ColorDrawable(Color.TRANSPARENT) }

    override fun transform(
        theme: HomeTheme?,
        style: Int,
        dark: Boolean,
        data: Drawable?
    ): Drawable? {
        return when(style){
            1 -> data
            else -> colorDrawable
        }
    }
}
