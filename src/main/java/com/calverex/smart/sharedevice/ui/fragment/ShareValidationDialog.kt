/*
 * Shows a bottom-style dialog where the user chooses between a permanent share and a share valid
 * until a date, and passes that choice to a SharePresenter. onCreateView reads the current state
 * from the presenter and sets the two check boxes, the date picker and the date label to match. It
 * also wires the row and button listeners. Both rows go through updateShareTypeViews, which keeps
 * the check boxes opposite and hides the date controls for a permanent share. Confirm reads the
 * checked state and the picker date from the dialog window and sends them with a 1-based month,
 * and onStart sizes and places the window.
 */
package com.calverex.smart.sharedevice.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calverex.dimencompat.R as DimenR
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.R as UiR
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import unnamed.DateDefaults
import unnamed.DeviceTypeUtils
import unnamed.ScreenUtils
import unnamed.SharePresenter

/**
 * Dialog for device sharing in which the share can be made permanent
 * or limited up to a chosen date.
 */
@SuppressLint("ThingCheckDestroy")
class ShareValidationDialog() : DialogFragment() {
    /**
     * Set either by the secondary constructor or, when the framework re-creates the fragment
     * through the no-arg constructor, in onCreateView from the hosting activity; onCreateView and
     * the confirm listener both read it.
     */
    private lateinit var presenter: SharePresenter

