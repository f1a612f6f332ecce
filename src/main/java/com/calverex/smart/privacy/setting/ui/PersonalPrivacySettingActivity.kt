package com.calverex.smart.privacy.setting.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.privacy.setting.api.AbsPlugPersonalPrivacySettingCellConfigService
import com.example.smarthome.R
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.ServiceLocator

/**
 * The privacy settings list (route privacy_setting): the archer cells of
 * assets/privacySetting/privacy_setting_config_list.json (the permissions the app uses and whether
 * each is allowed, the notification switch), with the page title, extra cells and visibility
 * rules a registered AbsPlugPersonalPrivacySettingCellConfigService gives.
 */
class PersonalPrivacySettingActivity : BaseActivity() {

    private var archerContainer: ArcherContainer? = null

    override fun getPageName(): String = "PersonalPrivacySettingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_activity_personal_privacy_setting)
        val service = ServiceLocator.getService(AbsPlugPersonalPrivacySettingCellConfigService::class.java.name)
            as AbsPlugPersonalPrivacySettingCellConfigService?
        initToolbar()
        setDisplayHomeAsUpEnabled()
        hideTitleBarLine()
        setTitle(service?.getPageTitle() ?: getString(com.calverex.smart.R.string.privacy_policy_setting_title))
        val groups = ArcherConfigLoader("privacy_setting_config_list.json", "privacySetting").load()
        archerContainer = ArcherContainer(this, this, groups, service?.getCustomCellList() ?: emptyList(),
            service?.getCellShowList() ?: emptyList()).apply {
            bindRecyclerView(findViewById<RecyclerView>(R.id.privacy_setting_list))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        archerContainer?.onActivityResult(requestCode, resultCode, data)
    }
}
