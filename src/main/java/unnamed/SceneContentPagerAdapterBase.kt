package unnamed

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A pager of dialog pages whose tabs show a title and an icon (an image or an icon-font glyph). */
abstract class SceneContentPagerAdapterBase : PagerAdapter() {
    abstract fun getIconUri(position: Int): Uri?

    abstract fun getIconFont(position: Int): Spanned?

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
