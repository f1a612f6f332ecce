/*
 * Declares what every space-layout list model supplies: a view type, plus identity and content
 * comparisons against any other model.
 */
package com.calverex.smart.space.api.model

import com.calverex.smart.space.api.bean.ExtData
import java.io.Serializable

interface ISpaceLayoutUIModel<T : ExtData> : Serializable {
    fun getItemViewType(): Int
    fun areItemsTheSame(item: ISpaceLayoutUIModel<*>): Boolean
    fun areContentsTheSame(item: ISpaceLayoutUIModel<*>): Boolean
}
