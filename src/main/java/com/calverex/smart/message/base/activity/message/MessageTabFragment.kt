/*
 * Runs a tabbed message screen: a view pager gets its adapter from MessageCustomService when that
 * service returns one, and falls back to MessagePagerAdapter otherwise, with a PagerTab strip
 * bound to the pager. An activity-scoped MessageTabViewModel supplies container, red-dot and tip
 * LiveData, and the fragment observes these to rebuild the tabs, pick the selected tab and toggle
 * dots. Edit mode is driven by bus events: SelectedCountEvent locks the pager and turns the
 * toolbar into a selection title with a Done action, and EditStateEvent restores normal mode.
 * onEnter and onLeave come from the host; onEnter arms a one-time jump to a tab that shows a red
 * dot.
 */
package com.calverex.smart.message.base.activity.message

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simpleEventBusB
import com.calverex.smart.message.R
import com.calverex.smart.message.custom.IMessageViewPagerAdapter
import com.calverex.smart.message.custom.MessageCustomService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.R as UispecsR
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.EditStateEvent
import unnamed.EventTracker
import unnamed.FragmentMessageTabBinding
import unnamed.MessagePagerAdapter
import unnamed.MessageTabViewModel
import unnamed.MessageListRefreshEvent
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.SelectedCountEvent
import unnamed.StatusBarUtils
import com.calverex.smart.uispecs.component.tab.PagerTab

class MessageTabFragment : BaseFragment() {
    private lateinit var pagerTab: PagerTab
    private lateinit var adapter: IMessageViewPagerAdapter
    private lateinit var binding: FragmentMessageTabBinding
    private var needsStatusBar = false
    /**
     * Set by onEnter and cleared by onLeave, or by the first red-dot observation that selects a
     * tab, so the automatic jump happens at most once per entry.
     */
    private var entered = false
    /**
     * Cleared in onDestroyView so that cached views do not outlive the view hierarchy they were
     * taken from.
     */
    val viewCache = mutableMapOf<Int, View>()

    private val viewModel: MessageTabViewModel by lazy {
        // Scoped to the activity, so this state is shared with anything in the same activity that
        // asks for this class, and it survives recreation of this fragment's view.
        ViewModelProvider(requireActivity())[MessageTabViewModel::class.java]
    }

    override fun getLogTag() = "message_tab"

    fun clearCache() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        simpleEventBusB(viewLifecycleOwner, this)
        binding = FragmentMessageTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun onEnter() {
        entered = true
        viewModel.refreshUnread(requireContext())
    }

    /**
     * 编辑态改变
     */
    fun onEvent(event: SelectedCountEvent) {
        // With count 3 the selected-items string is formatted with 3; with count 0 or less the
        // plain edit label is shown instead.
        val title =  if (event.count > 0) {
            resources.getString(R.string.thing_message_item_selected).format(event.count)
        } else {
            getString(BaseR.string.edit)
        }
        setToolbarTitle(title)
        // Locking stops swiping between tabs while items are selected; the EditStateEvent handler
        // unlocks the pager.
        binding.vpMessage.setLocked(true)
        toolbar.findViewById<ImageView>(UispecsR.id.iv_toolbar_menu).visibility = View.GONE
        setPagerTabVisibility(View.GONE)
        showEditAction(true)
        // The navigation icon is removed during edit mode; it comes back only in standalone mode,
        // through initBackNavigation on EditStateEvent.
        toolbar.navigationIcon = null
    }

    private fun isAsTab(): Boolean {
        // Missing arguments or a missing key count as standalone, which adds back navigation.
        return arguments?.getBoolean("asTab") ?: false
    }

