/*
 * Shows a home's device data-point cards in a list, driven by a DashboardViewModel scoped to the
 * host activity. onViewCreated reads cardId and homeId from the arguments and passes them to the
 * view model. It then builds the toolbar and the list, and starts three collectors on the view
 * lifecycle: UI state, loading effects from loadIntentFlow, and one-off view effects. Each
 * collector runs only while the view is RESUMED and restarts its block on every resume. Tapping a
 * card opens an edit dialog whose results come back as Edit or Deleted effects, while the add
 * action and the empty-page button lead to device selection.
 */
package com.calverex.smart.datadashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.datadashboard.adapter.DeviceDashBoardListItemClick
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import com.calverex.smart.home.adv.databinding.FragmentDeviceDashboardHomeBinding
import com.calverex.smart.home.adv.logHomeDashBoard
import com.calverex.smart.home.adv.safelyNavigate
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityNavigator
import unnamed.ChannelFlows
import unnamed.DashboardEffect
import unnamed.DashboardEvent
import unnamed.DashboardUiState
import unnamed.DashboardViewEffect
import unnamed.DashboardViewModel
import unnamed.DeviceDashBoardAdapter
import unnamed.ErrorMessageUtils
import unnamed.ViewNavControllerFinder
import unnamed.StatusBarUtils
import unnamed.ToastUtil
import unnamed.ToolbarIconType

class DeviceDashboardHomeFragment : BaseFragment() {
    private var uiEffectJob: Job? = null
    /**
     * Stays -1 when the argument is missing. homeId is only passed on to the view model and the
     * chooser bundle.
     */
    private var homeId: Long = -1
    /**
     * Sent with every LoadDpCards request and written into the bundles for the edit and chooser
     * screens.
     */
    private var cardId: Long = -1
    private lateinit var binding: FragmentDeviceDashboardHomeBinding
    /**
     * Activity-scoped, so the instance and the ids set on it outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    private var adapter: DeviceDashBoardAdapter? = null
    /**
     * Replaced on each card tap and cleared in onDestroy. Edit and Deleted effects reach the
     * dialog only through this field.
     */
    private var editDialog: DeviceDpDataEditDialog? = null
    override fun getLogTag(): String {
        return "DeviceDashboardHomeFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceDashboardHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elvis default covers a null arguments bundle, and getLong's default covers a missing
        // key; both give -1.
        cardId = arguments?.getLong("cardId", -1) ?: -1
        homeId = arguments?.getLong("homeId", -1) ?: -1
        // Ids are set before observing starts, so the first Initial-triggered request already carries
        // them.
        viewModel.homeId = homeId
        viewModel.devId = cardId
        setupToolbar()
        setupRecyclerView()
        // The adapter is created before observing starts, so the first Cards state has a list to
        // write into.
        observeState()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The dialog may have been created but never shown (see the state check on card tap),
        // hence isAdded. Allowing state loss lets the dismiss run after state was saved.
        editDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
        editDialog = null
    }

    private fun onBackClick(view: View) {
        // Closes the whole host activity rather than popping a back-stack entry.
        ActivityNavigator.finish(activity, 1)
    }

