/*
 * Builds a compact home device card by inflating its layout into itself and setting padding and
 * background in code. A lazily created describer supplies the card's child views, and a UI bean
 * built on that describer carries the card's UI configuration. Both are exposed through the card
 * interface. A one-shot pre-draw listener applies the grid feature from that UI bean just before
 * the first draw. Touch interception swallows the finger-up of a press held 500 ms or longer.
 */
package com.calverex.smart.home.adv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.home.adv.R
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCard
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.bean.ThingHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import unnamed.AppDeviceUtils
import unnamed.HomeCardFeatureBinder
import unnamed.RoomDeviceCardDescriber

/**
 * The layout is inflated into this view itself, and padding and background are set in code rather
 * than in XML.
 * Compile-only: nothing in the build creates this card.
 */
class SmallCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IHomeDeviceCard,
    ViewTreeObserver.OnPreDrawListener {
    /**
     * 卡片的通用数据驱动
     */
    private val cardDescriber: RoomDeviceCardDescriber by lazy {
        // Built with this card as its root, and first touched in init only after the layout has
        // been inflated into the card.
        RoomDeviceCardDescriber(this)
    }

    /**
     * 卡片的通用UI配置回调驱动
     */
    private val uiBean: ThingHomeDeviceCardUIBean by lazy {
        // Created on first use, either from getUiConfig or from onPreDraw, and initialised with
        // the card's context before it is returned.
        ThingHomeDeviceCardUIBean(cardDescriber).also {
            it.initial(context)
        }
    }

    init {
        ViewCompat.setElevation(this, 0F)
        inflate(context, R.layout.home_adv_card_device_medium, this)
        HomeCardFeatureBinder.prepareTextView(
            cardDescriber.fifthTextView()
        )
        // The listener is removed on its first call, so the grid feature is applied only once,
        // before the first frame.
        viewTreeObserver.addOnPreDrawListener(this)
        setBackgroundResource(R.drawable.home_adv_card_device_small_bg)
        // Special devices use a different set of base dimensions for each side of the padding; end
        // and bottom always share the same value.
        val paddingStart = getAppDimen(if (AppDeviceUtils.isSpecialDevice()) BaseR.dimen.s else BaseR.dimen.h)
        val paddingTop =
            getAppDimen(if (AppDeviceUtils.isSpecialDevice()) BaseR.dimen.h else BaseR.dimen.X)
        val paddingEnd = getAppDimen(if (AppDeviceUtils.isSpecialDevice()) BaseR.dimen.w else BaseR.dimen.o)
        val paddingBottom =
            getAppDimen(if (AppDeviceUtils.isSpecialDevice()) BaseR.dimen.w else BaseR.dimen.o)
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * Holds -1 until the first ACTION_DOWN, so an ACTION_UP that arrives with no prior down counts
     * as a long press.
     */
    private var downTime: Long = -1

    /**
     * @param name 控件代号，参考 IHomeDeviceCard#getViewByCode 方法
     * @return 返回对应代码的控件，如果没有，返回null
     */
    override fun getViewByCode(name: String): View? {
        // Codes are matched exactly, so any other string, including lowercase letters, returns
        // null.
        return when (name) {
            "A" -> cardDescriber.viewForCodeA()
            "B" -> cardDescriber.viewForCodeB()
            "C" -> cardDescriber.viewForCodeC()
            "D" -> cardDescriber.viewForCodeD()
            "E" -> cardDescriber.viewForCodeE()
            "F" -> cardDescriber.viewForCodeF()
            "G" -> cardDescriber.viewForCodeG()
            "H" -> cardDescriber.viewForCodeH()
            "N" -> cardDescriber.viewForCodeN()
            else -> null
        }
    }

    override fun getUiConfig(): IHomeDeviceCardUIBean {
        return uiBean
    }

    /**
     * 判断是否为长按
     */
    private fun isLongPress(): Boolean {
        // Measured in wall-clock milliseconds: a down at 1000 and an up at 1600 gives 600, which
        // is at least 500, so it is a long press.
        return System.currentTimeMillis() - downTime >= 500
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
            // Returning true makes this card take the up event, so child views never see the
            // release of a long press; a null event falls through to super.
            MotionEvent.ACTION_UP -> if (isLongPress()) return true
            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, AT_MOST 300px becomes EXACTLY 300px, so the card fills the whole width it
        // is offered.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            // An AT_MOST width is treated as an exact width of the same size
            val newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY
            )
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        // The cast requires the UI bean's feature to be a grid feature bean and throws otherwise.
        HomeCardFeatureBinder.applyGridFeature(
            this, uiBean.featureBean as HomeDeviceGridCardFeatureBean
        )
        // Returning true lets the pending draw go ahead.
        return true
    }

    /**
     * Clears the images and texts and hides the extra view; safe calls skip any view the describer
     * does not return. The touch state and padding are left as they are.
     */
    fun reset() {
        cardDescriber.primaryImageView()?.setImageDrawable(null)
        cardDescriber.firstTextView()?.text = null
        cardDescriber.secondaryImageView()?.setImageDrawable(null)
        cardDescriber.secondTextView()?.text = null
        cardDescriber.thirdTextView()?.text = null
        cardDescriber.fourthTextView()?.text = null
        cardDescriber.fifthTextView()?.text = null
        cardDescriber.sixthTextView()?.text = null
        cardDescriber.seventhTextView()?.text = null
        cardDescriber.extraView()?.visibility = GONE
    }
}
