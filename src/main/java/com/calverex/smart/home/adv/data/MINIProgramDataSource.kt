/*
 * Turns a home card's data into the bean its mini program card displays, and opens whatever a
 * tapped card points to. queryContentData picks the bean by card code first and by card style
 * second. route branches on the entrance type to a link, a universal panel or an in-app route, and
 * shows a long network-failure toast when some required fields are missing.
 */
package com.calverex.smart.home.adv.data

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseCardDataSource
import com.calverex.smart.home.adv.api.bean.CardInfoBean
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.bean.MiniProgramMediumDataBean
import com.calverex.smart.home.adv.api.bean.SimpleCardBean
import com.calverex.smart.home.adv.api.datasource.IMINIProgramDataSource
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtils2

/**
 * the mini program data source
 */
class MINIProgramDataSource : BaseCardDataSource(), IMINIProgramDataSource {

    /**
     * Energy and weather codes are checked before the style, so those two cards always get a bean
     * built from miniprogramDetail whatever their style. Style 2 gives name and icon, style 3 also
     * adds desc, and any other style goes to SimpleCardBean.createMiniCard.
     */
    override fun queryContentData(data: HomeCardData): HomeCardDataDiff? {
        if (data.cardInfo.code == CardType.ENERGY_CARD.cardId) {
            return MiniProgramMediumDataBean(CardType.ENERGY_CARD.cardId, data.cardInfo.miniprogramDetail)
        }
        if (data.cardInfo.code == CardType.WEATHER_CARD.cardId) {
            return MiniProgramMediumDataBean(CardType.WEATHER_CARD.cardId, data.cardInfo.miniprogramDetail)
        }
        if (data.cardStyle == 2) {
            return MiniProgramMediumDataBean(data.cardInfo.code, data.cardName, data.icon)
        }
        if (data.cardStyle == 3) {
            return MiniProgramMediumDataBean(data.cardInfo.code, data.cardName, data.icon, data.cardInfo.desc)
        }
        return SimpleCardBean.createMiniCard(data)
    }

    /**
     * Uses the context from ServiceLocator rather than the activity passed to route.
     */
    private fun showErrorToast() {
        ToastUtils2.showLong(ServiceLocator.context, ServiceLocator.context.getString(R.string.thing_network_request_fail_dialog_tip))
    }

    override fun route(context: Activity, cardinfo: CardInfoBean) {
        // Entrance types other than 0 to 3 match no branch and do nothing.
        when (cardinfo.entranceType) {
            0 -> {
                if (!cardinfo.link.isNullOrEmpty()) {
                    Router.openLink(context, cardinfo.link)
                } else {
                    showErrorToast()
                }
            }

            1 -> {
                // Both pid and uiinfo are required. If the panel service is absent, the call is
                // skipped with no toast.
                if (cardinfo.pid.isNullOrEmpty() || cardinfo.uiinfo == null) {
                    showErrorToast()
                    return
                }
                try {
                    val panelService = serviceOf(AbsPanelCallerService::class)
                    panelService?.goUniversalPanel(context, cardinfo.uiinfo, cardinfo.pid, cardinfo.i18nTime, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrorToast()
                }
            }

            2, 3 -> {
                // Unlike type 0, an empty link here returns silently with no toast.
                if (cardinfo.link.isNullOrEmpty()) {
                    return
                }
                val familyService = serviceOf(AbsFamilyService::class)
                var bundle: Bundle? = null
                // homeId is attached only when a family service exists and its current home id is
                // non-zero; otherwise bundle stays null and is passed on as null.
                if (familyService != null && familyService.currentHomeId != 0L) {
                    bundle = Bundle()
                    bundle.putLong("homeId", familyService.currentHomeId)
                }
                // A code containing "multipath_video" goes to the camera_mutli_panel route and
                // ignores the link, although the link must still be non-empty to reach this point.
                if (cardinfo.code?.contains("multipath_video") == true) {
                    val builder = Router.build(context, "camera_mutli_panel")
                        .withBundle(bundle)
                    Router.open(builder)
                    return
                }
                Router.openLink(context, cardinfo.link, bundle)
            }
        }
    }
}
