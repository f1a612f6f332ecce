/*
 * Turns the page beans held by a SceneContentViewpagerManager into pager pages with titles, icon
 * URIs and icon fonts, casting each bean to SceneContentViewPagerBean. On instantiation, palette
 * and choose-icon pages first give the manager a matching content view. The adapter then reuses or
 * creates the page view cached for that position, asks it for a view and adds that view to the
 * container. The returned view also serves as the page key, which isViewFromObject compares by
 * equality.
 */
package unnamed

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneAbsContentTypeViewBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentTypePaletteBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentViewPagerBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneDialogContentTypeEnum

class SceneContentPagerAdapter(sceneContentViewpagerManager: SceneContentViewpagerManager) :
    SceneContentPagerAdapterBase() {

    private var contentViewpagerManager: SceneContentViewpagerManager = sceneContentViewpagerManager

    private fun prepareContentView(
        contentTypeViewBean: SceneAbsContentTypeViewBean,
        position: Int
    ) {
        // A position outside pageBeans throws, and a bean of any other type fails the cast.
        val contentViewPageBean =
            contentViewpagerManager.pageBeans()[position] as SceneContentViewPagerBean
        when (val type = contentViewPageBean.contentType) {
            // Both types share one setCurrentContentView call, and the inner branch picks the view
            // class; a null bean passes null.
            SceneDialogContentTypeEnum.TYPE_PALETTE,
            SceneDialogContentTypeEnum.TYPE_CHOOSE_ICON -> contentViewpagerManager.setCurrentContentView(
                if (type == SceneDialogContentTypeEnum.TYPE_PALETTE) {
                    var paletteBean = contentTypeViewBean as SceneContentTypePaletteBean?
                    paletteBean?.let {
                        // When contextRef returns null, a null context is passed here.
                        PaletteContentView(contentViewpagerManager.contextRef()?.get(), it)
                    }
                } else {
                    var imageBeanScene =
                        contentTypeViewBean as SceneContentTypeChooseImageBeanScene?
                    imageBeanScene?.let {
                        ChooseIconContentView(contentViewpagerManager.contextRef()!!.get(), it)
                    }
                }
            )

            else -> Unit
        }
    }

    override fun getIconUri2(position: Int): Uri? {
        return (contentViewpagerManager.pageBeans()[position] as SceneContentViewPagerBean).iconUri
    }

    override fun getIconFont2(position: Int): Spanned? {
        return (contentViewpagerManager.pageBeans()[position] as SceneContentViewPagerBean).iconFont
    }

    override fun getCount(): Int = contentViewpagerManager.pageBeans().size

    override fun getPageTitle(position: Int): CharSequence? {
        val bean: SceneContentViewPagerBean =
            contentViewpagerManager.pageBeans()[position] as SceneContentViewPagerBean
        return bean.title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Runs first, so the current content view is set before the page view is created or asked
        // for its view.
        prepareContentView(
            (contentViewpagerManager.pageBeans()[position] as SceneContentViewPagerBean).contentTypeViewBean,
            position
        )
        // Page views are cached per position in the manager's pageViews map, so a position that is
        // shown again reuses the same page view object.
        if (!contentViewpagerManager.pageViews().containsKey(position)) {
            contentViewpagerManager.pageViews()[position] = contentViewpagerManager.createPageView()
        }
        val contentView: View? =
            contentViewpagerManager.pageViews()[position]?.createView(null)
        container.addView(contentView)
        return contentView as Any
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
