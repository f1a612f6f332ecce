/*
 * Builds a native scene recommendation tab card. The three-argument constructor inflates the v6
 * layout into this container and caches the icon, title, content and delete views. It then binds
 * the delete view to an iconfont in the feature bean's style and styles the card. The
 * IThingSceneRecommendTab setters and the placeholder setter write straight into those cached
 * views, so they rely on the constructor having run first.
 */
package com.calverex.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab
import com.calverex.smart.uicomponents.scenerecommendtab.bean.ThingSceneRecommendTabFeatureBean
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView
import unnamed.ColorTokenResolver
import unnamed.DimenToken
import unnamed.IconfontTextBinder

class ThingNativeSceneRecommendTabViewV6 : NativeCmpBaseContainer, IThingSceneRecommendTab {

    private lateinit var mIvScenceIcon: ThingSimpleDraweeView
    private lateinit var mTVSceneTitle: ThingTextView
    private lateinit var mTvSceneContent: ThingTextView
    private lateinit var mTvSceneDelete: ThingTextView

    // Resolved while the field is still null, so this holds the default feature bean.
    private var mFeature: ThingSceneRecommendTabFeatureBean? = getFeature()

    override fun getComponentName(): String {
        return "homeSceneRecommendTab"
    }

    /**
     * Once mFeature is set, this returns the cached bean. After construction mFeature is never
     * null, so later calls get that same bean rather than a new one.
     */
    fun getFeature(): ThingSceneRecommendTabFeatureBean {
        return mFeature ?: ThingSceneRecommendTabFeatureBean().apply {
            this.iconfontStyle = "default_iconfont"
        }
    }

    /**
     * Both shorter constructors funnel into the three-argument one, passing null attrs and a zero
     * default style attribute.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with attachToRoot true, so the returned view is this container and the
        // findViewById lookups search its newly added children.
        val view = LayoutInflater.from(context).inflate(R.layout.scene_recommend_tab_v6, this, true)
        mIvScenceIcon = view.findViewById(R.id.iv_icon)
        mTVSceneTitle = view.findViewById(R.id.tv_title)
        mTvSceneContent = view.findViewById(R.id.tv_content)
        mTvSceneDelete = view.findViewById(R.id.tv_delete)
        // Kotlin runs the mFeature initializer after the super call and before this body, so the
        // default bean's iconfont style is already available here.
        IconfontTextBinder.bind(mTvSceneDelete, mFeature?.iconfontStyle, context.getString(R.string.home_btn_delete_IC2_N6))
        applyContainer()
    }

    private fun applyContainer() {
        // The background comes from the B3 color token and the corners from the C3_1 dimension
        // token, and elevation is set to zero so the card draws flat.
        setBackgroundColor(ColorTokenResolver.resolve("@Color(B3)"))
        setCornerRadius(DimenToken.C3_1)
        setCardElevation(0f)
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
        // Reuses the icon's current hierarchy when there is one, or else builds a fresh one from
        // resources. It is assigned back so the placeholder takes effect in both cases.
        val hierarchy = mIvScenceIcon.hierarchy ?: GenericDraweeHierarchyBuilder(resources).build()
        hierarchy.setPlaceholderImage(drawable)
        mIvScenceIcon.hierarchy = hierarchy
    }

    override fun setSceneTitle(title: String) {
        mTVSceneTitle.text = title
    }
}
