/*
 * Hosts the personal settings screen, a list whose cells an ArcherContainer builds from a JSON
 * config plus custom cells and visibility hooks taken from an optional setting cell config
 * service. onCreate sets up the toolbar, finds the RecyclerView and shows a toast if a "hello"
 * extra is present. It then builds the container and binds it to the list. Activity results,
 * permission results and instance state are passed on to the container afterwards, and these
 * forwards do nothing until the container has been built.
 */
package com.calverex.smart.personal.setting.plug.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingCellConfigService
import com.calverex.smart.theme.R.color
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.LoginUtils
import unnamed.ToastUtils2

class SettingActivity: BaseActivity() {

    companion object {
        /**
         * Bundled config file name, used when no config service is registered or the service
         * returns no JSON.
         */
        private const val PERSONAL_SETTING_CONFIG_FILE = "personal_setting_config_list.json"
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Null until initData runs, so every lifecycle forward below uses a safe call and is skipped
     * before that point.
     */
    private var archerContainer: ArcherContainer? = null

    private fun initData() {
        // The service is optional; when it is not registered the nullable cast yields null and
        // every value below takes its fallback.
        val configService = ServiceLocator.findService(IPlugPersonalSettingCellConfigService::class.java.name) as IPlugPersonalSettingCellConfigService?
        // A config supplied by the service wins; otherwise the bundled config file is used
        val configGroupData = configService?.getConfigJson()?.let { ArcherConfigLoader(it).load() }
            ?: ArcherConfigLoader(PERSONAL_SETTING_CONFIG_FILE, "").load()
        // Without a service, the custom cells and the cell visibility hooks both default to empty
        // lists.
        val nodes = configService?.getCustomCells() ?: emptyList()
        val cellShows = configService?.getCellShows() ?: emptyList()
        archerContainer = ArcherContainer(this@SettingActivity, this, configGroupData, nodes, cellShows)
        // Needs recyclerView to be initialised, which is why onCreate calls initView before
        // initData.
        archerContainer?.bindRecyclerView(recyclerView)
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        val animator = recyclerView.itemAnimator
        // Change animations are turned off so a cell rebound after a refresh is redrawn without an
        // animated change.
        if (animator is SimpleItemAnimator) recyclerView.apply {
            animator.supportsChangeAnimations = false
            animator.changeDuration = 0L
        }
    }

    private fun openLinkFromIntent() {
        val intent = intent ?: return
        val hello = intent.getStringExtra("hello")
        // A missing or empty "hello" extra shows nothing.
        if (!TextUtils.isEmpty(hello)) {
            ToastUtils2.showToast(this, hello)
        }
    }

    override fun getPageName(): String {
        return "SettingActivity"
    }

    override fun initSystemBarColor() {
        // The status bar colour comes from LoginUtils, and the last flag is true only when dark
        // mode is off.
        StatusBarUtils.setStatusBarColor(this, LoginUtils.getStatusBarColor(this), true, !LoginUtils.isDarkMode(this))
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.setting_title)
        hideTitleBarLine()
        toolBar.setBackgroundColor(resources.getColor(color.background_color))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the container receives the same result so its cells can react to
        // it.
        archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initToolbar()
        initView()
        openLinkFromIntent()
        // Order matters here: the toolbar and the view must exist before initData binds the
        // container to recyclerView.
        initData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        archerContainer?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        archerContainer?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archerContainer?.onSaveInstanceState(outState)
    }
}
