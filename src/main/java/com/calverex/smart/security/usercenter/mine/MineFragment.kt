/*
 * Drives the account page: a header showing the user's name, avatar and contact, a list of action
 * items, and a card for the current service package. onViewCreated builds the list adapter, wires
 * the header clicks, registers as a family-change observer, tints icons in dark mode and starts
 * observing both view models before it asks for the first user load. Later refreshes come from
 * onResume, tab entry and family switches, and each is guarded so it runs only while the page is
 * visible or resumed. Taps on list items go to handleRouter or handleServiceItem, which track an
 * event and then navigate through Router or a view model helper.
 */
package com.calverex.smart.security.usercenter.mine

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.protect.business.R
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.tab.ITabChangeListener
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.security.usercenter.mine.bean.ActionItem
import com.calverex.smart.security.usercenter.mine.bean.PackageItemBean
import com.calverex.smart.security.usercenter.mine.bean.ServiceItemBean
import com.calverex.smart.security.usercenter.mine.bean.ServicePackageBean
import java.util.Locale
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import unnamed.ActionItemAdapter
import unnamed.ColorUtil
import unnamed.EventTracker
import unnamed.FeatureSwitch
import unnamed.ImageTinter
import unnamed.ItemSpacingDecoration
import unnamed.ListenerHolder
import unnamed.LoadingDialogHelper
import unnamed.LoginGate
import unnamed.PurchaseFlags
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ServiceMenuViewModel
import unnamed.ToastUtils
import unnamed.VasServiceViewModel
import unnamed.createBundle
import unnamed.fragmentViewModelLazy

/**
 * 我的页面
 */
class MineFragment : Fragment(R.layout.V), ITabChangeListener, OnFamilyChangeObserver {

    /**
     * mineViewModel supplies the user, the action items and the events, and runs service checks.
     * packageViewModel supplies the service package and unread state, and opens the plan and
     * service pages.
     */
    private val mineViewModel by fragmentViewModelLazy<ServiceMenuViewModel>()
    private val packageViewModel by fragmentViewModelLazy<VasServiceViewModel>()

