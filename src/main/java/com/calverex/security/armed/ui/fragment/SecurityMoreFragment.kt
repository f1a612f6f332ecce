/*
 * Shows a list of security entries (mode, setting, hosting, monitor, message) and routes each
 * click to a service resolved at runtime. In onViewCreated, initView binds the item views and
 * their click handlers, then observeViewModel subscribes to the view model's LiveData. Those
 * observers toggle item visibility and tags, and cache the service type that decides what the
 * hosting click does. onResume asks the view model to refresh. The mode click first reads the arm
 * state from the ZigBee service and, if the system is armed, shows a confirmation dialog instead
 * of opening the mode page.
 */
package com.calverex.security.armed.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.api.callback.ISecurityArmedModeAbility
import com.calverex.security.armed.R
import com.calverex.security.armed.widget.SecurityMoreItemView
import com.calverex.security.vas.message.api.VasMessageService
import com.calverex.security.vas.setting.api.VasSettingService
import com.calverex.smart.homearmed.zigbee.api.ZigBeeService
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.SecurityMoreViewModel
import unnamed.ServiceDelegate
import unnamed.ServiceLocator
import unnamed.StatusType

class SecurityMoreFragment : BaseFragment() {
    /**
     * Resolved on first access and cast as nullable, so an absent service yields null; getArmState
     * then falls back to StatusType.ERROR.
     */
    private val zigBeeService by lazy { ServiceLocator.getInstance().getService(ZigBeeService::class.java.name) as ZigBeeService? }

    /**
     * These stay null until initView runs, and every update uses a safe call, so updates arriving
     * before binding have no effect.
     */
    private var hostingItem: SecurityMoreItemView? = null
    private var monitorItem: SecurityMoreItemView? = null
    private var modeItem: SecurityMoreItemView? = null
    private var settingItem: SecurityMoreItemView? = null
    private var messageItem: SecurityMoreItemView? = null

    val viewModel: SecurityMoreViewModel by viewModels()

    val securityArmAbilityUIService: AbsSecurityArmAbilityUIService? by
        ServiceDelegate<AbsSecurityArmAbilityUIService>(AbsSecurityArmAbilityUIService::class.java.name)

    val vasSettingService: VasSettingService? by
        ServiceDelegate<VasSettingService>(VasSettingService::class.java.name)

    val vasMessageService: VasMessageService? by
        ServiceDelegate<VasMessageService>(VasMessageService::class.java.name)

    /**
     * Holds the last value from the serviceType observer; it starts empty, so a hosting click
     * before the first delivery matches neither branch in onHostingClick.
     */
    private var serviceType = ""

    companion object {
        fun newInstance(): Fragment = SecurityMoreFragment().apply {
            arguments = Bundle()
        }
    }

    private fun onModeClick(view: View) {
        // Armed means STAY or AWAY; in either state the mode page is not opened and dialog text D
        // is shown instead.
        if (isArmedState()) {
            showConfirmDialog(R.string.D)
        } else {
            securityArmAbilityUIService?.openArmedModeSetting(requireContext(), object : ISecurityArmedModeAbility {})
        }
    }

    private fun onSettingClick(view: View) {
        vasSettingService?.openEmergency(requireContext())
    }

    private fun onHostingClick(view: View) {
        // Both listed service types open the same alarm page; any other value, including the
        // initial empty string, leaves the click without action.
        when(serviceType) {
            "HOME_HOSTING_SERVICE" -> vasSettingService?.openAlarm(requireContext())
            "PROFESSIONAL_MONITORING_NL_SERVICE" -> vasSettingService?.openAlarm(requireContext())
            else -> {

            }
        }

    }

    private fun onAlarmClick(view: View) {
        vasSettingService?.openSettings(requireContext())
    }

    private fun onMessageClick(view: View) {
        vasMessageService?.openMessageCenter(requireContext())
    }


    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.hostingState().observe(viewLifecycleOwner) {
            updateHostingItem(it)
        }

