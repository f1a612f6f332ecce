/*
 * Shows a more-services entry whose visibility is cached in preferences. onCreate registers for
 * tab changes and requests the current home's intel result, and a successful response stores
 * whether the user-center list is non-empty, then refreshes the cell so show() reads the new flag.
 * onCreateView builds an exposure reporter over the RecyclerView that logs analytics when a row
 * tagged with this cell becomes visible, and binding sets that tag. The reporter is resumed from
 * tab and resume callbacks, gated by tabVisible. onDestroy unregisters, clears pending handler
 * work, destroys the request core and resets and releases the reporter.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.core.bean.IntelResult
import com.calverex.smart.widget.exposure.api.AbsItemViewReporterService
import com.calverex.smart.widget.exposure.api.ItemViewReporterApi
import unnamed.PersonalCenterAnalytics
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class MoreServiceCell : PersonalTabCell("personal_center_more_service"),
    View.OnClickListener, ITabChangeListener {

    private val personalCenterCore = BusinessRequests.getPersonalCenterCore()

    /**
     * Called on request failure: it stores the open state and clears the visibility flag, so the
     * next show() hides the cell.
     */
    private fun saveOpenState(isOpen: Boolean) {
        PreferencesUtil.set(SP_KEY_MORE_SERVICE_OPEN_STATE, isOpen)
        PreferencesUtil.set(SP_KEY_MORE_SERVICE_VISIABLE, false)
    }

    /**
     * Clearing the flag stops onResume from resuming the reporter.
     */
    override fun onTabShown() {
        tabVisible = false
    }

    override fun onTabHidden() {
        // Sets the flag that onResume checks and resumes the reporter right away.
        tabVisible = true
        reporter?.onResume()
    }

    override fun onFragmentChanged(newFragment: Fragment) {
        super<ITabChangeListener>.onFragmentChanged(newFragment)
    }

    override fun onClick(v: View) {
        trackClick("goodServices", "4VzodLLDpFRLVXFuMflAJ")
        PersonalCenterAnalytics.logEvent("thing_ijr93pol97n9hqs212qp57lxgklwh71g")
        val title = configTitle
        if (title != null) {
            Router.openUrl(v.context, title)
            return
        }

        val bundle = Bundle()
        bundle.putInt("extra_service_type", 2)
        Router.navigate(
            Router.buildUrlWithExtras(
                v.context, "settingMoreService", bundle
            )
        )
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        val service = ServiceLocator.findService(IPlugPersonalCenterService::class.java.name)
                as IPlugPersonalCenterService?
        service?.addTabChangeListener(this)
        fetchUserCenterList()
    }

    /**
     * Starts true, so onResume resumes the reporter until onTabShown clears it.
     */
    private var tabVisible: Boolean = true
    /**
     * Main-thread handler used only for the delayed reporter resume; onDestroy drops all of its
     * pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onDestroy() {
        super.onDestroy()
        val service = ServiceLocator.findService(IPlugPersonalCenterService::class.java.name)
                as IPlugPersonalCenterService?
        service?.removeTabChangeListener(this)
        // Removing pending callbacks keeps the delayed resume from running on a reporter that is
        // being released just below.
        handler.removeCallbacksAndMessages(null)
        personalCenterCore.onDestroy()
        reporter?.reset()
        reporter?.release()
    }

    override fun onResume() {
        super.onResume()
        if (tabVisible) {
            reporter?.onResume()
        }
    }

    override suspend fun show(): Boolean {
        // Reads the stored flag, so visibility reflects the last stored result until a new
        // response updates it.
        return PreferencesUtil.getBoolean(SP_KEY_MORE_SERVICE_VISIABLE)
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val title = viewHolder.itemView.context
            .getString(com.calverex.smart.personal.center.plug.R.string.centerStringRes09)

        val item = CellItemModel().apply {
            setTitle(title)
            setIconRes(R.drawable.personal_icon_moreserve)
            setAltIconRes(R.drawable.personal_icon_moreserve6)
        }
        viewHolder.bindItem(item)
        viewHolder.itemView.setOnClickListener(this)
        // The tag lets the exposure callback pick out this cell's row among the visible views.
        viewHolder.itemView.setTag(R.id.centerIdRes37, this)

    }

    override fun onCreateView(parent: ViewGroup): View? {
        if (parent is RecyclerView) {
            // Releases any earlier reporter, so recreating the view leaves only one active
            // reporter.
            reporter?.release()
            val reporterService =
                ServiceLocator.findService(AbsItemViewReporterService::class.java.name) as AbsItemViewReporterService?

            val reporter = reporterService?.createItemViewReporter(parent)
            reporter?.setExposeCallback { _, visibleViews ->
                visibleViews?.forEach {
                    // Only rows tagged with this cell trigger the two exposure events.
                    if (it.getTag(R.id.centerIdRes37) is MoreServiceCell){
                        PersonalCenterAnalytics.logEvent("thing_t8vr14fhliiy35difxjod6gfwa9hv4rc")
                        PersonalCenterAnalytics.logEvent("thing_e0bkg0m6e4vz97zkxnojtcxvg8m79ynz",mapOf(
                            "position" to "goodServices"
                        ))
                    }
                }
            }
            this.reporter = reporter
            // Resumes one second after creation; it reads the field when it runs, so it resumes
            // whichever reporter is current at that moment.
            handler.postDelayed({
                this.reporter?.onResume()
            },1000)
        }
        return super.onCreateView(parent)
    }

    private var reporter: ItemViewReporterApi?=null

    private fun fetchUserCenterList() {
        val familyService = serviceOf<AbsFamilyService>()

        // Without a family service, or with home id 0, no request is made and the stored flag
        // keeps its previous value.
        if (familyService != null && familyService.getCurrentHomeId() != 0L) {
            personalCenterCore.requestIntelResult(familyService.getCurrentHomeId(), object : Business.ResultListener<IntelResult> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: IntelResult?,
                    apiName: String?
                ) {
                    saveOpenState(false)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: IntelResult?,
                    apiName: String?
                ) {
                    // A null result leaves the stored flag untouched and skips the refresh.
                    if (bizResult != null) {
                        val result = bizResult.getUserCenterList()
                        if (!result.isNullOrEmpty()) {
                            PreferencesUtil.set(SP_KEY_MORE_SERVICE_VISIABLE, true)
                        } else {
                            PreferencesUtil.set(SP_KEY_MORE_SERVICE_VISIABLE, false)
                        }

                        // Refreshing makes show() read the flag that was just stored.
                        containerControl.refreshCell(this@MoreServiceCell)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Preference keys: one holds the open state written on failure, the other holds the
         * visibility flag that show() reads.
         */
        private const val SP_KEY_MORE_SERVICE_OPEN_STATE = "common_personal_more_service_is_open"
        private const val SP_KEY_MORE_SERVICE_VISIABLE = "common_personal_more_service_is_visiable"
    }
}
