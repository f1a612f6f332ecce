/*
 * Shows the gesture password settings as a RecyclerView list inside a cell and passes clicks and
 * switch toggles to a presenter. onCreate creates the presenter and asks it to refresh. The
 * presenter answers by calling showMenus with MenuBean data, and updateMenus turns that data into
 * list rows by tag. The raw beans are kept so that a clicked row can be mapped back to its
 * MenuBean. The presenter opens gesture screens with request codes 99, 100 and 101, and
 * onActivityResult handles their results, usually by refreshing.
 */
package com.calverex.smart.personal.account.security.plug.cell.gesture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.security.plug.cell.base.DefaultArcherCell
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.AuthorizeItemDelegate
import unnamed.BaseInfoItem
import unnamed.CloudProjectItemBean
import unnamed.DelegateAdapter
import unnamed.ServiceLocator
import unnamed.SwitchDelegate
import unnamed.SwitchItemBean
import unnamed.ToastUtils2

@ArcherCell
class GestureManagerCell : DefaultArcherCell(), GestureManagerContract.IView {

    /**
     * List given to the adapter. updateMenus rebuilds it in place, and onCreateView reuses it, so
     * rows built before the view exists still appear.
     */
    private val uiItems = ArrayList<IUIItemBean>()
    /**
     * Copy of the beans last shown; findMenuBean searches it by tag.
     */
    private val menuBeans = ArrayList<MenuBean>()
    private var presenter: GestureManagerContract.IPresenter? = null
    private var uiDelegate: DelegateAdapter? = null

    /**
     * Both lists are cleared first, so null or empty input empties the list on screen. Beans whose
     * tag is empty or unknown are skipped. "gestureSetting" and "gestureChange" become clickable
     * rows, and "gestureSwitch" becomes a switch that is checked only when switchMode is 1.
     */
    private fun updateMenus(menuBeans: List<MenuBean>?) {
        this.menuBeans.clear()
        uiItems.clear()
        if (!menuBeans.isNullOrEmpty()) {
            this.menuBeans.addAll(menuBeans)
            for (item in menuBeans) {
                if (!TextUtils.isEmpty(item.tag)) {
                    when (item.tag) {
                        "gestureSetting" -> {
                            val itemBean = CloudProjectItemBean().apply {
                                title = item.title
                                if (!TextUtils.isEmpty(item.subTitle)) {
                                    subTitle = item.subTitle.toString()
                                }
                                tag = item.tag
                            }
                            uiItems.add(itemBean)
                        }

                        "gestureChange" -> {
                            val itemBean = CloudProjectItemBean().apply {
                                title = item.title
                                if (!TextUtils.isEmpty(item.subTitle)) {
                                    subTitle = item.subTitle.toString()
                                }
                                tag = item.tag
                            }
                            uiItems.add(itemBean)
                        }

                        "gestureSwitch" -> {
                            val isChecked = 1 == item.switchMode
                            val itemBean = SwitchItemBean().apply {
                                title = item.title
                                tag = "gestureSwitch"
                                checked = isChecked
                            }
                            uiItems.add(itemBean)
                        }
                        else -> {}
                    }
                }
            }
        }
        // uiDelegate stays null until onCreateView, so a refresh that comes earlier only fills
        // uiItems, and onCreateView shows them later.
        uiDelegate?.setData(uiItems)
    }

    /**
     * Returns the first bean whose tag matches, so with duplicate tags the earlier bean wins;
     * returns null when nothing matches or no beans are held.
     */
    private fun findMenuBean(tag: String): MenuBean? {
        if (menuBeans.size > 0) {
            for (menuBean in menuBeans) {
                if (tag == menuBean.tag) {
                    return menuBean
                }
            }
        }
        return null
    }

    /**
     * Switch rows go to onSwitchChanged and clickable rows to onItemClicked; both listeners
     * capture the RecyclerView's context.
     */
    private fun createDelegates(context: Context): List<BaseUIDelegate<*, *>> {
        val switchDelegate = SwitchDelegate(context).apply {
            setOnCheckChangeListener { onSwitchChanged(context, it) }
        }
        val cloudDelegate = AuthorizeItemDelegate(context).apply {
            setOnItemClickListener { onItemClicked(it) }
        }
        return listOf(switchDelegate, cloudDelegate)
    }

    /**
     * Rows with an empty tag are ignored; for any other row, the tag passed on is always
     * "gestureSwitch", whatever the row's own tag is.
     */
    private fun onSwitchChanged(context: Context, item: SwitchItemBean) {
        if (!TextUtils.isEmpty(item.tag)) {
            // request code 100: verify the gesture before the switch is turned off
            presenter?.onSwitchToggled(
                context, 100,
                item.switchButton, item.isChecked, "gestureSwitch"
            )
        }
    }

    /**
     * A click whose tag matches no held bean does nothing.
     */
    private fun onItemClicked(item: BaseInfoItem) {
        if (!TextUtils.isEmpty(item.tag)) {
            val tag = item.tag
            val menuBean = findMenuBean(tag)
            if (menuBean != null) {
                presenter?.onMenuClicked(menuBean)
            }
        }
    }

    /* 显示设置项 */
    override fun showMenus(data: List<MenuBean>?) {
        updateMenus(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 99: gesture created, 101: gesture changed
            99, 101 -> {
                if (Activity.RESULT_OK == resultCode) {
                    presenter?.refresh()
                }
            }

            // 100: gesture verified before turning the switch off
            100 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // Verification succeeded, so the stored flag is cleared and the gesture
                    // password is off; after a failure the flag keeps its value.
                    PreferencesUtil.set("setting_gesture_password", false)
                } else {
                    ToastUtils2.showShort(
                        ServiceLocator.getContext(),
                        R.string.gesture_verify_failed
                    )
                }
                // Refreshing in both cases rebuilds the switch from the stored flag, so after a
                // failed check it shows the saved state again.
                presenter?.refresh()
            }
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // With a null context no presenter is made, and this refresh, like every later presenter
        // call, does nothing.
        if (context != null) {
            presenter = GestureManagerPresenter(context, this)
        }
        presenter?.refresh()
    }

    override fun onCreateView(parent: ViewGroup): View {
        val recyclerView = RecyclerView(parent.context)
        val recyclerViewParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        recyclerView.layoutParams = recyclerViewParams
        // Nested scrolling is turned off and the height wraps its content, so the list scrolls
        // with its parent instead of on its own.
        recyclerView.isNestedScrollingEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The int overload of setFocusable exists only from API 26, hence the version check.
            recyclerView.setFocusable(View.NOT_FOCUSABLE)
        }
        uiDelegate = DelegateAdapter()
        uiDelegate?.setup(
            recyclerView,
            createDelegates(recyclerView.context),
            LinearLayoutManager(recyclerView.context)
        )
        uiDelegate?.setData(uiItems)
        return recyclerView
    }

    /**
     * Queries gesture support on each call; the cell is shown only when it is supported.
     */
    override suspend fun show(): Boolean {
        return GestureModel.state.isGestureSupported
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

}
