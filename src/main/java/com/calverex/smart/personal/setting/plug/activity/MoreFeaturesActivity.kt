/*
 * Screen listing extra personal settings from a fixed assets JSON config, rendered through an
 * ArcherContainer on a RecyclerView. onCreate calls initView before initData, since the container
 * attaches to the lateinit recyclerView. When the family room feature is off, light-shortcut cells
 * are removed before rendering. Activity results, permission results and saved state go to the
 * container when it exists.
 */
package com.calverex.smart.personal.setting.plug.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.FeatureSwitch
import unnamed.LoginUtils
import unnamed.ServiceLocator
import unnamed.StatusBarUtils

class MoreFeaturesActivity: BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until initData runs; the lifecycle forwards are skipped while it is null.
     */
    private var archerContainer: ArcherContainer? = null


    companion object {
        /**
         * removeAll predicate that selects light-shortcut cells by cellType.
         */
        private object ShortcutFilter : (ArcherConfigGroupData.Items) -> Boolean {
            override fun invoke(items: ArcherConfigGroupData.Items): Boolean {
                return items.cellType == "personal_diyhome_light_shortcut"
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.more_features)
        hideTitleBarLine()
        toolBar.setBackgroundColor(getResources().getColor(ThemeR.color.colorResLowerC));
    }

    override fun getPageName(): String {
        return "MoreSettingActivity"
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, LoginUtils.getBackgroundColor(this), true, !LoginUtils.isDarkMode(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_features)
        initToolbar()
        initView()
        initData()
    }

    /**
     * Unlike the home-mode screen, this screen uses one fixed config file that no feature switch
     * chooses.
     */
    private fun initData() {
        val list = ArcherConfigLoader(
            fileName = "personal_more_setting_config_list.json",
            relativePathFromAssets = ""
        ).load()

        // Items are removed in place from each group, so every group stays in the list but may end
        // up empty.
        if (!isFamilyRoomEnabled()) {
            list.forEach { group ->
                group.items.removeAll(ShortcutFilter)
            }
        }
        archerContainer = ArcherContainer(this,this, list,
            listOf(),
            listOf()).apply { attach(recyclerView) }
    }

    private fun isFamilyRoomEnabled(): Boolean {
        // The switch value wins over the bundled resource default; true means disabled, so it is
        // negated.
        return !FeatureSwitch.getBoolean("disable_family_room", ServiceLocator.getApplication().resources.getBoolean(R.bool.disable_family_room))
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        /*解决RecyclerView item间隔闪动*/
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Change animations off and zero duration, so in-place updates redraw without a
            // cross-fade.
            itemAnimator.supportsChangeAnimations = false
            itemAnimator.changeDuration = 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so cells inside the container can handle results of activities they started.
        archerContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onRestoreInstanceState follows onCreate, so the container built in initData is present
        // here.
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
