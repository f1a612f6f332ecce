/*
 * Medium-sized twin of the small privacy shielding card, built on the medium layout with the same
 * 12 passed to BaseViewController. It subscribes itself to the supplied owner's lifecycle. Its
 * open and close buttons each vibrate, send a shielding switch for the current home through
 * CameraBusiness, log an isOpen event and show a toast. A click on the card opens the card's link
 * with the home id. Data binding and reset make no change to the view.
 */
package com.calverex.smart.camera

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.tangram.utils.EventUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.adv.api.base.BaseViewController
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.api.ui.ICardActionController
import com.calverex.smart.ipc.camera.ui.R
import unnamed.CameraBusiness
import com.calverex.smart.home.adv.vibrate
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtil2
import unnamed.ViewClickUtils

/**
 * 摄像头隐私遮挡卡片
 */
class PrivacyShieldingCardMediumController(
    controller: ICardActionController,
    editMode: Boolean,
    lifecycleOwner: LifecycleOwner,

    ): BaseViewController(
    12,
    R.layout.camera_privacy_shielding_card_medium,
    controller,
    editMode
), DefaultLifecycleObserver {

    private val owner: LifecycleOwner
    private val shieldingRequester: CameraBusiness = CameraBusiness()
    /**
     * Resolved when the controller is constructed. Every press and card click uses !!, so a null
     * service throws NullPointerException when the user acts.
     */
    private val familyService: AbsFamilyService? = ServiceLocator.findService(AbsFamilyService::class.java.name) as AbsFamilyService?
    private val eventTag = "thing_bWheg7MS4cZD0CoXAz2Kel9xDYndaoUr"
    override fun onViewCreated(view: View) {
        val closeLayout = view.findViewById<LinearLayout>(R.id.ll_privacy_close)
        closeLayout?.let { layout ->
            ViewClickUtils.setThrottledClickListener(layout, 2000) {
                // Edit mode suppresses the action entirely: nothing is sent, logged or shown.
                if (editMode)
                    return@setThrottledClickListener

                vibrate(view.context)
                // Closing sends false with a null third argument and records isOpen=false. The
                // open handler below differs only in sending true.
                shieldingRequester.switchPrivacyShielding(familyService!!.currentHomeId,false,null)
                EventUtil.event(eventTag, mutableMapOf<String, String>().apply { put("isOpen", "false") })
                ToastUtil2.show(view.context, view.context.getString(R.string.privacy_shielding_toast))
            }

            // The long press is handed to the card's root view so that the card's long-click
            // handling runs instead of the button's own.
            layout.setOnLongClickListener {
                this@PrivacyShieldingCardMediumController.view?.performLongClick()
                true
            }
        }

        val openLayout = view.findViewById<LinearLayout>(R.id.ll_privacy_open)
        openLayout?.let { layout ->
            ViewClickUtils.setThrottledClickListener(layout, 2000) {
                if (editMode)
                    return@setThrottledClickListener

                vibrate(view.context)
                shieldingRequester.switchPrivacyShielding(familyService!!.currentHomeId,true,null)
                EventUtil.event(eventTag, mutableMapOf<String, String>().apply { put("isOpen", "true") })
                ToastUtil2.show(view.context, view.context.getString(R.string.privacy_shielding_toast))
            }
            layout.setOnLongClickListener {
                this@PrivacyShieldingCardMediumController.view?.performLongClick()
                true
            }
        }
    }

    override fun reset(view: View) {

    }

    override fun bindData(view: View, data: HomeCardDataDiff?, cardValid: Boolean) {
        "bindData: $data"
    }

    override fun bindDataWithPayload(
        view: View,
        data: HomeCardDataDiff?,
        payloads: List<Any>,
        cardValid: Boolean
    ) {
        "bindDataWithPayload: $data"
    }

    /**
     * Unlike the small card, this one reports that it can be enlarged.
     */
    override fun canEnlarge(): Boolean = true

    override fun onCardClicked(view: View, cardData: HomeCardData): Boolean {
        val context = view.context
        val route = cardData.cardInfo?.link
        val bundle = Bundle().apply {
            // currentHomeId is converted to a string for the bundle, and the link may be null when
            // cardInfo is absent.
            putString("homeId", familyService!!.currentHomeId.toString())
        }
        Router.open(context, route, bundle)
        return true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Executes after the field initializers, then registers this controller as an observer of the
     * owner's lifecycle.
     */
    init {
        this.owner = lifecycleOwner
        this.owner.lifecycle.addObserver(this@PrivacyShieldingCardMediumController)
    }

    companion object

}
