/*
 * Holds the value-added service screen's calls into five services, each found through
 * ServiceManager by interface name. fetchPurchaseService queries the purchased package and turns
 * the result into a ServicePackageBean through createPackageBean. It posts that bean to a
 * StateLiveData, which callers read as servicePackageLiveData. The other methods forward straight
 * to a service: an unread-message check through a callback, and page openers for maintenance, the
 * message center, plan detail, plan H5 and settings.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.calverex.security.vas.hybrid.api.VasHybridService
import com.calverex.security.vas.hybrid.api.bean.OpenPlanDetailPageParams
import com.calverex.security.vas.hybrid.api.bean.OpenPlanH5PageParams
import com.calverex.security.vas.maintenance.api.VasMaintenanceService
import com.calverex.security.vas.message.api.VasMessageService
import com.calverex.security.vas.message.api.bean.MessageStatusBean
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.security.vas.skill.api.VasPackageService
import com.calverex.security.vas.skill.api.bean.PurchaseServiceBean
import com.calverex.smart.security.usercenter.mine.bean.PackageItemBean
import com.calverex.smart.security.usercenter.mine.bean.ServicePackageBean

class VasServiceViewModel : ViewModel() {

    /**
     * Each service is looked up once, when the ViewModel is built, and cast to its interface; the
     * lookup must return an object of that type for the cast to succeed.
     */
    private val messageService =
        ServiceManager.getInstance().findServiceByInterface(VasMessageService::class.java.getName()) as VasMessageService
    private val maintenanceService =
        ServiceManager.getInstance().findServiceByInterface(VasMaintenanceService::class.java.getName()) as VasMaintenanceService
    private val packageService =
        ServiceManager.getInstance().findServiceByInterface(VasPackageService::class.java.getName()) as VasPackageService
    private val hybridService =
        ServiceManager.getInstance().findServiceByInterface(VasHybridService::class.java.getName()) as VasHybridService

    private val settingService = ServiceManager.getInstance()
        .findServiceByInterface(VasSettingService::class.java.getName()) as VasSettingService

    /**
     * Kept private and mutable; outside code sees it only as the read-only servicePackageLiveData.
     */
    private val packageLiveData: StateLiveData<ServicePackageBean> = StateLiveData()

    fun observeUnread(callback: Function1<Boolean, Unit>) {
        // Only the isUnread flag is passed on, each time queryMessageStatus delivers its result.
        messageService.queryMessageStatus { messageStatusBean: MessageStatusBean ->
            callback.invoke(messageStatusBean.isUnread);
        }
    }

    fun fetchPurchaseService(res: Resources) {
        // postValue lets the result arrive on any thread; a null bean, or one createPackageBean
        // cannot map, posts null.
        this.packageService.queryPurchaseService(VasResultCallback.create { bean: PurchaseServiceBean? ->
            this.packageLiveData.postValue(bean?.let { createPackageBean(it, res) })
        })
    }

    val servicePackageLiveData: LiveData<ServicePackageBean>
        get() = packageLiveData

    private fun createPackageBean(
        purchaseService: PurchaseServiceBean,
        res: Resources
    ): ServicePackageBean? {
        var servicePackage: ServicePackageBean? = null
        val serviceOrderStatus: Int? = purchaseService.serviceInfo?.serviceOrderStatus
        // serviceOrderStatus 2 selects the expired package and 1 the normal one; any other value,
        // or no serviceInfo, falls to the branch that checks the commodity.
        val isForExpired: Boolean = null != serviceOrderStatus && 2 == serviceOrderStatus
        val isForNormal: Boolean = null != serviceOrderStatus && 1 == serviceOrderStatus
        if (isForExpired) {
            // Expired and normal packages take the commodity name plus the order start and end
            // dates; serviceInfo is present here because the status was read from it.
            servicePackage = ServicePackageBean.EXPIRED.newInstance(
                res,
                purchaseService.ecommodity?.ecommodityName,
                purchaseService.serviceInfo.serviceOrderStartDate,
                purchaseService.serviceInfo.serviceOrderEndDate,
                PackageItemBean(
                    purchaseService.code,
                    purchaseService.commodityLevel,
                    purchaseService.channelId,
                    purchaseService.dealerId
                )
            )
        } else if (isForNormal) {
            servicePackage = ServicePackageBean.NORMAL.newInstance(
                res,
                purchaseService.ecommodity?.ecommodityName,
                purchaseService.serviceInfo.serviceOrderStartDate,
                purchaseService.serviceInfo.serviceOrderEndDate,
                PackageItemBean(
                    purchaseService.code,
                    purchaseService.commodityLevel,
                    purchaseService.channelId,
                    purchaseService.dealerId
                )
            )
        } else {
            // Example: status 3 with an ecommodity gives an EMPTY package from its name and cover
            // text, while status 3 without one leaves servicePackage null.
            if (null != purchaseService.ecommodity) {
                val commodity = PackageItemBean(
                    purchaseService.code,
                    purchaseService.commodityLevel,
                    purchaseService.channelId,
                    purchaseService.dealerId
                )
                servicePackage = ServicePackageBean.EMPTY(
                    purchaseService.ecommodity.ecommodityName,
                    purchaseService.ecommodity.coverDesc,
                    commodity
                )
            }
        }
        return servicePackage
    }

    fun openMaintenance(context: Context) {
        maintenanceService.openMaintenance(context)
    }

    fun openMessageCenter(context: Context) {
        messageService.openMessageCenter(context);
    }

    fun openPlanDetail(
        context: Context,
        serviceType: String,
        channelId: String,
        dealerId: String,
        ecommodityCode: String,
        categoryCode: String
    ) {
        // Arguments go into the params object in the same order the method receives them.
        hybridService.openPlanDetailPage(
            context, OpenPlanDetailPageParams(
                serviceType,
                channelId,
                dealerId,
                ecommodityCode,
                categoryCode,
            )
        )
    }

    fun openPlanH5(
        context: Context,
        serviceType: String,
        channelId: String,
        dealerId: String,
        isFreePlan: Boolean
    ) {
        hybridService.openPlanH5Page(
            context, OpenPlanH5PageParams(
                serviceType,
                channelId,
                dealerId,
                isFreePlan,
            )
        )
    }


    fun openSettings(context: Context) {
        // Settings open through openMotion on the setting service.
        this.settingService.openMotion(context)
    }
}
