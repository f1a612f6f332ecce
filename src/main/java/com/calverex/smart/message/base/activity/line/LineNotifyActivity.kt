/*
 * Shows a LINE notification settings screen as a RecyclerView list with a switch row and a count
 * row, built from MenuBean menus that LineNotifyPresenter delivers through the ILineNotifyView
 * callbacks. onCreate binds the adapter, creates the presenter and asks it for menus. onResume
 * queries notify status and line count, and setNotifySwitch and setLineCount then edit the cached
 * menuBeans and rebuild the rows. Turning the switch on requests authorization; bindUuid then
 * appends the uuid to an authorization URL and enables notify, while turning it off disables
 * notify with an empty URL.
 */
package com.calverex.smart.message.base.activity.line

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.view.ILineNotifyView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.stencil.bean.MenuBean
import java.net.URLEncoder
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.BusinessRequests
import unnamed.CloudProjectItemBean
import unnamed.CloudProjectItemDelegate
import unnamed.ContextProvider
import unnamed.DelegateAdapter
import unnamed.LineNotifyPresenter
import unnamed.ServiceLocator
import unnamed.SwitchDelegate
import unnamed.SwitchItemBean

class LineNotifyActivity : BaseActivity(), ILineNotifyView {

    private lateinit var presenter: LineNotifyPresenter

    private var adapter: DelegateAdapter? = null

    /**
     * Only found views are stored, so an id with no view is looked up again on every call.
     */
    val viewCache = mutableMapOf<Int, View>()

    private var menuBeans: List<MenuBean>? = null

    private val items = mutableListOf<IUIItemBean>()

    /**
     * Last state written by setNotifySwitch; switch events that match it are ignored.
     */
    private var switchOn = false

    private var delegates: List<BaseUIDelegate<*, *>>? = ArrayList()

    /**
     * A value of -1 leaves nativeUrl empty, and then switching on sends no authorization request.
     */
    private var appIndex = -1

    private var nativeUrl = ""

    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Rebuilds items from scratch and drops beans whose tag is empty or unknown. When no rows
     * result, nothing is submitted and the adapter keeps its previous rows. The same items list is
     * passed to the adapter on every rebuild.
     */
    private fun buildItems(menuBeans: List<MenuBean>?) {
        items.clear()
        menuBeans?.let {
            for (menuBean in it) {
                if (menuBean?.tag.isNullOrEmpty()) continue
                when (menuBean?.tag) {
                    CHECK_STATUS_TAG -> {
                        val switchItemBean = SwitchItemBean().apply {
                            setTitle(menuBean?.title)
                            // setNotifySwitch writes 1 for open and 2 for closed, so any value
                            // other than 1 shows the switch off.
                            setChecked(1 == menuBean?.switchMode)
                            setTag(CHECK_STATUS_TAG)
                        }
                        items.add(switchItemBean)
                    }
                    LINE_COUNT_TAG -> {
                        val itemBean = CloudProjectItemBean().apply {
                            setTitle(menuBean?.title)
                            // For a zero count setLineCount stores an empty subtitle, so the row
                            // shows no subtitle.
                            if (!TextUtils.isEmpty(menuBean.subTitle)) {
                                setSubTitle(menuBean?.subTitle.toString())
                            }
                            setTag(LINE_COUNT_TAG)
                        }
                        items.add(itemBean)
                    }
                    else -> {}
                }
            }
        }
        if (items.size > 0) {
            submitItems(items)
        }
    }

    private fun initToolbarTitle() {
        setTitle(getString(R.string.line_notify_title))
        setDisplayHomeAsUpEnabled()
    }

    private fun submitItems(data: MutableList<IUIItemBean>) {
        // Needs initView to have created the adapter first, or the !! throws.
        adapter!!.setData(data)
    }

    companion object {
        private val TAG: String = LineNotifyActivity::class.java.name
        private const val CHECK_STATUS_TAG = "LINE_CHECK_STATUS_TAG"
        private const val LINE_COUNT_TAG = "LINE_COUNT_TAG"
    }

