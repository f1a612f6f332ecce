package com.calverex.smart.homepage.menu

import android.content.Intent
import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.ui.HomeCardData
import unnamed.ActivityStack

/**
 * The add hub's "add card" entry: its click runs the block the card home listens to. The device home (whole-house
 * mode off: no card home) has no listener, so there the click opens the add-card page itself with the home's cards
 * chosen, as the card home's "+" does.
 */
internal class AddCardItem(iconRes: Int, titleRes: Int) :
    MenuHubItem(true, iconRes, titleRes, "home_go_to_add_diyhome_card") {

    override fun getClickListener(): View.OnClickListener {
        if (serviceOf<AbsWholeHouseService>()?.isSupportWholeHouse() == true) {
            return super.getClickListener()
        }
        return View.OnClickListener {
            HomeModel.getCardList(false, object : SimpleCallback<ArrayList<HomeCardData>> {
                override fun onSuccess(data: ArrayList<HomeCardData>) {
                    val activity = ActivityStack.getTopActivity() ?: return
                    val chosen = data.filter { it.isServerType }.map { AddEntryBean(it).apply { selected = true } }
                    activity.startActivity(
                        Intent().setClassName(activity, "com.calverex.smart.add.AddEntryActivity")
                            .putExtra("data", ArrayList(chosen))
                    )
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {}
            })
        }
    }
}
