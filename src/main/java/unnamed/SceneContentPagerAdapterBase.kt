package unnamed

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A pager of dialog pages whose tabs show a title and an icon (an image or an icon-font glyph). */
abstract class SceneContentPagerAdapterBase : PagerAdapter() {
    open fun getIconUri(position: Int): Uri? = getIconUri2(position)

    open fun getIconFont(position: Int): Spanned? = getIconFont2(position)

    /** The scene icon style pager's names of the same (SceneContentPagerAdapter overrides these). */
    open fun getIconUri2(position: Int): Uri? = null

    open fun getIconFont2(position: Int): Spanned? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