    // Resolved from the service registry on every access
    private val absFamilyService: AbsFamilyService by object : ReadOnlyProperty<Fragment, AbsFamilyService> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): AbsFamilyService =
            ServiceLocator.findServiceByInterface(AbsFamilyService::class.java.name)
    }
    private val listenerHolder = ListenerHolder()
    /**
     * Sent as "mode_state" when opening the settings mini app. Nothing in this class changes it
     * from 3.
     */
    private var modeState = 3

    /**
     * Assigned in onViewCreated. The observers and refreshMessageDot read it, so they must not run
     * before the view is created.
     */
    private lateinit var adapter: ActionItemAdapter



    /**
     * Order matters here: the adapter is created before observeViewModels, because the observers
     * write into adapter.data as soon as LiveData delivers a value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark mode is judged once per view creation, from whether the color resource m, resolved
        // in the current context, counts as dark to ColorUtil.
        val isDarkMode = ColorUtil.isDark(
            ContextCompat.getColor(
                requireContext(),
                R.color.m
            )
        )

        // Starts empty and is filled by the actionItems observer. Tag clicks go to handleRouter
        // and service-item clicks go to handleServiceItem.
        adapter = ActionItemAdapter(
            mutableListOf(),
            ::handleRouter,
            ::handleServiceItem
        )

        view.findViewById<RecyclerView>(R.id.d1).run {
            // The qualifier is required because inside run an unqualified adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@MineFragment.adapter
        }
        view.findViewById<RecyclerView>(R.id.d1)
            .addItemDecoration(ItemSpacingDecoration(resources))

        view.findViewById<ImageView>(R.id.G).setOnClickListener {
            Router.navigate(Router.createRoute(context, "setting"))
        }


        // The scan icon is visible only when the is_scan_support switch is on, with true passed to
        // FeatureSwitch as the second argument.
        view.findViewById<ImageView>(R.id.F).let {
            it.setOnClickListener {
                EventTracker.getInstance().track("thing_aoU8BQZET9Y8m8e0R3ZnV7zonrdP5ifO")

                val bundle = Bundle().apply {
                    // Tells the scan page where the request came from, using the SCAN_SOURCE
                    // constant.
                    putString("extra_source_from", SCAN_SOURCE)
                }
                Router.navigate(Router.createRouteWithBundle(context, "scan", bundle))
            }
            it.isVisible = FeatureSwitch.isEnabled("is_scan_support", true)
        }

        // Every view referenced by Group r gets the same handler as the avatar below: both track
        // the same event and open personal_info.
        view.findViewById<Group>(R.id.r).referencedIds.forEach {
            view.findViewById<View>(it).setOnClickListener {
                EventTracker.getInstance().track("thing_NEqiR4oHhHc6AZcytoD3QMFzArfbeTc4")
                Router.navigate(Router.createRoute(requireContext(), "personal_info"))
            }
        }
        view.findViewById<SimpleDraweeView>(R.id.g1).setOnClickListener {
                EventTracker.getInstance().track("thing_NEqiR4oHhHc6AZcytoD3QMFzArfbeTc4")
                Router.navigate(Router.createRoute(requireContext(), "personal_info"))
            }


        // Paired with the unregister call in onDestroyView, so each view lifecycle registers and
        // unregisters exactly once.
        absFamilyService.registerFamilyChangeObserver(this)
        //暗黑模式
        applyDarkMode(isDarkMode)
        //数据监听
        observeViewModels()

        // The first load passes false, while later refreshes through requestRefresh pass true.
        // What the flag changes is decided inside the view model.
        mineViewModel.refreshUser(false)
    }

    /**
     * Called on tab entry. The refresh runs only once the view lifecycle is resumed; an earlier
     * entry is left to onResume. viewLifecycleOwner throws if there is no view, so this must only
     * be reached while the view exists.
     */
    override fun onEnter() {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            requestRefresh()
            refreshPackageStatus()
        }
    }

    override fun onLeave() {
    }

    override fun onResume() {
        super.onResume()
        // Keeps a resumed but unselected tab from refreshing.
        if (userVisibleHint) {
            requestRefresh()
            refreshPackageStatus()
        }
    }

    /**
     * A family switch reloads the user and the package state, but only while the view is resumed,
     * matching onEnter.
     */
    override fun onFamilyShift(familyId: Long, familyName: String?) {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            requestRefresh()
            refreshPackageStatus()
        }
    }

    private fun requestRefresh() {
        mineViewModel.refreshUser(true)
    }

    private fun refreshPackageStatus() {
        // Home id 0 means no home is selected, and nothing is refreshed. The callback reads
        // currentHomeId again, so if the family changes before the check returns, the newer id is
        // used to build items.
        if (absFamilyService.currentHomeId == 0L) return
        mineViewModel.checkHasServices { hasServices ->
            mineViewModel.buildActionItems(absFamilyService.currentHomeId, hasServices, PurchaseFlags.isEnabled())
        }

        // The purchased-service card is fetched only when PurchaseFlags is enabled. Otherwise the
        // card keeps whatever state it last had.
        if (PurchaseFlags.isEnabled()) {
            packageViewModel.fetchPurchaseService(resources)
        }
    }


    /**
     * For each Single item whose routerName is tag_serviceMessageList, sets showDot to the unread
     * value and redraws only that position. Other items are left untouched. It runs after each
     * list replacement so the new items get the current dot state.
     */
    private fun refreshMessageDot() {
        packageViewModel.observeUnread {
            adapter.data.forEachIndexed { index, actionItem ->
                val item = actionItem
                if (item is ActionItem.Single && item.routerName == "tag_serviceMessageList") {
                    item.showDot = it
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 处理跳转
     */
    private fun handleRouter(router: String) {
        // Tracking runs before routing for every tag, including tags that end up in the fallback
        // at the end.
        trackRouter(router)
        // Each handled tag returns early. Any other tag, for example "about" or "more_service",
        // falls through and is used directly as the route name.
        when (router) {
            "tag_settings" -> {
                val bundle = Bundle().apply {
                    this.putInt("mode_state", modeState)
                    this.putString(
                        "url",
                        "godzilla://ty11wbxma5cphrpstq"
                    )
                }
                Router.navigate(Router.createRouteWithBundle(requireContext(), "miniApp", bundle))
                return
            }

            "tag_family_setting" -> {
                // Family settings need a selected home. With home id 0, the tap does nothing.
                if (absFamilyService.currentHomeId == 0L) return
                Router.navigate(Router.createRouteWithBundle(requireContext(), "thingsh_family_setting", Bundle().apply {
                    putLong("homeId", absFamilyService.currentHomeId)
                }))
                return
            }

            "tag_camera_module_settings"->{
                val bundle = Bundle().apply {
                    this.putString(
                        "url",
                        "godzilla://ty0es05oacfcqdeqau"
                    )
                }
                Router.navigate(Router.createRouteWithBundle(requireContext(), "miniApp", bundle))
                return
            }

            "tag_vas_settings" -> {
                // Opening VAS settings is left to packageViewModel, which receives the context.
                packageViewModel.openSettings(requireContext())
                return
            }

            "tag_help" -> {
                openHelpCenter()
                return
            }
            "tag_serviceMessageList" -> {
                packageViewModel.openMessageCenter(requireContext())
                return
            }

            else -> {}
        }
        Router.navigate(Router.createRoute(requireContext(), router))
    }

    /**
     * 会员服务项
     */
    private fun handleServiceItem(u: ServiceItemBean) {
        // The LoginGate callback receives a boolean. When it is false, toast f0 is shown and
        // nothing else happens.
        LoginGate.check {
            if (!it) {
                ToastUtils.showShort(requireContext(), R.string.f0)
                return@check
            }
            // managed_service has no case in the when below, so after this extra event it falls to
            // the else branch and navigateToService.
            if (u.categoryCode == "managed_service") {
                EventTracker.getInstance().track("thing_ktouXjoTuaMAMV1rWlIRfLotnEAdo2FN")
            }
            when (u.categoryCode) {
                "cloud_storage" -> {
                    EventTracker.getInstance().track("thing_vThingfXCxI6FGjeMnbZPKuech0eq16Nziy")
                    // The URL loaded by the view model gets a "service" path segment plus
                    // serveType=cloud_storage, the current home id and the device language code as
                    // query parameters. The result is opened in the thingweb page under the "Uri"
                    // key.
                    mineViewModel.loadCloudStorageUrl {
                        val uri = Uri.parse(it)
                            .buildUpon()
                            .appendPath("service")
                            .appendQueryParameter("serveType", "cloud_storage")
                            .appendQueryParameter("homeId", absFamilyService.currentHomeId.toString())
                            .appendQueryParameter("lang", Locale.getDefault().language)
                        Router.navigate(
                            Router.createRouteWithBundle(
                                requireContext(),
                                "thingweb",
                                createBundle("Uri" to uri.toString())
                            )
                        )
                    }
                }

                "maintenance_service" -> {
                    EventTracker.getInstance().track("thing_s74uSAzptl8qmXMNuyAHPplP7iY04osd")
                    // The loading dialog is shown before the asynchronous order check and is
                    // dismissed first thing in its callback. Paid orders open the maintenance
                    // page; all others go to the plan detail.
                    LoadingDialogHelper.show(context)
                    mineViewModel.checkServiceOrderStatus(
                        absFamilyService.currentHomeId,
                        u.categoryCode,
                        u.ecommodityCode
                    ) { paid ->
                        LoadingDialogHelper.dismiss()
                        if (paid) {
                            packageViewModel.openMaintenance(requireContext())
                        } else {
                            navigateToService(u)
                        }
                    }
                }

                else -> {
                    navigateToService(u)
                }
            }
        }

    }

    @SuppressLint("JavaChineseString")
    private fun handlePackageItem(u: PackageItemBean) {
        LoginGate.check {
            if (!it) {
                // Failed login here shows string H instead of the f0 used for service items.
                ToastUtils.showShort(requireContext(), R.string.H)
                return@check
            }
            EventTracker.getInstance().track("thing_JrU8Dh6LLGUwuZCAp6b1ekFrISilbia0")
            // Free packages are mapped by level: "free" with level 2 or 3 becomes "ultimate", and
            // "free" with any other level becomes "interactive". Any other code passes through
            // unchanged. For example, free at level 3 gives "ultimate" with the last argument
            // true, and free at level 1 gives "interactive" with false.
            val code =  if ("free" == u.code) {
                if (u.commodityLevel == 2 || u.commodityLevel == 3) {
                    "ultimate"
                } else {
                    "interactive"
                }
            } else {
                u.code
            }

            // A null channelId or dealerId is sent as an empty string.
            packageViewModel.openPlanH5(
                requireContext(),
                code,
                u.channelId ?: "",
                u.dealerId ?: "",
                u.commodityLevel == 3
            )
        }
    }

    /**
     * 跳转埋点
     */
    private fun trackRouter(tag: String) {
        // Tags without a case, such as tag_camera_module_settings, send no tracking event.
        when (tag) {
            "tag_settings" -> {
                EventTracker.getInstance().track("thing_J8VNlt1Sdu6UZhJPBW5r10B1lplAcDJO")
            }

            "tag_family_setting" -> {
                EventTracker.getInstance().track("thing_PAHzpZahQpeEzhCPUQT38SJUswvjklwz")
            }

            "tag_vas_settings" -> {
                EventTracker.getInstance().track("thing_XQizAkyQqoqNh9JFR7Y5cbVr5XAt4uIV")
            }

            "tag_help" -> {
                EventTracker.getInstance().track("thing_JE4y2sMLnkqAjFUF0QexyMxQw5PA6BVj")
            }

            "about" -> {
                EventTracker.getInstance().track("thing_onMoQi1y5hIez1bXZ1ap1jcrPCqQSE5l")
            }

            "more_service" -> {
                EventTracker.getInstance().track("thing_ZVqz3CAydBb2khlmrfKfAQVdkC6M95xM")
            }

            "tag_dealer_code" -> {
                EventTracker.getInstance().track("thing_HdpkzLR17w99AOAwFSP9Ji5Ruy61ChCU")
            }

            "tag_serviceMessageList" -> {
                EventTracker.getInstance().track("thing_u9V0sYvm3rx6iqA68H1kksQ3AxpCKQPq")
            }
        }
    }

    /**
     * 跳转Hc
     */
    private fun openHelpCenter() {
        // The help center opens with key "main_page". The bundle is attached through
        // RouteBuilder.setExtras rather than createRouteWithBundle.
        val bundle = Bundle().apply {
            putString("key", "main_page")
        }
        Router.navigate(RouteBuilder(context,"helpCenter").apply {
            setExtras(bundle)
        })
    }


    private fun navigateToService(item: ServiceItemBean) {
        // A null serviceType, channelId or dealerId becomes an empty string, while ecommodityCode
        // and categoryCode are passed as they are.
        packageViewModel.openPlanDetail(
            requireContext(),
            item.serviceType ?: "",
            item.channelId ?: "",
            item.dealerId ?: "",
            item.ecommodityCode,
            item.categoryCode
        )
    }

    private fun observeViewModels() {
        // Events are observed so they are delivered, but ignoreEvent discards them.
        mineViewModel.getEventLiveData().observe(viewLifecycleOwner) {
            ignoreEvent(it)
        }


        // Each emission replaces the whole list and redraws it, then re-applies the unread dot to
        // the new items.
        mineViewModel.actionItems.observe(viewLifecycleOwner) { items ->
            adapter.data.clear()
            adapter.data.addAll(items)
            adapter.notifyDataSetChanged()
            refreshMessageDot()
        }

        packageViewModel.servicePackageLiveData.observe(viewLifecycleOwner) {
            bindServicePackage(it)
        }

        mineViewModel.user.observe(viewLifecycleOwner) {
            bindUser(it)
        }
    }

    /**
     * A null bean hides group q and I1. A non-null bean shows group q and attaches the click
     * handler, and the three known variants then set the background and texts. Any other subtype
     * leaves the texts as they were.
     */
    private fun bindServicePackage(bean: ServicePackageBean?) {
        requireView().apply {
            if (bean != null) {
                findViewById<ImageView>(R.id.y).setOnClickListener {
                    onServicePackageClick(bean, it)
                }
                findViewById<Group>(R.id.q).isVisible = true
                // EMPTY shows Q1, clears P1, and puts the name in O1 and the description in I1.
                if (bean is ServicePackageBean.EMPTY) {
                    findViewById<ImageView>(R.id.y).setImageResource(
                        R.drawable.usercenter_img_bg_service_plan
                    )
                    findViewById<TextView>(R.id.Q1).isVisible = true
                    findViewById<TextView>(R.id.P1).text = null
                    findViewById<TextView>(R.id.O1).text = bean.name
                    findViewById<TextView>(R.id.O1).alpha = 0.9F
                    findViewById<TextView>(R.id.I1).apply {
                        isVisible = true
                        alpha = 0.5F
                        text = bean.desc
                    }
                } else if (bean is ServicePackageBean.NORMAL) {
                    findViewById<ImageView>(R.id.y).setImageResource(R.drawable.usercenter_img_bg_service_plan_normal)
                    findViewById<TextView>(R.id.Q1).isVisible = false
                    findViewById<TextView>(R.id.P1).apply {
                        text = bean.name
                        alpha = 0.7F
                    }
                    findViewById<TextView>(R.id.O1).apply {
                        this.text = bean.desc
                        this.alpha = 0.9F
                    }
                    findViewById<TextView>(R.id.I1).apply {
                        isVisible = true
                        alpha = 0.5F
                        text = bean.expiredDesc
                    }
                } else if (bean is ServicePackageBean.EXPIRED) {
                    findViewById<ImageView>(R.id.y).setImageResource(R.drawable.usercenter_img_bg_service_plan_expire)
                    findViewById<TextView>(R.id.Q1).isVisible = false
                    findViewById<TextView>(R.id.P1).apply {
                        text = context.getString(R.string.j0)
                        alpha = 0.9F
                    }
                    findViewById<TextView>(R.id.O1).apply {
                        text = bean.name
                        alpha = 0.5F
                    }
                    findViewById<TextView>(R.id.I1).apply {
                        isVisible = true
                        alpha = 0.3F
                        text = bean.expiredDesc
                    }
                }
            } else {
                findViewById<TextView>(R.id.I1).isVisible = false
                findViewById<Group>(R.id.q).isVisible = false
            }
        }
    }


    private fun onServicePackageClick(bean: ServicePackageBean, view: View) {
        // 处理点击事件
        handlePackageItem(bean.packageItemBean)
    }


    private fun bindUser(userInfo: User) {
        requireView().apply {
            // An empty or null nickname falls back to string d.
            findViewById<TextView>(R.id.N1).text =
                if (!TextUtils.isEmpty(userInfo.nickName)) userInfo.nickName else {
                    requireContext().getString(R.string.d)
                }

            // With no head picture, the default drawable is shown; otherwise Fresco loads the URI.
            if (TextUtils.isEmpty(userInfo.headPic)) {
                findViewById<SimpleDraweeView>(R.id.g1)
                    .setActualImageResource(R.drawable.personal_user_icon_default)
            } else {
                findViewById<SimpleDraweeView>(R.id.g1).setImageURI(userInfo.headPic)
            }
            // Mobile takes priority over email, and if both are empty, string l0 is shown.
            findViewById<TextView>(R.id.E1).text =
                if (!TextUtils.isEmpty(userInfo.mobile)) {
                    userInfo.mobile
                } else if (!TextUtils.isEmpty(userInfo.email)) {
                    userInfo.email
                } else {
                    getString(R.string.l0)
                }
        }
    }

    private fun ignoreEvent(event: String?) {}


    private fun applyDarkMode(isDarkMode: Boolean) {
        // In light mode the colors from the layout are kept. Dark mode sets both header texts and
        // tints icon w to translucent white, and tints icons F and G to opaque white.
        if (!isDarkMode) return
        // 操作文本
            requireView().findViewById<TextView>(R.id.N1).setTextColor(android.graphics.Color.parseColor("#E6FFFFFF"))
            requireView().findViewById<TextView>(R.id.E1).setTextColor(android.graphics.Color.parseColor("#E6FFFFFF"))
            requireView().findViewById<ImageView>(R.id.w).let {
                ImageTinter.applyTint(
                    it,
                    ColorStateList.valueOf(Color.parseColor("#E6FFFFFF"))
                )
            }

        requireView().findViewById<ImageView>(R.id.F).let {
            ImageTinter.applyTint(
                it,
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            )
        }

        requireView().findViewById<ImageView>(R.id.G).let {
            ImageTinter.applyTint(
                it,
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        ThingSdk.getEventBus().unregister(this)
        // Balances the registration made in onViewCreated, so a destroyed view no longer receives
        // family switches.
        absFamilyService.unregisterFamilyChangeObserver(this)
    }

    /**
     * dp converts using system display metrics, not the fragment's resources. For example, 8.dp on
     * a display with density 2 gives 16f.
     */
    companion object {
        fun createInstance() = MineFragment()
        // 扩展属性
        val Number.dp: Float
            get() = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                toFloat(),
                android.content.res.Resources.getSystem().displayMetrics
            )

        /**
         * Sent as extra_source_from when the scan icon is tapped.
         */
        private val SCAN_SOURCE = "4"
    }


}
