/*
 * Shows the dark-mode settings as a RecyclerView list built from the presenter's menus and writes
 * the user's choice back to the presenter. onResume asks the presenter to load menus, and the
 * presenter's showMenus call feeds buildItems, which maps tagged MenuBeans to divider, checkable
 * and multi-switch rows. Each delegate listener posts setDarkMode followed by loadMenus, so every
 * choice rebuilds the list from fresh menus. The switchChanged flag, shared by the listeners and
 * buildItems, decides whether the checked row follows the system night setting or the stored dark
 * mode. The toolbar's right text calls presenter.onConfirm.
 */
package com.calverex.smart.personal.setting.dark.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.personal.setting.dark.model.IDarkColorModeView
import com.calverex.smart.personal.setting.dark.plug.OnCheckBoxChangedListener
import com.calverex.smart.personal.setting.dark.plug.OnSwitchMultiListener
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.BaseActivity
import unnamed.CheckableDelegate
import unnamed.CheckableItem
import unnamed.DarkColorModePresenter
import unnamed.DividerItemBean
import unnamed.ItemBackgroundDelegate
import unnamed.StatusBarUtils
import unnamed.SwitchMultiItemBean
import unnamed.SwitchMultiDelegate
import unnamed.UIItemAdapter
import unnamed.UIViewHolder

class DarkColorModeActivity : BaseActivity(), IDarkColorModeView {

    private var recyclerView: RecyclerView? = null

    private var adapter: UIItemAdapter? = null

    private var presenter: DarkColorModePresenter? = null

    private var dirty: Boolean = false

