/*
 * Tip dialog that cannot be closed by touching outside it; its one-argument constructor sets the
 * layout and a dismiss handler, and keeps the context that applyTextType uses to fill two text
 * views.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.calverex.security.protect.business.R

class TipDialog : Dialog {

    companion object {}

    /**
     * 弹窗上下文对象
     */
    lateinit var mContext: Context

    /**
     * applyTextType reads mContext, and only this constructor sets it and the views.
     */
    constructor(context: Context) : this(context, R.style.c) {
        mContext = context
        initViews()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private fun initViews() {
        setContentView(R.layout.K)
        setCanceledOnTouchOutside(false)
        // This view only dismisses the dialog, while the confirm view gets its handler from
        // setConfirmListener.
        findViewById<TextView>(R.id.I).setOnClickListener { dismissOnClick(this, it) }
    }

    private fun dismissOnClick(tipDialog: TipDialog, view: View) {
        tipDialog.dismiss()
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        // The given listener replaces any earlier one and does not itself dismiss the dialog.
        findViewById<TextView>(R.id.K).setOnClickListener(listener)
    }

    fun applyTextType(textType: Int) {
        // Types 0 and 1 each pick a pair of strings for the two views, and any other value leaves
        // the current texts as they are.
        when (textType) {
            0 -> {
                findViewById<TextView>(R.id.L).text = mContext.resources.getString(R.string.T);
                findViewById<TextView>(R.id.J).text = mContext.resources.getString(R.string.U);
            }
            1 -> {
                findViewById<TextView>(R.id.L).text = mContext.resources.getString(R.string.V);
                findViewById<TextView>(R.id.J).text = mContext.resources.getString(R.string.W);
            }
            else -> return
        }
    }

}
