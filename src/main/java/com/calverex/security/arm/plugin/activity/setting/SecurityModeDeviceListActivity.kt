/*
 * Shows the devices that take part in one security mode, lets the user switch them on or off, and
 * saves the choice through SecurityModeViewModel. onCreate reads the mode from the intent, builds
 * the toolbar and list, subscribes to the view model's LiveData and then asks it to load, so
 * modeType must be set before initView picks the title and tip text. Row taps go through
 * onItemChildClick, which changes the beans held in viewModel.modeDeviceList, redraws the adapter
 * and raises hasUnsavedChanges. Saving starts from the toolbar's right icon and ends in the
 * saveResource observer, which dismisses the loading indicator and either shows a toast or closes
 * the screen.
 */
package com.calverex.security.arm.plugin.activity.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.sdk.security.bean.setting.ModeSettingItemBean
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.bean.SecurityModeListMultiBean
import com.calverex.security.arm.plugin.view.ActivityToolBar
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.BaseActivity
import unnamed.ProgressDialogHelper
import unnamed.DrawableTint
import unnamed.EdgeTipPopup
import unnamed.IpcDialog
import unnamed.GlobalLoadingDialog
import unnamed.ModeDeviceAdapter
import unnamed.SecurityModeViewModel
import unnamed.ServiceLocator

internal class SecurityModeDeviceListActivity : BaseActivity() {

    private val abilityService: AbsSecurityArmAbilityUIService by lazy {
        ServiceLocator.get(AbsSecurityArmAbilityUIService::class.java.name) as AbsSecurityArmAbilityUIService
    }

    private lateinit var ipcDialog: IpcDialog
    /**
     * Stays UNDEFINE until readModeFromIntent runs; initView, initData and every sub-device update
     * read it.
     */
    private var modeType: ModeType = ModeType.UNDEFINE
    private lateinit var listView: View
    private val viewModel: SecurityModeViewModel by viewModels()
    /**
     * Lazy, so the RecyclerView and onDeviceListChanged share one instance; it starts empty and is
     * filled by setNewData.
     */
    private val adapter: ModeDeviceAdapter by lazy { ModeDeviceAdapter(arrayListOf()) }

