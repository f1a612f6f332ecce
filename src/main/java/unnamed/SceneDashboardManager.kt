/*
 * Connects a scene dashboard fragment to a view model obtained from SceneServices. It turns the
 * view model's flows into list callbacks, navigation and toasts, and builds a view controller
 * whose click, result and recommend handlers call back into the same view model. initDashboard has
 * to run first, because it sets the viewModel field that every other method reads through safe
 * calls. onDestroy releases and clears that field, after which those calls do nothing. All
 * collectors run in the fragment's lifecycleScope: the two list collectors start once the fragment
 * is created, the others only while it is resumed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.business.dpc.ISceneDashboardCallBack
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel
import com.calverex.smart.scene.home.exposure.SceneExposureManager
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import unnamed.ActionSheetDialog as ActionSheetBuilder

class SceneDashboardManager : ISceneDashboardViewManager {

    /**
     * Stays null before initDashboard and after onDestroy, and also when the service is absent or
     * returns another type, because of the as? cast.
     */
    private var viewModel: SceneDashboardDPCViewModel? = null

    override fun initDashboard(mFragment: Fragment, mContext: Context, callBack: ISceneDashboardCallBack) {
        viewModel = SceneServices.dashboardService()?.createViewModel(
            mFragment,
            mContext
        ) as? SceneDashboardDPCViewModel

        mFragment.lifecycleScope.launchWhenResumed {
            // A relation id of 0 is skipped. Otherwise a refresh happens only when the id differs
            // from the view model's current one: with a current id of 5, collecting 5 does nothing
            // and collecting 7 reloads both lists.
            viewModel?.relationIdFlow()?.collect { relationId ->
                L.i(TAG, "on collect relationId: $relationId")
                // refresh when there is no view model yet or the relation has changed
                relationId.takeIf { it != 0L }
                    ?.let { viewModel?.run { if (this.currentRelationId().get() != relationId) refreshData() } ?: refreshData() }
            }
        }

        mFragment.lifecycleScope.launchWhenCreated {
            (viewModel ?: return@launchWhenCreated).manualListFlow()
                ?.collect { dashboardManualList ->
                    L.i(TAG, "on collect dashboardManualList, size: ${dashboardManualList.size}")
                    // Each list collector fills only its own slot and passes null for the other,
                    // so a manual update carries no recommend list.
                    callBack.onListChanged(null, dashboardManualList)
                }
        }

        mFragment.lifecycleScope.launchWhenCreated {
            (viewModel ?: return@launchWhenCreated).recommendListFlow()
                ?.collect { dashboardRecommendList ->
                    L.i(
                        TAG,
                        "on collect dashboardRecommendList, size: ${dashboardRecommendList?.size ?: 0}"
                    )
                    // Mirror of the manual collector, with the recommend list in the first slot
                    // and null in the second.
                    callBack.onListChanged(dashboardRecommendList, null)
                }
        }

        mFragment.lifecycleScope.launchWhenResumed {
            // Runs only while resumed, so requireActivity is called while the fragment is attached
            // to its activity.
            viewModel?.navigationFlow()?.collect { process ->
                process.navigate(
                    mFragment.requireActivity(),
                    mFragment.childFragmentManager
                )
            }
        }

        mFragment.lifecycleScope.launchWhenResumed {
            viewModel?.notInterestResultFlow()?.collect { result ->
                if (result.succeeded) {
                    mContext.getString(R.string.recom_not_interest_toast)
                        .let { SceneUiHelper.showToast(mContext, it, ToastType.SUCCESS) }
                }
            }
        }

        mFragment.lifecycleScope.launchWhenResumed {
            // A successful close shows the same not-interested toast string as the not-interested
            // result above.
            viewModel?.closeRecommendResultFlow()?.collect { result ->
                if (result.succeeded) {
                    mContext.getString(R.string.recom_not_interest_toast)
                        .let { SceneUiHelper.showToast(mContext, it, ToastType.SUCCESS) }
                }
            }
        }
    }

    override fun createViewController(
        mContext: Context,
        mFragment: Fragment
    ): ISceneDashboardViewController {
        // registerForActivityResult is called inside this method, so the Activity Result API
        // requires it to run before the fragment is created.
        return SceneDashboardViewController(
            clickManualItem = { item, _ ->
                viewModel?.executeScene(mContext, item.id, "home")
                SceneExposureManager.getInstance().reportClick(item)
            },
            onSceneResult = mFragment.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // A saved scene refreshes only the recommend list and notifies AppLauncher,
                    // while RESULT_FIRST_USER is passed to onSceneChanged; a cancelled result
                    // falls to the no-op branch.
                    Activity.RESULT_OK -> {
                        viewModel?.refreshRecommendList()
                        AppLauncher.onSceneSaved(mContext)
                    }
                    Activity.RESULT_FIRST_USER -> viewModel?.onSceneChanged()
                    else -> {
                        //no-op
                    }
                }
            },
            showClickHelp = null,
            pickRecommendItem = { recommendId, recommendSource ->
                val arr = if (RelationUtils.canCloseRecommend()) {
                    // The list order matters, because showActionSheet maps index 0 to
                    // not-interested and index 1 to close the recommend.
                    listOf(
                        mContext.getString(R.string.recommend_not_interest),
                        mContext.getString(R.string.recommend_close)
                    )
                } else {
                    // With a single option, index 1 can never be chosen, so closeRecommend is
                    // unreachable.
                    listOf(mContext.getString(R.string.recommend_not_interest))
                }

                showActionSheet(mContext, arr, recommendId, recommendSource)
            }
        )
    }

    /**
     * Does nothing once viewModel is null, for example when a relation collector fires after
     * onDestroy.
     */
    override fun refreshData() {
        L.i(TAG, "try refreshData, manual list & recommend list")
        viewModel?.refreshManualList()
        viewModel?.refreshRecommendList()
    }

    override fun onDestroy() {
        // Releasing before clearing the field keeps later safe calls from reaching a released view
        // model.
        viewModel?.release()
        viewModel = null
    }

    private fun showActionSheet(
        mContext: Context,
        arr: List<String>,
        recommendId: String,
        recommendSource: String
    ) {
        ActionSheetBuilder.Builder(mContext)
            .setCancelable(false)
            .setOptions(arr, object : IThingCommonActionSheet.OnSelectListener {
                override fun onSelect(
                    actionSheet: IThingCommonActionSheet,
                    index: Int,
                    option: CharSequence
                ) {
                    // The index is the position in arr, as laid out by createViewController.
                    when (index) {
                        0 -> viewModel?.markNotInterested(recommendId, recommendSource)
                        1 -> viewModel?.closeRecommend()
                        else -> {
                            //no-op
                        }
                    }
                }
            })
            .show()
    }

    companion object {
        /**
         * Tag used for every L.i log line in this class.
         */
        private const val TAG = "SceneDashboardManager"
    }
}
