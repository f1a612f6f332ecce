/*
 * Shows devices that have firmware updates, grouped under gateway headers, and lets the user
 * upgrade one device, tick several for a batch upgrade, or confirm a batch list in a bottom sheet.
 * The lazily built presenter loads data and calls back through the contract's view methods. Device
 * beans are flattened by groupByGwName into headers plus device items and handed to the adapter on
 * the UI thread, while taps and dialog confirmations go back to the presenter. A flag that the
 * start-up batch request was already made lives both in a StateFragment found by tag and in the
 * saved instance state, so handleIntentExtras, run on every onStart, makes that request at most
 * once per flag value.
 */
package com.calverex.smart.ota.ui.kit.view.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BatchOtaListUIBean
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.DevUIItem
import com.calverex.smart.ota.ui.kit.bean.GwNameUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.contract.UpgradeDevListContract
import com.calverex.smart.ota.ui.kit.view.StateFragment
import com.calverex.smart.ota.ui.kit.widget.CustomLinearLayoutManager
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import unnamed.BaseActivity
import unnamed.BatchOtaBottomSheet
import unnamed.ConfirmDialogUtils
import unnamed.DevOtaListPresenter
import unnamed.DrawableBuilder
import unnamed.EdgeToEdgeUtils
import unnamed.ActivityNavigator
import unnamed.OtaListEventTracker
import unnamed.ListSpacingDecoration
import unnamed.ToastUtil
import unnamed.UpgradeDevAdapter

import com.calverex.smart.base.R as BaseR
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.R as UispecsR

/**
 * Log tag for every log call here except the one inside showDeviceList2, which uses its own tag.
 */
private const val TAG = "firmware_ota_DeviceOtaListActivity"

/**
 * Implements the contract's view side: the presenter drives it through the override methods, and
 * the public helpers showDeviceList2 and showBatchUpgradeConfirm are also reused by the select and
 * sheet callbacks.
 */
