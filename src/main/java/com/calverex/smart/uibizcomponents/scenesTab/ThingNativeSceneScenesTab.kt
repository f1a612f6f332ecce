/*
 * Inflates a fixed layout holding a tab strip and a trailing icon text view, then styles both from
 * theme tokens. Construction order matters: the feature bean is made first, and then the layout is
 * inflated and the two children are found. Next, default style JSON for each child is stored under
 * an assembled theme id, and only then are the container colour, sizes, icon glyph and indicator
 * settings applied. Afterwards, setViewPager and updateIndicator forward to the tabs, while the
 * icon is reached through obtainMoreIcon or setMoreOnClickListener.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.api.R.string
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView
import unnamed.ColorTokenResolver
import unnamed.DimenTokenResolver
import unnamed.IconfontTextBinder
import unnamed.JsonUtil
import unnamed.ThemeIdResolver
import unnamed.ViewFieldResolver

class ThingNativeSceneScenesTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeCmpBaseContainer(context, attrs, defStyleAttr), IThingSceneScenesTab{
    companion object {
        private const val TAG = "ThingSceneScenesTab"
        const val COMPONENT_NAME = "sceneSceneTab"
    }

    @SubComponent(key = "A")
    private var mTab : ThingTabs? = null
    @SubComponent(key = "B")
    lateinit var mMoreIcon : ThingTextView

    /**
     * Runs before the init block, since initializers run in declaration order; mFeature is still
     * null here, so getFeature builds the default bean.
     */
    private var mFeature : ThingSceneScenesTabFeatureBean? = getFeature()

    init {
        // Attaching the layout to this container lets applyLayout find cl_container and tabs
        // through this view's own findViewById, so inflation must come first.
        val view = LayoutInflater.from(context).inflate(R.layout.ui_biz_native_scenescenestab, this, true)
        view?.apply {
            mTab = findViewById(R.id.tabs)
            mMoreIcon = findViewById(R.id.tv_icon)
            mMoreIcon.setTextColor(ThingTheme.B1().n3)
        }
        bindSubView()
        applyContainer()
        applyLayout()
        // Binds the default bean's iconfontStyle, "default_iconfont", together with a string
        // resource as the icon's text.
        IconfontTextBinder.bind(mMoreIcon, mFeature?.iconfontStyle, context.getString(string.stringBizC))
        mTab?.apply {
            setIndicatorMode(3)
            applyIndicatorMode()
            // Zero line height and width match the "0" slipperWidth and slipperHeight stored for
            // the tabs in bindSubView.
            setIndicatorLineHeight(0)
            setIndicatorLineWidth(0)
        }
    }

    private fun applyContainer() {
        setBackgroundColor(ColorTokenResolver.resolve("@Color(B1)"))
        setCardElevation(0f)
    }

    private fun applyLayout() {
        // Each token expression resolves to a float that toInt truncates to whole pixels; the cast
        // on the next line throws unless the tabs sit directly in a ConstraintLayout.
        findViewById<View>(R.id.cl_container).layoutParams.height = DimenTokenResolver.resolve("P3+T7.h+P3").toInt()
        (findViewById<View>(R.id.tabs).layoutParams as ConstraintLayout.LayoutParams).marginStart = DimenTokenResolver.resolve("P4-0.5P6").toInt()
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    // Registers the default theme styles of the sub components
    private fun bindSubView() {
        val componentName = getComponentName()
        if (mTab == null) {
            mTab = ThingTabs(context)
        }
        // With no key found, nothing is stored and the tabs get no theme id here; otherwise the id
        // joins "sceneSceneTab" with the key.
        ViewFieldResolver.findSubComponentKey(this, "mTab")?.let { subComponentKey ->
            val assemableThemeId = ThemeIdResolver.getAssemableThemeId(componentName, subComponentKey)
            val styleJson = JSONObject().apply {
                put("selectColor", "@Color(B1.N1)")
                put("selectFont", "T7-S")
                put("font", "T7-R")
                put("color", "@Color(B1.N3)")
                put("slipperWidth", "0")
                put("slipperHeight", "0")
                put("slipperColor", "")
                put("selectBackgroundColor", "")
                put("selectCornerRadius", "")
                put("itemPadding", "P6")
            }
            JsonUtil.put(assemableThemeId, styleJson)
            mTab?.setThemeId(assemableThemeId)
        }
        if (mMoreIcon == null) {
            mMoreIcon = ThingTextView(context)
        }
        // The icon's style is only stored under its id; no theme id is set on the icon in this
        // method.
        ViewFieldResolver.findSubComponentKey(this, "mMoreIcon")?.let { subComponentKey ->
            val assemableThemeId = ThemeIdResolver.getAssemableThemeId(componentName, subComponentKey)
            val styleJson = JSONObject().apply {
                put("color", "@Color(B1.N3)")
                put("font", "IC3")
                put("textAlign", 1)
            }
            JsonUtil.put(assemableThemeId, styleJson)
        }
    }

    /**
     * Builds the default bean once and then returns that same instance, so it never returns null
     * despite the nullable type.
     */
    fun getFeature(): ThingSceneScenesTabFeatureBean? {
        if (mFeature == null) {
            val feature = ThingSceneScenesTabFeatureBean()
            feature.iconfontStyle = "default_iconfont"
            mFeature = feature
        }
        return mFeature
    }
    override fun obtainMoreIcon(): ThingTextView? = mMoreIcon

    fun setMoreOnClickListener(listener: OnClickListener) {
        mMoreIcon.setOnClickListener(listener)
    }

    override fun setViewPager(viewpager: ViewPager) {
        mTab?.setViewPager(viewpager)
    }

    fun updateIndicator() {
        mTab?.updateIndicator()
    }
}
