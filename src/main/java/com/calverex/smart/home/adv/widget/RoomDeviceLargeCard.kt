/*
 * Builds a room device card from an inflated layout, styles it during construction, and binds its
 * features on the first pre-draw pass. The constructor inflates the layout, prepares the state
 * text and registers the card as its own pre-draw listener. onPreDraw then unregisters the card
 * and passes it, with the ui bean's feature bean, to HomeCardFeatureBinder once per card. reset
 * clears the views for reuse but does not register the listener again.
 */
package com.calverex.smart.home.adv.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.home.adv.R
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uibizcomponents.home.devicecard.bean.ThingHomeGridDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import unnamed.HomeCardFeatureBinder
import unnamed.PadDeviceChecker
import unnamed.RoomDeviceCardDescriber

/**
 * Room device card whose feature binding waits for the first pre-draw pass, when the layout has
 * been measured.
 * Compile-only: nothing in the build creates this card.
 */
class RoomDeviceLargeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    ViewTreeObserver.OnPreDrawListener {

    /**
     * Created on first access, which happens in init after inflate, so the describer is built over
     * a view that already holds the layout's children.
     */
    private val cardDescriber by lazy {
        RoomDeviceCardDescriber(this)
    }

    /**
     * First read in onPreDraw, so initial(context) runs once per card, at bind time.
     */
    private val uiBean by lazy {
        ThingHomeGridDeviceCardUIBean(cardDescriber).apply { initial(context) }
    }

    /**
     * Evaluated once, when the title size is set in init.
     */
    private val isPad: Boolean by lazy {
        PadDeviceChecker.isPadDevice()
    }

    init {
        ViewCompat.setElevation(this, 0F)
        inflate(context, R.layout.home_adv_card_device_room_large, this)
        // Must come after inflate so that the state text view exists by the time prepare receives
        // it.
        HomeCardFeatureBinder.prepare(cardDescriber.stateText)
        viewTreeObserver.addOnPreDrawListener(this)

        setBackgroundResource(R.drawable.home_adv_card_device_small_bg)
        val horizontalPadding = getAppDimen(BaseR.dimen.o)
        val verticalPadding = getAppDimen(BaseR.dimen.h)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )

        val padSubtract = getAppDimen(BaseR.dimen.G).toFloat()
        val smallTextSize = getAppDimen(ThemeR.dimen.m).toFloat()
        // On a pad the title size is reduced by padSubtract, for example 14px minus 2px gives
        // 12px. The unit is pixels because both values are pixel dimensions.
        cardDescriber.titleText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (isPad) smallTextSize - padSubtract else smallTextSize,
        )
    }

    // An AT_MOST width is measured as exact so the card fills the space it is given.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST) {
            // For example, AT_MOST 360px becomes EXACTLY 360px; EXACTLY and UNSPECIFIED specs pass
            // through unchanged.
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val exactWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            super.onMeasure(exactWidthSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onPreDraw(): Boolean {
        // The listener is removed before binding so that later frames never bind again. The cast
        // throws if featureBean holds another type.
        viewTreeObserver.removeOnPreDrawListener(this)
        HomeCardFeatureBinder.bind(
            this,
            uiBean.featureBean as HomeDeviceGridCardFeatureBean,
        )
        // Returning true lets the pending draw proceed.
        return true
    }

    fun reset() {
        cardDescriber.iconImage?.setImageDrawable(null)
        cardDescriber.titleText?.text = null
        cardDescriber.badgeImage?.setImageDrawable(null)
        cardDescriber.subtitleText?.text = null
        cardDescriber.valueText?.text = null
        cardDescriber.unitText?.text = null
        cardDescriber.stateText?.text = null
        cardDescriber.extraText?.text = null
        cardDescriber.footerText?.text = null
        // The dividers are hidden rather than cleared. The null-safe calls skip any view the
        // describer returns as null.
        cardDescriber.dividerTop?.visibility = View.GONE
        cardDescriber.dividerBottom?.visibility = View.GONE
    }
}
