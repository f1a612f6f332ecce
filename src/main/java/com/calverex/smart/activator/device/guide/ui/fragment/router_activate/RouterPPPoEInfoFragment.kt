/*
 * PPPoE credential step of router activation: the user enters a broadband account name and
 * password, and the result is passed to a view model shared across the activity. Text watchers
 * keep the next button enabled only while the trimmed username is non-empty and show the password
 * eye icon only while the password has text. The eye icon toggles between masked and plain
 * password display. Tapping next builds a broadband config from the two fields and asks the view
 * model to start configuration with the activity.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.router_activate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.RouterPPPoEInfoBinding
import unnamed.RouterPPPoEViewModel

class RouterPPPoEInfoFragment : BaseFragment() {

    private val TAG = "RouterPPPoEInfoFragment"
    
    /**
     * Assigned in onCreateView, so every use from onViewCreated onwards finds it set.
     */
    private lateinit var binding: RouterPPPoEInfoBinding
    /**
     * Tracks which transformation was last applied, flipped after every toggle.
     */
    private var isPasswordVisible = false
    
    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance and
     * its configuration state.
     */
    private val viewModel by activityViewModels<RouterPPPoEViewModel>()
    
    override fun getLogTag(): String {
        return TAG
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RouterPPPoEInfoBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置页面标题
        binding.tvTitle.text = getString(R.string.Q)
        
        // 设置输入框监听器
        setupInputValidation()
        
        // 设置密码切换
        binding.ivPasswordToggle.setOnClickListener {
            togglePasswordVisibility()
        }
        
        // 设置下一步按钮
        binding.btnNext.setOnClickListener {
            submitBroadbandConfig()
        }
    }

    private fun setupInputValidation() {
        // 监听密码输入
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable falls into the else branch, so the icon is shown and the button
                // re-checked; an empty password only hides the icon and leaves the button state
                // untouched.
                if (s != null && s.isEmpty()) {
                    binding.ivPasswordToggle.visibility = View.GONE
                } else {
                    binding.ivPasswordToggle.visibility = View.VISIBLE
                    updateNextButton()
                }
            }
        })

        // 监听用户名填写
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButton()
            }
        })
    }
    
    private fun togglePasswordVisibility() {
        // When currently visible the field is masked again with the hide icon; otherwise plain
        // text is shown with the look icon.
        if (isPasswordVisible) {
            // 密码不可见
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivPasswordToggle.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
        } else {
            // 密码可见
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivPasswordToggle.setImageResource(R.drawable.config_choose_wifi_input_password_look)
        }
        
        // 移动光标到文本末尾
        binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
        
        isPasswordVisible = !isPasswordVisible
    }
    
    private fun updateNextButton() {
        // Trimming means a username of only spaces, such as "  ", keeps the button disabled; the
        // password never affects this check.
        binding.btnNext.isEnabled = binding.etUsername.text.toString().trim().isNotEmpty()
    }
    
    /**
     * The raw username text, untrimmed, and the password, possibly empty, are copied into a fresh
     * builder on each tap.
     */
    private fun submitBroadbandConfig() {
        viewModel.startBroadbandConfig(
            requireActivity(),
            ThingBroadbandConfigBuilder().apply {
                setAccount(binding.etUsername.text.toString())
                setPwd(binding.etPassword.text.toString())
            }
        )
    }
}
