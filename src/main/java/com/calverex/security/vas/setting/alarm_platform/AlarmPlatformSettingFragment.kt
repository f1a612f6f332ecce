/*
 * Shows the monitoring skill's settings as a plain RecyclerView of ConfigItems built by
 * AlarmSkillViewModel from the "type" and "data" arguments. When the monitor mode is not 0, the
 * switch rows follow the cloud's monitoring state. A tap on a switch row asks the view model to
 * flip the service and shows a loading dialog while that runs. On success the switch shows the new
 * state; on an error it shows a toast and the previous state. A tap on a settings row goes to its
 * page through SkillNavigator.
 */
package com.calverex.security.vas.setting.alarm_platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.vas.setting.alarm_platform.bean.ConfigItem
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.AlarmSkillViewModel
import unnamed.BundleUtils
import unnamed.ConfigItemAdapter
import unnamed.GlobalLoadingDialog as LoadingDialog
import unnamed.SkillNavigator
import unnamed.ToastUtils

/**
 * The monitoring skill's settings (AlarmSkillViewModel's rows for the platform [type] and its config [data]):
 * the service's switch, on as the cloud's monitoring state is, and the settings rows, each opening its page.
 */
class AlarmPlatformSettingFragment : BaseFragment() {

    private val viewModel: AlarmSkillViewModel by viewModels()

    private var items: List<ConfigItem> = emptyList()

    companion object {
        // The only way the fragment gets its arguments; without them requireArguments() throws in
        // onViewCreated.
        fun newInstance(type: String, data: String): AlarmPlatformSettingFragment =
            AlarmPlatformSettingFragment().apply {
                arguments = BundleUtils.bundleOf("type" to type, "data" to data)
            }
    }

    override fun getLogTag(): String = AlarmPlatformSettingFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = viewModel.buildConfigItems(
            requireArguments().getString("type").orEmpty(),
            requireArguments().getString("data").orEmpty(),
            resources
        )
        (view as RecyclerView).adapter = ConfigItemAdapter(items) { item, _ -> onItemClick(view, item) }
        // With monitor mode 0 the switch keeps the state buildConfigItems gave it.
        if (viewModel.getMonitorMode() == 0) return
        viewModel.observeMonitorState().observe(viewLifecycleOwner) { result ->
            result.handleResult { on -> showSwitch(view, on == true) }
        }
    }

    /**
     * Every SwitchItem gets the same state, and each changed row is redrawn on its own.
     */
    private fun showSwitch(list: RecyclerView, on: Boolean) {
        items.forEachIndexed { i, item ->
            if (item is ConfigItem.SwitchItem) {
                item.switchStatus = if (on) 1 else 0
                list.adapter?.notifyItemChanged(i)
            }
        }
    }

    private fun onItemClick(list: RecyclerView, item: ConfigItem) {
        when (item) {
            is ConfigItem.SwitchItem -> {
                // The request is for the opposite of what is shown. At status 0, on is true:
                // success shows 1, and an error goes back to 0.
                val on = item.switchStatus == 0
                viewModel.switchService(on).observe(viewLifecycleOwner) { result ->
                    result.handle(
                        onError = { _, message ->
                            LoadingDialog.hide()
                            ToastUtils.showLong(requireContext(), message)
                            showSwitch(list, !on)
                        },
                        onLoading = { LoadingDialog.show(requireContext()) },
                        onSuccess = {
                            LoadingDialog.hide()
                            showSwitch(list, on)
                        }
                    )
                }
            }
            is ConfigItem.SetItem -> SkillNavigator.navigateToRouter(
                requireContext(), item.router, item.obj, item.h5Url, item.areaCode, item.configName
            )
            else -> {}
        }
    }
}