    /**
     * Replaces delegates with a new list holding the switch delegate first and the item delegate
     * second.
     */
    private fun initDelegate() {
        delegates = ArrayList()
        val switchDelegate = SwitchDelegate(this).apply {
            setOnSwitchListener {
                // Skips events that match switchOn, for example when a rebuild after
                // setNotifySwitch rebinds the switch in the same state.
                if (switchOn == it.isChecked()) return@setOnSwitchListener
                if (!switchOn) {
                    if (nativeUrl.isNotEmpty() && appIndex != -1) {
                        presenter.requestAuthorization(nativeUrl, appIndex)
                    }
                } else {
                    // Switching off calls setLineNotify(false, "") directly, with no authorization
                    // step.
                    updateNotifyState(false, "")
                }
            }
        }
        (delegates as ArrayList<BaseUIDelegate<*, *>>).add(switchDelegate)
        val itemDelegate = CloudProjectItemDelegate(this).apply {
            setOnItemClickListener {
                presenter.onLineCountClick()
            }
            // Runs on each bind and sets the title and subtitle colors and the title size in
            // pixels from resources.
            setOnBindListener { holder, _ ->
                val context = ServiceLocator.getApplication()
                holder.getTitleView()
                    .setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.primary_text_color))
                holder.getTitleView().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@LineNotifyActivity.resources.getDimension(com.calverex.smart.uispecs.R.dimen.title_text_size)
                )
                holder.getSubtitleView()
                    .setTextColor(ServiceLocator.getApplication().resources.getColor(com.calverex.smart.theme.R.color.primary_text_color))
            }
        }
        (delegates as ArrayList<BaseUIDelegate<*, *>>).add(itemDelegate)
    }

    private fun initData() {
        // This reads an integer resource, and a value of -1 stops nativeUrl from being built.
        appIndex = ServiceLocator.getApplication().resources.getInteger(R.integer.app_index)
        val serviceName = ServiceLocator.getApplication().getString(R.string.app_scheme)
        if (appIndex != -1) {
            // Fills the thing_native_url format with the app scheme first and the package name
            // second.
            nativeUrl = String.format(
                resources.getString(R.string.thing_native_url),
                serviceName,
                ContextProvider.getContext().packageName
            )
        }
        presenter.loadMenus()
    }

    private fun initPresenter() {
        presenter = LineNotifyPresenter(this, this)
    }

    private fun initView() {
        adapter = DelegateAdapter()
        adapter?.bind(
            getCachedView(R.id.recycler_view) as RecyclerView?,
            getDelegates(),
            createLayoutManager()
        )
    }

    /**
     * Each call rebuilds the delegate list through initDelegate.
     */
    protected fun getDelegates(): List<BaseUIDelegate<*, *>>? {
        initDelegate()
        return delegates
    }

    protected fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(this)
    }

    @SuppressLint("NewApi")
    override fun setNotifySwitch(isOpen: Boolean) {
        menuBeans?.forEach {
            if (it.tag == CHECK_STATUS_TAG) {
                if (isOpen) {
                    it.setSwitchMode(1)
                } else {
                    it.setSwitchMode(2)
                }
                switchOn = isOpen
            }
        }
        showMenus(menuBeans)
    }

    override fun showMenus(menus: List<MenuBean>?) {
        menuBeans = menus
        buildItems(menuBeans)
    }

    override fun getPageName(): String? {
        return null
    }

    private fun updateNotifyState(
        isNotify: Boolean,
        fullUrl: String,
    ) {
        presenter.setLineNotify(isNotify, fullUrl)
    }

    /**
     * The built URL ends with "&state=", so the uuid becomes the state value. For example,
     * "…&state=" plus "ab12" gives "…&state=ab12". An empty URL turns the switch back off.
     */
    override fun bindUuid(uuid: String) {
        val authUrl = buildAuthUrl()
        if (authUrl.isEmpty()) {
            setNotifySwitch(false)
            return
        }
        val fullUrl = StringBuffer(authUrl).append(uuid).toString()
        updateNotifyState(true, fullUrl)
    }

    /**
     * Builds the LINE Notify authorization URL; the encoded region query follows the encoded redirect URI.
     * Returns an empty string when any part is missing.
     */
    private fun buildAuthUrl(): String {
        val clientId = BusinessRequests.instance.getClientId()
        val redirectUrl = BusinessRequests.instance.getRedirectUrl()
        if (clientId.isNullOrEmpty() || redirectUrl.isNullOrEmpty()) return ""
        // A null region ends the build just as a missing client id or redirect URL does.
        val region = presenter.getRegion() ?: return ""
        val regionAppend = "?region=${region}"
        // The string is found by name at run time, and getIdentifier returns 0 when no such
        // resource exists, which explains the > 0 check.
        val lineUrl = this.resources?.getIdentifier("line_notify_url", "string", packageName)
        var urlBase = ""
        if (lineUrl != null && lineUrl > 0) {
            try {
                urlBase = this.resources.getString(lineUrl)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (urlBase.isNullOrEmpty()) return ""
        val sbUrl = StringBuffer(urlBase)
        return try {
            // The redirect URL and the region query are encoded separately and then joined, so the
            // encoded region sits inside the redirect_uri value. For example, region "eu" appends
            // "%3Fregion%3Deu" right after the encoded redirect URL.
            val encodeUrl = URLEncoder.encode(String(redirectUrl.toByteArray(Charsets.UTF_8), Charsets.UTF_8), "UTF-8")
            val regionAppendEncode = URLEncoder.encode(String(regionAppend.toByteArray(Charsets.UTF_8), Charsets.UTF_8), "UTF-8")
            // Each parameter starts with "&", so it follows directly after whatever urlBase ends
            // with.
            sbUrl.append("&client_id=").append(clientId).append("&redirect_uri=")
                .append(encodeUrl).append(regionAppendEncode).append("&state=").toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to run before initData, because initData's loadMenus leads to showMenus,
        // which submits rows to the adapter.
        setContentView(R.layout.activity_line_notify)
        initToolbar()
        initToolbarTitle()
        initView()
        initPresenter()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter can release what it holds.
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Handler() binds to this thread's looper, so both queries run after onResume returns.
        // They repeat on every resume, which refreshes the switch and the count.
        Handler().post {
            presenter.queryNotifyStatus()
            presenter.queryLineCount()
        }
    }

    @SuppressLint("NewApi")
    override fun setLineCount(count: Int) {
        menuBeans?.forEach {
            if (it.tag == LINE_COUNT_TAG) {
                if (count > 0) {
                    it.setSubTitle(Html.fromHtml(count.toString()))
                } else {
                    it.setSubTitle(Html.fromHtml(""))
                }
            }
        }
        showMenus(menuBeans)
    }

    override fun openDeviceManager() {
        // Opens LineDeviceManagerActivity when the presenter reports a click on the count row.
        val intent = Intent(this, LineDeviceManagerActivity::class.java)
        ActivityNavigator.startActivity(this, intent, 0, false)
    }
}
