/*
 * Builds a labeled input field for an account or password, with a layout chosen by the login
 * style. Assigning itemType sets the icon, label, input type and accessibility text.
 * refreshVisibility is shared by that setter, the focus listener, the text watcher and the clear
 * button, and shows the clear and show-password controls only while the focused field holds text.
 * While the field is empty, focus changes animate a floating label up or down; entering text
 * raises it at once. Both animators live in fields so a newer run or detaching cancels the old
 * one.
 */
package com.calverex.smart.login.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.calverex.smart.base.R as BaseR
import com.calverex.smart.login.R
import com.calverex.smart.theme.ThingTheme

import unnamed.AccountType
import unnamed.ContextDeviceUtils
import unnamed.LoginStyle
import unnamed.LoginStyleConfig

class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each is found in init after inflation and stays null if the chosen layout lacks that id, so
     * uses go through safe calls.
     */
    private var icon: ImageView? = null
    private var hint: TextView? = null
    private var inputView: EditText? = null
    private var layoutCancel: ViewGroup? = null
    private var ivCancel: ImageView? = null
    private var layoutShowPwd: ViewGroup? = null
    /**
     * Kept so the next focus change or onDetachedFromWindow can cancel a run still in progress.
     */
    private var labelAnimator: Animator? = null
    private var hintSizeAnimator: Animator? = null
    private var ivShowPwd: ImageView? = null

    /**
     * The default is stored without running this setter, so the icon, label and input type stay as
     * init leaves them until itemType is assigned. Each branch gives the label and the input's
     * contentDescription the same string and hides the label from accessibility, so it is
     * announced once. In LOGIN3 that string also becomes the EditText's own hint. Values without a
     * branch are only stored.
     */
    var itemType: AccountType = AccountType.LOGIN_ACCOUNT
        set(value) {
            field = value
            when (value) {
                AccountType.EMAIL -> {
                    icon?.setImageResource(R.drawable.login_user)
                    hint?.setText((context.getString(R.string.n)))
                    hint?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
                        inputView?.hint = context.getString(R.string.n)
                    }
                    inputView?.contentDescription = context.getString(R.string.n)
                }
                AccountType.MOBILE -> {
                    icon?.setImageResource(R.drawable.login_user)
                    hint?.setText((context.getString(BaseR.string.G0)))
                    hint?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    setInputType(InputType.TYPE_CLASS_PHONE)
                    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
                        inputView?.hint = context.getString(BaseR.string.G0)
                    }

                    inputView?.contentDescription = context.getString(BaseR.string.G0)
                }
                AccountType.EMAIL_AND_MOBILE -> {
                    icon?.setImageResource(R.drawable.login_user)
                    hint?.setText((context.getString(BaseR.string.g3)))
                    hint?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

                    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
                        inputView?.hint = context.getString(BaseR.string.g3)
                    }
                    inputView?.contentDescription = context.getString(BaseR.string.g3)
                }
                AccountType.LOGIN_ACCOUNT -> {
                    icon?.setImageResource(R.drawable.login_user)
                    hint?.setText((context.getString(BaseR.string.d)))
                    hint?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    setInputType(EditorInfo.TYPE_CLASS_TEXT)

                    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
                        inputView?.hint = context.getString(BaseR.string.d)
                    }
                    inputView?.contentDescription = context.getString(BaseR.string.d)
                }
                AccountType.LOGIN_PASSWORD -> {
                    icon?.setImageResource(R.drawable.login_lock)
                    hint?.setText((context.getString(BaseR.string.F0)))
                    hint?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)

                    if (LoginStyleConfig.style == LoginStyle.LOGIN3) {
                        inputView?.hint = context.getString(BaseR.string.F0)
                    }
                    inputView?.contentDescription = context.getString(BaseR.string.F0)
                }
                else -> {}
            }
            // Needed here because the show-password control depends on itemType being
            // LOGIN_PASSWORD.
            refreshVisibility()
        }

    /**
     * Reads null when the input view is missing. Writing uses setText, which also fires the text
     * watcher, and then refreshes the controls.
     */
    var text: String?
        get() = inputView?.text?.toString()
        set(value) {
            inputView?.setText(value)
            refreshVisibility()
        }

    init {
        val loginStyle = LoginStyleConfig.style
        val layoutResId: Int = when (loginStyle) {
            LoginStyle.LOGIN2 -> R.layout.W
            LoginStyle.LOGIN3 -> R.layout.X
            else -> R.layout.V
        }

        // Inflating with this view as root attaches the layout as child 0, which is what
        // removeBackground clears. The lookups below only work after this step.
        LayoutInflater.from(context).inflate(layoutResId, this)

        icon = findViewById(R.id.I)
        hint = findViewById(R.id.C0)

        inputView = findViewById(R.id.u)
        // Nulling the background drops the default EditText drawable, and vertical padding from
        // the theme takes its place.
        inputView?.run {
            setPadding(
                0,
                ThingTheme.getDimen(context, BaseR.dimen.c0).toInt(),
                0,
                ThingTheme.getDimen(context, BaseR.dimen.c0).toInt()
            )
            background = null
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            inputType = InputType.TYPE_CLASS_TEXT
            setOnFocusChangeListener { v, hasFocus ->
                refreshVisibility()
                val text = text
                // While the input is empty, the label floats up on focus and drops back on blur
                if (text.isNullOrEmpty()) {
                    this@AccountView.hint?.let { hint ->
                        labelAnimator?.cancel()
                        // Cancelling first stops an unfinished run. The new run starts from the
                        // current translationY, so a quick focus and then blur reverses from
                        // midway. The target is -13dp while focused and 0 when blurred.
                        val labelAnimator = ObjectAnimator.ofFloat(
                            hint,
                            View.TRANSLATION_Y,
                            hint.translationY,
                            -ContextDeviceUtils.dip2px(hint.context, if (hasFocus) 13f else 0F).toFloat()
                        )
                        labelAnimator.duration = 200L
                        labelAnimator.start()
                        // The field is set explicitly because the local of the same name shadows
                        // it.
                        this@AccountView.labelAnimator = labelAnimator

                        hintSizeAnimator?.cancel()
                        // setTextSize(Float) takes scaled units but textSize is in pixels, so
                        // divide by pixels per sp. For example, 42px at scaled density 3 starts
                        // the animation at 14.
                        val hintSizeAnimator = ValueAnimator.ofFloat(
                            hint.textSize
                                    / hint.resources.displayMetrics.scaledDensity,
                            ThingTheme.getDimen(if (hasFocus) "T1.f" else "T6.f")
                        )
                        // Each frame applies the value through setTextSize(Float), so the
                        // animation stays in the same scaled units as its start value.
                        hintSizeAnimator.addUpdateListener { v ->
                            hint.textSize = v.animatedValue as Float
                        }
                        hintSizeAnimator.duration = 200L
                        hintSizeAnimator.start()
                        this@AccountView.hintSizeAnimator = hintSizeAnimator
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshVisibility()
                    // Non-empty text raises the label to its focused size and offset without
                    // animating, so text set while unfocused still shows it raised. Emptying the
                    // text leaves the label in place until the next focus change.
                    if (!s.isNullOrEmpty()) {
                        this@AccountView.hint?.let { hint ->
                            hint.setTextSize(ThingTheme.getDimen("T1.f"))
                            hint.translationY = -ContextDeviceUtils.dip2px(context, 13F).toFloat()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        layoutCancel = findViewById<ViewGroup>(R.id.v)?.apply {
            visibility = View.GONE
        }
        ivCancel = findViewById(R.id.D)
        ivCancel?.run {
            // The receiver here is the ImageView, so text resolves to this view's property, whose
            // setter empties the input.
            setOnClickListener {
                text = ""
                refreshVisibility()
            }
            contentDescription = context.getString(R.string.g)
        }

        layoutShowPwd = findViewById<ViewGroup>(R.id.w)?.apply {
            visibility = View.GONE
        }
        ivShowPwd = findViewById(R.id.M)
        ivShowPwd?.run {
            // Compares the exact current inputType: only the visible-password type switches to
            // hidden, and any other value, including the hidden type from itemType, switches to
            // visible. The icon and description flip to match, and the cursor goes back to the
            // end.
            setOnClickListener {
                inputView?.let { inputView ->
                    if (inputView.inputType == (EditorInfo.TYPE_CLASS_TEXT
                                or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    ) {
                        it.contentDescription = context.getString(R.string.Z0)
                        setImageResource(R.drawable.login_password_off)
                        setInputType(EditorInfo.TYPE_CLASS_TEXT
                                or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                        inputView.setSelection(inputView.text.length)
                    } else {
                        it.contentDescription = context.getString(R.string.Y0)
                        setImageResource(R.drawable.login_password_on)
                        setInputType(EditorInfo.TYPE_CLASS_TEXT
                                or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                        inputView.setSelection(inputView.text.length)
                    }
                }
            }
            contentDescription = context.getString(R.string.Z0)
        }
    }

    /**
     * Added watchers run alongside the internal one registered in init.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        inputView?.addTextChangedListener(textWatcher)
    }

    fun removeBackground() {
        getChildAt(0)?.background = null
    }

    /**
     * Stops both animators so they no longer change the label after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        labelAnimator?.cancel()
        hintSizeAnimator?.cancel()
    }

    /**
     * For example, a focused LOGIN_PASSWORD field holding abc shows both controls. The same field
     * unfocused, or focused but empty, shows neither, and a focused LOGIN_ACCOUNT field with text
     * shows only the clear control.
     */
    private fun refreshVisibility() {
        layoutCancel?.visibility = if (inputView?.hasFocus() == true && !text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        layoutShowPwd?.visibility = if (inputView?.hasFocus() == true
            && !text.isNullOrEmpty() && itemType == AccountType.LOGIN_PASSWORD) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Setting a password input type can switch the EditText to a monospace typeface, so the
     * typeface read before the change is put back afterwards.
     */
    private fun setInputType(type: Int) {
        val tf = inputView?.typeface
        inputView?.inputType = type
        inputView?.typeface = tf
    }

}
