/*
 * Shows a settings screen with a titled toolbar and one switch. The switch mirrors the boolean
 * "home_favorite_switch" in the global MMKV store, which reads as true when it has never been
 * written. Each toggle writes the new state back at once, so the stored value always follows the
 * switch.
 */
package com.calverex.smart.homearmed.setting.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager
import com.calverex.smart.uispecs.component.SwitchButton
import unnamed.BaseActivity

class HomeSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.C)
        val toolbar = findViewById<ActivityToolBar>(R.id.z1)
        toolbar.setCenterTitle(getString(R.string.a0))
        toolbar.setCenterTitleColor(ContextCompat.getColor(this, R.color.l))
        toolbar.setLeftImageOnClickListener(::onBackClicked)

        // The listener is attached after isChecked is set, so loading the stored value does not
        // write it back.
        findViewById<SwitchButton>(R.id.y1).apply {
            val favoriteValue = GlobalMMKVManager.getMMKVManager()
                .getBoolean("home_favorite_switch", true)
            isChecked = favoriteValue
            setOnCheckedChangeListener(::onFavoriteSwitchChanged)
        }
    }

    /**
     * The toolbar's back arrow behaves the same as the system back action.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onFavoriteSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        GlobalMMKVManager.getMMKVManager()
            .putBoolean("home_favorite_switch", isChecked)
    }

    /**
     * Reports the fully qualified class name as the page name.
     */
    override fun getPageName() = this::class.java.name

    companion object
}
