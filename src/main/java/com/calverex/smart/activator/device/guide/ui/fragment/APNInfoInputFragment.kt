/*
 * First step of an APN setup flow. It collects the APN name, user name, password and auth type
 * from text inputs and stores them in a view model scoped to the host activity. It then replaces
 * the content with the hotspot connection step. The toolbar gets a close icon that finishes the
 * activity. Because the view model belongs to the activity, the stored APN data outlives this
 * fragment after the replacement.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.APNInfoInputBinding
import unnamed.APNInfoViewModel
import unnamed.ResourceColorHelper
import unnamed.ToolbarIconType

class APNInfoInputFragment : BaseFragment(){

    /**
     * Assigned in onCreateView and used from onViewCreated onward.
     */
    private lateinit var binding: APNInfoInputBinding

    private val tag = javaClass.simpleName

    /**
     * Activity scope keeps the APN data alive across the fragment replacement below.
     */
    private val viewModel by activityViewModels<APNInfoViewModel>()

    override fun getLogTag() = javaClass.simpleName
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = APNInfoInputBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar2()
        initView()
    }


    /**
     * Adds a left close action, hides the shadow, applies the helper's background colour, then
     * labels the close view for accessibility.
     */
    private fun initToolbar2() {
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.CLOSE.resId,
                ::onToolbarBackClick
            )
        ).hideShadow()
        //设置ToolBar背景色
        binding.toolbar.setBarBackgroundColor(ResourceColorHelper.getBackgroundColor(requireContext()));
        // Index 0 is the close action added just above, and the safe call skips labelling when no
        // view is returned.
        binding.toolbar.getLeftView(0)?.contentDescription = getString(R.string.activator_close)
    }

    private fun onToolbarBackClick(view: View) {
        finishActivity()
    }

    private fun initView(){

        binding.nextButton.setOnClickListener {
           // Values are read as typed, so empty fields are passed on as empty strings.
           viewModel.setApnInfo(ApnInfoActiveBean(
                binding.apnInput.text.toString(),
                binding.userNameInput.text.toString(),
                binding.passwordInput.text.toString(),
                binding.authTypeInput.text.toString()
            ))

            // The transaction replaces the content inside R.id.f_wrap without adding a back stack
            // entry, so Back does not return to this form.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.f_wrap, HotspotConnectFragment.newInstance())
                .commit()

        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, because all input comes from the user.
         */
        fun newInstance(): APNInfoInputFragment {
            return APNInfoInputFragment();
        }
    }

}
