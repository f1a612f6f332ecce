/*
 * Hosts a navigation graph in R.id.k0 with its start destination set to R.id.B, beneath a toolbar
 * with a single close icon. The token extra goes to the view model, which is then given this
 * activity through bindActivity. Both exit paths, the close icon and the back button, call
 * viewModel.onClose and finishActivity, though in different orders.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import unnamed.ActivityNavigator as ActivityNavigator3
import unnamed.BaseActivity
import unnamed.NavControllerFinder
import unnamed.RouterActivateBinding
import unnamed.RouterActivateViewModel
import unnamed.ToolbarIconType

class RouterActivateActivity : BaseActivity() {

    private val viewModel: RouterActivateViewModel by viewModels()
    private lateinit var binding: RouterActivateBinding

    override fun getPageName(): String {
        return PAGE_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RouterActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupNavigation()

        // Assigned after the graph is set; null when the launcher passed a null token.
        viewModel.token = intent.getStringExtra("token")
        viewModel.bindActivity(this)
    }

    private fun initView() {
        binding.toolbar.hideShadow()
        binding.toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon, ToolbarIconType.CLOSE.resId
            ) { onCloseClicked(this, it) })
        // Index 0 is the close icon added just above; the safe call covers a null return.
        val leftBar = binding.toolbar.getLeftView(0);
        leftBar?.contentDescription = getString(R.string.n0)
    }

    private fun setupNavigation() {
        // Finds the controller hosted in the R.id.k0 container.
        val navController = NavControllerFinder.findNavController(this, R.id.k0)
        val navInflater = navController.navInflater.inflate(R.navigation.a)
        // The start destination is changed before the graph is assigned, because assigning the
        // graph navigates to its start destination.
        navInflater.setStartDestination(R.id.B)
        navController.graph = navInflater
    }

    /**
     * Runs super first, then onClose, then finishActivity; the toolbar close path calls
     * finishActivity before onClose.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onClose()
        finishActivity()
    }

    companion object Launcher {
        /**
         * Returned by getPageName as this screen's name.
         */
        private const val PAGE_TAG = "RouterConnectTypeActivity"

        /**
         * Toolbar close handler; the view argument is not read.
         */
        private fun onCloseClicked(activity: RouterActivateActivity, view: View) {
            activity.finishActivity()
            activity.viewModel.onClose()
        }

        fun start(
            activity: Activity,
            token: String?,
            direction: Int,
            finish: Boolean
        ) {
            val intent = Intent(activity, RouterActivateActivity::class.java).apply {
                putExtra("token", token)
            }

            // direction and finish are passed through to the navigator unchanged.
            ActivityNavigator3.start(activity, intent, direction, finish)
        }
    }
}