    /**
     * Raised by onItemChildClick and read by onBackPressed to choose between leaving at once and
     * asking first.
     */
    private var hasUnsavedChanges = false
    private lateinit var listDialog: IpcDialog
    private var unsavedChangesDialog: IpcDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.e)
        // Order matters: the mode must be known before the views are built, and observers are
        // attached before loading so the first list is not missed.
        readModeFromIntent()
        initView()
        observeViewModel()
        initData()
    }

    private fun readModeFromIntent() {
        val modeString = intent.getStringExtra("mode")
        // A missing extra falls back to "UNDEFINE"; any string that is not a ModeType constant
        // name makes valueOf throw IllegalArgumentException inside onCreate.
        modeType = ModeType.valueOf(modeString ?: "UNDEFINE")
    }

    private fun observeViewModel() {
        viewModel.modeDeviceList.observe(this) { list ->
            onDeviceListChanged(list)
        }

        // Of the three callbacks given to executeResponse, the second receives a code and a
        // message and the third closes the screen; both dismiss the loading indicator shown by the
        // save click.
        viewModel.saveResource.observe(this) { resource ->
            resource.executeResponse(
                {},
                { code, msg ->
                    if (code == "900007") {
                        ProgressDialogHelper.dismissLoading()
                        showToast(getString(R.string.D))
                    } else {
                        ProgressDialogHelper.dismissLoading()
                        showToast(msg)
                    }
                },
                {
                    ProgressDialogHelper.dismissLoading()
                    finish()
                }
            )
        }

        viewModel.saveResult.observe(this) { success ->
            onSaveResult(success)
        }

        // Only a true value opens a dialog; false does nothing, so a dialog already on screen is
        // not dismissed here.
        viewModel.ipcAlertVisible.observe(this) { visible ->
            onIpcAlertChanged(visible)
        }
    }

    private fun onDeviceListChanged(list: ArrayList<SecurityModeListMultiBean<ModeSettingItemBean>>) {
        GlobalLoadingDialog.hide()
        // An empty list swaps the RecyclerView and tip text for the empty-state layout, tints the
        // save icon with R.color.k and replaces its click listener with a no-op.
        if (list.isEmpty()) {
            findViewById<ActivityToolBar>(R.id.S).setRightImageTint(this, R.color.k)
            findViewById<ActivityToolBar>(R.id.S).setRightImageOnClickListener { }
            findViewById<RelativeLayout>(R.id.z).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.Q).visibility = View.GONE
            findViewById<TextView>(R.id.R).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.z).visibility = View.GONE
            findViewById<RecyclerView>(R.id.Q).visibility = View.VISIBLE
            findViewById<TextView>(R.id.R).visibility = View.VISIBLE
            findViewById<ActivityToolBar>(R.id.S).setRightImageTint(this, R.color.s)
            findViewById<ActivityToolBar>(R.id.S).rightImageView.isEnabled = true
        }
        // Called in both branches, so an empty list also clears any rows shown before.
        adapter.setNewData(list)
    }

    private fun onSaveResult(success: Boolean) {
        if (!success) {
            ProgressDialogHelper.dismissLoading()
            showToast(R.string.D)
        }
    }

    private fun onIpcAlertChanged(visible: Boolean) {
        if (visible) {
            showIpcDialog()
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        // Every device tap counts as an edit, including a tap on a parent that cannot be selected.
        val hadUnsavedChanges = hasUnsavedChanges
        hasUnsavedChanges = true
        when (view.id) {
            R.id.P -> {
                // The bean comes straight from the LiveData value, so the flips below edit the
                // view model's own objects; a null list or null data returns here after the flag
                // was already raised.
                val bean = viewModel.modeDeviceList.value?.get(position)?.data ?: return
                if (!bean.isAllowSelect) return
                // Example: a selected parent whose sub-devices are [selected and allowed,
                // unselected] stays selected; with [selected but not allowed] it is deselected,
                // because only allowed selected sub-devices block it.
                if (bean.isSelectState) {
                    val subDevices = bean.subDevices
                    if (subDevices.isNullOrEmpty()) {
                        bean.isSelectState = false
                        adapter.notifyDataSetChanged()
                    } else if (subDevices.none { it.isSelectState && it.isAllowSelect }) {
                        // the parent can only be deselected while none of its selectable sub-devices is selected
                        bean.isSelectState = false
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Each sub-device is updated by index with an empty callback, and the redraw
                    // below does not wait for those callbacks.
                    bean.isSelectState = true
                    bean.subDevices.forEachIndexed { index, _ ->
                        viewModel.updateSubDevice(position, index, modeType) { }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            R.id.O -> {
                // The sub-device index travels in the view's tag, which must be an Int or the cast
                // throws ClassCastException; here the redraw runs inside the view model's
                // callback.
                val subPosition = view.tag as Int
                viewModel.updateSubDevice(position, subPosition, modeType) {
                    adapter.notifyDataSetChanged()
                }
            }
            R.id.a -> {
                // A tap on the tip icon keeps the flag as it was before the tap.
                hasUnsavedChanges = hadUnsavedChanges
                // The popup is anchored on the tapped view.
                EdgeTipPopup.Builder(
                    view
                ).setTip(getString(R.string.x)).build2().show()
            }
        }
    }

    /**
     * Builds the tip as part1 followed by a space and part2. With a part1 of 10 characters and a
     * part2 of 6 including the space, colour R.color.h covers 0 to 10, and the clickable span plus
     * colour R.color.u cover 10 to 16.
     */
    private fun setupTips() {
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link would
        // not respond.
        findViewById<TextView>(R.id.R).movementMethod = LinkMovementMethod.getInstance()
        val слово = SpannableStringBuilder()
        val part1 = getString(R.string.G)
        слово.append(part1)
        val part2 = " " + getString(R.string.H)
        слово.append(part2)
        слово.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showProtectDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                // Keeps the paint's link colour but removes the default underline.
                ds.isUnderlineText = false
            }
        }, part1.length, part1.length + part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        слово.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.h
                )
            ), 0, part1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        слово.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.u
                )
            ),
            part1.length,
            part1.length + part2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the background that would otherwise flash behind the
        // tapped link.
        findViewById<TextView>(R.id.R).highlightColor = Color.TRANSPARENT
        findViewById<TextView>(R.id.R).text = слово
    }

    /**
     * A new dialog is built on every true alert and replaces the one held in ipcDialog.
     */
    private fun showIpcDialog() {
        ipcDialog = IpcDialog(this).apply {
            val content = View.inflate(this@SecurityModeDeviceListActivity, R.layout.q, null)
            content.findViewById<TextView>(R.id.c).text =
                getString(R.string.J)
            prepare()
            setDialogTitle(getString(R.string.K))
            setButtonText(getString(R.string.b))
            setSingleButton()
            setTitleColor(ContextCompat.getColor(this@SecurityModeDeviceListActivity, R.color.q))
            setContent(content, 72)
            setOnButtonClick { dismiss() }
            show()
        }
    }

    private fun initData() {
        // This indicator is hidden in onDeviceListChanged, so it stays up until the first list
        // arrives.
        GlobalLoadingDialog.show(this)
        viewModel.loadModes(modeType)
    }

    private fun initView() {
        listDialog = IpcDialog(this)
        listView = View.inflate(this, R.layout.q, null)

        findViewById<ActivityToolBar>(R.id.S).apply {
            setLeftImageRes(R.drawable.armed_thing_ic_top_back)
            // STAY and AWAY share the title and the tappable tip; 24-hour gets another title and
            // plain text; any other mode, UNDEFINE included, gets only a title and keeps the
            // layout's own tip text.
            if (modeType == ModeType.MODE_STAY) {
                setCenterTitle(getString(R.string.r))
                setupTips()
            } else if (modeType == ModeType.MODE_AWAY) {
                setCenterTitle(getString(R.string.r))
                setupTips()
            } else if (modeType == ModeType.MODE_24HOUR) {
                setCenterTitle(getString(R.string.l))
                this@SecurityModeDeviceListActivity.findViewById<TextView>(R.id.R).text =
                    getString(R.string.n)
            } else {
                setCenterTitle(getString(R.string.L))
            }
            val drawable = ContextCompat.getDrawable(
                this@SecurityModeDeviceListActivity,
                R.drawable.armed_selected_icon
            )
            // getDrawable can return null, and the !! then throws NullPointerException before the
            // toolbar is finished.
            drawable!!.let {
                DrawableTint.tint(it, ContextCompat.getColor(this@SecurityModeDeviceListActivity, R.color.d))
            }
            setRightImageResource(drawable)

            // The back icon goes through onBackPressed so the unsaved-changes check also applies
            // to it.
            setLeftImageOnClickListener { onBackPressed() }
            setRightImageOnClickListener {
                // Dismissed later by the saveResource observer or, on a false result, by
                // onSaveResult.
                ProgressDialogHelper.showLoading(this@SecurityModeDeviceListActivity, "")
                viewModel.saveModes(modeType)
            }
        }

        findViewById<RecyclerView>(R.id.Q).apply {
            layoutManager = LinearLayoutManager(this@SecurityModeDeviceListActivity)
            // The activity qualifier assigns the activity's adapter, not the RecyclerView's own
            // adapter property to itself.
            adapter = this@SecurityModeDeviceListActivity.adapter
        }

        adapter.setOnChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    override fun getPageName(): String {
        return SecurityModeDeviceListActivity::class.java.name
    }

    /**
     * Lazy, so the dialog is built on the first link tap and the same instance is shown on every
     * later tap.
     */
    private val protectDialog: IpcDialog by lazy {
        IpcDialog(this).apply {
            val content = View.inflate(
                this@SecurityModeDeviceListActivity, R.layout.q, null
            )
            content.findViewById<TextView>(R.id.c)
                .setText(getString(R.string.E))
            setDialogTitle(
                getString(R.string.F)
            )
            setButtonText(getString(R.string.b))
            setSingleButton()
            setTitleColor(
                ContextCompat.getColor(
                    this@SecurityModeDeviceListActivity,
                    R.color.q
                )
            )
            prepare()
            setContent(content, 0)
            setOnButtonClick { dismiss() }
        }
    }

    private fun showProtectDialog() {
        protectDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!hasUnsavedChanges) {
            super.onBackPressed()
            return
        }
        val dialog = unsavedChangesDialog
        if (dialog != null) {
            dialog.show()
            return
        }
        // Offers a single option; only choosing index 0 leaves the screen, while cancelling keeps
        // it open with the edits.
        FamilyDialogUtils.d(
            this,
            getString(R.string.o),
            null,
            arrayOf(getString(R.string.O)),
            getString(R.string.N),
            object : FamilyDialogUtils.SingleChooseListener {
                override fun onCancelClick() {
                    return
                }

                override fun a(position: Int) {
                    if (position != 0) {
                        return
                    }
                    // The labelled super skips this override, so leaving does not bring the dialog
                    // back.
                    super@SecurityModeDeviceListActivity.onBackPressed()
                }

            }
        )
    }
}