    /**
     * Infix and binds tighter than ==, so this masks the night bits first and then compares them
     * with UI_MODE_NIGHT_YES.
     */
    private fun isNightMode(context: Context): Boolean {
        return context.resources.configuration
            .uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * True only after the multi switch is turned off. Checking a row, turning the switch on and
     * onCreate each clear it again.
     */
    private var switchChanged: Boolean = false

    private fun refreshData() {
        presenter?.loadMenus()
    }

    private val pageName: String = "javaClass"

    private val menuBeans = ArrayList<MenuBean>()

    private val uiItems = ArrayList<IUIItemBean>()

    private var delegates: MutableList<BaseUIDelegate<*, *>>? = ArrayList()

    /**
     * Builds a new list of three delegates: checkable rows, divider backgrounds and the multi
     * switch.
     */
    private fun initDelegate() {
        delegates = ArrayList()
        val checkableDelegate = CheckableDelegate(this)
        checkableDelegate.setOnCheckBoxChangedListener(object : OnCheckBoxChangedListener {
            // The flag is cleared even for a null item. Only a row that became checked triggers an
            // update, so unchecking a row does nothing.
            override fun onCheckBoxChanged(textBean: CheckableItem?) {
               switchChanged = false
                if (textBean  == null) {
                    return
                }
                if (textBean.isChecked()) {
                    // The handler runs the presenter calls on this thread's looper after the
                    // listener returns, rather than inside the adapter callback.
                    Handler().post {
                        presenter?.apply {
                            setDarkMode(textBean.getSwitchMode())
                            loadMenus()
                        }
                    }
                }
            }
        })
        delegates?.add(checkableDelegate)
        val backgroundDelegate = ItemBackgroundDelegate(this)
        // Divider rows are painted with the themed spacer colour, whatever colour the item
        // carries.
        backgroundDelegate.setHolderViewListener(BaseUIDelegate.HolderViewListener<UIViewHolder, DividerItemBean> { holder, item ->
            holder.itemView.setBackgroundColor(ThingTheme.getColor(this, BaseR.color.spacerBackground))
        })
        delegates?.add(backgroundDelegate)

        val switchDelegate = SwitchMultiDelegate(this)
        switchDelegate.setOnSwitchMultiListener(object : OnSwitchMultiListener {
            override fun onSwitchMultiChanged(textBean: SwitchMultiItemBean?) {
                // Turning the switch on sets mode 3 and reloads, unless the stored mode is already
                // 3.
                if (textBean !=null && textBean.isChecked()){
                    switchChanged = false
                    val darkMode = presenter?.getDarkMode()
                    if (darkMode == 3){
                        return
                    }
                    Handler().post {
                        presenter?.apply {
                            setDarkMode(3)
                            loadMenus()
                        }
                    }

                }else{//去关闭 要进行关闭操作

                    // Turning the switch off makes the next buildItems take the checked row from
                    // the system configuration, then stores mode 0 and reloads.
                    switchChanged = true
                    presenter?.getDarkMode()
                    Handler().post {
                        presenter?.apply {
                            setDarkMode(0)
                            loadMenus()
                        }
                    }

                }
            }
        })
        delegates?.add(switchDelegate)
    }

    private fun initPresenter() {
        // The presenter is created once and reused across calls.
        if (null == presenter) {
            presenter = DarkColorModePresenter(this, this)
        }
    }

    private fun initView() {
        recyclerView = findViewById(R.id.darkModeList)
        adapter = UIItemAdapter()
        // setUp receives a freshly built delegate list from getDelegates.
        adapter?.setUp(
            recyclerView,
            getDelegates(),
            createLayoutManager()
        )
    }

    private fun buildItems(menuBeans: List<MenuBean>?) {

        // Both lists are cleared first. On null or empty input the method returns without calling
        // setItems, so the adapter keeps its previous rows.
        this.menuBeans.clear()
        uiItems.clear()

        if (menuBeans.isNullOrEmpty()) {
            return
        }

        this.menuBeans.addAll(menuBeans)

        for (menuBean in menuBeans) {
            // Menus with no tag are skipped, and tags other than the three below add no row.
            if (menuBean.tag.isNullOrEmpty()) {
                continue
            }
            when (menuBean.tag) {

                "empty" -> {
                    val dividerItem =  DividerItemBean()
                    // The divider takes its height from the menu's titleSize.
                    dividerItem.setHeight(menuBean.titleSize)
                    dividerItem.setBackgroundColorRes(BaseR.color.spacerBackground)
                    uiItems.add(dividerItem)
                }

                "dark_mode" -> {
                    val checkableItem = CheckableItem()
                    checkableItem.setTitle(menuBean.title)

                    //选择接口状态
                    val switchMode = menuBean.switchMode
                    //当前本地的状态
                    val darkMode = presenter?.getDarkMode()

                    // After the switch was turned off, the row with switchMode 1 is checked in
                    // night mode and the row with switchMode 2 in day mode. For example, with the
                    // system at night, row 1 is checked and row 2 is not.
                    if (switchChanged){
                       if (isNightMode(this)){//夜间
                           if (switchMode  == 1){//用户选中夜晚模式
                               checkableItem.setChecked(true);
                           }else{
                              checkableItem.setChecked(false)
                           }
                       }else{//日间
                           if (switchMode  == 2){//用户选中日间模式
                               checkableItem.setChecked(true);
                           }else{
                              checkableItem.setChecked(false)
                           }

                       }
                       //手机深浅色模式切换
                    }else{//选择本地
                        // Otherwise a stored mode of 1 checks the switchMode 1 row. Any other
                        // value, such as 0, 3 or null with no presenter, checks the switchMode 2
                        // row.
                        if (darkMode == 1){
                            if (switchMode  == 1){//用户选中夜晚模式
                                checkableItem.setChecked(true);
                            }else{
                                checkableItem.setChecked(false)
                            }
                        }else{
                            if (switchMode  == 2){//用户选中日间模式
                                checkableItem.setChecked(true);
                            }else{
                                checkableItem.setChecked(false)
                            }

                        }
                    }


                    // The checkable listener later passes this mode to setDarkMode.
                    checkableItem.setSwitchMode(menuBean.switchMode)
                    uiItems.add(checkableItem)
                }
                "dark_mode_switch" -> {
                    val switchItem = SwitchMultiItemBean()
                    switchItem.setTitle(menuBean.title)
                    switchItem.setSubTitle(menuBean.subTitleContentDesc)

                    // The switch is shown on only when the menu's switchMode is 3.
                    if (menuBean.switchMode != 3) {
                        switchItem.setChecked(false)
                    } else {
                        switchItem.setChecked(true)
                    }
                    uiItems.add(switchItem)
                }
            }
        }

        // setItems is only called with a non-empty list.
        if (uiItems.size > 0) {
            setItems(uiItems)
        }
    }

    protected fun getDelegates(): MutableList<BaseUIDelegate<*, *>>? {
        // Every call rebuilds the delegates and replaces the field.
        initDelegate()
        return delegates
    }

    protected fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(this)
    }

    fun setItems(data: List<IUIItemBean>?) {
        adapter?.setData(data)
    }

    override fun showMenus(menuBeans: MutableList<MenuBean>?) {
        buildItems(menuBeans)
    }

    override fun getPageName(): String {
        return pageName
    }

    override fun initSystemBarColor() {
        val color = ContextCompat.getColor(this, ThemeR.color.toolbarBackground)
        StatusBarUtils.setStatusBarColor(this, color, true, !ThingTheme.isDarkColor(color))
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(
            getString(R.string.darkModeTitle)
        )
        // The lambda reads presenter when tapped, so it still works although initPresenter runs
        // after initToolbar.
        val view = setDisplayRightBlackText { view ->
            presenter?.onConfirm()
            }
        view.text = getString(BaseR.string.toolbarRightText)
        view.setTextColor(
            resources.getColor(ThemeR.color.toolbarRightTextColor)
        )
        hideTitleBarLine()
        toolBar.setBackgroundColor(
            resources.getColor(ThemeR.color.toolbarBackground)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityDarkColorMode)
        // Toolbar first, then the presenter, then the list, whose delegates use the presenter.
        // Both flags start false on each creation.
        initToolbar()
        initPresenter()
        initView()
        switchChanged=false
        dirty=false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its own resources after the activity's teardown.
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Menus reload on every resume, so changes made elsewhere appear when the screen returns.
        refreshData()
    }
}
