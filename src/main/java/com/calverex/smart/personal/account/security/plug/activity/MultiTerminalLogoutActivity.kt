/*
 * Lists the account's logged-in terminals with the option to log them out. The adapter is given
 * the shared view model and a callback that closes the activity. A coroutine on the main
 * dispatcher uses the presenter on the IO dispatcher to refresh the stored logout code and expiry
 * in AccountHolder when they have expired, then fetches the terminal list. The adapter then
 * receives that list together with the stored code and expiry. The presenter is created in
 * initData, after initView has launched the coroutine, and is released in onDestroy.
 */
package com.calverex.smart.personal.account.security.plug.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calverex.smart.android.user.bean.UserLoginMultiterminalBean
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.personal.account.security.plug.MultiTerminalLogoutContract
import com.calverex.smart.personal.account.security.plug.adapter.MultiTerminalLogoutAdapter
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.theme.R as ThemeR
import unnamed.AccountHolder
import unnamed.BaseActivity
import unnamed.CoroutineActiveChecker
import unnamed.DispatcherProvider
import unnamed.CoroutineLauncher
import unnamed.DeviceTypeUtils
import unnamed.GlobalViewModelStoreOwner
import unnamed.LoginUtils
import unnamed.MultiTerminalLogoutPresenter
import unnamed.MultiTerminalViewModel
import unnamed.StatusBarUtils

class MultiTerminalLogoutActivity : BaseActivity() {
    /**
     * Shared with MultiTerminalLoginActivity through GlobalViewModelStoreOwner, so both screens
     * use the same MultiTerminalViewModel.
     */
    private val viewModel: MultiTerminalViewModel by lazy {
        ViewModelProvider(GlobalViewModelStoreOwner).get(MultiTerminalViewModel::class.java)
    }

    private var presenter: MultiTerminalLogoutContract.IPresenter? = null
    /**
     * Starts as an empty list and is replaced by the fetched list, which may be null.
     */
    private var terminalLoginList: List<UserLoginMultiterminalBean>? = ArrayList()

    private lateinit var recyclerView: RecyclerView
    private var adapter: MultiTerminalLogoutAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_terminal_logout)

        initToolbar()
        initView()
        initData()
    }

    override fun getPageName(): String = "MultiTerminalLogoutActivity"

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(
            this, LoginUtils.getStatusBarColor(this), true, !LoginUtils.isDarkMode(this)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.multi_terminal_logout_title)
        hideTitleBarLine()
        toolBar.setBackgroundColor(resources.getColor(ThemeR.color.toolbar_background))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds once the activity is destroyed.
        presenter?.onDestroy()
    }

    private fun initData() {
        presenter = MultiTerminalLogoutPresenter(this)
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
            itemAnimator.changeDuration = 0
        }

        // The trailing lambda lets the adapter close this screen by calling finishActivity.
        adapter = MultiTerminalLogoutAdapter(this, viewModel) {
            finishActivity()
        }
        recyclerView.adapter = adapter

        // Runs on the main dispatcher, and both server calls are moved to the IO dispatcher.
        // Cancellation is rethrown; any other Exception is only printed, which leaves the list as it was.
        CoroutineLauncher.launch(CoroutineActiveChecker.createScope(
            DispatcherProvider.main()
        )) {

            try {
                // Refresh the stored logout code once it has expired
                if (LoginUtils.isExpired(AccountHolder.expireTime())) {
                    // A null presenter or result makes this null, and the two saves below then
                    // fall back to 0L and an empty code.
                    val multiTerminalInfo = CoroutineLauncher.withContext(DispatcherProvider.io()) {
                        presenter?.getMultiTerminalInfo()
                    }
                    AccountHolder.saveExpireTime(multiTerminalInfo?.expireTime ?: 0L)
                    AccountHolder.saveLoginOutCode(multiTerminalInfo?.loginOutCode ?: "")
                }

                // Runs after the expiry step, so the list is fetched only once any refreshed code
                // has been stored.
                val info = CoroutineLauncher.withContext(DispatcherProvider.io()) {
                    presenter?.getLoginMultiterminal()
                }

                terminalLoginList = info?.terminalLoginList
                // The code and expiry are read back from AccountHolder, so they include any values
                // saved just above, not just what was stored before this screen opened.
                adapter?.updateTerminals(
                    terminalLoginList,
                    AccountHolder.loginOutCode(),
                    AccountHolder.expireTime()
                )

            } catch (e: Exception) {
                // Rethrowing keeps the scope's cancellation working instead of treating it like a
                // failed request.
                if (e is java.util.concurrent.CancellationException) throw e
                e.printStackTrace()
            }
        }

        // On pads the list is limited to a fixed width
        val flMainBg = findViewById<View>(R.id.recycler_view) ?: return
        if (DeviceTypeUtils.isPad()) flMainBg.layoutParams.width = flMainBg.resources.getDimensionPixelOffset(
            BaseR.dimen.pad_content_width
        )
    }

    /**
     * Also the path the adapter's callback takes, so both end in finish().
     */
    override fun finishActivity() {
        finish()
    }

    companion object
}
