/*
 * Adds a tappable voice settings entry that opens a mini app for the current home. It appears only
 * when the device language is Chinese, the account is not foreign and the voice setting feature
 * switch is on. The home id is looked up at tap time, not at bind time.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import com.calverex.smart.sdk.ThingBaseSdk
import java.util.Locale
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

/**
 * @description Voice Setting
 */
@ArcherCell
class VoiceSettingCell : ClickableTextCell() {
    private fun isDomesticAccount(): Boolean {
        return !ThingBaseSdk.isForeignAccount()
    }

    override suspend fun show(): Boolean {
        // Only the language code is compared, so any Chinese locale counts regardless of its
        // country or script.
        val isDomesticRegion = Locale.getDefault().language.equals(Locale.CHINESE.language, ignoreCase = true)
        val isDomesticAccount = isDomesticAccount()
        return isDomesticRegion && isDomesticAccount && FeatureSwitch.isEnabled("is_support_voice_setting", false)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context

        val model = CellModel().also {
            it.setTitle(context.getString(R.string.voice_setting))
        }

        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { openVoiceSetting(context) }
    }

    private fun getHomeId(): Long {
        var homeId = 0L
        // When no family service is found, the id stays 0 and is still placed in the URL.
        serviceOf(AbsFamilyService::class)?.let {
            homeId = it.getCurrentHomeId()
        }
        return homeId
    }

    private fun openVoiceSetting(context: Context) {
        Router.openUrl(
            context,
            "ThingSmart://miniApp?url=godzilla://tym87t0ufvgbgv4ojx?homeId=${getHomeId()}"
        )
    }
}
