/*
 * Shows a list of services in a RecyclerView, with a text view for the empty case, all fed by a
 * view model. onViewCreated finds the views and builds the adapter. The adapter's click handler
 * runs an authorization check before it asks the view model to open the tapped service.
 * onViewCreated then subscribes to the view model's list and message streams and last of all asks
 * it to load. Each list that arrives goes through updateServiceList, which replaces the adapter's
 * rows and switches visibility between the list and the empty view, while each message becomes a
 * toast.
 */
package com.calverex.security.armed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.R
import com.calverex.security.armed.bean.ThirdServiceInfo
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.AuthManager
import unnamed.SecurityViewModel
import unnamed.ServiceAdapter

class SecurityServiceFragment : BaseFragment() {

    companion object {
        fun newInstance(): Fragment = SecurityServiceFragment()
    }

    override fun getLogTag(): String {
        return javaClass.simpleName
    }

    private val viewModel by viewModels<SecurityViewModel>()

    /**
     * This is assigned in onViewCreated before any observer is registered, because
     * updateServiceList reads it and would throw if it were still unset.
     */
    private lateinit var adapter: ServiceAdapter
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.o0)
        emptyView = view.findViewById(R.id.T0)

        // The click handler only opens a service when the auth callback reports true, and
        // otherwise it shows a string-resource toast.
        adapter = ServiceAdapter(mutableListOf()) { item ->
            AuthManager.checkSecurityServiceAuth {
                if (!it) {
                    showToast(R.string.G)
                } else {
                    // requireContext runs inside the auth callback, so the fragment must still be
                    // attached when that callback fires, or it throws.
                    viewModel.openService(
                        this.requireContext(),
                        item.serviceType,
                        item.channelId,
                        item.dealerId,
                        "",
                        item.categoryCode
                    )
                }
            }
        }

        recyclerView?.adapter = adapter

        // These observers are bound to the view's lifecycle, so they stop delivering once the view
        // is destroyed.
        viewModel.serviceList().observe(viewLifecycleOwner) {
            updateServiceList(it)
        }
        viewModel.message().observe(viewLifecycleOwner) {
            showMessage(it)
        }
        viewModel.loadServices()
    }

    private fun updateServiceList(list: List<ThirdServiceInfo>) {

        // Contents are replaced rather than merged, so a list of 3 after a list of 5 leaves 3
        // rows.
        adapter.data.clear()

        // An empty list shows only the empty view and hides the RecyclerView.
        emptyView?.isVisible = list.isEmpty()
        recyclerView?.isVisible = list.isNotEmpty()

        if (list.isNotEmpty()) {
            adapter.data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showMessage(msg: String) {
        showToast(msg)
    }
}
