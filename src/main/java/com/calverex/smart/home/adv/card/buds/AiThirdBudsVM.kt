/*
 * Builds the AI buds card's data bean from home card data and watches device-list events for as
 * long as the ViewModel lives. It registers itself with the device service at construction and
 * unregisters in onCleared. Of all the listener callbacks, only onDevicesAdd does anything: when
 * an added device is visible on the home page and no card of type 14 is in HomeModel.list_2, it
 * calls HomeCardUpdater.attrSetEcho.
 */
package com.calverex.smart.home.adv.card.buds

import androidx.lifecycle.ViewModel
import com.calverex.sdk.device.DeviceBeanBusinessHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.HomeModel
import com.calverex.smart.home.adv.api.bean.AiThirdBudsDataBean
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import unnamed.HomeCardUpdater

class AiThirdBudsVM : ViewModel(), OnDeviceServiceListener {

    /**
     * May be null, and the safe calls then skip registering and unregistering the listener.
     */
    private val device by lazy { serviceOf<AbsDeviceService>() }
    /**
     * The !! throws on first use if the device list service is absent, and that first use happens
     * inside onDevicesAdd.
     */
    private val config by lazy { serviceOf<AbsDeviceListService>()!!.getDeviceListConfig() }

    init {
        device?.registerDeviceListener(this)
    }

    /**
     * Each call returns a new bean, and the two link URLs and quickWidgets stay null when
     * aiHeadSetInfo is null.
     */
    fun getAiThirdBudsData(data: HomeCardData): AiThirdBudsDataBean {
        return AiThirdBudsDataBean().apply {
            cardName = data.cardName
            noDeviceLinkUrl =  data.cardInfo.aiHeadSetInfo?.noDeviceLinkUrl
            haveDeviceLinkUrl =  data.cardInfo.aiHeadSetInfo?.haveDeviceLinkUrl
            quickWidgets =  data.cardInfo.aiHeadSetInfo?.quickWidgets
        }
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(this)
    }

    override fun onDeviceNameChanged(devId: String?, newName: String?) {     }
    override fun onDeviceRemoved(devId: String?) { }
    override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {
        // find stops at the first added device that is not hidden on the home page. For ids
        // [hidden, visible, visible], the card check runs once, for the second id.
        devicesIds?:return
        devicesIds.find { !DeviceBeanBusinessHelper.hideOnHomePage(config.deviceCoreProxy.getDeviceBean(it)) }
            ?.let {
                // refresh only when no AI buds card (type 14) is on the home page yet
                if(HomeModel.list_2.find { it.cardType == 14 }==null){
                    HomeCardUpdater.attrSetEcho()
                }
            }
    }
    override fun onGroupAdd(groupId: Long) {   }
    override fun onGroupDissolved(groupId: Long) {   }
    override fun onGroupNameChanged(groupId: Long, newName: String?) {    }
    override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {      }
    override fun onShareFamilyRemoved() {    }
    override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {     }
}
