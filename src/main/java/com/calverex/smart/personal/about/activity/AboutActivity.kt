/*
 * Shows the About screen, whose list of cells is built from a JSON configuration and rendered into
 * a RecyclerView by an ArcherContainer. In the China region it also shows a record line as
 * underlined link text. onCreate must set the content view, then the toolbar, then initView and
 * finally initData, because initData binds the container to the RecyclerView that initView looks
 * up. The container exists only after initData, so every lifecycle callback forwards to it through
 * a null check and is skipped until then.
 */
package com.calverex.smart.personal.about.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.archer.api.extension.CustomCell
import com.calverex.smart.archer.api.extension.ICellShow
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalAboutCellConfigService
import com.calverex.smart.theme.ThingTheme
import unnamed.ActivityAboutBinding
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.FeatureSwitch
import unnamed.LoginUtils
import unnamed.Region
import unnamed.RegionManager
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.ThemeController

class AboutActivity : BaseActivity() {
    /**
     * The binding is inflated on its first access, which happens in onCreate, when layoutInflater
     * is available.
     */
    private val bindingLazy = lazy { ActivityAboutBinding.inflate(layoutInflater) }
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until initData runs, so any forward made before that does nothing.
     */
    private var archerContainer: ArcherContainer? = null

    /**
     * Requires initView to have run first, because recyclerView is lateinit and reading it earlier
     * throws.
     */
    private fun initData() {
        val configSrv : IPlugPersonalAboutCellConfigService? =
            ServiceLocator.getService(IPlugPersonalAboutCellConfigService::class.java.name) as IPlugPersonalAboutCellConfigService?
        val configContent = configSrv?.getConfigJson()
        // Falls back to the bundled config when the service gives none or it cannot be loaded
        val configGroupList = configContent?.let { ArcherConfigLoader(it).load() }
            ?: ArcherConfigLoader("personal_about_config_list.json", "").load()

        // A missing service gives empty custom-cell and cell-show lists, so the container still
        // renders the configured groups.
        val customCells = configSrv?.getCustomCells() ?: run {
            emptyList<CustomCell>()
        }
        val cellShows = configSrv?.getCellShows() ?: run {
            emptyList<ICellShow>()
        }
        archerContainer =
            ArcherContainer(
                this,
                this,
                configGroupList,
                customCells,
                cellShows
            ).apply {
                // Binding here attaches the loaded groups to the list that initView prepared.
                this.bindRecyclerView(recyclerView)
            }
    }

    private fun initView() {
        // Turning off change animations lets updated cells redraw in place without a cross-fade.
        recyclerView = findViewById<RecyclerView>(R.id.about_list).apply {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
        }
        ThemeController.getInstance().register(this)
        // The record line can appear only in the China region; every other region hides it.
        if (Region.CHINA == RegionManager.getRegion()) {
            // The feature switch value overrides the bundled string; an empty result hides the
            // view instead of showing a blank link.
            FeatureSwitch.getString("ICP_Record", getString(R.string.icp_record)).also {
                if (TextUtils.isEmpty(it)) {
                    binding.icpView.visibility = View.GONE
                } else {
                    binding.icpView.apply {
                        visibility = View.VISIBLE
                        val spannable = SpannableString(it)
                        // Both spans cover the whole text, from 0 to its length, so the line reads
                        // as one link.
                        spannable.setSpan(UnderlineSpan(), 0, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ThingTheme.getColor(
                                    ServiceLocator.getApplication(),
                                    com.calverex.smart.theme.R.color.text_link_color
                                )
                            ),
                            0,
                            it.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        this.text = spannable
                    }
                }
            }
        } else {
            binding.icpView.visibility = View.GONE
        }
        // The listener is set even when the view is hidden, and it does nothing when the link
        // resource is empty.
        binding.icpView.setOnClickListener {
            if (!TextUtils.isEmpty(getString(R.string.icp_url))){
                getString(R.string.icp_url).let {
                    openUrl(it)
                }
            }
        }
    }

    /**
     * All reads go through the lazy value, so everything shares one inflated binding.
     */
    private val binding: ActivityAboutBinding
        get() = bindingLazy.value

    override fun getPageName(): String {
        return "AboutActivity"
    }

    override fun initSystemBarColor() {
        // Dark mode and "not light mode" are passed as separate flags, so the status bar styling
        // follows the app's own mode settings.
        val isDarkMode = LoginUtils.isDarkMode(this)
        StatusBarUtils.setStatusBarColor(
            this,
            isDarkMode,
            true,
            !LoginUtils.isLightMode(this)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(com.calverex.smart.base.R.string.about)
        hideTitleBarLine()
        toolBar.setBackgroundColor(resources.getColor(com.calverex.smart.theme.R.color.toolbar_background_color))
    }

    /**
     * The result reaches the container after the base class handles it, so cells that started
     * activities can react.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        initView()
        initData()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.archerContainer?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.archerContainer?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.archerContainer?.onSaveInstanceState(outState)
    }

    /**
     * The intent starts only when some activity can resolve it; otherwise the click silently does
     * nothing.
     */
    private fun openUrl(url: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
