/*
 * Collects a Wi-Fi password for the network named in the "ssid" argument and hands the SSID and
 * password to WifiInputSdk.startConfig. onViewCreated reads the arguments first. It then styles
 * the toolbar and body according to useBackStyle() on the activity-shared WifiConfigViewModel, and
 * registers back handling last. Two text watchers on the password field keep the lock and toggle
 * icons, the length warning and the next button's enabled state in step with the input.
 * mIsShowPassword holds the current visibility and is changed only by the toggle click.
 * onNextClick sends an empty password through a confirmation dialog before connecting with an
 * empty string.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import unnamed.BackPressedCallback
import unnamed.DrawableTintUtil
import unnamed.Logger
import unnamed.NavigationHelper
import unnamed.ResourceColorHelper
import unnamed.StatusBarUtils
import unnamed.WifiConfigViewModel
import unnamed.WifiInputSdk
import unnamed.WifiPasswordInputBinding

/**
 * WiFi密码输入页面
 * 提供WiFi密码输入界面，支持密码可见性切换
 */
class WifiPasswordInputFragment : Fragment() {

    // ==================== 视图绑定 ====================

    /** 视图绑定对象 */
    private lateinit var binding: WifiPasswordInputBinding

    // ==================== 数据成员 ====================

    /** WiFi SSID */
    private var wifiSsid: String? = null

    /** 是否来自 freqType 入口 */
    private var isFreqTypeFrom = false

    /** 配置信息ViewModel（共享） */
    private val viewModel: WifiConfigViewModel by activityViewModels()

    /** 密码是否可见 */
    private var mIsShowPassword = true

    // ==================== 生命周期方法 ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the root itself. binding is
        // lateinit and assigned only here, so every other member that touches it must run after
        // onCreateView.
        binding = WifiPasswordInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come before initView, because initView reads wifiSsid and isFreqTypeFrom
        // to fill the title and SSID texts.
        initData()
        setupToolbar()
        initView()
        setupBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // ==================== 初始化方法 ====================

