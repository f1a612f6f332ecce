/*
 * Full-screen dialog that pairs a calendar range picker with a grid of devices, then passes the
 * chosen dates and devices to the "selectDate" route when confirmed. Range callbacks store the
 * start and end as millisecond strings, and item clicks toggle selection flags in the shared
 * device list. Confirming reads both to build the route bundle. The single-argument constructor
 * must call setWindow before any findViewById, because that is where the content view is set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.base.calendarview.Calendar
import com.calverex.security.base.calendarview.CalendarView
import com.calverex.security.protect.business.R
import com.calverex.smart.msgcenter.bean.DeviceBean

class DeviceDateSelectDialog : Dialog, View.OnClickListener,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarRangeSelectListener,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backs the adapter and is changed in place; save reads each DeviceBean's isSelect flag from
     * here.
     */
    private var devices = ArrayList<MultiItemEntity>()
    lateinit var mContext: Context
    /**
     * Passed through unchanged into the route bundle as "position".
     */
    var position: Int = 0
    /**
     * Epoch-millis strings; an empty startDate means no range has been picked yet.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private lateinit var mManager: GridLayoutManager
    private lateinit var mDeviceAdapter: DeviceProductListAdapter

    /**
     * The header shows the calendar's current year and month joined by a hyphen, the same format
     * onMonthChange uses.
     */
    constructor(context: Context) : this(context, R.style.a) {
        this.mContext = context
        setWindow()
        findViewById<TextView>(R.id.f0).text = java.lang.String.valueOf(
            findViewById<CalendarView>(R.id.g0).getCurYear()).toString() + "-" +
                findViewById<CalendarView>(R.id.g0).getCurMonth()
        findViewById<CalendarView>(R.id.g0).setWeeColor(
            ContextCompat.getColor(context, R.color.g),
            ContextCompat.getColor(context, R.color.h)
        )
        findViewById<CalendarView>(R.id.g0).getMinRangeCalendar()
        setClickEvent()
        setData()
    }
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private fun hideStatusBar() {
        val layoutParams1 = window
        layoutParams1?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Returns early until a start date exists. Only DeviceBean entries with isSelect true add
     * their devId, and other entity types are skipped.
     */
    private fun save() {
        if (startDate.isEmpty()) return
        val bundle = Bundle()
        bundle.putCharSequence("start", startDate)
        bundle.putCharSequence("end", endDate)
        val list=ArrayList<String>()
        for (multiItemEntity in devices) {
           if(multiItemEntity is DeviceBean){
               val deviceBean = multiItemEntity as DeviceBean
               if (deviceBean.isSelect) {
                   list.add(deviceBean.devId)
               }
           }
        }
        bundle.putSerializable("deviceIds",list)
        bundle.putInt("position", position)
        Router.open(Router.build(mContext, "selectDate", bundle))
        dismiss()
    }
    private fun setData() {
        setDevice()
    }
    private fun setDevice() {
        mDeviceAdapter = DeviceProductListAdapter(devices)
        findViewById<RecyclerView>(R.id.x0).setAdapter(mDeviceAdapter)
        // Four columns; the lookup below decides how many of them each item spans.
        mManager = GridLayoutManager(mContext, 4)
        mManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 2 fills one cell, every other type spans the whole row
                val groupType = if (mDeviceAdapter.getItemViewType(position) == 2
                ) 1 else mManager.spanCount
                return groupType
            }
        }
        mDeviceAdapter.expandAll()
        mDeviceAdapter.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.x0).setLayoutManager(mManager)
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.b0).setOnClickListener(this)
        findViewById<ImageView>(R.id.d0).setOnClickListener(this)
        findViewById<ImageView>(R.id.c0).setOnClickListener(this)
        findViewById<TextView>(R.id.e0).setOnClickListener(this)
        findViewById<CalendarView>(R.id.g0).setOnMonthChangeListener(this)
        findViewById<CalendarView>(R.id.g0).setOnCalendarRangeSelectListener(this)
    }

    /**
     * The fullscreen flag is set before setContentView, and the window is stretched to the whole
     * screen. Touches outside the dialog do not close it.
     */
    private fun setWindow() {
        hideStatusBar()
        setContentView(R.layout.s)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setWindowAnimations(R.style.b)
        setCanceledOnTouchOutside(false)
    }
    /**
     * The day is parsed with the pattern "yyyyMMdd". The first pick sets the start, and every pick
     * moves the end to the last second of its day: longTime + 86,400,000 − 1,000 = longTime +
     * 86,399,000. A one-day range therefore covers that whole day.
     */
    override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
        val longTime = DateParser.parse("yyyyMMdd", calendar.toString())
        if (!isEnd) {
            startDate = longTime.toString()
        }
        endDate = (longTime + 1 * 24 * 60 * 60 * 1000 - 1 * 1000).toString()
    }

    /**
     * Out-of-range picks are ignored, so the stored dates stay as they were.
     */
    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {}
    /**
     * Regaining focus pushes the device list to the adapter again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            mDeviceAdapter.setNewData(devices)
        }
    }

    /**
     * Dispatches on the view id: b0 closes the dialog, d0 and c0 page the calendar back and
     * forward, and e0 saves. A null view throws.
     */
    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.b0) {
            dismiss()
        } else if (id == R.id.d0) {
            findViewById<CalendarView>(R.id.g0).scrollToPre()
        } else if (id == R.id.c0) {
            findViewById<CalendarView>(R.id.g0).scrollToNext()
        } else if (id == R.id.e0) {
            save()
        }
    }

    /**
     * Assumes the adapter position indexes devices directly and holds a DeviceBean; any other
     * entity type there would throw.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = devices[position] as DeviceBean
        bean.isSelect = !bean.isSelect
        mDeviceAdapter.setNewData(devices)
    }

    override fun onMonthChange(year: Int, month: Int) {
        findViewById<TextView>(R.id.f0).setText("$year-$month")
    }

    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {}
}
