/*
 * Declares its tabs, icon and a third view as annotated sub-components that this class never
 * assigns itself. The init block reads them after calling IconfontInitializer, binds the icon
 * glyph from a feature bean loaded by component name, sets the tabs' indicator mode and gives the
 * third view a mask background. Later calls forward to the tabs through setViewPager and
 * updateIndicator.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.uibizcomponents.R
import com.calverex.smart.uibizcomponents.api.R.string
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.scenesTab.bean.ThingSceneScenesTabFeatureBean
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView
import unnamed.FeatureBeanLoader
import unnamed.IconfontInitializer
import unnamed.IconfontTextBinder

class ThingSceneScenesTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingSceneScenesTab {

    companion object {
        private const val TAG = "ThingSceneScenesTab"
        const val COMPONENT_NAME = "sceneSceneTab"
    }

    @SubComponent(key = "A")
    private var mTab: ThingTabs? = null

    @SubComponent(key = "B")
    lateinit var mMoreIcon: ThingTextView

    @SubComponent(key = "C")
    private var mView: View? = null

    /**
     * Loaded on first access, which happens in init; a null result passes a null iconfontStyle to
     * the binder.
     */
    val mFeature: ThingSceneScenesTabFeatureBean? by lazy {
        FeatureBeanLoader.load(getComponentName(), ThingSceneScenesTabFeatureBean::class.java)
    }

    init {
        IconfontInitializer.init(this)
        // Reads the lateinit mMoreIcon, which throws if nothing has assigned it before this line.
        IconfontTextBinder.bind(mMoreIcon, mFeature?.iconfontStyle, context.getString(string.stringBizC))
        mTab?.apply {
            setIndicatorMode(3)
            applyIndicatorMode()
        }
        mView?.setBackgroundResource(R.drawable.ui_biz_scenescenestab_mask)
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    fun getFeature(): ThingSceneScenesTabFeatureBean? = mFeature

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
