/*
 * Shows personal account info as a list of cells that an ArcherContainer hosts in a RecyclerView.
 * onCreate sets the layout, then the toolbar, the view and the data, in that order. initData binds
 * the container to the recyclerView that initView looks up, so the order matters. Cell config
 * comes from IPlugPersonalAccountInfoCellConfigService when one is registered, and from a bundled
 * JSON file otherwise. Activity results, permission results and instance state go to the container
 * after super handles them.
 */
package com.calverex.smart.personal.account.info.plug.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.personal.account.info.plug.api.IPlugPersonalAccountInfoCellConfigService
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.LoginUtils
import unnamed.ServiceLocator
import unnamed.StatusBarUtils

class PersonalInfoActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until initData builds it. Each forwarding callback uses ?. and does nothing while
     * it is null.
     */
    private var archerContainer: ArcherContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
        initToolbar()
        initView()
        initData()
    }

    override fun getPageName(): String {
        return "PersonalInfoActivity"
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBar(
            this,
            LoginUtils.getBackgroundColor(this),
            true,
            !LoginUtils.isDarkMode(this)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.personal_info_title)
        hideTitleBarLine()
        // The toolbar gets a fixed theme colour, while initSystemBarColor takes the status bar
        // colour from LoginUtils.
        toolBar.setBackgroundColor(
            resources.getColor(
                com.calverex.smart.theme.R.color.colorResLowerC
            )
        )
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
    }

    private fun initData() {
        val service =
            ServiceLocator.findService<IPlugPersonalAccountInfoCellConfigService>(
                IPlugPersonalAccountInfoCellConfigService::class.java.name
            )
        // If the service exists and getTitle() returns non-null, that value configures the loader.
        // If the service is missing or the title is null, the bundled
        // personal_account_info_config_list.json is loaded instead.
        val list =
            service?.getTitle()?.let { ArcherConfigLoader(it).load() } ?: ArcherConfigLoader(
                "personal_account_info_config_list.json", ""
            ).load()
        // Without the service, the container gets no custom cells and no cell visibility settings.
        val customList = service?.getCustomCells() ?: emptyList()
        val cellSetList = service?.getCellShows() ?: emptyList()

        archerContainer = ArcherContainer(this, this, list, customList, cellSetList).apply {
            // Needs recyclerView to be initialised already, which initView does just before.
            bindRecyclerView(recyclerView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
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

    companion object
}
