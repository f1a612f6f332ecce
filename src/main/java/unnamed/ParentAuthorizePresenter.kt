package unnamed

import android.content.Context
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.privacy.setting.bean.FamilySelectUIBean
import com.calverex.smart.privacy.setting.business.AuthorizeDevice
import com.calverex.smart.privacy.setting.view.IParentAuthorizeView

/**
 * The parental authorization page's logic. The user's homes come from the home SDK, the current
 * home first selected. The authorization record, the devices it covers and its withdrawal are the
 * cloud's, under API names this tree does not hold: no record is shown, a home shows no devices,
 * and a withdrawal fails.
 */
class ParentAuthorizePresenter(private val context: Context, private val view: IParentAuthorizeView) {

    var homeId: Long = 0
        private set

    fun loadFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                val homes = homeBeans ?: return
                if (homes.isEmpty()) return
                val currentId = ServiceLocator.findService<AbsFamilyService>(AbsFamilyService::class.java.name)
                    ?.currentHome?.homeId
                var selected = homes.indexOfFirst { it.homeId == currentId }
                if (selected < 0) selected = 0
                val list = ArrayList<FamilySelectUIBean>()
                homes.forEachIndexed { i, home -> list.add(FamilySelectUIBean(home.homeId, home.name, i == selected)) }
                view.showFamilyList(list, selected)
            }

            override fun onError(errorCode: String?, error: String?) {
                ToastUtils2.showShort(context, error)
            }
        })
    }

    fun loadAuthorizeStatus() {
        // No API name for the authorization record: nothing to show.
    }

    fun switchHome(homeId: Long) {
        this.homeId = homeId
        view.showAuthorizeDevices(ArrayList<AuthorizeDevice>())
    }

    fun revokeAuthorization() {
        view.onRevokeFail()
    }
}
