/*
 * Draws a weekly grid of 7 day columns by 24 hour rows in which each cell stores a mode char, and
 * lets one finger toggle a cell and drag to paint a rectangle of cells. The cells are built once,
 * from the first positive size, and every method addresses them as index = hour * 7 + day. getData
 * turns them into a JSON array of seven 24-char strings, one per day, and setData reads the same
 * shape and stores the text that isModified compares against. Filling, clearing, loading and the
 * end of a touch all redraw and fire onSelectedCallback.
 */
package com.calverex.smart.ipc.panelmore.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.calverex.smart.camera.uiview.extend.drawTextWithCenter
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.bean.RecordPlanCalendarBean
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min
import unnamed.DensityUtils
import unnamed.Logger

/**
 * Weekly recording plan grid: 7 day columns by 24 hour rows, each cell holding a mode char.
 */
class RecordPlanCalendarView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Cell under ACTION_DOWN, whose mode has already been toggled; onDraw previews that mode
     * across the drag rectangle, and fillRange applies it on release.
     */
    private var pressedItem: RecordPlanCalendarBean? = null
    /**
     * Cell under the most recent touch event; together with pressedItem it is passed to each
     * cell's inside check in onDraw.
     */
    private var hoveredItem: RecordPlanCalendarBean? = null
    /**
     * Both stay 0 until onSizeChanged sees a positive height; once set, they stop the cells from
     * being rebuilt.
     */
    private var viewWidth = 0F
    private var viewHeight = 0F

    /**
     * Row-major by hour, 168 entries once built, so index 9 is day column 2 of hour row 1.
     */
    private var cells = arrayListOf<RecordPlanCalendarBean>()
    /**
     * Baseline text from setData that isModified compares with; the comparison is on the text, not
     * on the parsed cells.
     */
    private var savedData = ""

    private val textPaint = Paint()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val headerHeight = DensityUtils.toPx(30f)
    private val labelWidth = DensityUtils.toPx(58f)
    private val bottomMargin = DensityUtils.toPx(8f)
    private val rightMargin = DensityUtils.toPx(8f)

    private var timeFormat = DecimalFormat("00")
    /**
     * Mode '0' is fully transparent, so only the background shows; onDraw also draws any char
     * missing from this map as transparent.
     */
    private val modeColors = mapOf(
        '0' to 0x00000000, '1' to Color.parseColor("#4463C7"),
        '2' to Color.parseColor("#C44638")
    )
    /**
     * Mode that a tap on a cell applies or removes.
     */
    private var currentMode = '0'

    init {
        setBackgroundColor(
            ThemeUtils.getTypedValueByAttribute(this.context, R.attr.calendarBackgroundColor).data

        )
    }


    var onSelectedCallback: (() -> Unit)? = null
    private var weekNames: Array<String>? = null

    init {
        // Index 0 is Sunday and labels column 0, because onDraw pairs each name with cells[index]
        // in the first row.
        weekNames = arrayOf(
            this.context.getString(R.string.ipc_day_sun),
            this.context.getString(R.string.ipc_day_mon),
            this.context.getString(R.string.ipc_day_tue),
            this.context.getString(R.string.ipc_day_wed),
            this.context.getString(R.string.ipc_day_thu),
            this.context.getString(R.string.ipc_day_fri),
            this.context.getString(R.string.ipc_day_sat),
        )
    }

    init {
        textPaint.color = Color.WHITE
        textPaint.textSize = DensityUtils.toPx(12f)

        fillPaint.style = Paint.Style.FILL_AND_STROKE

        // The 0x33 alpha makes the grid lines faint.
        strokePaint.color = Color.parseColor("#33979797")
        strokePaint.style = Paint.Style.STROKE
    }

    /**
     * Maps a touch position to the grid cell under it, clamped to the grid bounds.
     */
    private fun findCell(event: MotionEvent): RecordPlanCalendarBean? {
        // Truncates the offset into whole cells; with 50 px cells, a touch 120 px right of the
        // label column gives x = 2.
        val x = ((event.x - labelWidth) / cells.first().rect.width()).toInt()
        val y = ((event.y - headerHeight) / cells.first().rect.height()).toInt()
        // Touches over the labels or past the margins snap to the nearest edge cell, so a drag
        // that leaves the grid still has a valid end.
        val matchX = min(max(x, 0), 6)
        val matchY = min(max(y, 0), 23)
        val matchIndex = matchX + matchY * 7
        return if (matchIndex in 0 until cells.size) {
            cells[matchIndex]
        } else null
    }

    fun createCells() {
        // Skips until the view has a size; the cells are appended, not replaced, so this must run
        // only once.
        if (viewWidth == 0F || viewHeight == 0F) return
        for (i in 0 until 24 * 7) {
            // With labelWidth at 116 px and rightMargin at 16 px, an 800 px wide view gives (800 -
            // 116 - 16) / 7 ≈ 95.4 px per column.
            val cellWidth = (viewWidth - labelWidth - rightMargin) / 7
            val cellHeight = (viewHeight - headerHeight - bottomMargin) / 24
            val left = labelWidth + i % 7 * cellWidth
            val top = headerHeight + i / 7 * cellHeight
            val right = left + cellWidth
            val bottom = top + cellHeight
            // Stores the day column, hour row and rect; the hour number becomes the text drawn at
            // the cell's centre.
            cells.add(
                RecordPlanCalendarBean(
                    i % 7,
                    i / 7,
                    RectF(left, top, right, bottom),
                    (i / 7).toString(),
                    '0'
                )
            )
        }
    }

    /**
     * Applies the mode of [start] to every cell in the rectangle spanned by [start] and [end].
     */
    private fun fillRange(start: RecordPlanCalendarBean?, end: RecordPlanCalendarBean?) {
        start ?: return
        end ?: return
        // Uses the pressed cell's already-toggled mode; min and max let the drag run up or left as
        // well as down or right.
        val modify = start.mode
        for (x in min(start.x, end.x)..max(start.x, end.x)) {
            for (y in min(start.y, end.y)..max(start.y, end.y)) {
                val index = y * 7 + x
                if (index in 0 until cells.size) {
                    cells[index].mode = modify
                }
            }
        }
    }


    /**
     * @return 返回已修改状态
     */
    fun isModified(): Boolean {
        val isModified = savedData != getData()
        return isModified
    }

    fun hasSelection(): Boolean {
        // True when any cell holds a mode other than '0'.
        return cells.find {
            it.mode != '0'
        } != null
    }

    /**
     * True when no cell is left in mode '0'.
     */
    fun isEmpty(): Boolean {
        return cells.find {
            it.mode == '0'
        } == null
    }

    fun hasMode1(): Boolean {
        return cells.find {
            it.mode == '1'
        } != null
    }

    fun hasMode2(): Boolean {
        return cells.find {
            it.mode == '2'
        } != null
    }

    fun getCurrentMode(): Char {
        return currentMode
    }

    fun setCurrentMode(newCurrentMode: Char) {
        currentMode = newCurrentMode
    }

    /**
     * @return 输出一个json数组：[ "012...", "345...", ...]
     */
    fun getData(): String {
        // Reads the grid column by column: day 0's string is built from cells 0, 7, 14 … 161, so
        // each string is that day's 24 hours in order.
        val weekArray = JSONArray()
        for (i in 0..6) {
            val hours = Array(24) {
                cells[it * 7 + i].mode
            }
            weekArray.add(hours.joinToString(""))
        }
        val current = weekArray.toString()
        return current
    }

    fun fillWithCurrentMode() {
        // Sets every cell to currentMode, then redraws and notifies the listener, as clearAll does
        // for '0'.
        for (index in cells.indices) {
            cells[index].mode = currentMode
        }
        postInvalidate()
        onSelectedCallback?.invoke()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing can be placed until createCells has run.
        if (cells.isEmpty()) return

        // 背景
        fillPaint.color =
            ThemeUtils.getTypedValueByAttribute(context, R.attr.calendarHeaderColor).data

        canvas.drawRect(0f, 0f, viewWidth, headerHeight, fillPaint)

        // 头部
        textPaint.color =
            ThemeUtils.getTypedValueByAttribute(context, R.attr.calendarWeekTextColor).data

        // Each name is centred over one column of the first row.
        weekNames?.forEachIndexed { index, name ->
            val cell = cells[index]
            canvas.drawTextWithCenter(
                name,
                cell.rect.centerX(),
                headerHeight / 2,
                textPaint
            )
        }

        // 标签
        textPaint.color =
            ThemeUtils.getTypedValueByAttribute(context, R.attr.calendarTimeTextColor).data

        // Labels sit on each row's top edge, so "03:00" marks the line between rows 2 and 3.
        for (y in 0 until 24) {
            val cell = cells[y * 7]
            val label = "${timeFormat.format(y)}:00"
            canvas.drawTextWithCenter(label, labelWidth / 2, cell.rect.top, textPaint)

            // A 25th label, "24:00", marks the bottom edge of the last row.
            if (y == 23) {
                val lastLabel = "${timeFormat.format(24L)}:00"
                canvas.drawTextWithCenter(lastLabel, labelWidth / 2, cell.rect.bottom, textPaint)
            }
        }

        // 边框
        canvas.drawRect(
            cells.first().rect.left,
            cells.first().rect.top,
            cells.last().rect.right,
            cells.last().rect.bottom,
            strokePaint
        )
        // Six inner vertical lines, each running from the right edge of a first-row cell to the
        // bottom of the grid; the outer border is drawn above.
        for (x in 0 until 6) {
            val cell = cells[x]
            canvas.drawLine(
                cell.rect.right,
                cell.rect.top,
                cell.rect.right,
                cells.last().rect.bottom,
                strokePaint
            )
        }
        // Twenty-three inner horizontal lines, along the bottom edges of the cells in column 0.
        for (y in 0 until 23) {
            val cell = cells[y * 7]
            canvas.drawLine(
                cell.rect.left,
                cell.rect.bottom,
                cells.last().rect.right,
                cell.rect.bottom,
                strokePaint
            )
        }

        for (cell in cells) {
            // While a drag is in progress, cells inside the pressed-to-hovered rectangle show the
            // pressed mode as a preview; the other cells show their own mode.
            val modify =
                if (cell.inside(pressedItem, hoveredItem)) pressedItem?.mode else cell.mode
            fillPaint.color = modeColors[modify] ?: 0x00000000
            // The 2 px horizontal inset keeps a gap along the column lines.
            canvas.drawRect(
                cell.rect.left + 2,
                cell.rect.top,
                cell.rect.right - 2,
                cell.rect.bottom,
                fillPaint
            )

            textPaint.color =
                ThemeUtils.getTypedValueByAttribute(context, R.attr.calendarCellTextColor).data


            canvas.drawTextWithCenter(cell.text, cell.rect.centerX(), cell.rect.centerY(), textPaint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Builds the cells only on the first positive size; later resizes keep the original cell
        // rects.
        if (height > 0 && viewWidth == 0F && viewHeight == 0F) {
            viewWidth = width.toFloat()
            viewHeight = height.toFloat()
            createCells()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events whose acting pointer id is not 0 are consumed but ignored, so a second finger
        // cannot move the selection.
        if (event.getPointerId(event.actionIndex) != 0) return true
        // Updated on every event, MOVE included, so each redraw previews the current rectangle.
        hoveredItem = findCell(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedItem = hoveredItem
                pressedItem?.let {
                    val mode = it.mode
                    // Tapping a cell already in currentMode clears it to '0'; any other cell takes
                    // currentMode. With currentMode '1', a '1' cell becomes '0' and a '2' cell
                    // becomes '1'.
                    it.mode = if (mode == currentMode) '0' else currentMode
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // A tap with no drag commits just the one toggled cell, because start and end are
                // the same.
                fillRange(pressedItem, hoveredItem)
                pressedItem = null
                onSelectedCallback?.invoke()
            }
        }
        invalidate()
        return true
    }

    /**
     * @param data 类似 [“010010”, ”010010”]
     */
    fun setData(data: String?) {
        // With no input the cells are left as they are, and their current text becomes the
        // baseline, so isModified starts out false.
        if (data.isNullOrEmpty()) {
            savedData = getData()
            return
        }
        // Stored before parsing, so after a parse failure this raw text is still the baseline
        // while the grid is cleared.
        savedData = data
        try {
            // Needs at least 7 entries of at least 24 chars each; a shorter one throws, which the
            // catch handles by clearing, and extra chars are ignored.
            val json = JSON.parseArray(data)
            for (i in 0..6) {
                val hourJson = json[i].toString()
                val hours = hourJson.toCharArray()
                for (j in 0..23) {
                    // Any char is accepted as a mode; chars missing from modeColors draw as
                    // transparent.
                    cells[j * 7 + i].mode = hours[j]
                }
            }
            postInvalidate()
            onSelectedCallback?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("RecordPlanCalendarView", "Json parse error: $data")
            clearAll()
        }
    }

    fun clearAll() {
        cells.forEach { cell: RecordPlanCalendarBean ->
            cell.mode = '0'
        }
        postInvalidate()
        onSelectedCallback?.invoke()
    }

    companion object
}
