/*
 * Builds a compound Wi-Fi form inside this LinearLayout: an SSID field and a password field, each
 * with icons, dividers and tip texts, inflated from one layout. Text watchers on the two fields
 * re-tint the Wi-Fi and lock icons, show or hide the eye toggle, and manage the length tip and
 * error tip, then forward changes to callbacks set by the caller. The eye toggle flips
 * mIsShowPassword and swaps the password field's transformation method. All tinting goes through
 * getLevelColor, which depends on isDarkTheme, so initView reads that flag from the styled
 * attributes before it colors anything. A permission line can take the place of the change-Wi-Fi
 * link and sends taps on its clickable part to its own callback.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.theme.ThingTheme

import unnamed.ResourceColorHelper
import unnamed.DrawableTintUtil
import unnamed.ActivatorLogger

class WifiChooseAndInputPasswordView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * All child views stay null when initView returns early in edit mode, so every access below
     * uses safe calls and becomes a no-op then.
     */
    private var ssidInput: EditText? = null
    private var eyeIcon: ImageView? = null
    private var changeWifiView: TextView? = null
    private var passwordInput: EditText? = null
    private var lockIcon: ImageView? = null
    private var wifiIcon: ImageView? = null

    private var divider: View? = null
    private var permissionTipView: TextView? = null

    private var passwordTipView: TextView? = null
    private var errorTipView: TextView? = null

    // 显示密码
    var mIsShowPassword = true

    /**
     * Caller callbacks are stored by the setters further down, and each may be unset. Password and
     * SSID changes reach theirs from text watchers, the change-Wi-Fi tap from onClick, and the
     * permission tap from PermissionSpan.
     */
    private var onChangeWifiListener: (() -> Unit)? = null
    private var onPasswordChangeListener: (() -> Unit)? = null
    private var onSsidChangeListener: (() -> Unit)? = null
    private var onClickPermissionListener: (() -> Unit)? = null

    /**
     * Set only once, from the styled attribute in initView, and read by getLevelColor on every
     * tint.
     */
    private var isDarkTheme = false

    init {
        initView(context, attrs)
    }

    /**
     * In dark mode, levels 1 to 9 map to the matching N field of ThingTheme.B4(), and any other
     * level throws. In light mode the level is passed to ResourceColorHelper unchecked. This view
     * uses level 1 for filled text and icons, 4 for hints and empty-state icons, 6 for the eye and
     * 7 for dividers.
     */
    private fun getLevelColor(level : Int): Int {
        if (isDarkTheme) {
            return when (level) {
                1 -> ThingTheme.B4().N1
                2 -> ThingTheme.B4().N2
                3 -> ThingTheme.B4().N3
                4 -> ThingTheme.B4().N4
                5 -> ThingTheme.B4().N5
                6 -> ThingTheme.B4().N6
                7 -> ThingTheme.B4().N7
                8 -> ThingTheme.B4().N8
                9 -> ThingTheme.B4().N9
                else -> throw IllegalArgumentException("no such level")
            }
        } else {
            return ResourceColorHelper.getColorByLevel(context, level)
        }
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        // The layout preview gets no children, no listeners and no colors.
        if (isInEditMode) {
            return
        }
        val view = inflate(context, R.layout.view_wifi_choose_and_input_password, this)
        view.apply {
            eyeIcon = findViewById(R.id.iv_password_eye)
            passwordInput = findViewById(R.id.et_password)
            ssidInput = findViewById(R.id.et_ssid)
            changeWifiView = findViewById(R.id.tv_change_wifi)
            lockIcon = findViewById(R.id.iv_password_lock)
            wifiIcon = findViewById(R.id.iv_wifi)
            permissionTipView = findViewById(R.id.tv_permission_tip)
            divider = findViewById(R.id.password_divider)
            passwordTipView = findViewById(R.id.tv_password_tip)
            errorTipView = findViewById(R.id.tv_error_tip)
        }
        // isDarkTheme must be set here before any getLevelColor call, because the watchers and
        // updateLockIcon below tint through it. The typed array is recycled once the values are
        // read. In light mode the text, hint and divider colors from the layout stay as they are.
        context?.obtainStyledAttributes(attrs, R.styleable.attrIdsPairText)?.apply {
            isDarkTheme = getBoolean(R.styleable.attrIdsQuadBorder, false)
            if (isDarkTheme) {
                ssidInput?.setTextColor(getLevelColor(1))
                ssidInput?.setHintTextColor(getLevelColor(4))
                findViewById<View>(R.id.ssid_divider).setBackgroundColor(getLevelColor(7))

                passwordInput?.setTextColor(getLevelColor(1))
                passwordInput?.setHintTextColor(getLevelColor(4))
                eyeIcon?.setColorFilter(getLevelColor(6))
                findViewById<View>(R.id.password_divider).setBackgroundColor(getLevelColor(7))
            }

            recycle()
        }

        eyeIcon?.contentDescription = context?.getString(R.string.password_shown_description)
        // With the flag true, a tap masks the text and shows the hide icon; with it false, a tap
        // unmasks and shows the look icon. The flag is flipped only after the swap, so the next
        // tap takes the other branch.
        eyeIcon?.setOnClickListener { view ->
            if (mIsShowPassword) {
                passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
                eyeIcon?.contentDescription = context?.getString(R.string.password_hidden_description)
            } else {
                passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
                eyeIcon?.contentDescription = context?.getString(R.string.password_shown_description)
            }
            // Moves the cursor back to the end of the text after the transformation swap.
            passwordInput?.text?.length?.let { length ->
                passwordInput?.setSelection(length)
            }
            mIsShowPassword = !mIsShowPassword
        }
        changeWifiView?.setOnClickListener(this)

        // The password field gets three watchers. Inside each edit, onTextChanged runs before
        // afterTextChanged, so onPasswordChangeListener (the third watcher) fires before
        // updatePasswordState re-tints the icons and tips.
        passwordInput?.addTextChangedListener(PasswordTextWatcher())

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updatePasswordState(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        ssidInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onSsidChangeListener?.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any SSID edit hides the password length tip, and the Wi-Fi icon turns from level 4
            // to level 1 once the field is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hidePasswordTip()
                updateWifiIcon(s)
            }
        })

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onPasswordChangeListener?.invoke()
            }
        })

        // Both fields start with their text shown plainly. The eye icon's state is set afterwards
        // by updateLockIcon.
        ssidInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()

        updateLockIcon(getPassword())
    }

    /**
     * Only initView calls this. Unlike updatePasswordState, it also sets the transformation
     * method. With non-empty text and the flag true, it shows the look icon and masks the field.
     */
    private fun updateLockIcon(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            lockIcon?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableTintUtil.tint(it, getLevelColor(4))
                }
            )
            eyeIcon?.visibility = GONE
        } else {
            lockIcon?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableTintUtil.tint(it, getLevelColor(1))
                }
            )
            eyeIcon?.visibility = VISIBLE
            if (mIsShowPassword) {
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
                passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
                passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }

    private fun updateWifiIcon(text: CharSequence?) {
        wifiIcon?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_wifi)?.let {
                // A null or empty text takes the level 4 tint. For example, "" or null gives level
                // 4, while "a" gives level 1.
                DrawableTintUtil.tint(it, if (text?.isEmpty() != false) getLevelColor(4) else getLevelColor(1))
            }
        )
    }

    /**
     * Runs after every password edit. Empty text dims the lock icon and hides the eye. Non-empty
     * text brightens the lock icon, shows the eye with an icon matching mIsShowPassword and clears
     * any error tip, but leaves the transformation method as it is.
     */
    private fun updatePasswordState(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            lockIcon?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableTintUtil.tint(it, getLevelColor(4))
                }
            )
            eyeIcon?.visibility = GONE
        } else {
            lockIcon?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableTintUtil.tint(it, getLevelColor(1))
                }
            )
            eyeIcon?.visibility = VISIBLE
            if (mIsShowPassword) {
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_look)
            } else {
                eyeIcon?.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
            }
            hideErrorTip()
        }
        // The tip is hidden first and shown again only at 64 characters or more. For example, 63
        // characters leave it hidden and 64 show it.
        hidePasswordTip()
        //超过64个字符 则提示规则
        if (s != null && s.length >= 64) {
            showPasswordTip()
        }
    }

    /**
     * 禁用Wifi名称输入框
     */
    fun disableSsidInput() {
        ssidInput?.isEnabled = false
    }

    /**
     * 启用Wifi名称输入框
     */
    fun enableSsidInput() {
        ssidInput?.isEnabled = true
    }

    /**
     * 获取当前密码
     */
    fun getPassword(): String {
        // If passwordInput is null, Kotlin's nullable toString returns the string "null" instead
        // of an empty string. getSsid behaves the same way.
        return passwordInput?.text.toString()
    }

    /**
     * 获取当前WiFi名称
     */
    fun getSsid(): String {
        return ssidInput?.text.toString()
    }

    /**
     * 设置WIFI名称
     */
    fun setSsid(value: String) {
        ssidInput?.setText(value)
        ssidInput?.text?.length?.let { length ->
            ssidInput?.setSelection(length)
        }
    }

    /**
     * 设置默认密码
     */
    fun setPassword(value: String) {
        // When the text is already equal, setText is skipped, so the watchers,
        // onPasswordChangeListener and the cursor position are left alone. setSsid has no such
        // check and fires its watchers every time.
        if (getPassword() != value) {
            passwordInput?.setText(value)
            passwordInput?.text?.length?.let { length ->
                passwordInput?.setSelection(length)
            }
        }
    }

    fun setOnChangeWifiListener(action: () -> Unit) {
        onChangeWifiListener = action
    }

    fun setOnClickPermissionListener(action: () -> Unit) {
        onClickPermissionListener = action
    }

    fun setOnPasswordChangeListener(action: () -> Unit) {
        onPasswordChangeListener = action
    }

    fun setOnSsidChangeListener(action: () -> Unit) {
        onSsidChangeListener = action
    }

    /**
     * 隐藏密码提示文字
     */
    fun hidePasswordTip() {
        passwordTipView?.visibility = GONE
    }

    /**
     * 隐藏错误提示文字
     */
    fun hideErrorTip() {
        ActivatorLogger.log("setErrorTip: ")
        errorTipView?.visibility = GONE
    }

    /**
     * 设置更换wifi文字的可见性
     */
    fun setChangeWifiVisibility(visibility: Int) {
        changeWifiView?.visibility = visibility
    }

    override fun onClick(v: View?) {
        // Only changeWifiView registers this view as its click listener.
        if (v == changeWifiView) onChangeWifiListener?.invoke()
    }

    /**
     * 显示密码提示文字
     */
    fun showPasswordTip() {
        passwordTipView?.visibility = VISIBLE
    }

    /**
     * 设置权限引导的可见性
     */
    fun setPermissionLinkVisible(isShow: Boolean) {
        if (isShow) {
            changeWifiView?.visibility = GONE
            permissionTipView?.visibility = VISIBLE
            // The text is the prefix, a space and the action, trimmed, with one trailing space
            // added. The span runs from the prefix length to just before that trailing space. For
            // example, a 5-character prefix with action "access" gives 13 characters, and the span
            // covers positions 5 to 12.
            val tip = context.getString(R.string.permission_tip_prefix) + " " + context.getString(R.string.permission_tip_action)
            val ssb = SpannableString("${tip.trim()} ")
            val start = context.getString(R.string.permission_tip_prefix).length
            // If the action string is empty, the trimmed text is only the prefix and start equals
            // length minus 1. The line then shows as plain text with no link.
            if (start < ssb.length - 1) {
                ssb.setSpan(
                    PermissionSpan(),
                    start,
                    ssb.length - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // A ClickableSpan receives taps only with LinkMovementMethod. The transparent
                // highlight removes the pressed-state background.
                permissionTipView?.movementMethod = LinkMovementMethod.getInstance()
                permissionTipView?.highlightColor = Color.TRANSPARENT
                permissionTipView?.text = ssb
            } else {
                permissionTipView?.text = tip
            }
        } else {
            permissionTipView?.visibility = GONE
            changeWifiView?.visibility = VISIBLE
        }
    }

    /**
     * 设置权限提示语的可见性
     */
    fun setPermissionTipVisible(isShow: Boolean) {
        if (isShow) {
            permissionTipView?.visibility = VISIBLE
            permissionTipView?.text = context.getString(R.string.permission_tip)
        } else {
            permissionTipView?.visibility = GONE
        }
    }

    /**
     * The span keeps the default link paint but sets the color from ThingTheme.m4 and removes the
     * underline. A tap calls onClickPermissionListener, if one is set.
     */
    inner class PermissionSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThingTheme.m4
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            onClickPermissionListener?.invoke()
        }
    }

    /**
     * Has no behavior: all three callbacks are empty.
     */
    private class PasswordTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * 设置密码错误提示文字
     */
    fun setPwdTipError(str: String) {
        ActivatorLogger.log("setErrorTip: ")
        // Shows the error in place of the length tip. The error stays visible until the next
        // non-empty password edit or a call to hideErrorTip.
        hidePasswordTip()
        errorTipView?.visibility = VISIBLE
        errorTipView?.text = str
    }

}
