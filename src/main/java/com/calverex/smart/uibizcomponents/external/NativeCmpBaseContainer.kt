package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import unnamed.DimenToken

/**
 * The base of the business components that inflate their own layout: a card whose corners are
 * rounded by a theme size token.
 */
abstract class NativeCmpBaseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), IUiBizBase {

    @JvmField
    protected val mContext: Context = context

    fun setCornerRadius(token: DimenToken?) {
        radius = ThingThemeUtil.dp2px(context, token?.dp ?: 0f).toFloat()
    }
}
