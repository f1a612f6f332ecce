/*
 * Shows a switch bound to DumpDebugState.manager.threadStackDumpEnabled, and the row appears only
 * when the manager reports support and canDumpThreadStack accepts the context saved in onCreate.
 * The cell observes DumpDebugState events on ThingLiveBus from onCreate to onDestroy and refreshes
 * itself on each one. Turning the switch on also starts a thread stack dump right away.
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
 * 是否使用Thread Dump
 */
@ArcherCell
class OpenThreadStackDumpCell : SwitchTextCell(), Observer<DumpDebugState> {

    /**
     * Kept for the show() check; it is null until onCreate gets a non-null context.
     */
    private var context: Context? = null

    override fun onBindViewHolder(viewHolder: SwitchTextViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(SwitchItemBean().apply {
            checked = DumpDebugState.manager.threadStackDumpEnabled
            title = context.getString(R.string.open_thread_stack_dump)
        })
        viewHolder.setOnCheckedChangeListener { _, isOn ->
            DumpDebugState.manager.threadStackDumpEnabled = isOn
            // Only switching on starts a dump, and it passes the application context; switching
            // off only clears the flag.
            if (isOn) {
                DumpDebugState.manager.startThreadStackDump(context.applicationContext)
            }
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
        return DumpDebugState.manager.isSupported && DumpDebugState.manager.canDumpThreadStack(context)
    }
}
