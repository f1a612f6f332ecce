/*
 * Shows three pages of MsgCenterSwipeFragment in a NoScrollViewPager tied to a PagerTab. Every
 * page gets the same home id, message start and end strings and device id list from the launching
 * intent, and the pages differ only by the type number 1, 2 or 3. onCreate sets the layout first,
 * then wires the data and the adapter, then attaches listeners, so every view lookup runs after
 * inflation. Views are fetched through findViewCached, which stores each view it finds in
 * viewCache.
 */
package com.calverex.smart.msgcenter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterSwipeFragment
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.uispecs.component.NoScrollViewPager
import com.calverex.smart.uispecs.component.tab.PagerTab
import unnamed.BaseActivity
import unnamed.EventTracker
import unnamed.FragmentTabAdapter
import unnamed.ServiceLocator
import unnamed.ViewModelFactoryProvider

class MsgCenterDeleteActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener,
    PagerTab.OnItemTabClickListener
{

    // Created on first access, which happens in initData, through the factory supplied by
    // ViewModelFactoryProvider.
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryProvider.instance.getFactory(this))[MsgCenterViewModel::class.java]
    }

    // Built without synchronization; its first use is in initData, called from onCreate.
    private val pagerAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        FragmentTabAdapter(supportFragmentManager, arrayListOf(), arrayListOf())
    }

    private var currentPage = 0

    private var fragments = ArrayList<MsgCenterSwipeFragment>()

    private lateinit var familyService: AbsFamilyService

    private var messageStart: String = ""
    private var messageEnd: String = ""
    private var deviceIds: ArrayList<String> = arrayListOf()

    private fun initData() {
        viewModel.loadTitles(this)
        familyService = ServiceLocator.getServiceManager().findService(AbsFamilyService::class.java.name) as AbsFamilyService
        // If the extra is missing, an empty string is used.
        messageStart = intent.extras?.getCharSequence("message_start")?.toString() ?: ""
        messageEnd = intent.extras?.getCharSequence("message_end")?.toString() ?: ""
        // The !! throws a NullPointerException if the extras bundle or the "message_devices_id"
        // list is absent, so any launcher must supply that list.
        deviceIds = intent.extras?.getStringArrayList("message_devices_id")!!
        // Clearing first keeps the list at exactly three pages even if initData runs again.
        fragments.clear()
        fragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                1, messageStart, messageEnd, deviceIds, true
            )
        )
        fragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                2, messageStart, messageEnd, deviceIds, true
            )
        )
        fragments.add(
            MsgCenterSwipeFragment.newInstance(
                familyService.getCurrentHomeId(),
                3, messageStart, messageEnd, deviceIds, true
            )
        )
        viewModel.titles
        // Titles are taken from the current value of viewModel.titles at this moment, after
        // loadTitles was called above; later changes to that value are not passed to the adapter
        // here.
        pagerAdapter.setData(fragments, viewModel.titles.value)
        (findViewCached(R.id.pagerViewMsgCenter) as NoScrollViewPager).adapter = pagerAdapter
        (findViewCached(R.id.tabMsgCenter) as PagerTab).setViewPager(findViewCached(R.id.pagerViewMsgCenter) as NoScrollViewPager)
        (findViewCached(R.id.pagerViewMsgCenter) as NoScrollViewPager).offscreenPageLimit = 3
    }

    private fun initView() {
        setContentView(R.layout.activity_msg_center_delete)
    }

    override fun getPageName(): String {
        return javaClass.simpleName
    }

    // Reports a tracking event for the selected tab
    override fun onItemTabClick(position: Int) {
        // Positions outside 0 to 2 send no event.
        when (position) {
            0 -> EventTracker.getInstance()
                .trackEvent("ca84eabc8441b2fbaeaccfc5e88050e4")
            1 -> EventTracker.getInstance()
                .trackEvent("1900b56546855dd7ead7be2cb174df53")
            2 -> EventTracker.getInstance()
                .trackEvent("0b5b240a0281a668c06c83ce397065ec")
        }
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which falls to the empty else branch.
        when (v?.id) {
            R.id.ivBackMsgCenter -> {
                finish()
            }
            else -> {

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, because initData looks up the pager and tab
        // views by id.
        initView()
        initData()
        initAdditional()
        // Listeners are attached last, after the adapter is set on the pager.
        initListeners()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Stores the index of the selected page, 0 to 2 for the three fragments.
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun initListeners() {
        (findViewCached(R.id.ivBackMsgCenter) as AppCompatImageView).setOnClickListener(this)
        (findViewCached(R.id.tvDeleteMsgCenter) as TextView).setOnClickListener(this)
        (findViewCached(R.id.pagerViewMsgCenter) as NoScrollViewPager).addOnPageChangeListener(this)
        (findViewCached(R.id.tabMsgCenter) as PagerTab).setOnItemTabClickListener(this)
    }

    private fun initAdditional() {

    }
    // Maps a view id to its view; insertion order is kept by the LinkedHashMap.
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view by id, remembering views that were found
    fun findViewCached(@IdRes viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // A null result is not cached, so a later call for the same id searches again.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
