/*
 * Shows the view model's pre-change list as rows of mini-app names with checkboxes, or an empty
 * view when the list is null or empty. onCreateView inflates the binding, and onViewCreated sets
 * up the list and starts observing the view model, so the binding must exist before that observer
 * runs. Each toggle writes goPre into the item and passes it back through updatePreChangeData.
 */
package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsPreChangeData
import unnamed.PreChangeBinding
import unnamed.ToastUtils

class DToolsPreChangeFragment : DToolsBaseFragment() {

    private var _binding: PreChangeBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so every binding access in this
     * fragment must come after inflation.
     */
    private val binding: PreChangeBinding get() = _binding!!

    override fun onCreateView(parent: ViewGroup): View {
        _binding = PreChangeBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun getTitle(): String? {
        return context?.resources?.getString(R.string.dtools_pre_change_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var adapter: PreChangeAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each emission builds a new adapter over the emitted list. For example, three items show
        // three rows and hide emptyView, while null or size 0 hides the list and shows emptyView.
        getViewModel().getPreChangeList().observe(this) {
            if (it != null && it.size > 0) {
                adapter = PreChangeAdapter(it)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The adapter is inner so its holders can reach the fragment's getViewModel.
     */
    inner class PreChangeAdapter(
        private val datas: ArrayList<DToolsPreChangeData>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PreChangeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dtools_pre_change, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PreChangeViewHolder).bind(datas[position])
        }

        inner class PreChangeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val nameView: TextView = view.findViewById(R.id.tv_miniapp_name)
            private val checkBox: CheckBox = view.findViewById(R.id.checkbox_pre_change)
            private var data: DToolsPreChangeData? = null

            fun bind(data: DToolsPreChangeData) {
                this.data = data
                this.nameView.text = data.miniAppName
                // Drop the listener of a recycled row before restoring the checked state
                this.checkBox.setOnCheckedChangeListener(null)
                // A null goPre shows as unchecked.
                this.checkBox.isChecked = data.goPre ?: false
                // The listener changes the same object held in datas, so a row that is scrolled
                // away and bound again shows the toggled state without needing a new emission.
                this.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    data.goPre = isChecked
                    getViewModel().updatePreChangeData(data)
                    ToastUtils.showToast(R.string.dtools_pre_change_toast)
                }
            }
        }
    }
}
