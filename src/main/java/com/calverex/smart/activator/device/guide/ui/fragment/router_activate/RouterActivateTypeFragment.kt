/*
 * Shows the router's available broadband connection types as a selectable list and sends the user
 * to the matching setup step. Once the view exists, a loading animation runs until the shared view
 * model emits connectTypes. The observer then fills the built-in first item and inflates up to two
 * more items for the second and third types. Tapping an item stores that type in the view model
 * and moves the check mark. The next button reads the stored type back to navigate or open DHCP
 * settings, and each connectStates emission while started triggers a state refresh.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.router_activate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calverex.smart.activator.device.guide.R
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ConnectTypeItemBinding
import unnamed.RouterActivateTypeBinding
import unnamed.RouterActivateViewModel
import unnamed.ScreenUtils

class RouterActivateTypeFragment : BaseFragment() {

    private val TAG = "RouterActivateTypeFragment"

    private lateinit var binding: RouterActivateTypeBinding
    /**
     * activityViewModels shares one view model instance with the hosting activity and its other
     * fragments, so the chosen type is still there on the follow-up screens.
     */
    private val viewModel : RouterActivateViewModel by activityViewModels()

    /**
     * Bindings for the second and third types, inflated only when the list has that many entries
     * and null otherwise, hence the safe calls in updateConnectType.
     */
    private var firstItemBinding: ConnectTypeItemBinding? = null
    private var secondItemBinding: ConnectTypeItemBinding? = null

    override fun getLogTag(): String {
        return javaClass.simpleName
    }

    /**
     * itemIndex 0 is the built-in item and 1 and 2 are the inflated ones, and the check mark is
     * shown only on the tapped item. Selecting the type already stored returns early without
     * touching the icons.
     */
    private fun updateConnectType(connect: String, itemIndex: Int) {
        if (TextUtils.equals(connect, viewModel.getCurrentConnectType())) return
        viewModel.setCurrentConnectType(connect)
        when (itemIndex) {
            0 -> {
                binding.firstItem.checkIcon.visibility = View.VISIBLE
                firstItemBinding?.checkIcon?.visibility = View.INVISIBLE
                secondItemBinding?.checkIcon?.visibility = View.INVISIBLE
            }
            1 -> {
                binding.firstItem.checkIcon.visibility = View.INVISIBLE
                firstItemBinding?.checkIcon?.visibility = View.VISIBLE
                secondItemBinding?.checkIcon?.visibility = View.INVISIBLE
            }
            2 -> {
                binding.firstItem.checkIcon.visibility = View.INVISIBLE
                firstItemBinding?.checkIcon?.visibility = View.INVISIBLE
                secondItemBinding?.checkIcon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps the type keys used by the view model to display strings, and any other key yields an
     * empty label.
     */
    private fun getConnectTypeLabel(curName: String): String {
        return when (curName) {
            "DHCP" -> {
                getString(R.string.O)
            }
            "PPPOE" -> {
                getString(R.string.Q)
            }
            "STATIC_IP" -> {
                getString(R.string.R)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Reads the stored type rather than the tapped view, so the action follows the last
     * updateConnectType call, and a type outside the three keys does nothing.
     */
    private fun onConnectClick(view : View) {
        when(viewModel.getCurrentConnectType()) {
            "STATIC_IP" -> {
                view.findNavController().navigate(R.id.d)
            }
            "PPPOE" -> {
                view.findNavController().navigate(R.id.c)
            }
            "DHCP" -> {
                viewModel.openDhcpSetting(requireContext())
            }
        }
    }

    private fun setProgressVisible(flag : Boolean) {
        if (flag) {
            binding.loadingView.visibility = View.VISIBLE
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.a)
            binding.loadingView.startAnimation(animation)
        } else {
            // Hiding happens only after data arrives, so the item container is revealed here along
            // with removing the spinner.
            binding.loadingView.clearAnimation()
            binding.itemContainer.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RouterActivateTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    private fun initView() {
        setProgressVisible(true)

        binding.nextButton.setOnClickListener(this::onConnectClick)

        viewModel.connectTypes.observe(viewLifecycleOwner) { connectType ->
            setProgressVisible(false)
            binding.nextButton.isEnabled = true
            binding.itemContainer.visibility = View.VISIBLE

            // The first entry is read without a size check, so the emitted list must hold at least
            // one type, and that item starts checked.
            binding.firstItem.nameText.text = getConnectTypeLabel(connectType.broadConnType[0])
            binding.firstItem.checkIcon.visibility = View.VISIBLE
            binding.firstItem.root.setOnClickListener{ updateConnectType(connectType.broadConnType[0], 0) }

            if (connectType.broadConnType.size > 1) {
                binding.moreTypesView.visibility = View.VISIBLE

                firstItemBinding = ConnectTypeItemBinding.inflate(layoutInflater, binding.itemContainer,false)
                firstItemBinding!!.nameText.text = getConnectTypeLabel(connectType.broadConnType[1])
                firstItemBinding!!.root.setOnClickListener{ updateConnectType(connectType.broadConnType[1], 1) }
                binding.itemContainer.addView(firstItemBinding!!.root)
            }

            // For example, a list of three types passes both size checks and yields three items,
            // while a list of two stops after the previous block.
            if (connectType.broadConnType.size > 2) {
                binding.moreTypesView.visibility = View.VISIBLE

                secondItemBinding = ConnectTypeItemBinding.inflate(layoutInflater, binding.itemContainer,false)
                // The cast assumes itemContainer is a LinearLayout, whose params inflate produces
                // when given it as parent without attaching. The 16 dp top margin spaces the third
                // item from the second.
                val layoutParams = secondItemBinding!!.root.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, ScreenUtils.dp2px(context, 16F), 0,0)
                secondItemBinding!!.nameText.text = getConnectTypeLabel(connectType.broadConnType[2])
                secondItemBinding!!.root.setOnClickListener{ updateConnectType(connectType.broadConnType[2], 2) }
                binding.itemContainer.addView(secondItemBinding!!.root)
            }
        }


        // launchWhenStarted suspends collection while the view is below STARTED, so refreshes run
        // only while the screen is visible, and the collected value itself is ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.connectStates.collect {
                viewModel.refreshConnectState(requireContext())
            }
        }
    }
}
