/*
 * When run, collects batch queries for the children the RecyclerView currently has, meaning the
 * rows laid out on screen. It hands them to MeshStatusHandler.executeBatch, which sends nothing if
 * no query was added. The view is set through setRecyclerView right before each delayed post.
 */
package com.calverex.smart.device.list

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.sdk.bean.BatchQuery
import unnamed.BatchQueryBuilder
import unnamed.BoundItemHolder

internal class ScrollRefreshRunnable(
    private var recyclerView: RecyclerView?,
    private val handler: MeshStatusHandler
) : Runnable {

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun run() {
        val view = recyclerView
        // With no view or no children there is nothing to query, so executeBatch is not called.
        if (view == null || view.childCount == 0) {
            return
        }

        handler.executeBatch { list: ArrayList<BatchQuery> ->
            view.run {
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    // Children whose holder is not a BoundItemHolder, or whose bean is null, add
                    // no query. An exception on one child is printed and the loop moves on to the
                    // next child.
                    try {
                        val holder = getChildViewHolder(childView)
                        (holder as? BoundItemHolder)?.run {
                            bean?.run {
                                BatchQueryBuilder.addBatchQuery(
                                    this,
                                    list
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
