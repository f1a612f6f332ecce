/*
 * Shows the message center for one date range as four swipeable pages, one for each message type
 * from 1 to 4. onCreate sets the layout, then initData reads the range, device ids and starting
 * page from the intent extras. It titles the toolbar with the formatted range and builds the pages
 * and binds them to the pager and tab strip. bindListeners then wires up the toolbar's back image
 * and tab clicks. Every view lookup goes through a cache, so it only works after setContentView
 * has run.
 */
package com.calverex.smart.msgcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterSwipeFragment
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.uispecs.component.NoScrollViewPager
import com.calverex.smart.uispecs.component.tab.PagerTab
import unnamed.BaseActivity
import unnamed.DateParser
import unnamed.EventTracker
import unnamed.FragmentTabAdapter
import unnamed.ServiceLocator
import unnamed.ViewModelFactoryProvider

class MsgCenterSelectDateActivity : BaseActivity(), View.OnClickListener,
    PagerTab.OnItemTabClickListener {
    /**
     * Holds views keyed by id so later lookups skip findViewById; only lookups that find a view
     * are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()


    private lateinit var familyService: AbsFamilyService

    private var startTime: String = ""

    private var endTime: String = ""

    private var deviceIds: ArrayList<String> = arrayListOf()

    private var position: Int = 0

    private val swipeFragments = arrayListOf<MsgCenterSwipeFragment>()

    private val viewModelLazy = lazy {
        ViewModelProvider(this, ViewModelFactoryProvider.instance.getFactory(this)).get(MsgCenterViewModel::class.java)
    }

    /**
     * Built without synchronization on first use of pagerAdapter; it starts with empty fragment
     * and title lists that setData fills in initData.
     */
    private val pagerAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        FragmentTabAdapter(supportFragmentManager, ArrayList(), ArrayList())
    }


    /**
     * initData
     *
     */
    private fun initData() {
        viewModel.loadTitles(this)
        this.familyService = ServiceLocator.getServiceManager()
            .findService(AbsFamilyService::class.java.name) as AbsFamilyService

        // start and end are read as text and later parsed with toLong, so they must hold whole
        // numbers; the same raw strings are then passed to every page.
        this.startTime = intent.extras?.getCharSequence("start").toString()
        this.endTime = intent.extras?.getCharSequence("end").toString()
        deviceIds = intent.extras?.getStringArrayList("deviceIds") as ArrayList<String>
        // position picks the page shown first, and the !! means this screen cannot open without
        // extras.
        position = intent.extras!!.getInt("position")

        //Set title
        val startDate = DateParser.format(this.startTime.toLong())
        val endDate = DateParser.format(this.endTime.toLong())
        // When both bounds format to the same text, the title shows it once; otherwise it reads
        // start, then the string resource l, then end.
        if (startDate == endDate) {
            findViewCached<ActivityToolBar>(R.id.S)!!.setCenterTitle(startDate)
        } else {
            findViewCached<ActivityToolBar>(R.id.S)!!.setCenterTitle("$startDate ${getString(
                R.string.l
            )} $endDate")
        }

        // Clearing first keeps the list at exactly four pages; the pages share the same range and
        // device ids and differ only in their type number, 1 to 4.
        swipeFragments.clear()
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                1, startTime, endTime, deviceIds,false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                2, startTime, endTime, deviceIds,false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                3, startTime, endTime, deviceIds,false
            )
        )
        swipeFragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                4, startTime, endTime, deviceIds,false
            )
        )
        viewModel.titles
        pagerAdapter.setData(swipeFragments, viewModel.titles.value)
        findViewCached<NoScrollViewPager>(R.id.R)!!.let {
            // A limit of 4 retains up to four pages on each side of the current one, so all four
            // pages stay alive while swiping.
            it.offscreenPageLimit = 4
            it.adapter = pagerAdapter
            // The tab strip is attached before currentItem is set, so the starting page from the
            // intent also shows in the tabs.
            findViewCached<PagerTab>(R.id.C1)!!.setViewPager(it)
            it.currentItem = position
        }
    }

    /**
     * initView
     *
     */
    private fun initView() {

    }


    private val pagerAdapter by pagerAdapterLazy


    override fun getPageName(): String {
        return javaClass.simpleName
    }


    /**
     * Sends a tracking event for taps on the first three tabs; a tap on the fourth tab sends
     * nothing.
     */
    override fun onItemTabClick(position: Int) {
        if (position == 0) {
            EventTracker.getInstance().trackEvent("ca84eabc8441b2fbaeaccfc5e88050e4")
        } else if (position == 1) {
            EventTracker.getInstance().trackEvent("1900b56546855dd7ead7be2cb174df53")
        } else if (position == 2) {
            EventTracker.getInstance().trackEvent("0b5b240a0281a668c06c83ce397065ec")
        }
    }

    override fun onClick(v: View?) {
        // bindListeners routes the toolbar's left image here; a click whose id is A1 finishes the
        // activity.
        when (v!!.id) {
            R.id.A1 -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.q)
        initView()
        initData()
        bindListeners()
    }

    private fun bindListeners() {
        findViewCached<ActivityToolBar>(R.id.S)!!.setLeftImageOnClickListener(this)
        findViewCached<PagerTab>(R.id.C1)!!.setOnItemTabClickListener(this)
    }

    /**
     * Returns the cached view or looks it up and stores it; if findViewById finds nothing, the
     * lambda returns null from this function without storing anything, so a later call tries
     * again.
     */
    private fun <T : View> findViewCached(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            this.findViewById<T?>(viewId) ?: return null
        } as T?
    }

    private val viewModel by viewModelLazy
}
