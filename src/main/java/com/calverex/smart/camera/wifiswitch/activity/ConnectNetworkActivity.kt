/*
 * Collects Wi-Fi credentials for a camera and hands them to WifiLinkingActivity. The "from" extra
 * picks the mode: 101, which is also the default, shows an editable network name field, while any
 * other value hides that field and takes the name from the "name" extra. The next button checks
 * the name and password through dialogs before startWifiLinking, which forwards the device id,
 * name and password. Result codes 100 and 101 that come back are passed on to this activity's
 * caller, and the activity then finishes.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import unnamed.ActivityNavigator
import unnamed.ConnectNetworkBinding
import unnamed.DialogManager
import unnamed.ScreenUtils
import com.calverex.smart.camera.base.activity.BaseCameraActivity

class ConnectNetworkActivity : BaseCameraActivity() {
    /**
     * Set in onCreate before initView; any earlier access throws.
     */
    private lateinit var binding: ConnectNetworkBinding

    // Wi-Fi名称
    private var wifiName: String = ""
    // 是否可见密码
    private var passwordVisible = false

    protected override fun getPageName(): String {
        return "ConnectNetworkActivity"
    }

    protected override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.I8))
        // The cancel button closes the page without setting a result.
        setDisplayHomeAsCancel { v -> ActivityNavigator.finishActivity(this) }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectNetworkBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Called after setContentView so the toolbar setup sees the inflated layout.
        initToolbar()
        initView()
    }

    private fun initView() {
        val type = intent.getIntExtra("from", 101)
        if (type == 101) {
            binding.wifiNameLayout.setVisibility(View.VISIBLE)
            binding.tipsText.setText(getString(R.string.H8))
            // Posted so the labels have been measured first; the narrower label gets the wider
            // one's width, a 16 dp start margin and vertical centring. For example, widths 120 and
            // 90 make the password label 120 wide. Equal widths change nothing.
            binding.wifiNameLabel.post(Runnable {
                val wifiNameWidth: Int = binding.wifiNameLabel.getWidth()
                val passWordWidth: Int = binding.passwordLabel.getWidth()
                if (wifiNameWidth > passWordWidth) {
                    val layoutParams2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(binding.passwordLabel.getLayoutParams())
                    layoutParams2.width = binding.wifiNameLabel.getWidth()
                    layoutParams2.setMargins(ScreenUtils.dpToPx(this, 16f), 0, 0, 0)
                    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
                    binding.passwordLabel.setLayoutParams(layoutParams2)
                } else if (binding.wifiNameLabel.getWidth() < passWordWidth) {
                    val layoutParams2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(binding.wifiNameLabel.getLayoutParams())
                    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams2.setMargins(ScreenUtils.dpToPx(this, 16f), 0, 0, 0)
                    layoutParams2.width = binding.passwordLabel.getWidth()
                    binding.wifiNameLabel.setLayoutParams(layoutParams2)
                }
            })
        } else {
            binding.wifiNameLayout.setVisibility(View.GONE)
            // A missing extra becomes an empty string; in this mode the empty-name check below is
            // skipped.
            wifiName = intent.getStringExtra("name") ?: ""
            binding.tipsText.setText(getString(R.string.G8, wifiName))
        }
        binding.passwordInput.setFeatureEnabled(true)
        // passwordVisible holds the state before the click; the icon and transformation switch to
        // the other state, and the flag flips last.
        binding.passwordToggle.setOnClickListener { v ->
            //切换密码显示
            if (passwordVisible) {
                binding.passwordToggle.setImageResource(R.drawable.camera_password_hide)
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance())
            } else {
                binding.passwordToggle.setImageResource(R.drawable.camera_password_show)
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
            //光标处理
            binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length)
            passwordVisible = !passwordVisible
        }
        binding.nextButton.setOnClickListener { v ->
            if (type == 101) {
                wifiName = binding.wifiNameInput.getText().toString()
            }
            // Checks run in order, and only the first failing one shows a dialog: empty name (mode
            // 101 only), empty password, password under 8 characters, name over 32 characters,
            // password over 58 characters. An empty password is not a hard stop, because
            // confirming its dialog still starts linking.
            if (type == 101 && TextUtils.isEmpty(wifiName)) {
                DialogManager.getInstance().getConfirmDialog(
                    this,
                    getString(R.string.Qb),
                    getString(R.string.gc),
                    getString(R.string.sb),
                    true,
                    false,
                    null
                ).show()
            } else if (TextUtils.isEmpty(binding.passwordInput.getText())) {
                DialogManager.getInstance().getConfirmAndCancelDialog(
                    this,
                    getString(R.string.Qb),
                    getString(R.string.pb),
                    getString(R.string.sb),
                    getString(R.string.c),
                    true,
                    false
                ) { dialog, clickType ->
                    if (clickType === DialogBuilder.CLICK.TYPE_CONFIRM) {
                        startWifiLinking()
                    }
                    true
                }.show()
            } else if (binding.passwordInput.getText().toString().length < 8) {
                DialogManager.getInstance().getConfirmDialog(
                    this,
                    getString(R.string.Qb),
                    getString(R.string.M8),
                    getString(R.string.rb),
                    true,
                    false,
                    null
                ).show()
            } else if (wifiName.length > 32) {
                DialogManager.getInstance().getConfirmDialog(
                    this,
                    getString(R.string.Qb),
                    getString(R.string.O8),
                    getString(R.string.rb),
                    true,
                    false,
                    null
                )
                    .show()
            } else if (binding.passwordInput.getText().toString().length > 58) {
                DialogManager.getInstance().getConfirmDialog(
                    this,
                    getString(R.string.Qb),
                    getString(R.string.N8),
                    getString(R.string.rb),
                    true,
                    false,
                    null
                )
                    .show()
            } else {
                startWifiLinking()
            }
        }
    }

    private fun startWifiLinking() {
        val wifiLinkingIntent: Intent = Intent(this, WifiLinkingActivity::class.java)
            .putExtra("extra_camera_uuid", mDevId)
            .putExtra("name", wifiName)
        // The password is read from the input at this moment, so on the confirmed empty-password
        // path an empty string is sent.
        ActivityNavigator.startActivity(this, wifiLinkingIntent.putExtra("password", binding.passwordInput.getText().toString()), 0, 0, false)
    }


    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 100 and 101 are forwarded and close this page; any other code, such as
        // a cancelled result, leaves it open.
        when (resultCode) {
            100 -> {
                setResult(100)
                ActivityNavigator.finishActivity(this)
            }

            101 -> {
                setResult(101)
                ActivityNavigator.finishActivity(this)
            }
            else -> {}
        }
    }

    companion object

}
