/*
 * Shows an upload-log row. A tap looks up SchemeService through ServiceLocator and, when that
 * service has a route for "upload_log_action", starts that route. The route's bundle carries the
 * action name and the current memory and thread-stack dump flags from DumpDebugState.manager. The
 * flags are read at tap time, so they match whatever the dump switch cells last wrote to the same
 * manager.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.api.service.SchemeService
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.about.cell.base.ClickableTextCell
import com.calverex.smart.personal.setting.plug.R
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.DumpDebugState
import unnamed.Router
import unnamed.ServiceLocator

/**
 * 上传日志
 */
@ArcherCell
class UploadLogCell: ClickableTextCell() {

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(CellModel().apply {
            title = context.getString(R.string.upload_log)
        })
        viewHolder.itemView.setOnClickListener {
            onUploadLogClick(it)
        }
    }

    private fun onUploadLogClick(v: View) {
        val context = v.context
        showLogUploadDialog(context)
    }

    private fun showLogUploadDialog(context: Context) {
        // The service is looked up by its class name. If there is none, the safe call below yields
        // null, and the route check treats that case the same as an unknown route.
        val service = ServiceLocator.instance.getService<SchemeService>(SchemeService::class.java.name)
        // The dialog opens only when findRoute returns non-null for "upload_log_action"; otherwise the
        // click does nothing.
        if(service?.findRoute("upload_log_action") != null) {
            val bundle = Bundle()
            // The receiving route has to read these bundle keys by the same literal names:
            // "action", "dumpMemory" and "dumpThreadStack".
            bundle.putString("action", "showLogUploadDialog")
            val manager = DumpDebugState.manager
            bundle.putBoolean("dumpMemory", manager.memoryDumpEnabled)
            bundle.putBoolean("dumpThreadStack", manager.threadStackDumpEnabled)
            // The route name given here has to match the one checked above, so that buildIntent
            // targets the route that findRoute confirmed.
            Router.start(Router.buildIntent(context, "upload_log_action",  bundle))
        }
    }
}
