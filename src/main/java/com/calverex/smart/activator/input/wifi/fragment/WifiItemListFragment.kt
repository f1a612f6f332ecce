/*
 * Shows a Wi-Fi list screen whose behaviour comes from a presenter picked from flags on the
 * activity-scoped WifiConfigViewModel. onViewCreated sets a placeholder title, wires cancel and
 * back, builds the presenter, then lets initView fill texts and button visibility, create the
 * adapter and post a refresh; initListener wires the other buttons and the system back press. Scan
 * results come back through resultCallback or errorCallback, and updateListHeight sizes the
 * RecyclerView to fit between header and footer before handing the items to the adapter. presenter
 * and adapter are lateinit, so createPresenter and setupRecyclerView must run before any callback,
 * click or onDestroyView uses them.
 */
package com.calverex.smart.activator.input.wifi.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.activator.input.wifi.R
import unnamed.ActivatorManager
import unnamed.ApWifiListPresenter
import unnamed.BackPressedCallback
import unnamed.BaseWifiListPresenter
import unnamed.ConnectionMode
import unnamed.DisconnectedWifiListPresenter
import unnamed.InputClickType
import unnamed.LocationWifiListPresenter
import unnamed.NavigationHelper
import unnamed.PreWifiListPresenter
import unnamed.ScreenBarUtils
import unnamed.WifiConfigViewModel
import unnamed.WifiFreqAdapter
import unnamed.WifiFreqTypePresenter
import unnamed.WifiInputSdk
import unnamed.WifiItemListBinding
import unnamed.logInfo as d
import unnamed.getScreenHeight2
import unnamed.logInfo as logMessage
import com.calverex.smart.home.adv.safelyNavigate

class WifiItemListFragment : Fragment() {

    private lateinit var binding: WifiItemListBinding
    private lateinit var adapter: WifiFreqAdapter
    private lateinit var presenter: BaseWifiListPresenter

    private val viewModel by activityViewModels<WifiConfigViewModel>()

    /**
     * Replaces the title only when the presenter's tip text is non-null and non-empty; the list
     * height is always recomputed, and that call is also what passes the list to the adapter.
     */
    private val resultCallback: (List<BaseWifiListPresenter.WifiFreqBean>?) -> Unit =
        { wifiList: List<BaseWifiListPresenter.WifiFreqBean>? ->

            if (presenter.getTipText()
                    ?.isNotEmpty() == true
            ) {
                binding.titleView.text = presenter.getTipText()
            }
            updateListHeight(wifiList)
        }
    /**
     * Logs the failure, shows an error title and empties the adapter; the RecyclerView keeps
     * whatever height it was last given.
     */
    private val errorCallback: (String?, String?) -> Unit =
        { errorCode: String?, errorMsg: String? ->
            "startScanWithType onError ,errorCode = $errorCode, errorMsg:$errorMsg".d()
            binding.titleView.text = getString(R.string.a)
            adapter.setItems(emptyList())
        }


