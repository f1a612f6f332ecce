/*
 * Shows a list of third-party account rows built from the menu beans the presenter delivers.
 * onCreate creates and starts the presenter, which later calls showMenus. That call rebuilds the
 * items and menuBeans lists and refreshes the cell, whose show() is true only when items is
 * non-empty. A click on a row is matched back to its menu bean by tag and title and passed to the
 * presenter, and each bind trims the row's title icon according to the WeChat and LINE bind
 * states.
 */
package com.calverex.smart.personal.account.security.plug.cell.third

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.BaseInfoItem
import unnamed.BindState
import unnamed.BusinessRequests
import unnamed.CloudProjectItemDelegate as SceneInfoDelegate
import unnamed.CloudProjectItemBean as SceneInfoItem
import unnamed.CloudProjectItemDelegate.Holder as SceneInfoViewHolder
import unnamed.TextDelegate
import unnamed.UIListAdapter
import unnamed.ColoredTextItem

@ArcherCell
class ThirdAccountCell : DefaultArcherCell(), ThirdAccountContract.IView {
    /**
     * The adapter receives this same list instance, so bindMenus refills it in place rather than
     * replacing it.
     */
    private val items = ArrayList<IUIItemBean>()
    /**
     * Holds every delivered bean, including those whose tag makes no row, so clicks can be matched
     * back to a bean.
     */
    private val menuBeans = ArrayList<MenuBean>()

    /**
     * Null until onCreateView runs. bindMenus still fills items before then, and onCreateView
     * passes them in.
     */
    private var adapter: UIListAdapter? = null

    private var presenter: ThirdAccountContract.IPresenter? = null

    override fun showMenus(data: List<MenuBean>?) {
        bindMenus(data)
        containerControl.refresh(this@ThirdAccountCell)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // Without a context no presenter exists, so start, onDestroy and clicks all do nothing.
        if (context != null) {
            presenter = ThirdAccountPresenter(context, this)
        }
        presenter?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onCreateView(parent: ViewGroup): View {
        RecyclerView(parent.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            it.isNestedScrollingEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.setFocusable(View.NOT_FOCUSABLE)
            }
            UIListAdapter().also { listAdapter ->
                adapter = listAdapter
                listAdapter.bind(it, createDelegates(it.context), LinearLayoutManager(it.context))
                listAdapter.setItems(items)
            }

            return it
        }
    }

    override suspend fun show(): Boolean {
        return items.isNotEmpty()
    }

    /**
     * Rebuilds both lists from scratch. A null or empty list leaves the cell with no items, so
     * show() becomes false.
     */
    private fun bindMenus(beans: List<MenuBean>?) {
        menuBeans.clear()
        items.clear()
        if (!beans.isNullOrEmpty()) {
            menuBeans.addAll(beans)
            for (bean in beans) {
                if (!TextUtils.isEmpty(bean.tag)) {
                    // Only two tags make rows. thirdAccount becomes an entry row that carries the
                    // title, the optional subtitle and its description, and the tag. emptyText
                    // becomes a spacer whose height in dp is titleSize converted with toInt(). Any
                    // other tag is skipped.
                    when (bean.tag) {
                        "thirdAccount" -> {
                            items.add(SceneInfoItem().also { item ->
                                item.setText(bean.title)
                                if (!TextUtils.isEmpty(bean.subTitle)) {
                                    item.setSubTitle(bean.subTitle.toString())
                                }
                                if (!TextUtils.isEmpty(bean.subTitleContentDesc)) {
                                    item.setSubTitleContentDesc(bean.subTitleContentDesc)
                                }
                                item.setTag(bean.tag)
                            })
                        }
                        "emptyText" -> {
                            items.add(ColoredTextItem().also { item ->
                                item.heightDp = bean.titleSize.toInt()
                                item.text = bean.title
                                item.color = com.calverex.smart.base.R.color.section_color
                            })
                        }
                    }
                }
            }
        }
        // Pushes the refilled list to the adapter when the view already exists.
        adapter?.setItems(items)
    }

    private fun findMenuBean(tag: String?, title: String?): MenuBean? {
        // Matches on tag and title and returns the first bean with both, or null.
        return menuBeans.firstOrNull { it.tag == tag && TextUtils.equals(it.title, title) }
    }

    private fun createDelegates(context: Context): List<BaseUIDelegate<*, *>> {
        return listOf(
            TextDelegate(context),
            SceneInfoDelegate(context).apply {
                this.setOnItemClickListener { ied ->
                    onItemClick(this@ThirdAccountCell, context, ied)
                }
                // Runs on every bind, so the title icon is set for the row being shown.
                this.setOnBindListener { sceneInfoViewHolder, sceneInfoItem ->
                    updateIconVisibility(
                        context,
                        sceneInfoViewHolder,
                        sceneInfoItem
                    )
                }
            }
        )
    }

    /**
     * Rows without a tag are ignored, and so are rows with no bean matching their tag and text.
     * Two beans with the same tag and title both resolve to the first one.
     */
    private fun onItemClick(cell: ThirdAccountCell, context: Context, item: SceneInfoItem) {
        if (!item.getTag().isNullOrEmpty()) {
            val sceneTag = item.getTag()
            val sceneTitle = item.getText()
            val menuBean = cell.findMenuBean(sceneTag, sceneTitle)
            if (menuBean != null) {
                cell.presenter?.onMenuClick(context, menuBean)
            }
        }
    }

    private fun updateIconVisibility(
        context: Context,
        sceneInfoViewHolder: SceneInfoViewHolder,
        sceneInfoItem: SceneInfoItem
    ) {
        // Only thirdAccount rows are changed. The title's compound drawables are cleared on all
        // four sides unless the row is WeChat or LINE and that service's bind state is OPEN.
        // Titles are compared case-insensitively against the localized strings. For example, a row
        // titled with account_wechat keeps its icon while WeChat is OPEN, and any other title
        // always loses it.
        if (!sceneInfoItem.getTag().isNullOrEmpty() && sceneInfoItem.getTag() == "thirdAccount") {
            val sceneTitle = sceneInfoItem.getText()

            val requests = BusinessRequests.instance
            if (requests.getWechatBindState() != BindState.OPEN) {
                val titleTxtWechat = context.getString(R.string.account_wechat)
                if (titleTxtWechat.equals(sceneTitle, ignoreCase = true) && sceneInfoViewHolder.getTitleView() != null) {
                    sceneInfoViewHolder.getTitleView()?.setCompoundDrawables(null, null, null, null)
                }
            }
            if (requests.getLineBindState() != BindState.OPEN) {
                val titleTxtLine = context.getString(R.string.account_line)
                if (titleTxtLine.equals(sceneTitle, ignoreCase = true) && sceneInfoViewHolder.getTitleView() != null) {
                    sceneInfoViewHolder.getTitleView()?.setCompoundDrawables(null, null, null, null)
                }
            }

            val titleTxtLine = context.getString(R.string.account_line)
            val titleTxtWechat = context.getString(R.string.account_wechat)
            if (!titleTxtLine.equals(sceneTitle, ignoreCase = true) && !titleTxtWechat.equals(sceneTitle, ignoreCase = true) && sceneInfoViewHolder.getTitleView() != null) {
                sceneInfoViewHolder.getTitleView()?.setCompoundDrawables(null, null, null, null)
            }
        }
    }

}
