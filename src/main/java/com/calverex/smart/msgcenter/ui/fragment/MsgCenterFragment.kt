/*
 * Hosts the main message center: four pages, one for each message type from 1 to 4, plus a
 * floating menu for batch actions and a network status banner. initData registers for network and
 * event-bus events and fetches the family service, and initViewPager needs that service to build
 * the pages, so initData must run first. Tapping a tab sets currentPosition, which then drives the
 * main action button's look, whether the menu is shown, and the bundle handed to the batch page.
 * Event-bus messages and lifecycle callbacks show, hide or close the menu. Views are looked up
 * through a cache that is cleared along with the view.
 */
package com.calverex.smart.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.calverex.security.protect.business.R
import com.calverex.smart.android.base.broadcast.NetworkBroadcastReceiver
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.msgcenter.base.BaseFragment
import com.calverex.smart.msgcenter.bean.MsgDetailBean
import com.calverex.smart.msgcenter.bean.RefreshEvent
import com.calverex.smart.msgcenter.bean.ResultBean
import com.calverex.smart.msgcenter.event.RefreshMessageModel
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.msgcenter.widget.fab.FloatingActionButton
import com.calverex.smart.msgcenter.widget.fab.FloatingActionMenu
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.NoScrollViewPager
import com.calverex.smart.uispecs.component.tab.PagerTab
import java.io.Serializable
import unnamed.DeviceDateSelectDialog
import unnamed.DrawableTinter
import unnamed.FragmentTabAdapter
import unnamed.Router
import unnamed.ServiceFactory
import unnamed.ViewClickUtils
import unnamed.ViewModelHelper

