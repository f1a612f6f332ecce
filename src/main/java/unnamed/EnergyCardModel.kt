/*
 * Turns energy card updates from the intelligence state service into EnergyCardBean events for the
 * callback, gated by the home dashboard visibility flag. The init block subscribes two observers
 * tied to the lifecycle owner. State updates rebuild a bean through buildCardBean, while dashboard
 * changes either push an empty NONE bean or ask the service to refresh the card. valueVisible and
 * statusOk are shared state: the observers write them, and buildCardBean calls and reportExposure
 * read them. Once the owner is destroyed the callback field is cleared, so later observer updates
 * reach no callback.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.simpleDestroy
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.energy.IEnergyCardModel
import com.calverex.smart.common_card_api.energy.bean.EnergyCardBean
import com.calverex.smart.common_card_api.energy.bean.EnergyChartBean
import com.calverex.smart.common_card_api.energy.bean.EnergyState
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.EnergyDetail
import com.calverex.smart.intelligence.api.bean.EnergyInfo
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/**
 * Pushes energy card states to the callback from the state service and dashboard visibility; stops
 * pushing after the owner is destroyed.
 * Compile-only: no card registry or template makes it.
 */
class EnergyCardModel(lifecycleOwner: LifecycleOwner, var callback: IDataCallback?) :
    IEnergyCardModel {
    /**
     * Resolved on first use through HomeDataServiceProvider and may be null, in which case the
     * dashboard observer is never registered.
     */
    private val homeDataServiceProvider by lazy(HomeDataServiceProvider)
    /**
     * Starts true, so cards render as values until the dashboard flag says otherwise; passed to
     * buildCardBean as infoComplete.
     */
    private var valueVisible = true
    private var statusOk = true
    private val observer by lazy {
        Observer<Any?> {
            // Ignores anything the service emits for this card id that is not an EnergyInfo.
            if (it !is EnergyInfo) return@Observer
            val detail = it.detail
            // Kept so reportExposure() reports the stat event for the latest status.
            statusOk = detail?.status != "1"
            if (statusOk) {
                StatUtil.setStatEvent("thing_vnfwrb8dycnb7xry8zsa3ffuk0ychj9w")
            } else {
                StatUtil.setStatEvent("thing_lcul1f83miq0v0cweap4n0wgnu5ua87n")
            }
            L.i(TAG, "observer $it")
            callback?.onEvent(
                buildCardBean(
                    it,
                    callback,
                    valueVisible
                )
            )
        }
    }
    private val showDashboardObserver by lazy {
        Observer<Boolean> {
            if (valueVisible == it) {
                return@Observer
            }
            // A null emission differs from true, so it passes the check above and is stored as
            // false, hiding the card.
            valueVisible = it ?: false
            if (!valueVisible) {
                // Hiding is pushed straight away; showing instead relies on the service emitting a
                // fresh state to the observer.
                callback?.onEvent(EnergyCardBean(EnergyState.NONE))
            } else {
                IntelligenceServices.stateService()?.refreshCard(CardType.ENERGY_CARD.cardId)
            }
            L.i(TAG, "total value $valueVisible")
        }
    }

    /**
     * Both subscriptions use the owner's lifecycle, and the destroy hook clears the callback that
     * the observers write to.
     */
    init {
        IntelligenceServices.stateService()?.observe(
            lifecycleOwner,
            CardType.ENERGY_CARD.cardId,
            observer
        )
        homeDataServiceProvider?.homeDataApi?.showDashboard?.observe(
            lifecycleOwner,
            showDashboardObserver
        )
        lifecycleOwner.simpleDestroy {
            onDestroy()
        }
    }

    override fun reportExposure() {
        if (statusOk) {
            StatUtil.setStatEvent("thing_hr4r7boonqewl2xjl8575n82yyesdya7")
        } else {
            StatUtil.setStatEvent("thing_n1fraitlys1lhueb0h85ylp0ton89tmk")
        }
    }

    override fun refreshState() {
        // Passes null rather than a card id, so the refresh is not limited to the energy card.
        IntelligenceServices.stateService()?.refreshState(null)
    }

    override fun createBannerData(data: IntelligenceBean): IBannerData {
        // Builds with the current visibility, so a hidden dashboard yields a NONE bean.
        return buildCardBean(EnergyInfo(data), callback, valueVisible)
    }

    /**
     * Beans built earlier keep the callback they captured in changeStateClick.
     */
    fun onDestroy() {
        callback = null
    }

    companion object {
        private const val TAG = "EnergyCardModel"

        fun buildCardBean(
            data: EnergyInfo,
            callback: IDataCallback?,
            infoComplete: Boolean
        ): EnergyCardBean {
            // False when the state service is missing, the card is not initialized or values are
            // hidden; any of these gives a NONE bean.
            val isInit =
                IntelligenceServices.stateService()?.isCardInitialized(CardType.ENERGY_CARD) == true && infoComplete
            // Invoked when the card is clicked: routes to the card target and clears its new tag
            val changeStateClick = { context: Context? ->
                data.routeInfo?.let {
                    IntelligenceServices.stateService().navigate(
                        context,
                        data.cardId,
                        it,
                        AbsIntelligenceStateService.EventSource.HOME
                    )
                }
                IntelligenceServices.stateService()
                    .setNewTag("${data.cardId}${data.entranceMark}", false)
                callback?.onEvent(EnergyCardBean(EnergyState.CHANGE_NEW_TAG, hasClose = false))
            }
            return when {
                !isInit -> EnergyCardBean(EnergyState.NONE)
                // Status "1" or "2" shows the chart; a null detail gives a null status and falls
                // through to INIT_STATUS.
                data.detail?.status.let { it == "1" || it == "2" } -> EnergyCardBean(
                    stateData = EnergyState.SET_DATA,
                    id = data.cardId,
                    title = data.title,
                    content = data.content,
                    icon = data.iconUrl,
                    jumpLink = data.jumpUrl,
                    chartBean = buildChartBean(data.detail),
                    hasClose = false,
                    changeStateClick = changeStateClick
                )
                else -> EnergyCardBean(
                    stateData = EnergyState.INIT_STATUS,
                    id = data.cardId,
                    title = data.title,
                    content = data.content,
                    icon = data.iconUrl,
                    jumpLink = data.jumpUrl,
                    hasClose = false,
                    changeStateClick = changeStateClick
                )
            }
        }

        private fun buildChartBean(energyDetail: EnergyDetail?): EnergyChartBean? {
            return if (energyDetail == null) null else {
                // A missing lowCarbonData list gives empty values, and empty strings for start and
                // end.
                val values = energyDetail.lowCarbonData?.map { d -> d.value }?.toList() ?: arrayListOf()
                // The chart range spans the first and last point's dates, e.g. points dated A, B,
                // C give start A and end C.
                val start = energyDetail.lowCarbonData?.firstOrNull()?.date?:""
                val end = energyDetail.lowCarbonData?.lastOrNull()?.date?:""
                // For status "2" the three figures are masked, e.g. a totalValueNew of "12.5"
                // becomes "--", while unit and text still come through.
                val totalValueNew = if(energyDetail.status == "2")  "--" else energyDetail.totalValueNew?:""
                val todayValue = if(energyDetail.status == "2")  "--" else energyDetail.todayValue?:""
                val currentPower = if(energyDetail.status == "2")  "--" else energyDetail.currentPower?:""
                val unit = energyDetail.unit?:""
                val text = energyDetail.text?:""
                EnergyChartBean(values, start, end, totalValueNew, unit, text, todayValue, energyDetail.todayValueText,
                    currentPower, energyDetail.currentPowerText, energyDetail.currentPowerUnit)
            }
        }
    }
}