    /**
     * Gets the list height as the smaller of the items' total height and the space left on screen.
     * Example: screen 2000, top 300, footer group 200, status bar plus offset 100, bottom margin
     * 50 and bottom offset 40 leave 1310; five items of 120 give 600, but twenty give 2400, so
     * 1310 is used. A null list counts as zero items. It reads measured view heights, so it only
     * gives sensible numbers after layout.
     */
    private fun updateListHeight(resultList: List<BaseWifiListPresenter.WifiFreqBean>?) {
        "calculateRecyclerViewHeight itemCount = ${resultList?.size}".logMessage()
        val itemCount = resultList?.size ?: 0

        val cardOffsetY = requireContext().resources.getDimension(dimen.m).toInt()
        val bottomHeight = requireContext().resources.getDimension(dimen.y).toInt()

        // Calculate screen height
        val screenHeight = getScreenHeight2(requireContext())
        val itemHeight = requireContext().resources.getDimension(dimen.N)
        // The card offset is folded into the status bar figure, so it is subtracted from the free
        // space along with it.
        val statusBarHeight = ScreenBarUtils.getStatusBarHeight() + cardOffsetY
        val itemTotalHeight = itemCount * itemHeight

        // Header height
        val headerHeight = binding.headerContainer.height
        val titleHeight = binding.titleView.height
        val infoHeight = binding.infoContainer.height
        val topHeight = headerHeight + titleHeight + infoHeight

        // Footer height
        val footerHeight = binding.footerContainer.height
        val buttonHeight = binding.notFindWifiButton.height
        val dividerHeight = binding.divideView.height
        val shapeDividerHeight = footerHeight + buttonHeight + dividerHeight
        "screenHeight = $screenHeight,topHeight = $topHeight, bottomHeight = $shapeDividerHeight, statusBarHeight = $statusBarHeight".logMessage()
        // When the navigation bar reports a height of 0, a fixed dimension is reserved instead.
        val bottomOffsetY = if (ScreenBarUtils.getNavigationBarHeight() == 0) {
            resources.getDimension(dimen.u).toInt()
        } else {
            ScreenBarUtils.getNavigationBarHeight()
        }
        // Calculate whether it can be stretched to maxHeight
        val residualHeight =
            screenHeight - topHeight - shapeDividerHeight - statusBarHeight - bottomHeight - bottomOffsetY

        "binding.divideView.height = ${binding.divideView.height},bili = ${binding.divideView.height / requireContext().resources.getDimension(dimen.r)}".logMessage()
        "residualHeight = $residualHeight, itemTotalHeight = $itemTotalHeight".logMessage()
        // If the two are equal, the residual height is used; both branches give the same value
        // then.
        val finalHeight = if (residualHeight > itemTotalHeight) {
            itemTotalHeight.toInt()
        } else {
            residualHeight
        }
        // Fresh params drop any width, weight or margins set in the layout; only the bottom margin
        // is put back below.
        val params =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                finalHeight
            )

