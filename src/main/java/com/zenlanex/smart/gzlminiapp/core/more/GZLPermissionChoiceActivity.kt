/*
 * Lets the user choose allow or deny for one permission scope of one mini app. onCreate reads the
 * app id and scope from the intent and fills in the title, option labels and description. It then
 * marks the option that matches the state stored in PermissionStateManager, without writing
 * anything back. Each tap on an option updates the check marks and stores the new state, but only
 * when the manager already holds an entry for that scope and app.
 */
package com.zenlanex.smart.gzlminiapp.core.more

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.compliance.permission.PermissionStateManager
import com.zenlanex.smart.gzlminiapp.core.view.GZLBaseActivity
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLNavigationBar
import unnamed.MiniAppUtils
import unnamed.PermissionTextUtils
import unnamed.StatusBarUtils

/**
 * 权限选项页
 */
internal class GZLPermissionChoiceActivity : GZLBaseActivity(),
    View.OnClickListener {
    private lateinit var ivDenied: ImageView
    private lateinit var ivGranted: ImageView

    /**
     * Empty when the extra is absent, in which case onCreate skips the MiniApp lookup.
     */
    private val miniAppId: String by lazy {
        intent.getStringExtra("miniAppId") ?: ""
    }
    /**
     * Normalized through PermissionTextUtils; onCreate uses it with !!, so the screen needs a
     * scope that normalizes to a non-null value or it throws NullPointerException.
     */
    private val scopeName: String? by lazy {
        PermissionTextUtils.normalizeScope(intent.getStringExtra("scopeName"))
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * @param isDenied true:拒绝状态 false:允许状态
     * @param andUpdateState true:同步存储到PermissionStateManager中 false:不同步
     */
    private fun updateCheckState(isDenied: Boolean, andUpdateState: Boolean) {
        // INVISIBLE rather than GONE keeps the space of both check marks, so the layout does not
        // shift between states.
        val denyViewVisibility = if (isDenied) View.VISIBLE else View.INVISIBLE
        val grantViewVisibility = if (isDenied) View.INVISIBLE else View.VISIBLE
        // Stored as -1 for denied and 0 for allowed.
        val permissionState = if (isDenied) -1 else 0
        ivDenied.visibility = denyViewVisibility
        ivGranted.visibility = grantViewVisibility
        if (andUpdateState) {
            // Nothing is stored for a scope or app the manager does not already contain; the check
            // marks still change.
            if (PermissionStateManager.get().contains(scopeName, miniAppId)) {
                val stateManager = PermissionStateManager.get()
                stateManager.setState(scopeName!!, permissionState, miniAppId)
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.miniapp_ll_granted -> {
                updateCheckState(false, true)
            }

            v?.id == R.id.miniapp_ll_denied -> {
                updateCheckState(true, true)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.miniapp_activity_permission_choice)

        if (!TextUtils.isEmpty(miniAppId)) {
            // Only looked up when an app id was passed; the later getMiniApp() results are handled
            // as nullable.
            setMiniApp(MiniAppManager.getInstance().getMiniApp(miniAppId))
        }

        // 1. Title
        findViewById<GZLNavigationBar>(R.id.miniapp_navigation_bar).apply {
            setNavigationBarTitle(PermissionTextUtils.title(scopeName!!, miniAppId), null)
            showBackButton()
            setOnBackClickListener { view -> onBackClicked(view) }
        }

        // 2. choice
        ivDenied = findViewById(R.id.miniapp_iv_denied_check)
        ivGranted = findViewById(R.id.miniapp_iv_granted_check)
        findViewById<LinearLayout>(R.id.miniapp_ll_denied).apply { setOnClickListener(this@GZLPermissionChoiceActivity) }
        findViewById<TextView>(R.id.miniapp_tv_granted).apply { text = MiniAppUtils.localize(getMiniApp(), "MINI_PLATFORM_SCOPE_SELECT_AGREE") }
        findViewById<TextView>(R.id.miniapp_tv_denied).apply { text = MiniAppUtils.localize(getMiniApp(), "MINI_PLATFORM_SCOPE_SELECT_NOT_AGREE") }
        findViewById<LinearLayout>(R.id.miniapp_ll_granted).apply { setOnClickListener(this@GZLPermissionChoiceActivity) }

        // 3. desc
        findViewById<TextView>(R.id.miniapp_tv_permission_desc).apply {
            text = PermissionTextUtils.statusText(scopeName!!, miniAppId)
        }

        // 初始化为当前状态
        val stateManager = PermissionStateManager.get()
        val permissionState = stateManager.getState(scopeName!!, miniAppId)
        // Only 0 counts as allowed; any other stored value, such as -1 or 1, marks the denied
        // option.
        val isDenied = permissionState != 0
        // false: this call only reflects the stored state, so it does not write to the manager.
        updateCheckState(isDenied, false)

        // 状态栏
        StatusBarUtils.applyStatusBar(this, getMiniApp()?.statusBarStyle)
        // The spacer must already exist in the inflated layout, so this runs after setContentView.
        val statusBarSpaceView = findViewById<View>(R.id.miniapp_status_bar_space)
        StatusBarUtils.applyStatusBarView(this, statusBarSpaceView, getMiniApp()?.statusBarStyle)
    }

    companion object
}