class DeviceOtaListActivity: BaseActivity(), UpgradeDevListContract.IDevListView {
    /**
     * Built on first use; every row's upgrade action is routed to handleUpgradeClick, which
     * decides between a warning toast and a single-device upgrade.
     */
    private val adapter by lazy {
        UpgradeDevAdapter { handleUpgradeClick(it) }
    }
    /**
     * Adds the themed list spacing below every item, reading the dimension each time offsets are
     * computed; it is added alongside ListSpacingDecoration in initView.
     */
    private val itemOffsetDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = ThingTheme.getDimen(
                this@DeviceOtaListActivity,
                BaseR.dimen.list_item_spacing
            ).toInt()
        }
    }
    /**
     * Created on first access, which happens in initData at the end of onCreate; the !! makes a
     * missing "relationId" extra throw NullPointerException there.
     */
    private val presenter by lazy {
        DevOtaListPresenter(
            this,
            intent.getStringExtra("relationId")!!,
            this
        )
    }
    /**
     * All looked up with findViewById in initView and always used through ?., so a layout lacking
     * one of these ids just skips that view's updates and listeners.
     */
    private var emptyViewStub: ViewStub? = null
    private var emptyLayout: RelativeLayout? = null
    private var emptyView: View? = null
    private var normalActionBar: LinearLayout? = null
    private var batchOtaButton: Button? = null
    private var editButton: Button? = null
    private var upgradeSelectedButton: Button? = null
    private var batchActionBar: RelativeLayout? = null
    private var selectAllIcon: ImageView? = null
    private var cancelTextView: TextView? = null


    /**
     * Assigned in initView; adapterAndroid15 and the failure-view methods read them, so they must
     * not run before initView.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var rootContainer: LinearLayout
    /**
     * Cached failure layout; once set it stays set, even after clearSelection removes the view,
     * and isAllSelected reports whether it exists.
     */
    private var failureView: View? = null


    /**
     * True between onResume and onPause; showStatus uses it to choose between forwarding a status
     * at once or after a dialog.
     */
    private var resumed = false
    /**
     * Select-all toggle state; the select-all icon flips it and restoreView resets it to false.
     */
    private var allSelected = false
    /**
     * Read from the "isShowBatchOta" extra on each onStart and passed to the presenter when back
     * is pressed.
     */
    private var isShowBatchOta = false
    /**
     * Copied from isShowBatchOta, passed to the first BatchOtaBottomSheet built, then cleared so
     * later sheets get false.
     */
    private var showBatchOnStart = false
    /**
     * Null until read from the StateFragment; handleIntentExtras turns null into false and sets
     * true after it makes the start-up request.
     */
    private var bottomDialogShown: Boolean? = null

    private lateinit var stateFragment: StateFragment
    /**
     * Assigned only in showBatchList; showEmpty reads it, so showEmpty must not be called before a
     * batch list has been shown.
     */
    private lateinit var bottomSheetDialog: BatchOtaBottomSheet


    /**
     * Devices that cannot upgrade only show their warningRemind text as a toast, and only when it
     * is non-empty; upgradable ones are passed to the presenter by devId.
     */
    private fun handleUpgradeClick(upgradedDeviceBean: UpgradeDevUIBean) {
        if (!upgradedDeviceBean.canUpgrade) {
            val reminderTextId: String? = upgradedDeviceBean.warningRemind
            if (!TextUtils.isEmpty(reminderTextId)) {
                ToastUtil.showToast(this, reminderTextId)
            }
            return
        }

        val deviceId = upgradedDeviceBean.devId
        presenter.upgradeDevice(deviceId)
    }

    /**
     * Empty state is worked out from device items only, so a list holding only gateway headers
     * still counts as empty; adapter updates run on the UI thread.
     */
    private fun renderDeviceList(list: List<DevUIItem>) {
        val updateDevUIBeanList = list.toUpgradeBeans()
        updateEmptyState(updateDevUIBeanList)
        runOnUiThread {
            adapter.setUpgradeList(updateDevUIBeanList)
            adapter.setItems(list)
            adapter.submitList(list)
        }
    }

    /**
     * Keeping the screen on is tied to the toolbar title view, so it holds only while that view is
     * shown; it needs initToolbar to have run, as onCreate ensures.
     */
    private fun keepToolbarScreenOn() {
        mToolBar?.let {
            val titleTextView = it.findViewById<TextView?>(R.id.ota_toolbar_title)
            titleTextView?.let { tv ->
                tv.keepScreenOn = true
            }
        }
    }

    // Applies the system bar insets as padding when edge-to-edge is in effect.
    private fun adapterAndroid15() {
        // Insets are handled here only when this check passes; otherwise the listener below is
        // never installed.
        if (!EdgeToEdgeUtils.isTargetingAndroid15(application)) {
            return
        }
        // Bottom system-bar inset becomes root padding and the top inset becomes toolbar container
        // padding; returning CONSUMED stops child views receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { view, windowInsets ->
            val systemBars = windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
            view?.updatePadding(bottom = systemBars?.bottom ?: 0)

            val frameLayout = findViewById<ViewGroup?>(BaseR.id.toolbar_container)
            frameLayout?.let {
                it.updatePadding(top = systemBars?.top ?: 0)
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Returns null when the stub was not found or inflate throws, for example on a second call,
     * since a ViewStub leaves its parent after the first inflate.
     */
    private fun inflateEmptyView(): View? {
        val stub = emptyViewStub ?: return null
        return try {
            stub.inflate()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reuses the cached view when present; a new view is not cached here, as showLoadingList
     * stores it. Retry simply asks the presenter to load the list again.
     */
    private fun createFailureView(): View {
        if (failureView != null) return failureView!!
        val inflated = View.inflate(this, R.layout.ota_load_failure_layout, null)
        val retryText = inflated.findViewById<TextView>(R.id.ota_retry_text)
        retryText.background = DrawableBuilder()
            .solidColor(Color.TRANSPARENT)
            .cornerRadius(retryText.resources.getDimensionPixelSize(ThemeR.dimen.corner_radius))
            .strokeColor(ThingTheme.getColor(this, ThemeR.color.stroke_color))
            .strokeWidth(1)
            .build()
        retryText.setOnClickListener {
            presenter.loadDeviceList()
        }
        return inflated
    }


    /**
     * A fragment still registered under "state_fragment" is reused, otherwise a new one is added;
     * the local reference is used at once even though commit applies later.
     */
    private fun initStateFragment() {
        val fragmentManager = supportFragmentManager

        stateFragment = fragmentManager.findFragmentByTag("state_fragment") as? StateFragment
            ?: StateFragment.newInstance(false).also { fragment ->
                fragmentManager.beginTransaction().add(fragment, "state_fragment").commit()
            }
        bottomDialogShown = stateFragment.state
    }

    /**
     * Leaves selection mode: clears every tick, redraws the list and swaps the batch bar back to
     * the normal bar and toolbar.
     */
    private fun restoreView() {
        allSelected = false
        val newList = adapter.selectAll(false)
        adapter.setSelectMode(false)
        L.i(TAG, "restoreView newList:$newList")
        showDeviceList2(newList)

        normalActionBar?.visibility = View.VISIBLE
        batchOtaButton?.visibility = View.GONE
        batchActionBar?.visibility = View.GONE

        showToolBarView()
    }


    /**
     * Example: first onStart with isShowBatchOta true and flag false upgrades the "devId" device
     * and stores true; a later onStart sees true and skips. onRestoreInstanceState runs after
     * onStart, so the first onStart of a recreated activity relies on the StateFragment value.
     */
    private fun handleIntentExtras() {
        isShowBatchOta = intent.getBooleanExtra("isShowBatchOta", false)
        showBatchOnStart = isShowBatchOta
        L.i(TAG, "initView isShowBottomDialog:$bottomDialogShown")

        if (bottomDialogShown == null) {
            bottomDialogShown = false
        }
        if (showBatchOnStart && bottomDialogShown == false) {
            val devId = intent.getStringExtra("devId")
            devId?.let { presenter.upgradeDevice(it) }
            bottomDialogShown = true
            stateFragment.state = bottomDialogShown
            L.i(TAG, "after show isShowBottomDialog:$bottomDialogShown")
        }
    }


    /**
     * notifyDataSetChanged makes every row rebind so selection controls appear; the normal bar and
     * toolbar are hidden while the batch bar is shown.
     */
    private fun enterBatchMode() {
        adapter.run {
            setSelectMode(true)
            notifyDataSetChanged()
        }
        normalActionBar?.visibility = View.GONE
        batchOtaButton?.visibility = View.VISIBLE
        hideToolBarView()
        batchActionBar?.visibility = View.VISIBLE
    }

    private fun initData() {
        presenter.loadDeviceList()
    }

    /**
     * Binds views, sets up the list and wires every button; none of these listeners run until the
     * user taps, so the presenter is not created here.
     */
    private fun initView() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.ota_device_list_title)

        recyclerView = findViewById(R.id.ota_device_list)
        rootContainer = findViewById(R.id.ota_device_list_container)

        emptyViewStub = findViewById(R.id.ota_empty_view_stub)
        emptyLayout = findViewById(R.id.ota_empty_layout)
        emptyView = findViewById(UispecsR.id.empty_view)

        normalActionBar = findViewById(R.id.ota_normal_action_bar)
        batchOtaButton = findViewById(R.id.ota_batch_ota_button)
        editButton = findViewById(R.id.ota_edit_button)
        upgradeSelectedButton = findViewById(R.id.ota_upgrade_selected_button)
        batchActionBar = findViewById(R.id.ota_batch_action_bar)
        selectAllIcon = findViewById(R.id.ota_select_all_icon)
        cancelTextView = findViewById(R.id.ota_cancel_text)

        // Label starts at a count of 0 and unclickable to match an empty selection; the count
        // listener below keeps both in step.
        batchOtaButton?.text = getString(R.string.ota_batch_upgrade) + "(0)"
        batchOtaButton?.isClickable = false

        recyclerView.addItemDecoration(itemOffsetDecoration)
        recyclerView.addItemDecoration(ListSpacingDecoration())
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = adapter

        adapter.setItemClickListener { devId ->
            presenter.onDeviceClick(devId)
        }

        // Example: count 3 gives the label suffix "(3)", the active background and a clickable
        // button; count 0 restores the grey background and disables clicks.
        adapter.setSelectedCountListener { count ->
            batchOtaButton?.text = getString(R.string.ota_batch_upgrade) + "(" + count + ")"
            if (count == 0) {
                batchOtaButton?.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.ota_batch_unclick_btn_background
                )
                batchOtaButton?.isClickable = false
            } else {
                batchOtaButton?.background =
                    ContextCompat.getDrawable(this, R.drawable.ota_batch_btn_background)
                batchOtaButton?.isClickable = true
            }
        }

        editButton?.setOnClickListener {
            enterBatchMode()
        }

        // Uses the presenter's upgradable count, not the ticked rows, and passes null as the id
        // list, so batchUpgrade receives null on confirm.
        upgradeSelectedButton?.setOnClickListener {
            val currentCount = presenter.getUpgradableCount()
            if (currentCount == 0) {
                ToastUtil.showToast(this, getString(R.string.ota_no_device_selected))
                return@setOnClickListener
            }
            showBatchUpgradeConfirm(currentCount, null)
        }

        // Guards a zero count again even though the button is unclickable then; the dialog count
        // comes from the id list size.
        batchOtaButton?.setOnClickListener {
            val currentCount = adapter.getSelectedCount()
            if (currentCount == 0) return@setOnClickListener
            val devIdList = adapter.getSelectedDevIds()
            L.i(TAG, "devIdList:$devIdList")
            showBatchUpgradeConfirm(devIdList.size, devIdList)
        }

        // Flips the select-all state and redraws with the list the adapter returns.
        selectAllIcon?.setOnClickListener {
            allSelected = !allSelected
            val newList = adapter.selectAll(allSelected)
            showDeviceList2(newList)
        }

        cancelTextView?.setOnClickListener {
            restoreView()
        }
    }

    /**
     * Shows both empty views only when no device beans remain; gateway headers are not counted.
     */
    private fun updateEmptyState(updateList: List<UpgradeDevUIBean>) {
        if (updateList.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }
    }

    // Devices without a gateway come first; the others follow under a header per gateway,
    // sorted by product id.
    private fun groupByGwName(upgradeDevUIBeanList: List<UpgradeDevUIBean>) {
        // Example: A (no gateway), B (Hub1, productId 5), C (Hub1, productId 2) gives A, header
        // Hub1, C, B. Null gateway names use the key "empty", and the map keeps first-seen order
        // for gateway groups.
        val devs = mutableMapOf<String, ArrayList<UpgradeDevUIBean>>()
        for (bean in upgradeDevUIBeanList) {
            val key = bean.gwName ?: "empty"
            if (!devs.containsKey(key)) {
                devs[key] = ArrayList()
            }
            devs[key]?.add(bean)
        }

        devs.forEach { (gwName, beans) ->
            if (gwName != "empty" && beans.size > 1) {
                // Only groups with two or more beans need sorting; the ungrouped devices keep
                // their input order.
                beans.sortWith(compareBy { it.productId })
            }
        }

        val list = ArrayList<DevUIItem>()
        devs["empty"]?.forEach { bean ->
            list.add(DevUIItem.UpgradeDevItem(bean))
        }

        devs.forEach { (gwName, beans) ->
            if (gwName != "empty") {
                list.add(DevUIItem.GwNameItem(GwNameUIBean(gwName)))
                beans.forEach { bean ->
                    list.add(DevUIItem.UpgradeDevItem(bean))
                }
            }
        }

        renderDeviceList(list)
    }

    /**
     * Closes the current batch sheet.
     */
    override fun showEmpty() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Same steps as renderDeviceList, plus a log once the diff is applied and
     * notifyDataSetChanged, so every visible row rebinds even where the diff finds no change, as
     * happens after selection changes.
     */
    fun showDeviceList2(list: List<DevUIItem>) {
        val updateDevUIBeanList = list.toUpgradeBeans()
        updateEmptyState(updateDevUIBeanList)
        runOnUiThread {
            adapter.setUpgradeList(updateDevUIBeanList)
            adapter.setItems(list)
            adapter.submitList(list) {
                L.i("DevUpgradeListAdapter", "List submitted with size: ${list.size}")
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Drops gateway header items; the grouped example above maps to A, C, B.
     */
    fun List<DevUIItem>.toUpgradeBeans(): List<UpgradeDevUIBean> =
        filterIsInstance<DevUIItem.UpgradeDevItem>().map { it.data }

    /**
     * Adds the failure view once and hides the list; later calls return early while failureView is
     * set, and the index check only logs.
     */
    override fun showLoadingList() {
        if (failureView != null) {
            L.w(TAG, "already has a failure view shown.")
            return
        }

        val view = createFailureView()
        if (rootContainer.indexOfChild(view) != -1) {
            L.w(TAG, "load retry view failed")
        }
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources.getDimensionPixelSize(BaseR.dimen.failure_view_top_margin)
            gravity = Gravity.CENTER
        }
        failureView = view
        view.layoutParams = params
        rootContainer.addView(view)
        recyclerView.visibility = View.GONE
    }

    /**
     * Fills the device name and count into the message and shows a one-button dialog.
     */
    @SuppressLint("StringFormatMatches")
    override fun showDeviceCount(devName: String, count: Int) {
        val content = getString(
            R.string.ota_device_count_content, devName, count
        )
        ConfirmDialogUtils.showDialog(this, content, getString(R.string.ota_I_know))
    }

    override fun dismissLoading() {
        finishActivity()
    }

    /**
     * Every full list from the presenter goes through gateway grouping before display.
     */
    override fun showDeviceList(list: List<UpgradeDevUIBean>) {
        groupByGwName(list)
    }

    /**
     * Each call builds a new sheet in the field; the callbacks read the field when they run, so
     * they act on the newest sheet. Confirm dismisses before notifying the presenter.
     */
    override fun showBatchList(dataList: List<BatchOtaListUIBean>) {
        bottomSheetDialog = BatchOtaBottomSheet(
            this,
            R.style.ota_bottom_sheet_dialog,
            { count, devIdList -> showBatchUpgradeConfirm(count, devIdList) },
            { bottomSheetDialog.dismiss(); presenter.onBottomSheetConfirm() },
            { bottomSheetDialog.dismiss() },
            showBatchOnStart
        ).also {
            if (showBatchOnStart) showBatchOnStart = false
        }

        bottomSheetDialog.setData(dataList)
        bottomSheetDialog.window?.setWindowAnimations(R.style.ota_bottom_sheet_dialog)
        bottomSheetDialog.show()
    }

    /**
     * The count fills both placeholders of the message. Confirm leaves selection mode before
     * starting the batch upgrade; a null devIdList comes from the upgrade-selected button.
     */
    fun showBatchUpgradeConfirm(
        count: Int,
        devIdList: List<String>?
    ) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this, getString(R.string.ota_batch_upgrade_title),
            getString(R.string.ota_batch_upgrade_content, count, count),
            getString(R.string.ota_batch_upgrade_confirm),
            getString(BaseR.string.cancel),
            true,
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(o: Any?): Boolean {
                    return true
                }

                override fun onConfirm(o: Any?): Boolean {
                    restoreView()
                    presenter.batchUpgrade(devIdList)
                    return true
                }
            },
        )
    }

    override fun getPageName(): String {
        return "DeviceOtaListActivity"
    }

    /**
     * While paused the status goes to the presenter at once; while resumed it waits until the user
     * dismisses the dialog.
     */
    override fun showStatus(statusBean: DevOtaStatusUIBean) {
        if (!resumed) {
            presenter.updateOtaStatus(statusBean)
        } else {
            val message = getString(R.string.ota_upgrade_list_already_latest)
            val ok = getString(BaseR.string.thing_confirm)
            ConfirmDialogUtils.showDialog(this, message, ok) {
                presenter.updateOtaStatus(statusBean)
            }
        }
    }

    override fun isSystemBarsPadding(): Boolean = false

    /**
     * Removes the failure view and shows the list again; failureView stays set, so isAllSelected
     * keeps returning true and showLoadingList keeps returning early.
     */
    override fun clearSelection() {
        val retryView = failureView
        if (retryView == null || rootContainer.indexOfChild(retryView) == -1) {
            L.w(TAG, "Failure view is null or never shown.")
            return
        }

        rootContainer.removeView(retryView)
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Results are forwarded to the presenter after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back does not call super, so leaving the screen depends on what the presenter does with
     * isShowBatchOta.
     */
    override fun onBackPressed() {
        presenter.onBackPressed(isShowBatchOta)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        L.i(TAG, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Order matters: the toolbar exists before keepToolbarScreenOn, views exist before the insets
     * listener reads rootContainer, and data loads last so presenter callbacks find every view
     * bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_ota_list)
        initToolbar()
        keepToolbarScreenOn()
        hideTitleBarLine()
        initStateFragment()
        initView()
        adapterAndroid15()
        initData()
        L.i(TAG, "onCreate StateFragment")
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        this.resumed = false
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        L.i(TAG, "onRestoreInstanceState")
        // getBoolean yields false when the key is absent, which happens when the flag was null at
        // save time.
        bottomDialogShown = savedInstanceState.getBoolean("IS_SHOW_BOTTOM_DIALOG")
        L.i(TAG, "onRestoreInstanceState isShowBottomDialog：$bottomDialogShown")
    }

    override fun onResume() {
        this.resumed = true
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        L.i(TAG, "onSaveInstanceState")
        // The flag is written only when it is non-null.
        bottomDialogShown?.let {
            outState.putBoolean("IS_SHOW_BOTTOM_DIALOG", it)
            L.i(TAG, "onSaveInstanceState isShowBottomDialog：$bottomDialogShown")
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // Runs before super.onStart, and on every start, relying on the flag to avoid repeating
        // the start-up upgrade request.
        handleIntentExtras()
        super.onStart()
    }

    /**
     * True from the moment the failure view is first created, regardless of later removal.
     */
    override fun isAllSelected(): Boolean = failureView != null
    /**
     * The stub inflates only once; later calls log and leave the list visibility unchanged.
     */
    override fun refreshList() {
        val refreshed = inflateEmptyView()
        if (refreshed == null) {
            L.w(TAG, "load view stub empty view failed")
            return
        }

        recyclerView.visibility = View.GONE
    }

    override fun showUpgradeProgress(
        status: DevOtaStatusUIBean,
        updateList: List<UpgradeDevUIBean>
    ) {
        L.i(TAG, "reloadDevList, devId: ${status.devId}, otaStatus: ${status.status}, type: ${status.firmwareType}")
        // groupByGwName recomputes the empty state from the same beans through renderDeviceList.
        updateEmptyState(updateList)
        groupByGwName(updateList)
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context, bundle: Bundle?) {
            OtaListEventTracker.trackEvent(
                "thing_3it8wx7ufta65sqghi6mvp5epae59mvv", null
            )
            val intent = Intent(context, DeviceOtaListActivity::class.java).apply {
                bundle?.let { putExtras(it) }
            }
            // From an Activity the navigator helper starts the screen and the method returns.
            if (context is Activity) {
                ActivityNavigator.navigate(context, intent, 0, false)
                return
            }
            // Any other context needs FLAG_ACTIVITY_NEW_TASK, because Android does not allow
            // starting an activity from a non-activity context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