class MsgCenterFragment : BaseFragment(), View.OnClickListener,
    NetWorkStatusEvent, PagerTab.OnItemTabClickListener, RefreshMessageModel {
    /**
     * Created in initViewPager; showLoadingDialog gives it currentPosition before showing it.
     */
    private lateinit var loadingDialog: DeviceDateSelectDialog

    /**
     * Zero-based index of the selected tab; only onItemTabClick sets it, so it stays 0 until a tab
     * is tapped.
     */
    private var currentPosition = 0

    private val deviceIds = arrayListOf<String>()

    /**
     * Set in onResume and checked in setUserVisibleHint, so the menu is closed there only after
     * the fragment has resumed at least once.
     */
    private var resumed = false

    /**
     * Views keyed by id; onDestroyView clears it so entries never outlive the view hierarchy they
     * came from.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var familyService: AbsFamilyService

    private val swipeFragments = arrayListOf<MsgCenterSwipeFragment>()

    /**
     * Uses childFragmentManager because the pages are nested inside this fragment.
     */
    private val pagerAdapterLazy = lazy {
        FragmentTabAdapter(childFragmentManager, ArrayList(), deviceIds)
    }

    private val viewModelLazy = lazy {
        ViewModelHelper.getViewModel(this, MsgCenterViewModel::class.java)
    }

    /**
     * Needs initData to have run first, because familyService is lateinit. The pages get empty
     * start and end strings and an empty device list, unlike the ones in the date-range activity.
     */
    override fun initViewPager() {
        activity?.let {
            viewModel.loadTitles(it)
        }
        loadingDialog = DeviceDateSelectDialog(requireContext())

        swipeFragments.clear()
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                1,"","", ArrayList(),false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                2,"","", ArrayList(),false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                3,"","", ArrayList(),false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                4,"","", ArrayList(),false
            )
        )

        pagerAdapter.setData(swipeFragments, viewModel.titles.value)
        findChildView<NoScrollViewPager>(R.id.R)!!.let {
            // With four pages, a limit of 4 keeps every page alive while switching tabs.
            it.offscreenPageLimit = 4
            it.adapter = pagerAdapter
            findChildView<PagerTab>(R.id.Q)!!.setViewPager(it)
        }
    }

    /**
     * inflate layout
     */
    override fun getLayoutId() = R.layout.u

    /**
     * initData
     */
    override fun initData() {
        NetworkBroadcastReceiver.registerReceiver(activity)
        ThingSdk.getEventBus().register(this)
        familyService = ServiceFactory.getService<AbsFamilyService>(AbsFamilyService::class.java)
    }

    /**
     * initListener
     */
    override fun initListener() {
        findChildView<ImageView>(R.id.z)!!.setOnClickListener(this)
        findChildView<AppCompatImageView>(R.id.x)!!.setOnClickListener {
            activity?.finish()
        }
        findChildView<PagerTab>(R.id.Q)!!.setOnItemTabClickListener(this)
        findChildView<FloatingActionButton>(R.id.N)!!.setOnClickListener(this)
        findChildView<FloatingActionButton>(R.id.M)!!.setOnClickListener(this)
        findChildView<FloatingActionMenu>(R.id.O)!!.setClosedOnTouchOutside(true)
        findChildView<FloatingActionMenu>(R.id.O)!!.setOnMenuToggleListener { }
    }

    /**
     * initView
     */
    override fun initView() {
        // The batch-delete icon is tinted once during setup; if the drawable cannot be loaded, the
        // button keeps its default image.
        ContextCompat.getDrawable(requireContext(), R.drawable.msgcenter_ic_batch_delete)
            ?.also { drawable ->
                val color = ContextCompat.getColor(requireContext(), R.color.x)
                val tintedDrawable = DrawableTinter.tintDrawableWithColor(drawable, color)
                findChildView<FloatingActionButton>(R.id.M)!!
                    .setImageDrawable(tintedDrawable)
            }

    }

    private val pagerAdapter by pagerAdapterLazy

    /**
     * Restyles the main floating button for the tapped tab and shows the menu only if that tab's
     * page holds messages. Example: with four pages the last index is 3, so tabs 0 to 2 get the
     * tinted favorite icon, label q and color z, and tab 3 gets the delete-favorite icon, label J
     * and color b.
     */
    override fun onItemTabClick(position: Int) {
        currentPosition = position
        findChildView<FloatingActionButton>(R.id.N)!!.setLabelTextColor(
            ContextCompat.getColor(
                ThingSdk.getApplication(),
                R.color.q
            )
        )
        findChildView<FloatingActionButton>(R.id.M)!!.setLabelTextColor(
            ContextCompat.getColor(
                ThingSdk.getApplication(),
                R.color.q
            )
        )

        if (currentPosition < (swipeFragments.size - 1)) {
            findChildView<FloatingActionButton>(R.id.N)!!.labelText =
                activity?.resources?.getString(R.string.q)
            ContextCompat.getDrawable(requireContext(), R.drawable.msgcenter_ic_batch_favorite)
                ?.let {
                    //Set icon color
                    val color = ContextCompat.getColor(requireContext(), R.color.u)
                    DrawableTinter.tintDrawableWithColor(it, color)
                }
                .also {
                    findChildView<FloatingActionButton>(R.id.N)!!
                        .setImageDrawable(it)
                }
            findChildView<FloatingActionButton>(R.id.N)!!
                .setColorNormal(ContextCompat.getColor(requireContext(), R.color.z))
        } else {
            findChildView<FloatingActionButton>(R.id.N)!!.labelText =
                activity?.resources?.getString(R.string.J)
            findChildView<FloatingActionButton>(R.id.N)!!
                .setImageResource(R.drawable.msgcenter_ic_delete_favorite)
            findChildView<FloatingActionButton>(R.id.N)!!
                .setColorNormal(ContextCompat.getColor(requireContext(), R.color.b))
        }
        // The menu is set to INVISIBLE rather than GONE, so it keeps its space in the layout while
        // hidden.
        if (!swipeFragments.isNullOrEmpty() && swipeFragments.size > 0) {
            if (swipeFragments[position].getOriginList().size > 0) {
                //Display floating keys
                findChildView<FloatingActionMenu>(R.id.O)!!.visibility = View.VISIBLE
            } else {
                //Hide floating keys
                findChildView<FloatingActionMenu>(R.id.O)!!.visibility = View.INVISIBLE
            }
        }

    }

    private val viewModel by viewModelLazy

    /**
     * onClick
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.z -> {
                showLoadingDialog()
            }

            // Matches the icon choice in onItemTabClick: on the last tab this button opens batch
            // type 2, and on any other tab batch type 0.
            R.id.N -> {
                if (currentPosition == swipeFragments.size - 1) {
                    openBatchPage(2)
                } else {
                    openBatchPage(0)
                }
            }

            R.id.M -> {
                openBatchPage(1)
            }
        }
    }

    /**
     * show loading dialog
     */
    private fun showLoadingDialog() {
        // The dialog gets the selected tab before it is shown.
        loadingDialog.position = currentPosition
        loadingDialog.show()
    }

    /**
     * open batch page
     *    delete            ,1
     *    favorite          ,0
     *    delete favorite   ,2
     */
    private fun openBatchPage(batchType: Int) {
        // MESSAGE_TYPE is the one-based type given to that page in initViewPager, so tab 2 sends
        // 3. Start, end and devices are sent empty, matching what the pages received.
        val bundle = Bundle().apply {
            putCharSequence("message_start", "")
            putCharSequence("message_end", "")
            putInt("MESSAGE_TYPE", currentPosition + 1)
            putSerializable("message_devices_id", arrayListOf<String>())
            putInt("message_offset", swipeFragments[currentPosition].getOffset())
            putInt(
                "message_current_index",
                swipeFragments[currentPosition].getFirstVisiblePosition()
            )
            putInt("message_batch_type", batchType)
            // For batch type 0 only messages whose favorite flag is 0 are passed on, so messages
            // already marked as favorite are left out; the other batch types get the page's whole
            // list.
            if (batchType == 0) {
                val list = arrayListOf<MsgDetailBean>()
                swipeFragments[currentPosition].getOriginList().forEach {
                    if (it.getCenterMessageBean().getFavorite() == 0) {
                        list.add(it)
                    }
                }
                putSerializable("message_current_list", list)
            } else {
                putSerializable(
                    "message_current_list",
                    swipeFragments[currentPosition].getOriginList() as Serializable
                )
            }
        }
        Router.go(Router.build(activity, "messageBatch", bundle))
    }


    /**
     * onDestroy
     */
    override fun onDestroy() {
        // Balances the event-bus registration done in initData.
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy()
    }


    /**
     * onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view hierarchy being destroyed; clearing the cache forces
        // fresh lookups once the view is recreated.
        viewCache.clear()
    }

    /**
     * onEvent
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel) {
        updateNetworkState(eventModel.isAvailable)
    }

    /**
     * onEventMainThread#RefreshEvent
     */
    override fun onEventMainThread(event: RefreshEvent) {
        // The result's data holds a one-based message type, and subtracting 1 turns it into a tab
        // index. Example: data 2 gives position 1, so only tab 1 reacts while selected; success
        // shows the menu and failure hides it.
        if (event.message == "MESSAGE_HIDDEN_FLOATING") {
            val result = event.data as ResultBean
            val position = (result.data as Int) - 1
            //Determine whether to hide it or not？
            if (result.success) {
                if (currentPosition == position) {
                    //Display floating keys
                    findChildView<FloatingActionMenu>(R.id.O)!!.visibility = View.VISIBLE
                }
            } else {
                if (currentPosition == position) {
                    //Hide floating keys
                    findChildView<FloatingActionMenu>(R.id.O)!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * onPause
     */
    override fun onPause() {
        super.onPause()
        // Closes the menu every time the fragment pauses; the ?. skips this when no view is
        // available.
        findChildView<FloatingActionMenu>(R.id.O)?.close(true)
    }


    /**
     * onResume
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        // Checks connectivity directly on resume instead of waiting for the next network event.
        updateNetworkState(NetworkUtil.isNetworkAvailable(context))
    }

    /**
     * update networkState
     */
    private fun updateNetworkState(isNetOk: Boolean) {
        // The banner TextView M1 is hidden while the network is up and shown while it is down.
        if (isNetOk) {
            ViewClickUtils.hide(findChildView<TextView>(R.id.M1))
        } else {
            ViewClickUtils.show(findChildView<TextView>(R.id.M1))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findChildView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            val root = view ?: return null
            val result = root.findViewById<View?>(viewId) ?: return null
            result
        } as T?
    }

    /**
     * setUserVisibleHint
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Closes the menu when the fragment stops being visible to the user, but only after it has
        // resumed once, so the lookup has a layout to search.
        if (!isVisibleToUser && resumed && findChildView<FloatingActionMenu>(R.id.O) != null) {
            findChildView<FloatingActionMenu>(R.id.O)?.close(true)
        }
    }

    companion object {
        /**
         * create instance
         */
        @JvmStatic
        fun createInstance(): MsgCenterFragment {
            // Starts the fragment with an empty arguments Bundle.
            return MsgCenterFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