    /**
     * 初始化视图
     */
    private fun initView() {
        
        // When useBackStyle() is false the page is drawn as a card: its own background drawable, a
        // transparent window, a top margin and theme colors. When it is true, only the status bar
        // is recolored.
        val isFullPage = viewModel.useBackStyle()
        if(!isFullPage) {
            binding.bgView.setBackgroundResource(R.drawable.bleconfig_bg_device_not_find)
            requireActivity().window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = binding.bgView.layoutParams as FrameLayout.LayoutParams
            // The top margin is one dimension minus another, truncated toward zero by toInt().
            val topMargin =
                (resources.getDimension(com.calverex.dimencompat.R.dimen.bigDimen08) - resources.getDimension(
                    com.calverex.smart.theme.R.dimen.dimenResLowerD
                )).toInt()
            params.topMargin = topMargin
            binding.bgView.layoutParams = params
            binding.etPassword.setTextColor(ThingTheme.B4().N1)
            binding.etPassword.setHintTextColor(ThingTheme.B4().N4)
            binding.divider.setBackgroundColor(ThingTheme.B4().N7)
            val unwrappedDrawable: Drawable? = ContextCompat.getDrawable(requireContext(),
                R.drawable.config_choose_wifi_input_password_look)
            binding.toggleIcon.setImageDrawable(DrawableTintUtil.tint(unwrappedDrawable!!,
                ThingTheme.M1().N1))

        }
        else{
            // Colors the status bar with the page background color and passes the dark-mode flag
            // so the status bar icons contrast with it.
            StatusBarUtils.setStatusBar(requireActivity(), ResourceColorHelper.getBackgroundColor(requireContext()), true, ResourceColorHelper.isDarkMode(requireContext()))

        }



        Logger.log("mIsShowPassword：$mIsShowPassword")
        // Plain-text display matches the initial mIsShowPassword value of true, so the first
        // toggle click masks the text.
        binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()

        // 设置WiFi SSID
        wifiSsid?.let {
            binding.ssidText.text = getString(R.string.wifi_name_format, it)
        }
        
        // 来自 freqType 入口时的文案
        if (isFreqTypeFrom) {
            binding.titleText.text = getString(R.string.freq_type_title)
            // In the freqType case this replaces both the title and the SSID line that was set
            // just above.
            binding.ssidText.text = String.format(getString(R.string.current_wifi_name), wifiSsid)
        }

        // 监听文本变化，更新密码状态
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updatePasswordState(s)
            }
        })

        // 监听输入框非空状态，控制下一步按钮可用性
        binding.nextButton.isEnabled = false
        // This second watcher runs on every edit alongside the first one. For example, typing "a"
        // enables the next button and deleting it disables the button again.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.nextButton.isEnabled = !(s.isNullOrEmpty())
            }
        })

        // 点击事件
        binding.nextButton.setOnClickListener { onNextClick(it) }
        // A toggle click flips both the transformation method and the icon, and the first watcher
        // uses the resulting flag to pick the icon on later edits.
        binding.toggleIcon.setOnClickListener { onTogglePasswordVisibility(it) }

        // 根据当前输入初始化密码状态
        updatePasswordState(binding.etPassword.text)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        wifiSsid = arguments?.getString("ssid")
        isFreqTypeFrom = TextUtils.equals(arguments?.getString("from"), "freqType")
    }

    private fun setupToolbar() {
        // 设置返回按钮
        binding.backIcon.let { iconView ->
            if(!viewModel.useBackStyle()) {
                val unwrappedDrawable: Drawable? = iconView.drawable

                // 将着色后的 drawable 应用到 ImageView
                unwrappedDrawable?.let {
                    iconView.setImageDrawable(
                        DrawableTintUtil.tint(
                            it,
                            ThingTheme.B4().N6
                        )
                    )
                }
            }
            iconView.setOnClickListener { onBackClick(it) }
        }
    }

    private fun setupBackPressed() {
        registerBackPressedCallback()
    }

    /**
     * 注册返回键回调
     */
    private fun registerBackPressedCallback() {
        val callback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 仅在视图存在时处理
                if (getView() != null) {
                    exitPage()
                }
            }
        }
        // Binding the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    // ==================== UI 状态更新 ====================

    /**
     * 更新密码状态
     */
    private fun updatePasswordState(s: CharSequence?) {
        // TextUtils.isEmpty is true for both null and zero-length text.
        val isEmpty = TextUtils.isEmpty(s)
        if (isEmpty) {
            binding.lockIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), com.calverex.smart.activator.ui.kit.R.drawable.config_choose_wifi_input_password_lock)?.let {
                    // The empty state tints the lock with color level 4, and the non-empty branch
                    // below uses level 1.
                    DrawableTintUtil.tint(it, ResourceColorHelper.getColorByLevel(requireContext(), 4))
                }
            )
            binding.toggleIcon.visibility = View.GONE
        } else {
            binding.lockIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), com.calverex.smart.activator.ui.kit.R.drawable.config_choose_wifi_input_password_lock)?.let {
                    DrawableTintUtil.tint(it, ResourceColorHelper.getColorByLevel(requireContext(), 1))
                }
            )
            binding.toggleIcon.visibility = View.VISIBLE
            // The icon follows the visibility flag: the look icon while the text is readable, the
            // hide icon while it is masked.
            if (mIsShowPassword) {
                binding.toggleIcon.setImageResource(com.calverex.smart.activator.ui.kit.R.drawable.config_choose_wifi_input_password_look)
            } else {
                binding.toggleIcon.setImageResource(com.calverex.smart.activator.ui.kit.R.drawable.config_choose_wifi_input_password_hide)
            }
        }

        // The warning is hidden first and shown again only at 64 or more characters. For example,
        // 63 characters keep it hidden and 64 show it. It does not disable the next button.
        binding.errorText.visibility = View.GONE
        if (s != null && s.length >= 64) {
            binding.errorText.visibility = View.VISIBLE
        }
    }

    // ==================== 业务逻辑 ====================

    /**
     * 显示空密码确认对话框
     */
    private fun showEmptyPasswordDialog() {
        // 显示确认对话框
        val activity = activity ?: return
        ThingCommonDialog.Builder(activity)
            .setTitle(getString(R.string.empty_password_dialog_title))
            .setContent(getString(R.string.empty_password_dialog_content))
            .setConfirmButton(getString(R.string.empty_password_dialog_confirm))
            .setOnButtonClickListener(object : IThingCommonDialog.OnClickListener {
                override fun onClick(dialog: IThingCommonDialog, which: Int) {
                    // Only the positive button starts configuration, using the default empty
                    // password. Any button press dismisses the dialog.
                    if (which == ThingCommonDialog.BUTTON_POSITIVE) {
                        connectWifi()
                    }
                    dialog.dismiss()
                }
            })
            .setConfirmButtonStyle(1)
            .setCancelButtonStyle(1)
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .show()

    }

    /**
     * 连接WiFi
     */
    private fun connectWifi(pwd: String = "") {
        // A null SSID is passed as an empty string.
        WifiInputSdk.startConfig(requireActivity(), wifiSsid.orEmpty(), pwd)
    }

    private fun hideSoftInput() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    // ==================== 导航方法 ====================

    /**
     * 退出页面
     */
    private fun exitPage() {
        Logger.logEvent("exitPage", "WifiPasswordInputFragment")
        // Both the hardware back key and the toolbar back icon end here.
        NavigationHelper.of(this).popBackStack()
    }

    /**
     * 处理下一步点击
     */
    private fun onNextClick(view: View) {
        hideSoftInput()
        val pwd = binding.etPassword.text.toString()
        val ssid = wifiSsid
        // Without an SSID the click just returns after the keyboard is hidden, and no
        // configuration starts.
        if (ssid.isNullOrEmpty()) {
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            showEmptyPasswordDialog()
        } else {
            connectWifi(pwd)
        }
    }

    /**
     * 处理返回按钮点击
     */
    private fun onBackClick(view: View) {
        exitPage()
    }

    /**
     * 切换密码可见性
     */
    private fun onTogglePasswordVisibility(view: View) {
        // The branch reads the flag before it is flipped at the end. If the text is currently
        // shown, it is masked and the hide icon is set, and the reverse happens otherwise.
        if (mIsShowPassword) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.toggleIcon.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.toggleIcon.setImageResource(R.drawable.config_choose_wifi_input_password_look)
        }
        val text = binding.etPassword.text
        if (text != null) {
            val length = text.length
            // Puts the cursor back at the end of the text after the transformation method changes.
            binding.etPassword.setSelection(length)
        }
        // Flipping last keeps this flag consistent with the icon updatePasswordState will pick on
        // the next edit.
        mIsShowPassword = !mIsShowPassword
    }
}