        viewModel.serviceType().observe(viewLifecycleOwner) {
            onServiceTypeChanged(it)
        }

        viewModel.monitorInfo().observe(viewLifecycleOwner) {
            updateMonitorItem(it)
        }

        viewModel.monitorState().observe(viewLifecycleOwner) {
            updateMonitorVisibility(it)
        }

        viewModel.toastMessage().observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
    }


    private fun initView() {
        hostingItem = view?.findViewById<SecurityMoreItemView>(R.id.L)
        monitorItem = view?.findViewById<SecurityMoreItemView>(R.id.M)
        modeItem = view?.findViewById<SecurityMoreItemView>(R.id.K)
        settingItem = view?.findViewById<SecurityMoreItemView>(R.id.N)
        messageItem = view?.findViewById<SecurityMoreItemView>(R.id.O)
        // The monitor item's handler opens the settings page, and the hosting item opens the alarm
        // page, depending on serviceType.
        modeItem?.setOnClickListener { onModeClick(it) }
        settingItem?.setOnClickListener { onSettingClick(it) }
        hostingItem?.setOnClickListener { onHostingClick(it) }
        monitorItem?.setOnClickListener { onAlarmClick(it) }
        messageItem?.setOnClickListener {onMessageClick(it)}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.q, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because zigBeeService is lazy, this call resolves the service here if nothing touched it
        // earlier.
        zigBeeService?.onDestroy()
    }

    /**
     * Has three outcomes: null hides the item, false shows it with tag text J, and true shows it
     * with the tag cleared.
     */
    private fun updateHostingItem(b1: Boolean?) {
        if (b1 == null) {
            hostingItem?.visibility = View.GONE
        } else {
            if (b1 == false) {
                hostingItem?.visibility = View.VISIBLE
                hostingItem?.setTagStr(getString(R.string.J))
            } else {
                hostingItem?.visibility = View.VISIBLE
                hostingItem?.setTagStr(null)
            }
        }
    }

    private fun onServiceTypeChanged(it: String) {
        serviceType = it
    }


    private fun updateMonitorItem(it: String) {
        // monitorInfo and monitorState both set monitorItem visibility, so the observer that fires
        // last wins. For example, an empty info string hides the item, but a later monitorState of
        // true shows it again.
        if(it.length > 0){
            monitorItem?.visibility = View.VISIBLE
        }else{
            monitorItem?.visibility = View.GONE
        }
    }

    private fun updateMonitorVisibility(b1: Boolean?) {
        if (b1 == null) {
            monitorItem?.visibility = View.GONE
        } else {
            if (b1 == false) {
                monitorItem?.visibility = View.VISIBLE
                monitorItem?.setTagStr(getString(R.string.J))
            } else {
                monitorItem?.visibility = View.VISIBLE
                monitorItem?.setTagStr(null)
            }
        }
    }

    private fun showErrorMessage(it: String?) {
        showToast(it)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from a page opened by a click, so
        // the items are reloaded each time.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before observing, so the item references already exist when the LiveData
        // values first arrive.
        initView()
        observeViewModel()
    }

    override fun getLogTag(): String {
        return javaClass.simpleName
    }

    fun isArmedState(): Boolean {
        // Each comparison calls getArmState separately, so the service is queried twice.
        return getArmState() == StatusType.STAY || getArmState() == StatusType.AWAY
    }

    fun getArmState(): StatusType =
        zigBeeService?.getStatusType() ?: StatusType.ERROR

    private fun showConfirmDialog(@StringRes descId: Int): Dialog =
        FamilyDialogUtils.showConfirmAndCancelDialog(context,
            getString(R.string.E),
            getString(descId),
            getString(R.string.W),
            "",
            false,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(source: Any?): Boolean {
                    return true
                }

                override fun onCancel(source: Any?): Boolean {
                    return true
                }
            })
}
