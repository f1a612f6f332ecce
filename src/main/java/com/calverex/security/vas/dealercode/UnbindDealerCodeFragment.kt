/*
 * Shows the user's dealer code and lets them unbind it or start a service-code change, with all
 * data coming from the shared DealerCodeViewModel. onViewCreated sets up the toolbar, subscribes
 * to the view model's LiveData and triggers the code fetch. A successful request state stores the
 * code in dealerCode, which the unbind path reads. Unbinding goes through a confirm dialog, then
 * viewModel.unbind, then handleUnbindResult, which closes the host activity on success. A
 * service-code change opens a routed page with request code 1, and onActivityResult subscribes to
 * the request state again when that page returns RESULT_OK.
 */
package com.calverex.security.vas.dealercode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.DealerCodeViewModel
import unnamed.EventTracker
import unnamed.LoadingDialogHelper as LoadingDialog
import unnamed.Resource
import unnamed.Router
import unnamed.SkillConfigHolder
import unnamed.ToastHelper
import unnamed.ToastUtils
import unnamed.fragmentViewModelLazy

class UnbindDealerCodeFragment : BaseFragment() {
    private val viewModel by fragmentViewModelLazy<DealerCodeViewModel>()
    /**
     * Null until the request state reports success; showUnbindConfirm returns early while it is
     * null, so unbindDealerCode, reached only through that dialog, sees a non-null value.
     */
    private var dealerCode: String? = null
    companion object {
        fun newInstance() = UnbindDealerCodeFragment()
    }

    override fun getLogTag(): String {
        return UnbindDealerCodeFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unbind_dealer_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBar = view.findViewById<ActivityToolBar>(R.id.toolbar)
        toolBar.setCenterTitle(getString(R.string.dealer_code_title))
        toolBar.setLeftImageOnClickListener { onBackClick() }
        if (dealerCode == null) observeRequestState()

        viewModel.getUnbindButtonVisibility().observe(viewLifecycleOwner) { updateUnbindButtonVisibility(it) }
        // The result of this fetch arrives through getRequestState, handled in
        // observeRequestState.
        loadDealerCode()
        observeDialogs()

        // On first creation dealerCode is still null, so this clears the text until the request
        // observer fills it in.
        requireView().findViewById<TextView>(R.id.tv_dealer_code).text = dealerCode
        initListener()
        observeViewModel()
    }

