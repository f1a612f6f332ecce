/*
 * Hosts the maintenance screen: a toolbar with a tinted create-order button, a tabbed view pager
 * fed by MaintenancePagerAdapter, and an empty-state layout. onCreate runs initView before
 * observeViewModel, so the views are wired before emptyState updates arrive. Both the toolbar's
 * right icon and the tv_create_order text open CreateMaintenanceActivity.
 */
package com.calverex.security.vas.maintenance.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.smart.uispecs.component.ScrollViewPager
import com.calverex.smart.uispecs.component.tab.PagerTab
import unnamed.BaseActivity
import unnamed.DrawableTinter
import unnamed.MaintenancePagerAdapter
import unnamed.TabViewModel

class MaintenanceActivity : BaseActivity() {
    val viewCache = mutableMapOf<Int, View>()
    override fun getPageName(): String {
        return MaintenanceActivity::class.java.name
    }

    private val pagerAdapter by lazy { MaintenancePagerAdapter(this, supportFragmentManager) }
    private val viewModel by viewModels<TabViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        initView()
        observeViewModel()
    }


    /**
     * 观察ViewModel，刷新空布局
     */
    private fun observeViewModel() {
        viewModel.emptyState.observe(this) {
            // Only a true value hides cl_empty; false leaves it as it is, so nothing here shows it
            // again once it has been hidden.
            if(it){
                (findViewCached(R.id.cl_empty) as ConstraintLayout).visibility = View.GONE
            }
        }
    }

    private fun initView() {

        (findViewCached(R.id.toolbar) as ActivityToolBar).setCenterTitle(getString(R.string.maintenance_title))
        (findViewCached(R.id.toolbar) as ActivityToolBar).setLeftImageOnClickListener {
            onBackPressed()
        }
        // If the drawable can't be loaded, tintDrawable is null and that null is passed to
        // setRightImageResource.
        val tintDrawable = ContextCompat.getDrawable(this, R.drawable.vas_maintenance_create_order)?.let {
            DrawableTinter.tintDrawableWithColor(it, ContextCompat.getColor(this, R.color.toolbar_icon_color))
        }
        (findViewCached(R.id.toolbar) as ActivityToolBar).setRightImageResource(tintDrawable)
        (findViewCached(R.id.toolbar) as ActivityToolBar).setRightImageOnClickListener {
            //点击跳转申请维修页面
            CreateMaintenanceActivity.start(this)
        }

        (findViewCached(R.id.view_pager) as ScrollViewPager).adapter = pagerAdapter
        (findViewCached(R.id.view_pager) as ScrollViewPager).offscreenPageLimit = 4
        (findViewCached(R.id.pager_tab) as PagerTab).setViewPager(findViewCached(R.id.view_pager) as ScrollViewPager)
        (findViewCached(R.id.tv_create_order) as TextView).setOnClickListener {
            //点击跳转申请维修页面
            CreateMaintenanceActivity.start(this)
        }
    }

    /**
     * Same id-to-view cache as in ContactActivity: misses are retried on the next call, and found
     * views are kept for the activity's lifetime.
     */
    fun findViewCached(i: Int): View? {
        var view = viewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, MaintenanceActivity::class.java))
        }
    }
}
