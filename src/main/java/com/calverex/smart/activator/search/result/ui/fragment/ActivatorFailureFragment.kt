/*
 * Shows the result screen for a failed device activation. It reads a failure code, a gateway id
 * and a third-party-shared flag from the fragment arguments. It then maps the code and the view
 * model's link mode to error info, which decides the title, subtitle and detail list.
 * onViewCreated calls readArguments before initView, because initView reads those fields. Both the
 * action button and the toolbar close icon finish the hosting activity.
 */
package com.calverex.smart.activator.search.result.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.theme.R.color
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivatorFailureBinding
import unnamed.ConnectionMode
import unnamed.CategoryConfigCache
import unnamed.DeviceListNavigator
import unnamed.ErrorCodeMapping
import unnamed.ErrorDetailAdapter
import unnamed.HelpUrlProvider
import unnamed.NetworkStateUtil as NetworkStatusChecker
import unnamed.Router
import unnamed.SearchFailureViewModel
import unnamed.ToolbarIconType
import unnamed.WebNavigator

class ActivatorFailureFragment : BaseFragment() {

    private lateinit var binding: ActivatorFailureBinding
    /**
     * Scoped to the activity, so the link mode read here is the one the activity's other screens
     * share.
     */
    private val viewModel: SearchFailureViewModel by activityViewModels()
    /**
     * Falls back to "-1" when the key is absent, and stays null when the fragment has no arguments
     * bundle at all.
     */
    private var failureCode: String? = null
    /**
     * Used only in Matter mode, where it is forwarded as "gwId" to the scan route.
     */
    private var gwId: String? = ""
    /**
     * When true, initView hides the action button.
     */
    private var thirdPartyShared: Boolean = false

    override fun getLogTag(): String = this.javaClass.simpleName

    private fun readArguments() {
        failureCode = arguments?.getString("failure_code", "-1")
        gwId = arguments?.getString("config_gwid", "")
        thirdPartyShared = arguments?.getBoolean("config_matter_third_party_shared", false) ?: false
    }

    private fun setupHelpButton() {
        // The link is made visible only if the network is available when a URL arrives; nothing
        // here hides it again.
        HelpUrlProvider.observe { helpUrl ->
            if (NetworkStatusChecker.isNetworkAvailable(requireContext())) {
                binding.helpLink.visibility = View.VISIBLE
                binding.helpLink.setOnClickListener {
                    WebNavigator.openUrl(context, helpUrl, "", false)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.toolbar.addLeftAction(
            ToolbarBean(ToolbarActionType.Icon, ToolbarIconType.CLOSE.resId) { view -> closeFragment(view) },
        )
        binding.toolbar.getLeftView(0)?.contentDescription = getString(R.string.F2)

        binding.actionButton.setOnClickListener { onActionClicked(it) }
        binding.toolbar.getLeftView(0)?.contentDescription = getString(R.string.F2)
        setupHelpButton()
        if (thirdPartyShared) {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            binding.actionButton.visibility = View.INVISIBLE
        }

        val errorInfo = ErrorCodeMapping.getErrorInfo(failureCode, viewModel.getLinkMode())
        // Type 0 styles the title as bold 22sp text with a fixed subtitle. Type 1 hides the title.
        // Type 2 prefixes the code, for example "E5" gives the O string followed by " E5". Any
        // other value leaves both texts as inflated.
        when (errorInfo.displayType) {
            0 -> {
                binding.primaryText.setTextColor(resources.getColor(color.v))
                binding.primaryText.setTextSize(22f)
                binding.primaryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                binding.primaryText.text = errorInfo.errorTitle
                binding.secondaryText.text = getString(R.string.O0)
            }

            1 -> {
                binding.primaryText.visibility = View.GONE
                binding.secondaryText.text = errorInfo.errorTitle
            }

            2 -> {
                binding.primaryText.text = getString(R.string.O) + " " + errorInfo.errorCode
                binding.secondaryText.text = errorInfo.errorTitle
            }
        }

        // A null or empty content list leaves the RecyclerView without an adapter, so no details
        // are drawn.
        errorInfo.errorContents?.let {
            if (it.isNotEmpty()) {
                val adapter = ErrorDetailAdapter(requireContext(), it)
                binding.contentList.adapter = adapter
                binding.contentList.layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    private fun onActionClicked(view: View) {
        // In Matter mode the user is sent to the scan screen with the keyboard item enabled and
        // the gateway id. Otherwise they go to the device list for the cached current category.
        if (viewModel.getLinkMode() == ConnectionMode.MATTER.type) {
            val intentUri = Router.route(context, "scan")
                .build(Bundle().apply {
                    putBoolean("isShowKeyBoardItem", true)
                    putString("source", "matter")
                    putString("gwId", gwId)
                })
            Router.navigate(intentUri)
        } else {
            DeviceListNavigator.navigate(
                requireContext(),
                viewModel.getLinkMode(),
                CategoryConfigCache.getCurrentCategory(),
            )
        }
        // Runs after either navigation branch, so this failure screen is not left on the back
        // stack behind the new screen.
        finishActivity()
    }

    private fun closeFragment(view: View) {
        finishActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivatorFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView, which reads failureCode, gwId and thirdPartyShared.
        readArguments()
        initView()
    }
}