    /**
     * True shows the change-service-code entry; false uses GONE, so it also takes up no layout
     * space.
     */
    private fun updateUnbindButtonVisibility(it: Boolean) {
        if (it) {
            requireView().findViewById<TextView>(R.id.tv_change_service_code).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_change_service_code).visibility = View.GONE
        }
    }

    private fun loadDealerCode() {
        viewModel.loadDealerCode()
    }

    private fun observeDialogs() {
        // Only the third (success) callback acts: a false result turns the unbind text back to the
        // enabled colour and makes it clickable again; the other branches are ignored.
        viewModel.getDialogState().observe(viewLifecycleOwner) {
            it.handle(
                { _: String?, _: String? -> },
                {},
                { result: Boolean? ->
                    if (result == false) {
                        requireView().findViewById<TextView>(R.id.tv_unbind)
                            .setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_enabled))
                        requireView().findViewById<TextView>(R.id.tv_unbind).isEnabled = true
                    }
                }
            )
        }
    }

    private fun initListener() {
        // Worked out once when listeners are set, so the dialog text reflects the skills present
        // at that moment; without the key the dialog body is empty.
        val desc = if (SkillConfigHolder.currentSkills.containsKey("HOME_HOSTING_SERVICE")) {
            getString(R.string.home_hosting_service_desc)
        } else {
            ""
        }
        requireView().findViewById<TextView>(R.id.tv_unbind).setOnClickListener {
            showUnbindConfirm(desc)
        }

        // The click only reports to the view model; navigation happens later in
        // handleChangeServiceCode when the view model emits true.
        requireView().findViewById<TextView>(R.id.tv_change_service_code).setOnClickListener {
            onUnbindClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.getChangeServiceCodeState().observe(viewLifecycleOwner) { handleChangeServiceCode(it) }
        viewModel.getUpdateServiceCodeState().observe(viewLifecycleOwner) { showUpdateServiceCodeDialog(it) }
        viewModel.getLoadingState().observe(viewLifecycleOwner) { handleLoading(it) }
    }

    private fun handleChangeServiceCode(it: Boolean?) {
        if (it == true) {
            // Request code 1 is the value onActivityResult checks for; null or false emit nothing.
            Router.build(
                Router.createUrlBuilder(
                    activity,
                    "ChangeServiceCode",
                    null,
                    1
                )
            )
        }
    }

    private fun showUpdateServiceCodeDialog(it: String) {
        // Skipped when the fragment has no context, for example after it is detached.
        context?.let { ctx ->
            val ok = ctx.getString(R.string.hs_update_service_code)
            val desc = ctx.getString(R.string.thing_confirm)
            DialogUtils.buildConfirmDialog(ctx, it, ok, desc)
        }
    }

    /**
     * The same loading dialog is also shown and dismissed by the request and unbind handlers.
     */
    private fun handleLoading(it: Boolean) {
        if (it) {
            LoadingDialog.show(context)
        } else {
            LoadingDialog.dismiss()
        }
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }
    private fun showUnbindConfirm(desc: String) {
        if (dealerCode == null) return
        // Confirm starts the unbind; cancel just closes the dialog.
        FamilyDialogUtils.n(context, getString(R.string.unbind_dealer_code_title), desc, getString(R.string.unbind_dealer_code_confirm), getString(R.string.cancel), object : BooleanConfirmAndCancelListener {
            override fun onConfirm(p0: Any?): Boolean {
                unbindDealerCode()
                return true
            }

            override fun onCancel(p0: Any?): Boolean {
                return true
            }

        })
    }
    private fun onUnbindClick() {
        EventTracker.getInstance().trackEvent("thing_kew116y8glx4e9jm0t9ejeyoqs6pa88c")
        viewModel.onUnbindClick()
    }

    /**
     * Each call observes a new LiveData from unbind, tied to the view lifecycle, so the observer
     * goes away with the view.
     */
    fun unbindDealerCode() {
        viewModel.unbind(dealerCode!!)
            .observe(viewLifecycleOwner) { resource: Resource<Boolean>? ->
                handleUnbindResult(
                    resource!!
                )
            }
    }

    fun observeRequestState() {
        // handle takes error, loading and success lambdas in that order; on error the loading
        // dialog is dismissed and the message is toasted.
        viewModel.getRequestState().observe(viewLifecycleOwner) { resource ->
            resource!!.handle(
                { data: String?, message: String? ->
                    LoadingDialog.dismiss()
                    ToastUtils.showShort(context, message)
                },
                { LoadingDialog.show(context) }
            ) { result: String? ->
                LoadingDialog.dismiss()
                // Stored so showUnbindConfirm and unbindDealerCode can use it.
                dealerCode = result
                requireView().findViewById<TextView>(R.id.tv_dealer_code).text = dealerCode
            }
        }
    }

    /**
     * Same error, loading and success order as the request state; on success the host activity is
     * finished.
     */
    private fun handleUnbindResult(resource: Resource<Boolean>) {
        resource.handle({ _: String?, message: String? ->
            LoadingDialog.dismiss()
            ToastHelper.showMessage(requireContext(), message)
        }, { LoadingDialog.show(context) }
        ) { _: Boolean? ->
                LoadingDialog.dismiss()
                ToastHelper.showToast(requireContext(), getString(R.string.unbind_dealer_code_success))
                finishActivity()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the change-service-code page; reload the code once it succeeded.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Attaching the observer again makes it receive the request state's latest value,
            // which updates dealerCode and the text.
            observeRequestState()
        }
    }
}
