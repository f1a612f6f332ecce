/*
 * Shows the light scene entrance page with three buttons, each given a 500 ms debounce interval.
 * Adding a scene looks up AbsLightScenePlugService through ServiceLocator, asks it to open a scene
 * with -1 and then closes this page. The secondary and help buttons only show an unsupported
 * message.
 */
package com.calverex.smart.light.scene.plug.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService
import com.calverex.smart.theme.R as ThemeR
import unnamed.BaseActivity
import unnamed.ScreenBarUtils
import unnamed.ServiceLocator
import unnamed.ToastUtil
import unnamed.ViewClickUtils

/**
 * Light scene entrance page
 *
 */
class LightSceneEntranceActivity : BaseActivity() {
    override fun getPageName(): String {
        return "LightSceneEntranceActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView finds its buttons and toolbar
        // by id in this layout.
        setContentView(R.layout.layoutLightSceneEntrance)
        initView()
    }

    private fun initView() {
        ScreenBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ThemeR.color.colorStatusBar))
        initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.stringSceneTitle)

        ViewClickUtils.setOnDebounceClick(findViewById<View>(R.id.viewIdAddScene), 500) { view: View ->
            onAddSceneClick(view)
        }

        ViewClickUtils.setOnDebounceClick(findViewById<View>(R.id.viewIdSecondary), 500) { view: View ->
            onSecondaryClick(view)
        }

        ViewClickUtils.setOnDebounceClick(findViewById<View>(R.id.viewIdHelp), 500) { view: View ->
            onHelpClick(view)
        }
    }

    private fun onAddSceneClick(view: View) {
        // If no service is registered, the ?. call skips openScene, but finish still runs, so the
        // page closes either way.
        ServiceLocator.getService<AbsLightScenePlugService>(AbsLightScenePlugService::class.java.name)?.openScene(this, -1)
        finish()
    }

    private fun onSecondaryClick(view: View) {
        // The view argument is unused here and in onHelpClick; both only show the same unsupported
        // message.
        ToastUtil.show(this, getString(R.string.stringUnsupported))
    }

    private fun onHelpClick(view: View) {
        ToastUtil.show(this, getString(R.string.stringUnsupported))
    }
}
