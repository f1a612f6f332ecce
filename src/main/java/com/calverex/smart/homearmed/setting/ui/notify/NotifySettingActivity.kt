/*
 * Shows a list of notification setting items with switches, lets the user turn each one on or off
 * for the current home, and opens each item's push configuration or the system notification
 * settings. A switch change goes through onSwitchOn or onSwitchOff into toggleItem. toggleItem
 * records the pending position and direction in selectedPosition and isOpened, shows a loading
 * dialog and asks the view model to update the value. The bizValueResult and bizValueError
 * observers then dismiss the dialog and call updateItemStatus to keep or undo the change.
 * Switching on any item after the first goes through an emergency contact check first, and
 * familyService must be set by initData before any callback reads it.
 */
package com.calverex.smart.homearmed.setting.ui.notify

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.setting.bean.NotifySettingItemBean
import com.calverex.smart.homearmed.setting.listeners.IThingSwitchOnListener
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.CoroutineScope
import unnamed.BaseActivity
import unnamed.CoroutineActiveChecker
import unnamed.GlobalLoadingDialog
import unnamed.NotificationUtils
import unnamed.NotifySettingAdapter
import unnamed.PushNotifyViewModel
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.SecurityViewModel
import unnamed.ToastUtils2
import unnamed.ViewModelFactory
import unnamed.AdapterFactory
import unnamed.RomUtils

class NotifySettingActivity : BaseActivity(), IThingSwitchOnListener, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    CoroutineScope by CoroutineActiveChecker.newScope() {

    /**
     * Stays false until the first onResume, so the push category fetch already made in initData is
     * not repeated; every later resume refreshes it.
     */
    private var RESUMED = false
    /**
     * Index of the item whose switch change is pending; set before the emergency contact fetch or
     * in toggleItem, and read when results arrive.
     */
    private var selectedPosition = 0
    private lateinit var familyService: AbsFamilyService
    private var footerView: View? = null
    /**
     * Direction of the pending change, true for on and false for off; updateItemStatus uses it to
     * pick the final status.
     */
    private var isOpened = true
    private var hasEmergencyContact = false

    private val viewModel: PushNotifyViewModel by lazy {
        ViewModelFactory.create(this, PushNotifyViewModel::class.java)
    }

    private val viewModel2: SecurityViewModel by lazy {
        ViewModelFactory.create(this, SecurityViewModel::class.java)
    }

    private val adapter: NotifySettingAdapter by lazy {
        AdapterFactory.create(arrayListOf<NotifySettingItemBean>())
    }

    private val requestCode: Int = 110

    /**
     * Writes the outcome of the pending change into the setting list and posts it back, which
     * reaches the notifySettings observer and refreshes the adapter. On success the item takes the
     * requested state, on failure the opposite: with isOpened true, success gives status 1 and
     * failure gives 0, so a rejected switch-on shows as off again. Returns with no change when the
     * list is missing or empty or selectedPosition is out of range.
     */
    private fun updateItemStatus(success: Boolean) {
        if (viewModel.notifySettings.value.isNullOrEmpty()) {
            return
        }

        val list = viewModel.notifySettings.value

        if (list.isNullOrEmpty()) {
            return
        }

        if (selectedPosition >= list.size || selectedPosition < 0) {
            return
        }

        if (success) {
            if (isOpened) {
                list[selectedPosition].status = 1
            } else {
                list[selectedPosition].status = 0

            }
        } else {
            if (isOpened) {
                list[selectedPosition].status = 0
            } else {
                list[selectedPosition].status = 1
            }
        }

        viewModel.setNotifySettings(list)
    }

    /**
     * Opens the push configuration page for the item at index type, passing that index and the
     * item's config text as the title.
     */
    private fun openPushConfig(type: Int) {
        val bundle = Bundle()
        bundle.putInt("config_type", type)
        val list = viewModel.notifySettings.value
        bundle.putString("config_title", list?.get(type)?.config)
        Router.open(
            Router.build(
                this@NotifySettingActivity, "securityPushConfig", bundle
            )
        )
    }

    /**
     * Switch changes arrive through onSwitchOn and onSwitchOff and child clicks through
     * onItemChildClick; tapping the footer opens this app's system notification settings.
     */
    private fun bindListeners() {
        adapter.setListener(this)
        adapter.setOnItemChildClickListener(this)
        footerView?.setOnClickListener {
            openAppNotificationSettings()
        }
    }

