/*
 * Builds a scene recommendation tab on UIBizCmpBaseContainer. Its four view fields carry
 * SubComponent keys A to D and are not looked up in this class. During construction the feature
 * bean is loaded under the homeSceneRecommendTab name. The init block then binds the delete view
 * to an iconfont in that bean's style. The IThingSceneRecommendTab setters write text, an image
 * URI and a click listener directly into the annotated views.
 */
package com.calverex.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab
import com.calverex.smart.uicomponents.scenerecommendtab.bean.ThingSceneRecommendTabFeatureBean
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView
import kotlin.jvm.JvmOverloads
import unnamed.FeatureBeanLoader
import unnamed.IconfontManager
import unnamed.IconfontTextBinder

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, with attrs defaulting to
 * null and defStyleAttr to 0.
 */
class ThingSceneRecommendTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingSceneRecommendTab {

    @SubComponent(key = "A")
    private lateinit var mIvScenceIcon: ThingSimpleDraweeView

    @SubComponent(key = "B")
    private lateinit var mTVSceneTitle: ThingTextView

    @SubComponent(key = "C")
    private lateinit var mTvSceneContent: ThingTextView

    @SubComponent(key = "D")
    private lateinit var mTvSceneDelete: ThingTextView

    /**
     * Loaded once during construction. It stays null if the loader returns null, and in that case
     * a null style is passed to the iconfont binder.
     */
    val mFeature: ThingSceneRecommendTabFeatureBean? = getFeature()

    /**
     * Declared after mFeature, so Kotlin runs this block only once the bean has been loaded.
     */
    init {
        IconfontTextBinder.bind(mTvSceneDelete, mFeature?.iconfontStyle, context.getString(R.string.home_btn_delete_IC2_N6))

    }

    private fun setScenceDeleteIconfont(iconfontValue: String) {
        // The current typeface is kept when none is found for the style, but the text is set in
        // every case.
        val typeface = IconfontManager.forContext(context).typefaceFor(mFeature?.iconfontStyle)
        if (typeface != null) mTvSceneDelete.typeface = typeface
        mTvSceneDelete.text = iconfontValue

    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    fun getFeature(): ThingSceneRecommendTabFeatureBean? {
        // componentName resolves to getComponentName(), so the bean is looked up under
        // COMPONENT_NAME.
        return FeatureBeanLoader.load(componentName, ThingSceneRecommendTabFeatureBean::class.java)
    }

    override fun setScenceDeleteOnClickListener(listener: View.OnClickListener) {
        mTvSceneDelete.setOnClickListener(listener)

    }

    override fun setSceneContent(content: String) {
        mTvSceneContent.text = content
    }

    override fun setSceneIconImageURI(uri: Uri) {
        mIvScenceIcon.setImageURI(uri, null)
    }

    fun setSceneIconPlaceholder(drawable: Drawable) {
        // Falls back to a freshly built hierarchy when the icon has none, then reassigns it so the
        // placeholder applies.
        val hierarchy = mIvScenceIcon.hierarchy ?: GenericDraweeHierarchyBuilder(resources).build()
        hierarchy.setPlaceholderImage(drawable)
        mIvScenceIcon.hierarchy = hierarchy
    }

    override fun setSceneTitle(title: String) {
        mTVSceneTitle.text = title
    }

    companion object {
        const val COMPONENT_NAME: String = "homeSceneRecommendTab"
    }
}
