/*
 * Shows a time picker with two text buttons in an Android Dialog behind the
 * IThingCommonTimePickerDialog interface. A Builder gathers button texts and click listeners, and
 * build() copies its fields into a new instance through the private constructor. show() creates
 * the Dialog on its first call. Each button reports a ThingCommonTimePickerBean to its listener
 * and then dismisses. Dialog show and dismiss events are forwarded to the listeners with this
 * wrapper as the argument, not the raw Dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.timepicker.IThingCommonTimePickerDialog
import com.calverex.smart.widget.common.timepicker.OnDismissListener
import com.calverex.smart.widget.common.timepicker.OnShowListener
import com.calverex.smart.widget.common.timepicker.OnTimePickerClickListener
import com.calverex.smart.widget.common.timepicker.ThingCommonTimePicker
import com.calverex.smart.widget.common.timepicker.bean.ThingCommonTimePickerBean

/**
 * The Dialog is built on the first show() and reused; texts, touch-outside and bottom style are read
 * only at build, so later changes to them do not reach the shown dialog.
 */
class CommonTimePickerDialog(context: Context) :
    IThingCommonTimePickerDialog {
    private val context: Context = context
    /**
     * Stays null until show() runs buildDialog(), which also fills picker, primaryView and
     * secondaryView.
     */
    private var dialog: Dialog? = null
    private var picker: ThingCommonTimePicker? = null
    private var primaryView: ThingTextView? = null
    private var secondaryView: ThingTextView? = null
    private var primaryText: CharSequence? = null
    private var primaryListener: OnTimePickerClickListener? = null
    private var secondaryText: CharSequence? = null
    private var secondaryListener: OnTimePickerClickListener? = null
    private var showListener: OnShowListener? = null
    private var dismissListener: OnDismissListener? = null
    /**
     * These defaults match the Builder's: touches outside do not cancel, and the dialog sits at
     * the screen bottom.
     */
    private var cancelOnTouchOutside: Boolean = false
    private var bottomStyle: Boolean = true

    /**
     * Copies each Builder property once, so Builder calls made after build() do not reach this
     * dialog.
     */
    private constructor(builder: Builder) : this(builder.context) {
        this.primaryText = builder.primaryText
        this.primaryListener = builder.primaryListener
        this.secondaryText = builder.secondaryText
        this.secondaryListener = builder.secondaryListener
        this.showListener = builder.showListener
        this.dismissListener = builder.dismissListener
        this.bottomStyle = builder.bottomStyle
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside
    }

    /**
     * If any of the three views is not found in R.layout.q, the null checks below skip it, and
     * that button or the picker is left unwired.
     */
    private fun buildDialog(): Dialog {
        val ret = Dialog(this.context)
        val view: View = LayoutInflater.from(this.context).inflate(R.layout.q, null, false)
        this.primaryView = view.findViewById<ThingTextView>(R.id.P)
        this.secondaryView = view.findViewById<ThingTextView>(R.id.Q)
        this.picker = view.findViewById<ThingCommonTimePicker>(R.id.O)
        val primaryTextView = this.primaryView
        if (primaryTextView != null) {
            // The primary button clears the picker with setPickerTime(null) and reports a newly
            // constructed ThingCommonTimePickerBean, not the picker's value.
            primaryTextView.setOnClickListener(View.OnClickListener { v: View? ->
                val picker = this.picker
                if (picker != null) {
                    picker.setPickerTime(null)
                }
                val primaryListener = this.primaryListener
                if (primaryListener != null) {
                    primaryListener.onClick(ThingCommonTimePickerBean())
                }
                this.dismiss()
            })
        }
        val secondaryTextView = this.secondaryView
        if (secondaryTextView != null) {
            // The secondary button reports the picker's current time bean. If the picker view is
            // missing, the listener is skipped, but the dialog still dismisses.
            secondaryTextView.setOnClickListener(View.OnClickListener { v: View? ->
                val picker = this.picker
                if (picker != null) {
                    val secondaryListener = this.secondaryListener
                    if (secondaryListener != null) {
                        secondaryListener.onClick(picker.getPickerTimeBean())
                    }
                }
                this.dismiss()
            })
        }
        val primaryTextView2 = this.primaryView
        if (primaryTextView2 != null) {
            // Texts are applied once here; later setPrimaryText() or setSecondaryText() calls change
            // only the fields.
            primaryTextView2.setText(this.primaryText)
        }
        val secondaryTextView2 = this.secondaryView
        if (secondaryTextView2 != null) {
            secondaryTextView2.setText(this.secondaryText)
        }
        ret.setContentView(view)
        ret.setCanceledOnTouchOutside(this.cancelOnTouchOutside)
        // The listener field is read when the event fires, so setOnShowListener() and
        // setOnDismissListener() take effect even after the dialog is built.
        ret.setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface? ->
            val showListener = this.showListener
            if (showListener != null) {
                showListener.onShow(this)
            }
        })
        // Fires after either button's dismiss() and also when the user cancels, so a button's
        // click listener always runs before the dismiss listener.
        ret.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
            val dismissListener = this.dismissListener
            if (dismissListener != null) {
                dismissListener.onDismiss(this)
            }
        })
        val window = ret.getWindow()
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.getAttributes()
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the whole window
            // width.
            lp.width = -1
            if (this.bottomStyle) {
                lp.gravity = Gravity.BOTTOM
                // With BOTTOM gravity, y is an offset up from the bottom edge, so the panel sits
                // 46 dp above it.
                lp.y = ScreenUtils.dp2px(this.context, 46.0f)
                lp.windowAnimations = R.style.b
            } else {
                lp.gravity = Gravity.CENTER
            }
            // Dividing by 255 maps the 0..255 value onto dimAmount's 0..1 range: 128 gives about
            // 0.50, and 255 gives full dimming.
            lp.dimAmount = ArgbColorUtils.alphaOf(ThingTheme.B1().getN8()) / 255f
            window.setAttributes(lp)
            // A transparent ColorDrawable(0) replaces the default window background, so only the
            // inflated layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        return ret
    }

    override fun show() {
        // Built lazily once; later show() calls show the same dialog again.
        if (this.dialog == null) {
            this.dialog = this.buildDialog()
        }
        val dialog = this.dialog
        if (dialog != null) {
            dialog.show()
        }
    }

    /**
     * Does nothing before the first show(), since no dialog exists yet.
     */
    override fun dismiss() {
        val dialog = this.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    override fun getPrimaryText(): CharSequence? {
        return this.primaryText
    }

    override fun isCancelOnTouchOutside(): Boolean {
        return this.cancelOnTouchOutside
    }

    override fun isBottomStyle(): Boolean {
        return this.bottomStyle
    }

    override fun getOnDismissListener(): OnDismissListener? {
        return this.dismissListener
    }

    override fun getSecondaryListener(): OnTimePickerClickListener? {
        return this.secondaryListener
    }

    override fun getOnShowListener(): OnShowListener? {
        return this.showListener
    }

    override fun getPrimaryListener(): OnTimePickerClickListener? {
        return this.primaryListener
    }

    override fun getSecondaryText(): CharSequence? {
        return this.secondaryText
    }

    /**
     * Once the dialog is built, the text, touch-outside and style setters only change fields it
     * has already read. Listener setters still work afterwards, because the click and event
     * lambdas read their fields when they fire.
     */
    override fun setPrimaryText(text: CharSequence?) {
        this.primaryText = text
    }

    override fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }

    override fun setBottomStyle(bottomStyle: Boolean) {
        this.bottomStyle = bottomStyle
    }

    override fun setOnDismissListener(listener: OnDismissListener?) {
        this.dismissListener = listener
    }

    override fun setSecondaryListener(listener: OnTimePickerClickListener?) {
        this.secondaryListener = listener
    }

    override fun setOnShowListener(listener: OnShowListener?) {
        this.showListener = listener
    }

    override fun setPrimaryListener(listener: OnTimePickerClickListener?) {
        this.primaryListener = listener
    }

    override fun setSecondaryText(text: CharSequence?) {
        this.secondaryText = text
    }

    /**
     * Has no methods for the show and dismiss listeners, bottom style or touch-outside, so these
     * keep their defaults until the built dialog's own setters change them. The style and
     * touch-outside setters must be called before its first show().
     */
    class Builder(context: Context) {
        val context: Context = context
        var primaryText: CharSequence? = null
            private set
        var primaryListener: OnTimePickerClickListener? = null
            private set
        var secondaryText: CharSequence? = null
            private set
        var secondaryListener: OnTimePickerClickListener? = null
            private set
        var showListener: OnShowListener? = null
            private set
        var dismissListener: OnDismissListener? = null
            private set
        var bottomStyle: Boolean = true
            private set
        var cancelOnTouchOutside: Boolean = false
            private set

        @JvmOverloads
        fun setPrimaryButton(
            text: CharSequence?,
            listener: OnTimePickerClickListener? = null
        ): Builder {
            this.primaryText = text
            this.primaryListener = listener
            return this
        }

        @JvmOverloads
        fun setSecondaryButton(
            text: CharSequence?,
            listener: OnTimePickerClickListener? = null
        ): Builder {
            this.secondaryText = text
            this.secondaryListener = listener
            return this
        }

        /**
         * Each call builds a fresh instance, so calling it twice shows two separate dialogs.
         */
        fun show() {
            build().show()
        }

        fun build(): CommonTimePickerDialog {
            return CommonTimePickerDialog(this)
        }
    }
}
