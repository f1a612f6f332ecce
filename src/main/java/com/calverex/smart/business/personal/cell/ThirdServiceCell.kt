package com.calverex.smart.business.personal.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.cell.base.BaseArcherCell
import unnamed.ServiceItemViewHolder
import unnamed.ThirdServicePresenter

@ArcherCell
class ThirdServiceCell: BaseArcherCell<ServiceItemViewHolder>() {

    private val service by lazy {
        ThirdServicePresenter {
            containerControl.refreshCell(this)
        }
    }

    override suspend fun show(): Boolean {
        return service.shouldShow()
    }

    override fun onBindViewHolder(vh: ServiceItemViewHolder) {
        val context = vh.itemView.context
        vh.bindData(service.getData(context))
    }

    override fun onCreate(context: Context?) {
        service.onCreate()
    }

    override fun onDestroy() {
        service.onDestroy()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ServiceItemViewHolder {
        return ServiceItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(com.calverex.smart.personal.center.plug.R.layout.third_service_cell,
                parent, false))
    }
}