    private fun observeUiEffects() {
        // Runs once per observeState call, before the effect collector is launched. Together with
        // the Initial branch, a fresh view whose state is still Initial sends two load requests.
        requestData()
        logHomeDashBoard("home uiEffectJobLaunch ")
        uiEffectJob = viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiEffect.collect { effect ->
                    logHomeDashBoard("home uiEffect  collectLatest $effect ," + lifecycle.currentState)
                    when (effect) {
                        is DashboardViewEffect.Navigate -> {
                            // The Navigate effect's code and msg fill the error page; no
                            // navigation happens here.
                            showError(effect.code, effect.msg)
                        }

                        is DashboardViewEffect.Deleted -> {
                            editDialog?.dismiss()
                        }

                        is DashboardViewEffect.Edit -> {
                            // The dialog gets the new name first, then the list reloads so the
                            // card shows it too.
                            editDialog?.onEditResult(effect.name)
                            requestData()
                        }

                        is DashboardViewEffect.ShowToast -> {
                            ToastUtil.show(requireContext(), effect.message, Toast.LENGTH_SHORT)
                        }

                        is DashboardViewEffect.Empty -> {
                            showEmptyList()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun requestData() {
        logHomeDashBoard(" ${this@DeviceDashboardHomeFragment.getLogTag()} requeshData ：$cardId ${this@DeviceDashboardHomeFragment.isResumed}")
        // Results come back asynchronously: the cards through uiState, and the spinner toggles
        // through loadIntentFlow.
        viewModel.sendIntent(DashboardEvent.LoadDpCards(cardId))
    }

    private fun navigateToChooseDevice() {
        // Counts 0 while the adapter is unset. For example, 9 cards shows the limit toast, while 8
        // navigates.
        val size = adapter?.items?.size ?: 0
        // The dashboard holds at most 9 cards
        if (size >= 9) {
            showToast(R.string.diyhome_device_dashboard_number_limit)
            return
        }
        try {
            ViewNavControllerFinder.findNavController(requireView()).safelyNavigate(
                R.id.action_fragment_dashboard_choose_device,
                arguments?.apply {
                    putLong("cardId", cardId)
                    putLong("homeId", homeId)
                }
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun hideLoading2() {
        binding.layoutLoading.visibility = View.GONE
        // rlEmptyView is left as it was, so an empty or error page shown earlier stays visible
        // after loading ends.
        binding.layoutFilter.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(false)
            // Without an animator, replacing the items redraws immediately with no change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = DeviceDashBoardAdapter(requireContext(), object : DeviceDashBoardListItemClick {
                override fun onItemClick(dp: DeviceDpDataCardBean) {
                    // With no fragment manager, the tap is ignored and editDialog keeps its
                    // previous value.
                    val manager = fragmentManager ?: return
                    editDialog = DeviceDpDataEditDialog.newInstance(dp)
                    // The dialog is assigned before this check, so editDialog can point at a
                    // dialog that was never shown.
                    if (manager.isDestroyed || manager.isStateSaved) return
                    editDialog?.show(manager, "deviceDpDataEditDialog")
                }

                override fun onAddClick() {
                    this@DeviceDashboardHomeFragment.navigateToChooseDevice()
                }
            }).also { this@DeviceDashboardHomeFragment.adapter = it }
        }
    }

    private fun onEditClick(view: View) {
        try {
            ViewNavControllerFinder.findNavController(view).safelyNavigate(
                R.id.action_device_dashboard_edit,
                arguments?.apply {
                    putLong("cardId", cardId)
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
            logHomeDashBoard("home  ex ：${ex.message}")
        }
    }

    private fun onEmptyListRetryClick(view: View) {
        navigateToChooseDevice()
    }

    private fun onErrorRetryClick(view: View) {
        requestData()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                logHomeDashBoard("home uiState launch ")
                // Every emission is handled in order. An Initial state seen on a later resume
                // triggers another request.
                viewModel.uiState.collect { uiState ->
                    logHomeDashBoard("home uiState collectLatest $uiState ")
                    when (uiState) {
                        DashboardUiState.Initial -> {
                            // Initial means nothing has loaded yet, so observing Initial starts a
                            // request by itself.
                            requestData()
                        }

                        is DashboardUiState.Cards -> {
                            // The list is copied into a new ArrayList, so the adapter never holds
                            // the view model's list instance.
                            updateList(ArrayList(uiState.list))
                        }

                        else -> {}
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                logHomeDashBoard("home loadIntentFlow launch ")
                ChannelFlows.collectLatest(ChannelFlows.asFlow(viewModel.loadIntentFlow)) {
                    logHomeDashBoard("home loadIntentFlow  ")
                    when (it) {
                        is DashboardEffect.Loading -> {
                            // Showing the spinner hides both the list area and the empty/error
                            // page.
                            if (it.isShow)
                                showLoading2()
                            else
                                hideLoading2()
                        }

                        else -> {}
                    }
                }
            }
        }
        // Launched last, and its first step sends the initial load request.
        observeUiEffects()
    }

    private fun setupToolbar() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.BACK.resId,
                ::onBackClick
            )
        )
        binding.toolbar.setTitle(getString(R.string.diyhome_device_dashboard_list_home_title))
        binding.toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.EDIT.resId,
                ::onEditClick
            )
        )
        val theme = ThingTheme
        // The status bar takes the theme's b1 colour, and the last argument is computed from
        // whether b1 is light.
        StatusBarUtils.setStatusBarColor(activity, theme.b1, true, theme.isLightColor(theme.b1))
    }

    private fun showError(error: String?, message: String?) {
        ErrorMessageUtils.showError(context, error, message)
        with(binding) {
            layoutFilter.visibility = View.GONE
            rlEmptyView.visibility = View.VISIBLE
            imvEmpty.setImageResource(R.drawable.thing_error_list_empty)
            noResultTip.text = getText(R.string.home_adv_page_error)
            tvRetryDevice.text = getText(R.string.home_adv_page_error_retry)
            // The same button is rebound on every call, switching between reload here and device
            // selection on the empty page.
            tvRetryDevice.setOnClickListener(::onErrorRetryClick)
        }
    }

    private fun showEmptyList() {
        with(binding) {
            layoutFilter.visibility = View.GONE
            rlEmptyView.visibility = View.VISIBLE
            imvEmpty.setImageResource(R.drawable.thing_list_empty)
            noResultTip.text = getText(R.string.diyhome_device_dashboard_empty_list_tip)
            tvRetryDevice.text = getText(R.string.diyhome_device_dashboard_add_itemdata)
            // Goes to the chooser, so the nine-card limit applies here too.
            tvRetryDevice.setOnClickListener(::onEmptyListRetryClick)
        }
    }

    private fun showLoading2() {
        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutFilter.visibility = View.GONE
        binding.rlEmptyView.visibility = View.GONE
    }

    private fun updateList(arrayList: ArrayList<DeviceDpDataCardBean>?) {
        // A null or empty list shows the empty page and leaves the adapter's old items in place.
        if (arrayList.isNullOrEmpty()) {
            showEmptyList()
            return
        }
        logHomeDashBoard(" ${this@DeviceDashboardHomeFragment.getLogTag()} updateList ")
        // Only the items change here; the list and empty-page visibility is left to the loading,
        // empty and error helpers.
        adapter?.items = arrayList
    }
}