    /**
     * Used when the caller already holds the presenter; the primary no-arg constructor remains for
     * framework re-creation.
     */
    constructor(presenter: SharePresenter) : this() {
        this.presenter = presenter
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Formats the label as year.month.day without zero padding; DatePicker months are 0-based, so
     * year Y, monthOfYear 0 and day 5 show as Y.1.5.
     */
    private fun onDateChanged(dateText: TextView?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val text = "$year" + "." + (monthOfYear + 1) + '.' + dayOfMonth
        dateText?.text = text
    }

    private val dialogCancelListener = View.OnClickListener {
        dismiss()
    }

    private val confirmListener = View.OnClickListener {
        // Reads the state from the dialog window rather than from a stored field, so it reflects
        // the latest taps; the month is shifted to 1-based, e.g. picker month 11 is sent as 12.
        val isPermanent = dialog!!.window!!.findViewById<CheckBoxWithAnim>(R.id.cb_forever).isChecked
        val datePicker = dialog!!.window!!.findViewById<DatePicker>(R.id.date_picker)
        presenter.updateShareValidity(
            isPermanent,
            datePicker.year,
            datePicker.month + 1,
            datePicker.dayOfMonth
        )
    }

    private val foreverListener = View.OnClickListener {
        updateShareType(true)
    }

    private val temporaryListener = View.OnClickListener {
        updateShareType(false)
    }

    /**
     * Keeps the two check boxes opposite to each other and shows the date picker and label only
     * for a temporary share; INVISIBLE keeps their layout space. Every lookup is null-safe, so a
     * null view changes nothing.
     */
    private fun updateShareTypeViews(view: View?, share4Ever: Boolean) {
        view?.findViewById<CheckBoxWithAnim>(R.id.cb_forever)?.isChecked = share4Ever
        view?.findViewById<CheckBoxWithAnim>(R.id.cb_temporary)?.isChecked = !share4Ever
        view?.findViewById<View>(R.id.date_picker_container)?.visibility =
            if (share4Ever) View.INVISIBLE else View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_date)?.visibility =
            if (share4Ever) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Uses the fragment's current view, which is null before onCreateView returns and after
     * onDestroyView, so calls at those times do nothing.
     */
    private fun updateShareType(share4Ever: Boolean) {
        updateShareTypeViews(view, share4Ever)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment style must be in place before its dialog is
        // created.
        setStyle(STYLE_NO_TITLE, UiR.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the framework (rotation, process restore), the dialog takes its page's presenter.
        if (!::presenter.isInitialized) presenter = (requireActivity() as DevShareDetailActivity).mPresenter
        val view = inflater.inflate(
            R.layout.dialog_share_validation,
            container, false
        )

        val isPermanent = presenter.isShareForever()
        updateShareTypeViews(view, isPermanent)
        val dateText: TextView? = view.findViewById(R.id.tv_date)
        // A temporary share's date is read by fixed positions: characters 0-3 give the year, 5-6
        // the 1-based month and 8-9 the day. A permanent share starts from the date given by
        // DateDefaults.
        val startDate = if (isPermanent) "" else presenter.getValidDate()
        val year = if (isPermanent) DateDefaults.getCurrentYear() else startDate.substring(0, 4).toInt()
        val month = if (isPermanent) DateDefaults.getCurrentMonth() else startDate.substring(5, 7).toInt()
        val day = if (isPermanent) DateDefaults.getCurrentDay() else startDate.substring(8, 10).toInt()

        dateText?.text = "$year.$month.$day"
        val datePicker: DatePicker? = view.findViewById(R.id.date_picker)
        if (datePicker != null) {
            // The picker takes a 0-based month, so the 1-based month from above is lowered by one;
            // its change listener keeps the label in step with the wheels.
            datePicker.init(
                year, month - 1,
                day  // On Date selected change listener
            ) { _, selectedYear, monthOfYear, dayOfMonth ->
                onDateChanged(dateText, selectedYear, monthOfYear, dayOfMonth)
            }
            updateDateTextColor(datePicker)
        }
        // Direct taps on the boxes are ignored; only the surrounding rows change the share type,
        // so both boxes always change together.
        view.findViewById<CheckBoxWithAnim>(R.id.cb_forever)?.isClickable = false
        view.findViewById<CheckBoxWithAnim>(R.id.cb_temporary)?.isClickable = false
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(dialogCancelListener)
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(confirmListener)
        view.findViewById<View>(R.id.layout_forever)?.setOnClickListener(foreverListener)
        view.findViewById<View>(R.id.layout_temporary)?.setOnClickListener(temporaryListener)
        view.findViewById<View>(R.id.dialog_content)?.let {
            it.setBackgroundResource(com.calverex.smart.uispecs.R.drawable.uispecs_bg_dialog)
        }

        return view

    }

    // Styles the wheels of the date picker's number pickers
    private fun updateDateTextColor(datePicker: DatePicker) {
        // Relies on the picker's first child being a LinearLayout whose own first child holds only
        // NumberPicker wheels.
        val linearLayout = datePicker.getChildAt(0) as LinearLayout
        val linearLayout2 = linearLayout.getChildAt(0) as LinearLayout
        for (i in 0 until linearLayout2.childCount) {
            val v = linearLayout2.getChildAt(i) as NumberPicker
            // These NumberPicker setters exist from API 29; on older versions the wheels keep
            // their default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                v.setTextSize(resources.getDimension(DimenR.dimen.smallDimen18))
                v.setTextColor(resources.getColor(ThemeR.color.colorResO))
                v.setSelectionDividerHeight(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views along with the destroyed hierarchy.
        clearViewCache()
    }

    /**
     * On pads the dialog is anchored at the bottom with the first screen size value as width;
     * otherwise it fills the width with the height given by the screen utilities.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // Done in onStart because the dialog window exists only once the dialog has been
            // created; both branches share the same animation.
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(com.calverex.smart.uispecs.R.style.BottomDialogAnimation)
                if (DeviceTypeUtils.isPad()) {
                    val params = window.attributes
                    params.width = DeviceTypeUtils.getScreenSize(window.context)[0]
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.BOTTOM
                    // With bottom gravity, y offsets the window up from the bottom edge by this
                    // dimension.
                    params.y = resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.dimenResLowerQ)
                    window.attributes = params
                } else {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(window.context)
                    )
                }
            }
        }
    }

}
