/*
 * Shows a read-only screen of account details. onCreate sets up the layout and the toolbar title
 * and back button, subscribes to the view model's account result, and then asks the view model to
 * fetch. Each result goes through handle with three callbacks. One hides the loading indicator and
 * toasts the message. One shows the indicator. The last hides it and fills three text fields.
 * Views are looked up through a cache kept for the life of the activity.
 */
package com.calverex.security.vas.setting.hosting.sia

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.business.bean.SiaAccountBean
import unnamed.Resource2 as ApiResult
import unnamed.BaseActivity
import unnamed.HomeRoleHelper
import unnamed.ServiceAccountViewModel

class ServiceAccountActivity() : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View>()
    private val viewModel by viewModels<ServiceAccountViewModel>()

    override fun getPageName(): String {
        return this.javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.N)

        // The !! makes a missing toolbar id in this layout throw at startup instead of being
        // skipped.
        findCachedView<ActivityToolBar>(R.id.z1)!!.apply {
            setCenterTitle(this@ServiceAccountActivity.getString(R.string.q0))
            setLeftImageOnClickListener { onBackClick(it) }
        }

        viewModel.getSiaAccount().observe(this) { result ->
            observeAccountResult(result)
        }

        viewModel.fetchSiaAccount()
    }

    private fun observeAccountResult(result: ApiResult<SiaAccountBean>) {
        result.handle({ e, m ->
            HomeRoleHelper.hideLoading()
            showToast(m)
        }, {
            HomeRoleHelper.showLoading(this)
        }, { result ->
            HomeRoleHelper.hideLoading()
            // A null payload leaves the three fields as they were, but the loading indicator is
            // still hidden.
            result?.let {
                findCachedView<TextView>(R.id.H1)!!.text = it.account
                findCachedView<TextView>(R.id.Q1)!!.text = it.channelNumber
                findCachedView<TextView>(R.id.z2)!!.text = it.serialNumber
            }
        })
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    // Looks up a view by id, caching views that were found.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        val cachedView = viewCache[id]
        // A cached view of a different type gives null through the safe cast rather than throwing.
        // A view that isn't found is not cached, so later calls search again.
        return if (cachedView != null) cachedView as? T else findViewById<T>(id)?.also { viewCache[id] = it }
    }
}
