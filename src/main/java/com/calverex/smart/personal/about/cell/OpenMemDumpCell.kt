/*
 * Shows a switch bound to DumpDebugState.manager.memoryDumpEnabled, and the row appears only when
 * the manager reports support and canDump accepts the context saved in onCreate. Between onCreate
 * and onDestroy, the cell observes DumpDebugState events on ThingLiveBus with observeForever and
 * refreshes itself on each event, so the switch redraws from the manager's current flag.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import androidx.lifecycle.Observer
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.about.cell.base.SwitchTextCell
import com.calverex.smart.personal.setting.plug.R
import unnamed.DumpDebugState
import unnamed.SwitchItemBean
import unnamed.SwitchTextViewHolder

/**
 * 是否开启内存Dump
 */
@ArcherCell
class OpenMemDumpCell: SwitchTextCell(), Observer<DumpDebugState> {

    /**
     * Saved in onCreate for show(); it is null before that, or when onCreate gets null.
     */
    private var context: Context? = null

    override fun onBindViewHolder(viewHolder: SwitchTextViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(SwitchItemBean().apply {
            checked = DumpDebugState.manager.memoryDumpEnabled
            title = context.getString(R.string.open_mem_dump)
        })
        // Toggling writes straight to the shared manager, and the next bind reads the checked
        // state back from that flag.
        viewHolder.setOnCheckedChangeListener { _, isOn ->
            DumpDebugState.manager.memoryDumpEnabled = isOn
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        this.context = context
        ThingLiveBus.with(DumpDebugState::class.java).observeForever(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingLiveBus.with(DumpDebugState::class.java).removeObserver(this)
    }

    override fun onChanged(t: DumpDebugState) {
        containerControl.refresh(this)
    }

    override suspend fun show(): Boolean {
        return DumpDebugState.manager.isSupported && DumpDebugState.manager.canDump(context)
    }
}