    private fun showEditAction(visible: Boolean) {
        // The Done text, color and listener are set again on every call, including calls that hide
        // it; only the visibility depends on the flag.
        val tvEdit = toolbar.findViewById<TextView>(UispecsR.id.tv_toolbar_right)

        tvEdit.setText(BaseR.string.done)
        tvEdit.setTextColor(ThingTheme.getColor(requireContext(), ThemeR.color.toolbar_action_text))
        tvEdit.setOnClickListener {
            onDoneClick(it)
        }

        tvEdit.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onEventMainThread(complete: EditStateEvent) {
        binding.vpMessage.setLocked(false)
        toolbar.findViewById<ImageView>(UispecsR.id.iv_toolbar_menu).visibility = View.VISIBLE
        setPagerTabVisibility(View.VISIBLE)
        showEditAction(false)
        // When used as a tab the title stays empty; standalone with at most one page shows the
        // message center title because the strip is hidden, and with several pages the tabs name
        // the page instead.
        if (isAsTab()) {
            setToolbarTitle("")
        } else {
            // Reads the adapter set in onViewCreated, so this handler needs the view to have been
            // created first.
            if (binding.vpMessage.adapter!!.count <= 1) {
                setToolbarTitle(getString(BaseR.string.message_center_title))
            } else {
                setToolbarTitle("")
            }
            initBackNavigation()
        }
    }

    private fun setPagerTabVisibility(visibility: Int) {
        val visible = pagerTab.visibility
        // Does nothing when the strip already has the requested state; asking for VISIBLE with 0
        // or 1 pages keeps it GONE.
        if (visible != visibility) {
            val count = binding.vpMessage.adapter!!.count
            if (visibility == View.VISIBLE && count <= 1) {
                pagerTab.visibility = View.GONE
            } else {
                pagerTab.visibility = visibility
            }
        }
    }

    fun onLeave() {
        entered = false
        // Posts the same event as the Done button, so leaving the screen always ends edit mode.
        ThingSdk.getEventBus().post(EditStateEvent())
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOnResume(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView(view)
        if (!isAsTab()) {
            initBackNavigation()
        }

        if (needsStatusBar) {
            needsStatusBar = false
            initStatusBar()
        }

        addToolbarIcon(
            R.drawable.personal_message_setting,
            this::onSettingClick
        ).contentDescription = getString(R.string.message_setting)
        toolbar.findViewById<ImageView>(UispecsR.id.iv_toolbar_menu)
            .setColorFilter(ThingTheme.getColor(requireContext(), ThemeR.color.toolbar_icon_tint))

        // A custom adapter must also extend PagerAdapter, or the cast on the next line throws.
        adapter = serviceOf(MessageCustomService::class)?.createViewPagerAdapter(childFragmentManager)
            ?: MessagePagerAdapter(childFragmentManager)
        binding.vpMessage.adapter = adapter as PagerAdapter


        pagerTab = setupPagerTab(binding.vpMessage)
        pagerTab.setHasIndicator(false)
        pagerTab.setSelectTextColor(ContextCompat.getColor(requireContext(), R.color.tab_text_selected))
        pagerTab.setUnSelectTextColor(ContextCompat.getColor(requireContext(), R.color.tab_text_normal))
        pagerTab.setOnItemTabClickListener {
            onTabItemClick(it)
        }

        viewModel.containerList.observe(viewLifecycleOwner) { data ->
            adapter.setData(data)
            (adapter as PagerAdapter).notifyDataSetChanged()
            // Runs after setData and notifyDataSetChanged so that the tabs are rebuilt from the
            // updated adapter.
            pagerTab.refreshTabs()

            // Only lists with two or more containers show the strip; a null, empty or single-item
            // list hides it and, in standalone mode, shows the message center title.
            if (!data.isNullOrEmpty() && data.size != 1) {
                //设置红点状态
                var focusIndex = -1
                // Every tab's dot and description are updated, and focusIndex keeps the first
                // dotted index; an exception for one index is swallowed so the remaining tabs are
                // still processed.
                data.forEachIndexed { index, bean ->
                    try {
                      if (bean.isShowRedDot) {
                            if (focusIndex == -1) {
                                focusIndex = index
                            }
                            pagerTab.showRedDot(index);
                        } else {
                            pagerTab.hideRedDot(index);
                        }
                        pagerTab.getIndicatorView(index)?.let {
                            it.contentDescription = bean.contentDesc
                        }
                    } catch (e: Exception) {
                    }
                }

                if (focusIndex == -1) {
                    //默认选中第一个 tab
                    focusIndex = 0
                }

                // the tab index is only taken from the activity intent when the arguments carry none
                var tabIndex = -1
                // A category in the fragment arguments, even an empty one, turns off the intent
                // lookup.
                if (arguments?.getString("category") == null) {
                    activity?.intent?.extras?.getString("category")?.let { category ->
                        tabIndex = try {
                            if (TextUtils.isEmpty(category)) {
                                -1
                            } else {
                                // With 3 containers, "5" clamps to 2 and "-2" to 0; a non-numeric
                                // value throws in toInt and yields -1, which falls back to
                                // focusIndex.
                                val index = category.toInt()
                                if (index < 0) {
                                    0
                                } else if (index >= data.size) {
                                    data.size - 1
                                } else {
                                    index
                                }
                            }
                        } catch (e: Exception) {
                            -1
                        }
                    }
                }

                // An explicit category index wins over the red-dot focus.
                val selectIndex = if (tabIndex != -1) {
                    tabIndex
                } else {
                    focusIndex
                }

                pagerTab.onPageSelected(selectIndex)

            } else {
                pagerTab.visibility = View.GONE
                if (!isAsTab()) {
                    setToolbarTitle(getString(BaseR.string.message_center_title))
                }
            }
        }

        // Dots are applied to the tab strip by position; while entered is set, the first dotted
        // index is selected and entered is cleared.
        viewModel.redDotList.observe(viewLifecycleOwner) { data ->
            data.forEachIndexed { index, bean ->
                try {
                  if (bean.isShowRedDot) {
                        if (entered) {
                            entered = false
                            //进来聚焦切换
                            pagerTab.onPageSelected(index)
                        }
                        pagerTab.showRedDot(index);
                    } else {
                        pagerTab.hideRedDot(index);
                    }
                } catch (e: Exception) {
                }
            }

        }

        viewModel.tipVisible.observe(viewLifecycleOwner) { visible ->
            binding.tipView.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Called after all observers are registered, so the first container result reaches the
        // observer above.
        viewModel.loadContainers(requireContext())
    }

    fun onEventMainThread(refreshMsgTab: MessageListRefreshEvent) {
        val containerBeans = viewModel.containerList.value
        containerBeans?.forEach {
            // Refreshes only when the event's tag matches a container that currently shows a red
            // dot; the return ensures at most one refresh per event.
            if (it.fragmentTag == refreshMsgTab.fragmentTag && it.isShowRedDot) {
                viewModel.refreshUnread(requireContext())
                return
            }
        }
    }

    private fun initStatusBar() {
        activity?.let {
            val color = ContextCompat.getColor(it, UispecsR.color.status_bar_color)
            val isDarkColor = ThingTheme.isDarkColor(color)
            // Dark status-bar content is requested when the bar color is light, hence the negated
            // flag.
            StatusBarUtils.setStatusBarColor(activity, color, true, !isDarkColor)
        }
    }

    private fun initView(view: View) {
        val toolbarView = view.findViewById<View>(UispecsR.id.toolbar_top_view)

        // Insets are handled on the toolbar view but padding is applied both to it and to the root
        // layout.
        ViewCompat.setOnApplyWindowInsetsListener(toolbarView) { it, insets ->
            applyWindowInsets(toolbarView, view, it, insets)
        }
    }

    private fun applyWindowInsets(
        toolbarView: View,
        rootLayout: View,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        //适配 toolbar 的 top 间距
        toolbarView.updatePadding(top = systemBars.top)
        //适配 底部导航栏 的间距
        rootLayout.updatePadding(bottom = systemBars.bottom)

        // Returning CONSUMED stops the insets from reaching child views, so these two paddings are
        // the only inset handling.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onDoneClick(view: View) {
        ThingSdk.getEventBus().post(EditStateEvent())
    }

    private fun onSettingClick(view: View) {
        Router.navigate(RouteBuilder(context, "push_setting"))
        EventTracker.track("4cIwfe6deeVcNzNdqL1SV")
    }

    private fun onTabItemClick(index: Int) {
        // Each tab tap refreshes unread counts, then reports the tapped container's event name;
        // index must be within adapter.getData().
        viewModel.refreshUnread(requireContext())
        //点击上报
        val bean = adapter.getData()[index]
        EventTracker.track(bean.eventName)
    }
}
