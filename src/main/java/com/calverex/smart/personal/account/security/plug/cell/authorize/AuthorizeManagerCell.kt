/*
 * Renders the authorized platforms inside a non-scrolling RecyclerView and passes taps on a
 * platform row to the presenter. On create it builds a presenter and starts a load. The presenter
 * calls setMenuBeans with the result, which rebuilds the UI items and asks the container to re-run
 * show(); show() is true only once some item was built. A successful return from the screen opened
 * with request code 0x97 triggers a reload. menuBeans keeps the source beans so that a tapped row,
 * which carries only text and tag, can be mapped back to its bean.
 */
package com.calverex.smart.personal.account.security.plug.cell.authorize

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.security.plug.cell.base.DefaultArcherCell
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.AuthorizeItemDelegate
import unnamed.ColoredTextItem
import unnamed.CloudProjectItemBean
import unnamed.TextDelegate
import unnamed.UIListAdapter

/**
 * 管理授权
 */
@ArcherCell
class AuthorizeManagerCell : DefaultArcherCell(), AuthorizeManagerContract.IView {
    private var presenter: AuthorizeManagerContract.IPresenter? = null
    private var adapter: UIListAdapter? = null
    private val uiItems = ArrayList<IUIItemBean>()
    private val menuBeans = ArrayList<MenuBean>()

    override suspend fun show(): Boolean {
        return uiItems.isNotEmpty()
    }

    override fun onCreateView(parent: ViewGroup): View {
        val recyclerView = RecyclerView(parent.context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        recyclerView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        recyclerView.isNestedScrollingEnabled = false
        // The int overload of setFocusable exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            recyclerView.focusable = View.NOT_FOCUSABLE
        }
        adapter = UIListAdapter().apply {
            bind(recyclerView, createDelegates(recyclerView.context), LinearLayoutManager(recyclerView.context))
            setItems(uiItems)
        }
        return recyclerView
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // With a null context no presenter is created and loadData is not called, so the cell
        // stays empty.
        context?.let { presenter = AuthorizeManagerPresenter(it, this) }
        presenter?.loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x97 is the request code the presenter sets when it opens the de-authorize screen, and
        // -1 is RESULT_OK.
        if (requestCode == 0x97 && -1 == resultCode) {
            presenter?.loadData()
        }
    }

    override fun setMenuBeans(data: List<MenuBean>?) {
        refreshItems(data)
        containerControl.onCellUpdated(this@AuthorizeManagerCell)
    }

    private fun refreshItems(data: List<MenuBean>?) {
        menuBeans.clear()
        uiItems.clear()
        // Beans with an empty or unrecognised tag are kept in menuBeans but produce no UI item.
        if (!data.isNullOrEmpty()) {
            menuBeans.addAll(data)
            val size = data.size
            for (i in 0 until size) {
                val bean = data[i]
                if (!TextUtils.isEmpty(bean.tag)) {
                    when (bean.tag) {
                        "manageAuthorization" -> {
                            uiItems.add(CloudProjectItemBean().apply {
                                text = bean.title
                                tag = "manageAuthorization"
                            })
                        }

                        "emptyText" -> {
                            uiItems.add(ColoredTextItem().apply {
                                // The item's height in dp comes from the bean's titleSize.
                                heightDp = bean.titleSize.toInt()
                                text = bean.title
                                color = R.color.colorI
                            })
                        }

                    }
                }
            }
        }
        adapter?.setItems(uiItems)
    }

    private fun findMenuBean(tag: String, title: String): MenuBean? {
        val size = menuBeans.size
        if (size > 0) {
            for (i in 0 until size) {
                val bean = menuBeans[i]
                // Every platform row gets the manageAuthorization tag, so rows are told apart by
                // title as well; if two platforms share a title, the first match wins. Other tags
                // match on the tag alone.
                if (tag == "manageAuthorization") {
                    if (tag == bean.tag && title == bean.title) return bean
                } else {
                    if (tag == bean.tag) return bean
                }
            }
        }
        return null
    }

    private fun createDelegates(context: Context): List<BaseUIDelegate<*, *>> {
        return listOf(
            TextDelegate(context),
            AuthorizeItemDelegate(context).apply {
                setOnItemClickListener { bean ->
                    if (!TextUtils.isEmpty(bean.tag)) {
                        val findMenuBean = findMenuBean(bean.tag, bean.text)
                        findMenuBean?.let { presenter?.onMenuClick(context, it) }
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
