/*
 * Supplies a view pager with pages held by a SceneContentViewpagerManager, reading the count,
 * titles and icons straight from its page list by position. When a page is instantiated, the
 * adapter first hands the manager a dialog built for that page's content type. It then reuses or
 * creates the page manager cached under that position and adds that manager's newly created view
 * to the container. The returned view also serves as the page key, which isViewFromObject compares
 * by identity.
 */
package com.calverex.smart.uispecs.component.dialog

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.uispecs.component.dialog.bean.LightAbsContentTypeViewBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightDialogContentTypeEnum
import unnamed.SceneContentPagerAdapterBase
import unnamed.SceneContentViewpagerManager

class DialogPagerAdapter(
    sceneContentViewpagerManager: SceneContentViewpagerManager,
    private val listener: IDialogListener?
) : SceneContentPagerAdapterBase() {

    private var sceneContentViewpagerManager: SceneContentViewpagerManager = sceneContentViewpagerManager

    override fun getCount(): Int {
        return sceneContentViewpagerManager.getPages().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return sceneContentViewpagerManager.getPages()[position].title
    }

    override fun getIconUri(position: Int): Uri? {
        return sceneContentViewpagerManager.getPages()[position].iconUri
    }

    override fun getIconFont(position: Int): Spanned? {
        return sceneContentViewpagerManager.getPages()[position].iconFont
    }

    /**
     * 构造page内容
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val contentTypeBean = sceneContentViewpagerManager.getPages()[position].contentTypeViewBean
        bindContentType(contentTypeBean, position)
        // Page managers are created once per position and kept in the manager's map, so revisiting
        // a page reuses its manager while createView still builds a new view every time.
        if (!sceneContentViewpagerManager.getPageManagers().containsKey(position)) {
            sceneContentViewpagerManager.getPageManagers()[position] = sceneContentViewpagerManager.createPageManager()
        }
        val view = sceneContentViewpagerManager.getPageManagers()[position]?.createView(null)
        container.addView(view)
        // The same view object added to the container is returned, so the identity check in
        // isViewFromObject matches it.
        return view!!
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Runs on every instantiation, so the dialog set on the manager follows the most recently
     * instantiated page; content types other than the two handled here leave it unchanged.
     */
    private fun bindContentType(bean: LightAbsContentTypeViewBean, position: Int) {
        when (sceneContentViewpagerManager.getPages()[position].contentType) {
            LightDialogContentTypeEnum.TYPE_PALETTE -> {
                // A null bean yields a null current dialog, while a non-null bean of any other
                // class fails the cast.
                sceneContentViewpagerManager.setCurrentDialog((bean as LightContentTypePaletteBean?)?.let {
                    PaletteDialog(sceneContentViewpagerManager.contextRef?.get(), it, listener)
                })
            }

            LightDialogContentTypeEnum.TYPE_CHOOSE_BG -> {
                sceneContentViewpagerManager.setCurrentDialog((bean as LightContentTypeChooseBG?)?.let {
                    // Unlike the palette branch, this one needs contextRef to be non-null, or the
                    // !! throws.
                    ChooseBgDialog(sceneContentViewpagerManager.contextRef!!.get(), it, listener)
                })
            }

            else -> {

            }
        }
    }
}