    private fun observeData() {
        viewModel.errorMsg.observe(this) {
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showShort(this, it)
        }

        // The footer is shown only while the first item's status is 1, which also overrides the
        // visibility set in the switch callbacks; then the adapter gets the new list.
        viewModel.notifySettings.observe(this) {
            GlobalLoadingDialog.dismiss()
            if (it[0].status == 1) {
                footerView?.setVisibility(View.VISIBLE)
            } else {
                footerView?.setVisibility(View.GONE)
            }
            adapter.setNewData(it)
        }

        viewModel.emergencyContacts2.observe(this) {
            val homeBean = ThingHomeSdk.getDataInstance().getHomeBean(familyService.currentHomeId)
            // A missing home bean is handled as non-admin. There the email must match exactly,
            // while a phone matches when the user's mobile string contains the contact's phone as
            // a substring.
            if (null == homeBean || homeBean!!.isAdmin == false) {
                // 非管理员：当前用户的邮箱或手机号在紧急联系人中
                hasEmergencyContact = it.any { item ->
                    (!item.email.isNullOrEmpty() && item.email == ThingHomeSdk.getUserInstance().user?.email) ||
                            (!item.phone.isNullOrEmpty() && ThingHomeSdk.getUserInstance().user?.mobile?.contains(item.phone) == true)
                }
            } else {
                // For an admin, any emergency contact in the home counts.
                hasEmergencyContact = it.isNotEmpty()
            }
            // onSwitchOn sets selectedPosition before fetching contacts, so this handles items
            // above 0; position 1 and positions above 1 are handled alike, and when
            // selectedPosition is 0 nothing happens. Without a contact, roles 1 and 2 get the
            // notice that can route to the emergency contact screen, other roles get the
            // one-button notice, and the switch is reverted. With a contact the change proceeds
            // through toggleItem.
            if (selectedPosition > 1) {
                if (hasEmergencyContact == false) {
                    if (familyService.thingHome.homeBean.role == 1) {
                        showAdminNotice(getString(R.string.F))
                    } else if (familyService.thingHome.homeBean.role == 2) {
                        showAdminNotice(getString(R.string.F))
                    } else {
                        showMemberNotice(getString(R.string.G))
                    }
                    // 没有紧急联系人时不能打开，恢复开关状态
                    updateItemStatus(false)
                } else {
                    toggleItem(selectedPosition, 1)
                }
            } else if (selectedPosition > 0) {
                if (hasEmergencyContact == false) {
                    if (familyService.thingHome.homeBean.role == 1) {
                        showAdminNotice(getString(R.string.F))
                    } else if (familyService.thingHome.homeBean.role == 2) {
                        showAdminNotice(getString(R.string.F))
                    } else {
                        showMemberNotice(getString(R.string.G))
                    }
                    // 没有紧急联系人时不能打开，恢复开关状态
                    updateItemStatus(false)
                } else {
                    toggleItem(selectedPosition, 1)
                }
            }
        }

        viewModel.pushCategory.observe(this) {
            GlobalLoadingDialog.dismiss()
        }

        // A successful update keeps the requested state; an error shows its message and reverts
        // the switch.
        viewModel.bizValueResult.observe(this) {
            GlobalLoadingDialog.dismiss()
            updateItemStatus(true)
        }

        viewModel.bizValueError.observe(this) {
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showShort(this, it)
            updateItemStatus(false)
        }
    }