        // Add bottom margin
        params.bottomMargin = bottomHeight
        binding.recyclerView.layoutParams = params
        adapter.setItems(resultList)
    }

    /**
     * Order decides the presenter: locationEnabled wins over apDiscovered, which wins over the AP
     * connection mode. Only the last two presenters get the result and error callbacks when they
     * are built.
     */
    private fun createPresenter() {
        val context = requireContext()

        presenter = when {
            viewModel.locationEnabled -> {
                LocationWifiListPresenter(context, viewModel, this)
            }
            viewModel.apDiscovered -> {
                if (viewModel.connected) {
                    PreWifiListPresenter(context, viewModel, this)
                } else {
                    DisconnectedWifiListPresenter(context, viewModel, this)
                }
            }
            viewModel.selectedWifi == ConnectionMode.AP -> {
                ApWifiListPresenter(
                    context,
                    viewModel,
                    this,
                    resultCallback,
                    errorCallback
                )
            }
            else -> {
                WifiFreqTypePresenter(
                    context,
                    viewModel,
                    this,
                    resultCallback,
                    errorCallback
                )
            }
        }
    }

    private fun setupRecyclerView() {
        // Item clicks go straight to whichever presenter is set when the click happens.
        adapter = WifiFreqAdapter(requireContext()) { item: BaseWifiListPresenter.WifiFreqBean ->
            presenter.onWifiItemClick(item)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@WifiItemListFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@WifiItemListFragment.adapter
        }
    }

    /**
     * Pops this screen if the nav back stack has an entry below it; otherwise ends the whole
     * activator flow with CANCEL.
     */
    private fun handleCancel() {
        if (NavigationHelper.findNavController(this).previousBackStackEntry != null) {
            NavigationHelper.findNavController(this).navigateUp()
        } else {
            WifiInputSdk.finishActivator(requireActivity(), InputClickType.CANCEL)
        }
    }

    private fun onScanClick(view: View) {

        // Only the frequency-type presenter reports a rescan to ActivatorManager.
        if (presenter is WifiFreqTypePresenter) {
            ActivatorManager.getInstance().onRescan()
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.a)
        anim.interpolator = LinearInterpolator()
        // The scan starts as the animation starts, not when it ends; the animation is cleared from
        // the view once it finishes.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                startScan()
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        view.startAnimation(anim)
    }

    private fun onNextClick(view: View) {
        presenter.openWifiSettings()
    }


    /**
     * Climbs the parent chain and, at each level, checks both the fragment itself and its
     * manager's primary navigation fragment for a NavHostFragment. If none is found, the click
     * does nothing.
     */
    private fun navigateBack(view: View) {
        var fragment: Fragment? = this
        var nav: NavController? = null

        // Walk up the fragment tree to find the hosting NavController
        while (fragment != null) {
            if (fragment is NavHostFragment) {
                nav = fragment.navController
                break
            }
            val nextFragment = fragment.parentFragmentManager.primaryNavigationFragment
            if (nextFragment is NavHostFragment) {
                nav = nextFragment.navController
                break
            }
            fragment = fragment.parentFragment
        }

        if (nav != null) {
            nav.safelyNavigate(R.id.a, null)
        }

    }

    private fun showNotFindWifiHelp(view: View) {
        WifiInputSdk.finishActivator(requireActivity(), InputClickType.NOT_FIND_WIFI)
    }

    private fun onStopClick(view: View) {
        presenter.stopScan()
    }

    private fun onCancelClick(view: View) {
        handleCancel()
    }

    private fun onBackClick(view: View) {
        handleCancel()
    }

    /**
     * Reuses the presenter's cached items when there are any and only scans when the list is null
     * or empty.
     */
    private fun refreshItems() {
        val wifiList = presenter.getWifiItems()
        if (wifiList.isNullOrEmpty()) {
            startScan()
        } else {
            updateListHeight(presenter.getWifiItems())
        }
    }


    private fun startScan() {
        presenter.loadWifiList(resultCallback, errorCallback)
    }

    private fun initBackPressed() {
        // Enabled from the start and tied to viewLifecycleOwner, so it is removed when this view
        // is destroyed.
        val onBackPressedCallback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCancel()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initListener() = with(binding) {
        scanButton.setOnClickListener(::onScanClick)
        settingsButton.setOnClickListener(::onNextClick)
        navigateBackButton.setOnClickListener(::navigateBack)
        notFindWifiButton.setOnClickListener(::showNotFindWifiHelp)
        stopButton.setOnClickListener(::onStopClick)

        initBackPressed()
    }

    private fun initView() = with(binding) {
        titleView.text = presenter.getTitle()
        subtitleView.text = presenter.getDescription()

        // Each visibility comes from a presenter query. GONE removes the view's space, which
        // changes the header and footer heights that updateListHeight subtracts.
        scanButton.visibility = if (presenter.isCancelable()) View.VISIBLE else View.GONE
        notFindWifiButton.visibility =
            if (presenter.isMultiSelect()) View.VISIBLE else View.GONE
        navigateBackButton.visibility =
            if (presenter.shouldShowNavigateBack()) View.VISIBLE else View.GONE
        stopButton.visibility = if (presenter.shouldShowStop()) View.VISIBLE else View.GONE
        settingsButton.visibility = if (presenter.isRefreshable()) View.VISIBLE else View.GONE
        cancelButton.visibility = if (presenter.needsPermission()) View.VISIBLE else View.GONE
        setupRecyclerView()

        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // Posting waits until after the pending layout pass, so the heights read in
        // updateListHeight are measured; when there is no view yet, nothing is scheduled.
        view?.post { refreshItems() }
    }

    /**
     * A new configuration can change the screen size, so the list is sized again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scheduleRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WifiItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release its work when the view goes away; the presenter object itself
        // stays on the fragment.
        presenter.onDestroy()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder title until initView sets the presenter's own title.
        binding.titleView.text = getString(R.string.B)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.backButton.setOnClickListener(::onBackClick)
        createPresenter()
        initView()
        initListener()
        // Called after presenter, views and listeners are all set up.
        ActivatorManager.getInstance().onWifiListShown()
    }
}
