/*
 * Screen listing the DIY home mode settings, built from a JSON config in assets and rendered by an
 * ArcherContainer on a RecyclerView. onCreate must call initView before initData, because initData
 * attaches the container to the lateinit recyclerView. The config file depends on a feature-switch
 * value and a card entry check, and room-tab cells are dropped when the family room feature is
 * off. Activity results, permission results and saved state go to the container once it exists.
 */
package com.calverex.smart.personal.setting.plug.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.CardEntranceChecker
import unnamed.EntryType
import unnamed.FeatureSwitch
import unnamed.LoginUtils
import unnamed.ServiceLocator
import unnamed.StatusBarUtils

class DiyHomeModeActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Null until initData runs; the lifecycle forwards use safe calls, so they do nothing before
     * then.
     */
    private var archerContainer: ArcherContainer? = null

    private val userPlugin: IThingUserPlugin? = PluginManager.service(IThingUserPlugin::class.java)

    companion object {
        // Predicate for removeAll that matches room-tab cells by cellType.
        private object RoomTabFilter : (ArcherConfigGroupData.Items) -> Boolean {
            override fun invoke(items: ArcherConfigGroupData.Items): Boolean {
                return items.cellType == "personal_diyhome_room_tab"
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.diy_home_mode)
        hideTitleBarLine()
        toolBar.setBackgroundColor(getResources().getColor(ThemeR.color.colorResLowerC));
    }

    override fun getPageName(): String {
        return "DiyHomeModeActivity"
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, LoginUtils.getBackgroundColor(this), true, !LoginUtils.isDarkMode(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_home_mode)
        initToolbar()
        initView()
        initData()
    }

    private fun initData() {
        // A missing switch gives an empty string, which leads to the full list config.
        val fromType = FeatureSwitch.getString("diyHomeMode", "")
        val checkSwitch = CardEntranceChecker.getInstance().isEntryEnabled(EntryType.ENTRY_TYPE_FIXED,"imdozsg6aybiwkex")

        // Only the value "2" together with a disabled entry picks the mode-switch-only config; for
        // example, "2" with the entry enabled, or "1", loads the full list.
        val configFileName = when {
            fromType == "2" && !checkSwitch -> {
                "personal_diy_home_config_onlymodeswitch.json"
            }
            else -> "personal_diy_home_config_list.json"
        }
        val list = ArcherConfigLoader(
            fileName = configFileName,
            relativePathFromAssets = ""
        ).load()

        // Cells are removed in place from each group before the container is built, so hidden
        // cells are never rendered.
        if (!isFamilyRoomEnabled()) {
            list.forEach { group ->
                group.items.removeAll(RoomTabFilter)
            }
        }
        archerContainer = ArcherContainer(this,this,list, listOf(), listOf()).apply { attach(recyclerView) }
    }

    private fun isFamilyRoomEnabled(): Boolean {
        // The feature switch overrides the resource default; the result is negated because the
        // flag means disabled.
        return !FeatureSwitch.getBoolean("disable_family_room", ServiceLocator.getApplication().resources.getBoolean(R.bool.disable_family_room))
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        /*解决RecyclerView item间隔闪动*/
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // With change animations off and zero duration, in-place updates redraw at once
            // instead of cross-fading.
            itemAnimator.supportsChangeAnimations = false
            itemAnimator.changeDuration = 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so cells hosted by the container can receive results.
        archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        archerContainer?.onRestoreInstanceState(savedInstanceState)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archerContainer?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        archerContainer?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
