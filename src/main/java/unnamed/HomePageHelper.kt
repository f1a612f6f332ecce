package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.proxy.api.AbsHomeProxyService
import com.calverex.smart.home.proxy.FamilySwitcher
import java.lang.ref.WeakReference

/**
 * What the home activity hands on to its tabs: the tab controller it shows, permission and
 * activity results for the tab pages, the current tab across a re-creation, and family switches
 * asked for by an intent.
 */
object HomePageHelper {

    private const val KEY_CURRENT_TAB = "home_current_tab"

    private var homeActivity = WeakReference<Activity>(null)
    private var restoredTab: String? = null

    @JvmStatic
    var tabController: TabHostController? = null
        private set

    /** Marks a view of the home with a name, found again with findViewWithTag. */
    @JvmStatic
    fun tagView(view: View, tag: String) {
        view.tag = tag
    }

    @JvmStatic
    fun init(activity: Activity) {
        homeActivity = WeakReference(activity)
    }

    @JvmStatic
    fun attach(activity: Activity) {
        homeActivity = WeakReference(activity)
    }

    /** Drops the activity and its tab controller, when they are the ones held. */
    @JvmStatic
    fun detach(activity: Activity) {
        if (homeActivity.get() === activity) {
            homeActivity = WeakReference(null)
            tabController = null
        }
    }

    @JvmStatic
    fun getHomeActivity(): Activity? = homeActivity.get()

    /** Holds the controller and selects the tab kept from before a re-creation. */
    @JvmStatic
    fun bindTabController(controller: TabHostController?) {
        tabController = controller
        val tab = restoredTab
        if (controller != null && !TextUtils.isEmpty(tab)) {
            controller.selectTab(tab)
            restoredTab = null
        }
    }

    /** True when the intent is taken here: an intent with nothing in it. */
    @JvmStatic
    fun handleNewIntent(activity: Activity, intent: Intent?): Boolean = intent == null

    /** Hands a permission result to each tab page that is added, and to the home's blocks. */
    @JvmStatic
    fun dispatchRequestPermissionsResult(
        activity: Activity, controller: TabHostController?, requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        controller?.fragments?.filter { it.isAdded }?.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (activity is FragmentActivity) {
            serviceOf(AbsHomeProxyService::class)?.dispatchPermissionResult(activity, requestCode, permissions, grantResults)
        }
    }

    /**
     * With [routedBySuper] false the result was asked for by the activity for its current tab,
     * and only that tab's page gets it; otherwise the activity's own dispatch routes it.
     */
    @JvmStatic
    fun dispatchActivityResult(
        controller: TabHostController?, requestCode: Int, resultCode: Int, data: Intent?,
        routedBySuper: Boolean
    ) {
        if (routedBySuper) return
        controller?.currentFragment?.takeIf { it.isAdded }?.onActivityResult(requestCode, resultCode, data)
    }

    /** True when the start is taken here: an intent with nothing to start. */
    @JvmStatic
    fun interceptStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int, options: Bundle?): Boolean =
        intent == null

    /** False while the activity is already finishing, so it is finished once. */
    @JvmStatic
    fun canFinish(activity: Activity): Boolean = !activity.isFinishing

    @JvmStatic
    fun saveInstanceState(outState: Bundle) {
        tabController?.let { outState.putString(KEY_CURRENT_TAB, it.currentTabName) }
    }

    @JvmStatic
    fun restoreInstanceState(savedInstanceState: Bundle) {
        restoredTab = savedInstanceState.getString(KEY_CURRENT_TAB)
    }

    /** Switches to the family with this id; an id that isn't a number is logged and dropped. */
    @JvmStatic
    fun switchFamily(familyId: String?) {
        val id = familyId?.toLongOrNull()
        if (id == null) {
            L.e("MistHomeActivity", "switch family, bad id: $familyId")
            return
        }
        FamilySwitcher().switch(id)
    }
}
