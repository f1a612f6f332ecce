/*
 * Shows a list of line push devices of one type and reports check changes to a listener.
 * newInstance puts the type and title in the arguments, which onAttach reads back. A presenter
 * created in onCreate loads the devices on every onStart and returns them through showDevices to
 * the adapter set up in onViewCreated. Checking or unchecking an item forwards its devId to the
 * listener, which must be set with setOnLineDeviceSelectedListener before any item is checked,
 * because that field is lateinit.
 */
package com.calverex.smart.message.base.activity.line

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.adapter.line.LineDeviceSaveListAdapter
import com.calverex.smart.message.base.view.ILineDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import unnamed.LineDeviceListPresenter

class LineDeviceListFragment : Fragment(), ILineDeviceListView, LineDeviceSaveListAdapter.OnItemClickListener {

    companion object Factory2 {
        const val TITLE = "TITLE"
        const val TYPE = "TYPE"

        /**
         * position is not stored in the arguments; only type and title are.
         */
        fun newInstance(type: Long, title: String?, position: Int): LineDeviceListFragment {

            val args = Bundle().apply {
                putLong(TYPE, type)
                putString(TITLE, title)
            }

            return LineDeviceListFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var presenter: LineDeviceListPresenter

    private var title: String? = null

    private lateinit var deviceAdapter: LineDeviceSaveListAdapter
    /**
     * The -1 default is replaced in onAttach; getLong gives 0 when the TYPE key is absent.
     */
    private var deviceType: Long = -1L
    private lateinit var selectedListener: OnLineDeviceSelectedListener

    private fun initView() {
        val layoutManager = LinearLayoutManager(context)
        // requireView works here because initView runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        val recyclerView: RecyclerView = requireView().findViewById(R.id.y0)
        deviceAdapter = LineDeviceSaveListAdapter().apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = this
            setOnItemClickListener(this@LineDeviceListFragment)
        }
    }

    fun setOnLineDeviceSelectedListener(listener: OnLineDeviceSelectedListener) {
        selectedListener = listener
    }

    private fun loadDevices() {
        presenter.loadLineDevices(deviceType)
    }

    private fun createPresenter() {
        presenter = LineDeviceListPresenter(requireContext(),this)
    }

    /**
     * devId must be non-null here, since it is asserted with !! before reaching the listener.
     */
    override fun onItemChecked(view: View, position: Int, bean: LinePushDeviceBean, isSelect: Boolean) {
        if (isSelect) {
            selectedListener.onDeviceSelected(bean.devId!!)
        } else {
            selectedListener.onDeviceDeselected(bean.devId!!)
        }
    }

    override fun showDevices(list: List<LinePushDeviceBean>) {
        deviceAdapter.setUncheckedItems(list)
    }

    interface OnLineDeviceSelectedListener {
        fun onDeviceSelected(devId: String)
        fun onDeviceDeselected(devId: String)
    }

    override fun onAttach(context: Context) {
        // Requires arguments to be set, as newInstance does; they are read before super.onAttach.
        arguments!!.apply {
            title = getString(TITLE)
            deviceType = getLong(TYPE)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is created before super.onCreate, so it exists for the load in onStart and
        // the cleanup in onDestroy.
        createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.t, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the fragment's own destroy handling.
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning to the fragment asks the presenter for the list
        // again.
        loadDevices()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

}
