/*
 * Lays out child views as a grid built from nested LinearLayouts: setGridSize adds one horizontal
 * row layout per row to this vertical container, and addChildView fills those rows in order. reset
 * clears the rows and counters so the grid can be sized again.
 */
package com.calverex.smart.personal.center.plug.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class GridLineaLayout(context: Context,attrs: AttributeSet?) : LinearLayout(context,attrs) {
    private val rows = mutableListOf<LinearLayout>()

    private var rowCount: Int = 0
    private var columnsPerRow: Int = 0
    private var currentRow: Int = 0
    private var cellsInRow: Int = 0
    init {
        // 默认竖向布局行控件
        setVerticalOrientation()
    }

    private fun setVerticalOrientation() {
        orientation = VERTICAL
    }

    /**
     * Fills the current row until it holds columnsPerRow views, then moves to the next row; with 2
     * rows and 3 columns the fourth view starts row 1 and the seventh view is not added.
     */
    fun addChildView(view: View, param: LayoutParams?) {
        // 判断是否需要换行
        if (cellsInRow >= columnsPerRow) {
            currentRow++
            cellsInRow = 0
        }

        cellsInRow++
        if (currentRow >= rowCount) {
            "Row index exceeds total rows: $currentRow, total rows: $rowCount"
            return
        }
        rows[currentRow].addView(view, param)
    }

    fun reset(){
        rowCount = 0
        columnsPerRow = 0
        currentRow = 0
        cellsInRow = 0
        rows.clear()
        removeAllViews()
    }
    fun setGridSize(row:Int,column:Int){
        this.rowCount = row
        this.columnsPerRow = column
        for (i in 0 until  row) {
            val rowLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
            }
            addView(rowLayout)
            rows.add(rowLayout)

        }
    }

}
