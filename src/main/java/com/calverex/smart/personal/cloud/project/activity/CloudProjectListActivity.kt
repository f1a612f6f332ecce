/*
 * Shows cloud project menu entries in a RecyclerView and passes taps to a presenter. onCreate
 * creates the presenter and binds the adapter with two delegates, one for project rows and one for
 * divider rows. Each onResume asks the presenter to load data, which comes back through
 * showCloudProjects. buildMenuItems turns the beans into rows and keeps the beans so that a tapped
 * row's tag can be mapped back to its bean. When the presenter reports completion, the screen
 * returns RESULT_OK and finishes.
 */
package com.calverex.smart.personal.cloud.project.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.personal.cloud.project.controller.ICloudProjectView
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.BaseInfoItem
import unnamed.CloudProjectItemBean
import unnamed.CloudProjectItemDelegate
import unnamed.CloudProjectPresenter
import unnamed.DelegateAdapter
import unnamed.DividerItemBean
import unnamed.ItemBackgroundDelegate
import unnamed.UIViewHolder

class CloudProjectListActivity : BaseActivity(), ICloudProjectView {

    private var recyclerView: RecyclerView? = null
    private var adapter: DelegateAdapter? = null
    private var presenter: CloudProjectPresenter? = null
    private val pageName = "CloudProjectListActivity"


    /**
     * Holds every loaded bean, including beans that produce no row, for tag lookup on click.
     */
    private val menuBeans = ArrayList<MenuBean>()
    private val uiItems: MutableList<IUIItemBean> = ArrayList()
    /**
     * initDelegate replaces this list with a new ArrayList, which the casts below rely on.
     */
    private var delegates: List<BaseUIDelegate<*, *>>? = ArrayList()

    private fun initState() {

    }

    private fun initTitle() {
        setDisplayHomeAsUpEnabled()
        setTitle(getString(R.string.E0))
    }

    /**
     * Runs on every resume, so the list reloads whenever the screen returns to the foreground.
     */
    private fun initData() {
        presenter?.loadCloudProjects()
    }

    private fun initDelegate() {
        delegates = ArrayList()
        val cjld = CloudProjectItemDelegate(this)
        // Taps on rows with an empty tag, or with a tag that matches no bean, are ignored.
        cjld.setOnItemClickListener { infoItem: BaseInfoItem ->
            if (!TextUtils.isEmpty(infoItem.tag)) {
                val tag = infoItem.tag
                val bean = findMenuBean(tag)
                bean?.let {
                    presenter?.onItemClick(this, it)
                }
            }
        }
        (delegates as ArrayList<BaseUIDelegate<*, *>>).add(cjld)

        val backgroudDelegate = ItemBackgroundDelegate(this)
        // Paints each divider row's background with the theme color on every bind.
        backgroudDelegate.setHolderViewListener(BaseUIDelegate.HolderViewListener<UIViewHolder, DividerItemBean> { holder: UIViewHolder, dataBean: DividerItemBean? ->
            holder
                    .itemView.setBackgroundColor(
                            ThingTheme.getColor(
                            this, BaseR.color.i))
        })
        (delegates as ArrayList<BaseUIDelegate<*, *>>).add(backgroudDelegate)

    }

    private fun initPresenter() {
        presenter = CloudProjectPresenter(this, this)
    }

    private fun initView() {
        recyclerView = findViewById<RecyclerView>(R.id.J)
        adapter = DelegateAdapter()
        // The adapter is bound once, and the delegates are created during this call.
        adapter!!.bind(recyclerView, createDelegates(), createLayoutManager())
    }

    /**
     * Clears both lists first. Null or empty input submits an empty list so old rows disappear.
     * The tag "empty" becomes a divider whose size comes from titleSize, "cloudProject" becomes a
     * project row, and any other tag adds no row. For example, tags [empty, cloudProject, other]
     * give two rows and three stored beans.
     */
    private fun buildMenuItems(datas: List<MenuBean>?) {
        menuBeans.clear()
        uiItems.clear()
        if (datas.isNullOrEmpty()) {
            submitItems(uiItems)
            return
        }
        menuBeans.addAll(datas)
        for (menuBean in datas) {
            if (TextUtils.isEmpty(menuBean?.tag)) {
                continue
            }
            if (menuBean?.tag == "empty") {
                val emptyItem = DividerItemBean()
                emptyItem.setSize(menuBean.titleSize)
                emptyItem.setBackgroundColorRes(BaseR.color.i)
                uiItems.add(emptyItem)
                continue
            }
            if (menuBean?.tag == "cloudProject") {
                val item = CloudProjectItemBean()
                item.setTitle(menuBean.title)
                item.setSubTitle(menuBean.subTitle.toString())
                item.setTag( "cloudProject")
                uiItems.add(item)
            }
        }
        submitItems(uiItems)

    }

    /**
     * Linear search that returns the first bean with the tag. Because every project row is tagged
     * "cloudProject", a tap on any of them resolves to the first bean with that tag.
     */
    private fun findMenuBean(tag: String): MenuBean? {
        if (menuBeans.size > 0) {
            val size = menuBeans.size
            for (i in 0 until size) {
                val menuBean = menuBeans[i]
                if (tag == menuBean?.tag) {
                    return menuBean
                }
            }
        }

        return null
    }

    protected fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(this)
    }

    /**
     * Items submitted before initView creates the adapter are dropped.
     */
    fun submitItems(data: List<IUIItemBean>?) {
        if (adapter != null) {
            adapter?.setData(data)
        }
    }


    override fun showCloudProjects(cloudProjectList: List<MenuBean>?) {
        buildMenuItems(cloudProjectList)
    }

    override fun getPageName(): String {
        return pageName
    }

    /**
     * The presenter is created here, before onResume calls initData, which needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v)
        initToolbar()
        initState()
        initPresenter()
        initTitle()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onProjectDone() {
        setResult(RESULT_OK)
        ActivityNavigator.finishActivity(this, 1)
    }

    /**
     * Each call rebuilds the delegate list from scratch.
     */
    protected fun createDelegates(): List<BaseUIDelegate<*, *>>? {
        initDelegate()
        return delegates
    }


}
