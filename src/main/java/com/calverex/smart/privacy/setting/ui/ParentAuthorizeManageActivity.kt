/*
 * Screen for managing parent authorization: it shows the current status with its expiry date, a
 * family picker in a popup, and the authorized devices of the chosen home. The user can revoke the
 * authorization after confirming. Loading and revoking go through a presenter, which reports back
 * through the view callbacks that fill the status text, the family label and the two adapters.
 * onCreate sets up the toolbar, presenter and views before asking for data, so the callbacks find
 * their adapters ready.
 */
package com.calverex.smart.privacy.setting.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.R
import com.calverex.smart.privacy.setting.bean.FamilySelectUIBean
import com.calverex.smart.privacy.setting.business.AuthorizeDevice
import com.calverex.smart.privacy.setting.view.IParentAuthorizeView
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ActivityParentAuthorizeManageBinding
import unnamed.AuthorizeDeviceAdapter
import unnamed.BaseActivity
import unnamed.FamilySelectAdapter
import unnamed.ParentAuthorizePresenter
import unnamed.PopupFamilySelectBinding
import unnamed.StatusBarUtils
import unnamed.ToastUtils2

/**
 * Activity for parent authorization management.
 */
class ParentAuthorizeManageActivity : BaseActivity(), IParentAuthorizeView {

    /**
     * Set in onCreate before any other setup reads it.
     */
    private lateinit var binding: ActivityParentAuthorizeManageBinding
    /**
     * Holds the family popup's list; inflated in initView without a parent.
     */
    private lateinit var popupBinding: PopupFamilySelectBinding

    /**
     * Latest families from the presenter; null until showFamilyList runs.
     */
    private var familyList: List<FamilySelectUIBean>? = null
    private var familyAdapter: FamilySelectAdapter? = null
    private var deviceAdapter: AuthorizeDeviceAdapter? = null
    private var popupWindow: PopupWindow? = null


    private var presenter: ParentAuthorizePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentAuthorizeManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initData needs the presenter, and the callbacks it triggers fill adapters
        // created in initView.
        initToolbar()
        initPresenter()
        initView()
        initData()
    }

    /**
     * Initialize MVP presenter.
     */
    private fun initPresenter() {
        presenter = ParentAuthorizePresenter(this, this)
    }

    /**
     * Initialize UI views and listeners.
     */
    private fun initView() {
        // Revoke button click
        binding.btnRevoke.setOnClickListener {
            showRevokeConfirmDialog()
        }

        // Setup popup menu
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupBinding = PopupFamilySelectBinding.inflate(LayoutInflater.from(this))

        // Setup RecyclerView + Adapter
        familyAdapter = FamilySelectAdapter(popupBinding.rvMenu)
        // Choosing a family updates the label at once, asks the presenter for that home's devices,
        // then closes the popup.
        familyAdapter?.setOnItemClickListener { familyItem ->
            binding.tvFamily.text = familyItem.familyName
            // Device list update by presenter
            presenter?.switchHome(familyItem.homeId)

            popupWindow?.dismiss()
        }
        popupBinding.rvMenu.layoutManager = LinearLayoutManager(this)
        popupBinding.rvMenu.adapter = familyAdapter

        val popupView = popupBinding.root
        // A focusable popup sized to its content, with a transparent background so only the list's
        // own layout is drawn.
        popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Family selector click
        binding.tvFamily.setOnClickListener {
            // The offset is 8dp
            val yPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

            // Drops the popup below the family label, 8dp converted to pixels for this screen's
            // density.
            popupWindow?.showAsDropDown(binding.tvFamily, 0, yPx)
        }

        // Setup RecyclerView
        deviceAdapter = AuthorizeDeviceAdapter()
        binding.rvDevices.layoutManager = LinearLayoutManager(this)
        binding.rvDevices.adapter = deviceAdapter
    }

    /**
     * Initialize data by presenter.
     */
    private fun initData() {
        presenter?.loadFamilyList()
        presenter?.loadAuthorizeStatus()
    }

    /**
     * Show confirmation dialog for revoking all authorizations.
     */
    private fun showRevokeConfirmDialog() {
        // Only confirming calls the presenter to revoke; cancelling just closes the dialog.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.revoke_authorize_dialog_title),
            getString(R.string.revoke_authorize_dialog_content),
            getString(com.calverex.smart.base.R.string.dialog_button_confirm),
            getString(com.calverex.smart.base.R.string.dialog_button_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(value: Any?): Boolean {
                    // Call presenter to revoke authorization
                    presenter?.revokeAuthorization()

                    return true
                }

                override fun onCancel(value: Any?): Boolean {
                    return true
                }
            }
        )
    }

    // Update latest authorization status
    override fun showAuthorizeStatus(authorizeResult: Int, expireTime: Long) {
        // Result 1 shows the valid-status text; any other value leaves it empty, so e.g. result 0
        // shows only the expiry line.
        val authorizeText = if (authorizeResult == 1) {
            getString(R.string.auth_record_status_valid)
        } else {
            ""
        }

        // The expiry text is shown whether or not the status is valid.
        val expireText = getString(R.string.auth_record_expire_time, formatExpireDate(expireTime))

        val latestAuthStatus = authorizeText + expireText
        binding.tvAuthStatus.text = latestAuthStatus
    }

    // Update family select indicator
    override fun showFamilyList(list: ArrayList<FamilySelectUIBean>, selectPosition: Int) {
        familyList = list

        // Update UI
        binding.tvFamily.text = familyList?.get(selectPosition)?.familyName
        familyAdapter?.setItems(familyList!!, selectPosition)
        // Update device list UI
        presenter?.switchHome(familyList!![selectPosition].homeId)
    }

    override fun showAuthorizeDevices(list: ArrayList<AuthorizeDevice>) {
        // Update devices shown in RecycleView
        deviceAdapter?.setDevices(list)
    }

    /**
     * Shows a short toast when the presenter reports that revoking failed.
     */
    override fun onRevokeFail() {
        ToastUtils2.showShort(this, "revoke fail")
    }

    /**
     * Ends the screen when the presenter asks.
     */
    override fun closePage() {
        finish()
    }

    /**
     * Format expire timestamp to readable date.
     */
    private fun formatExpireDate(expireTime: Long): String {
        // expireTime is read as epoch milliseconds and printed as a date in the default locale and
        // time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date(expireTime))
    }

    override fun getPageName(): String = "ParentAuthorizeManageActivity"

    override fun initSystemBarColor() {
        val color = ContextCompat.getColor(this, ThemeR.color.page_background)
        // The last argument is true when the page color is not dark.
        StatusBarUtils.setStatusBarColor(this, color, true, !ThingTheme.isDarkColor(color))
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()

        setTitle(getString(R.string.parent_authorize_manage_title))
        hideTitleBarLine()
        // The toolbar takes the page background color, so it blends with the hidden title line.
        toolBar.setBackgroundColor(resources.getColor(ThemeR.color.page_background))
    }

    companion object
}
