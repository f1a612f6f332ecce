/*
 * A NestedScrollView that makes a body view fill the space left below a top view. Both views are
 * found by id once inflation finishes. On every measure pass, the body's layout height is set to
 * this view's measured height minus the top view's, so 1000 px minus 300 px gives 700 px.
 */
package com.calverex.security.armed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.calverex.security.armed.R

class NestScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var bodyView: ViewGroup? = null
    private var topView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        bodyView = findViewById(R.id.e0)
        topView = findViewById(R.id.I)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bodyView?.apply {
            val params = layoutParams
            // A missing top view counts as 0, so the body takes the full height.
            params.height = this@NestScrollLayout.measuredHeight - (topView?.measuredHeight ?: 0)
            layoutParams = params
        }
    }
}
