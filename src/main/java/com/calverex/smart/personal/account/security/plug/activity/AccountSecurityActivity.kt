/*
 * Hosts the account-and-security screen as an ArcherContainer attached to a RecyclerView. In
 * onCreate, initView must run before initData, because initData attaches the container to the
 * lateinit recyclerView that initView assigns. The cell configuration, custom cells and shown-cell
 * list come from IPlugPersonalAccountSecurityCellConfigService when it is registered. Saved state,
 * activity results and permission results are forwarded to the container after the superclass has
 * handled them.
 */
package com.calverex.smart.personal.account.security.plug.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.personal.account.security.plug.api.IPlugPersonalAccountSecurityCellConfigService
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.BaseActivity
import unnamed.LoginUtils
import unnamed.ArcherConfigLoader
import unnamed.ServiceLocator
import unnamed.StatusBarUtils

/**
 * 账号与安全
 */
class AccountSecurityActivity : BaseActivity() {

    companion object

    private lateinit var recyclerView: RecyclerView
    /**
     * Null until initData builds it; the forwarding callbacks use ?. and so do nothing before
     * then.
     */
    private var archerContainer: ArcherContainer? = null

    /**
     * The page name is "AccountActivity", not the class name.
     */
    override fun getPageName(): String {
        return "AccountActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_security)
        initToolbar()

        initView()
        initData()
    }

    override fun initSystemBarColor() {
        // The last argument is true only when LoginUtils reports that dark mode is off.
        StatusBarUtils.setStatusBarColor(this, LoginUtils.getBackgroundColor(this), true, !LoginUtils.isDarkMode(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.archerContainer?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.archerContainer?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.archerContainer?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.account_security_title)
        hideTitleBarLine()
        getToolBar().setBackgroundColor(resources.getColor(ThemeR.color.toolbar_background))
    }

    private fun initData() {
        val service = ServiceLocator.getService(
            IPlugPersonalAccountSecurityCellConfigService::class.java.name
        ) as IPlugPersonalAccountSecurityCellConfigService?

        // 优先使用服务提供的配置，否则读取本地默认配置
        val data = service?.getConfigJson()?.let {
            ArcherConfigLoader(it).load()
        } ?: ArcherConfigLoader("personal_account_security_config_list.json", "").load()

        // Without a service, the container gets empty custom-cell and cell-show lists.
        val subAppList = service?.getCustomCells() ?: emptyList()
        val searchList = service?.getCellShows() ?: emptyList()
        archerContainer = ArcherContainer(this, this, data, subAppList, searchList)
        archerContainer?.attach(recyclerView)
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)

        // Change animations are disabled and given zero duration, so an updated cell is redrawn in
        // place rather than cross-faded.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
            itemAnimator.changeDuration = 0
        }
    }
}