    /**
     * On API 26 and above the app notification settings screen is opened with the package extra
     * from Settings; below that the same action string is used with an "app_package" extra. If
     * starting the activity throws, the app details settings screen for this package is opened
     * instead.
     */
    private fun openAppNotificationSettings() {
        try {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, application.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", application.packageName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", application.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * One-button notice; both callbacks return true and do nothing else.
     */
    private fun showMemberNotice(msg: String) {
        FamilyDialogUtils.showBooleanConfirmDialog(
            this,
            "",
            msg,
            resources.getString(R.string.v0),
            "",
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * Two-button notice whose confirm opens the emergency contact selection route, so the user can
     * add the contact that the switch needs.
     */
    private fun showAdminNotice(msg: String) {
        FamilyDialogUtils.showBooleanConfirmDialog(
            this,
            "",
            msg,
            resources.getString(R.string.N),
            resources.getString(R.string.v0),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    // 去填写紧急联系人
                    var intent = RouteBuilder(this@NotifySettingActivity, "thing_emergency_select")
                    Router.open(intent)
                    return true
                }

                override fun onCancel(data: Any?): Boolean {
                    return true
                }

            })
    }


    /**
     * Asks the user to enable system notifications. Both buttons dismiss the loading dialog, and
     * confirm opens the notification settings, using a separate helper for one ROM prefix.
     */
    private fun showNotificationPermissionDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this@NotifySettingActivity,
            "",
            resources.getString(com.calverex.push.pushmanager.R.string.b),
            resources.getString(com.calverex.push.pushmanager.R.string.c),
            resources.getString(com.calverex.push.pushmanager.R.string.a),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                    GlobalLoadingDialog.dismiss()
                }

                override fun onConfirmClick() {
                    GlobalLoadingDialog.dismiss()
                    if (RomUtils.getRom().getPrefix() == "xiaomi") {
                        NotificationUtils.openXiaomiNotificationSettings(this@NotifySettingActivity)
                    } else {
                        NotificationUtils.openNotificationSettings(this@NotifySettingActivity, null)
                    }
                }
            })
    }

    /**
     * Starts an update of the item at position to status, 1 for on and 0 for off. Items without a
     * channel name are ignored before any state changes. Item 0 is only sent while system
     * notifications are enabled; otherwise the permission dialog is shown and
     * updateItemStatus(false) reverts it, so switching on with notifications blocked ends with
     * status 0. The loading dialog shown here is dismissed by the result or error observer or by
     * the permission dialog's buttons.
     */
    private fun toggleItem(position: Int, status: Int) {
        // 无效
        if (viewModel.channelName(position).isNullOrEmpty()) {
            return
        }

        selectedPosition = position
        GlobalLoadingDialog.show(this)
        if (status == 1) {
            isOpened = true
        } else {
            isOpened = false
        }

        if (position == 0) {
            if (NotificationUtils.isNotificationEnabled(this)) {
                viewModel.updateBizValue(
                    familyService.currentHomeId,
                    viewModel.channelName(position),
                    status
                )
            } else {
                showNotificationPermissionDialog()
                updateItemStatus(false)
            }
        } else {
            viewModel.updateBizValue(
                familyService.currentHomeId,
                viewModel.channelName(position),
                status
            )
        }
    }

    /**
     * Looks up the family service first, since the fetches and later callbacks need currentHomeId.
     * It then loads the item list and push category under a loading dialog that their observers
     * dismiss.
     */
    private fun initData() {
        familyService = ViewModelFactory.findService(AbsFamilyService::class.java)
        GlobalLoadingDialog.show(this)
        viewModel.loadNotifySettings()
        viewModel.fetchPushCategory(familyService.currentHomeId)
    }

    /**
     * The footer is inflated without a parent, hidden, and added after the list; the
     * notifySettings observer later decides whether it shows.
     */
    private fun initView() {
        val toolbar = findViewById<ActivityToolBar>(R.id.I0)
        toolbar.setCenterTitle(getString(R.string.h))
        toolbar.setCenterTitleColor(ContextCompat.getColor(this, R.color.l))
        toolbar.setLeftImageOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.F0)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        footerView = LayoutInflater.from(this).inflate(R.layout.L, null)
        footerView?.visibility = View.GONE
        adapter.addFooterView(footerView)
    }

    override fun getPageName(): String {
        return this::class.java.name
    }

    /**
     * Items above 0 need an emergency contact check first, so only selectedPosition is recorded
     * and the contacts fetch is started, and the emergencyContacts2 observer continues from there.
     * Item 0 is toggled directly.
     */
    override fun onSwitchOn(position: Int) {
        isOpened = true
        footerView?.visibility = View.VISIBLE
        if (position > 1) {
            selectedPosition = position
            viewModel.fetchEmergencyContacts(familyService.currentHomeId)
        } else if (position > 0) {
            selectedPosition = position
            viewModel.fetchEmergencyContacts(familyService.currentHomeId)
        } else {
            toggleItem(position, 1)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.A1) {
            finish()
        }
    }

    /**
     * initView runs before observeData so footerView exists. initData sets familyService before
     * any switch or contact callback can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.H)
        initView()
        initData()
        bindListeners()
        observeData()
    }

    /**
     * Item 0 opens its configuration only while system notifications are enabled and otherwise
     * shows the permission dialog. Items 1 to 3 open directly, and any other position is ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position == 0) {
            if (NotificationUtils.isNotificationEnabled(this)) {
                openPushConfig(position)
            } else {
                showNotificationPermissionDialog()
            }
        } else if (position <= 3 && position >= 1) {
            openPushConfig(position)
        }
    }

    override fun onResume() {
        super.onResume()
        if (RESUMED) {
            GlobalLoadingDialog.show(this)
            viewModel.fetchPushCategory(familyService.currentHomeId)
        }
        RESUMED = true
    }

    /**
     * Switching off goes straight to toggleItem for every position, with no emergency contact
     * check.
     */
    override fun onSwitchOff(position: Int) {
        isOpened = false
        footerView?.visibility = View.VISIBLE
        if (position > 1) {
            toggleItem(position, 0)
        } else {
            toggleItem(position, 0)
        }
    }

}
