/*
 * Runs the screen that edits a single timer: hour, minute and AM/PM pickers, repeat days, alias, a
 * push switch and a timezone label. onCreate creates the ViewModel and registers LiveData
 * observers, then initFromIntent binds the intent's timer bean, task name and repository to it and
 * builds the toolbar and pickers. From then on the ViewModel's LiveData drives every view, and the
 * toolbar save item sends the picker values back to the ViewModel. A successful save sets
 * RESULT_OK and leaves. Results from the repeat-day screen (request 3) and from a list item screen
 * (request 4) come back through onActivityResult.
 */
package com.calverex.smart.timer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.crashcaught.report.api.ThingCrashService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.recyclerView.decorator.HorizontalDividerItemDecoration
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.bean.AlarmTimerWrapperBean
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.DeviceCapabilityChecker
import unnamed.ErrorMessageUtils
import unnamed.LoadingToastFactory
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.TimeZoneOffsets
import unnamed.TimerListAdapter
import unnamed.TimerMode
import unnamed.TimerSettingViewModel
import unnamed.ToastUtils2
import unnamed.VisibilityUtils
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.theme.R as ThemeR

open class TimerSettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in initViewModel. Every use is a safe call, so a subclass that never assigns it gets a
     * screen whose ViewModel calls silently do nothing.
     */
    protected open var viewModel: TimerSettingViewModel? = null
    @JvmField
    protected var adapter: TimerListAdapter? = null
    @JvmField
    protected var alarmTimerWrapper: AlarmTimerWrapperBean? = null
    private var taskName: String? = null
    /**
     * Any non-zero value hides the repeat row (R.id.h) in initView.
     */
    private var repeatMode = 0
    /**
     * Zero means no colour was passed. In that case the toolbar keeps its theme colour, and the
     * zero is still forwarded to the repeat screen.
     */
    private var titleBackgroundColor = 0
    /**
     * A new controller is created each time loading turns true, so dismiss only acts on the most
     * recent one.
     */
    private var loadingToastController: IThingLoadingToastController? = null

    override fun getPageName(): String = TimerSettingActivity::class.java.simpleName

    /**
     * Only RESULT_OK results are handled. Request 3 carries the new loops string, which setLoops
     * feeds back into the loops LiveData and so into updateRepeatText. Request 4 carries item
     * positions for the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> {
                    if (data != null) {
                        val loops = data.getStringExtra("extra_choose_day_mode")
                        if (loops != null) {
                            viewModel?.setLoops(loops)
                        }
                    }
                }
                4 -> {
                    // When data is null both values are null and the update is skipped. A missing
                    // extra reads as position 0.
                    val currentPosition = data?.getIntExtra("currentPosition", 0)
                    val enablePosition = data?.getIntExtra("selectedPosition", 0)
                    if (currentPosition != null && enablePosition != null) {
                        // findViewHolderForLayoutPosition returns null for an item that is not
                        // currently laid out, and then no update happens.
                        val view = findViewById<RecyclerView>(R.id.l).findViewHolderForLayoutPosition(currentPosition)?.itemView
                        if (view != null) {
                            adapter?.updateItem(currentPosition, enablePosition, view)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters. The ViewModel must exist before observeViewModel and initFromIntent,
     * because both use safe calls and would otherwise do nothing. LiveData delivers values only
     * once the activity is started, so setupPickers (reached through initFromIntent) has already
     * set timeMode before setTimeValue runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.d)
        initToolbar()
        hideTitleBarLine()
        setClickListeners()
        initViewModel()
        observeViewModel()
        initFromIntent()
        initData()
    }

    /**
     * Empty hook that subclasses can override. It runs last in onCreate, after binding and view
     * setup.
     */
    open fun initData() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens an input dialog prefilled with the current alias. The entered text goes to the
            // ViewModel's saveListener.
            R.id.j -> {
                FamilyDialogUtils.showInputDialog(this, resources.getString(BaseR.string.n3), "", "", viewModel?.aliasName?.getValue(), viewModel?.saveListener)
            }
            R.id.h -> {
                // Passes the current loops and the title colour. Request code 3 matches the branch
                // in onActivityResult that reads "extra_choose_day_mode".
                val bundle = Bundle()
                bundle.putString("extra_choose_day_mode", viewModel?.loops?.getValue())
                bundle.putInt("extra_title_background_color", titleBackgroundColor)
                Router.navigate(Router.createRequest(this, "alarmOptionActivity", bundle, 3))
            }
        }
    }

    private fun setClickListeners() {
        findViewById<RelativeLayout>(R.id.j).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.h).setOnClickListener(this)
    }

    /**
     * Open so that subclasses can supply their own ViewModel. It is scoped to this activity.
     */
    protected open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(TimerSettingViewModel::class.java)
    }

    protected open fun observeViewModel() {
        viewModel?.getMode()?.observe(this) {
            // Mode 0 selects one title. Any other value, or null, selects the other.
            if (it == null || it != 0) {
                setTitle(getString(BaseR.string.V))
            } else {
                setTitle(getString(BaseR.string.j))
            }
        }
        viewModel?.timeText?.observe(this) {
            setTimeValue(it)
        }
        viewModel?.getDeviceMissing()?.observe(this) {
            if (it) {
                ToastUtils2.showShort(this, BaseR.string.N)
                // Shows a toast, then finishes after 15000 ms. The coroutine runs in
                // viewModelScope, so it is cancelled if the ViewModel is cleared first.
                viewModel?.viewModelScope?.launch {
                    delay(15000)
                    finish()
                }
            }
        }
        viewModel?.getDevice()?.observe(this) { bean ->
            val timezoneId = bean.timezoneId
            // A device with an empty timezone id that is not shared triggers selectDevice with its
            // id.
            if (timezoneId.length == 0 && !bean.isShare) {
                viewModel?.selectDevice(bean.devId)
            }
            // The notice row R.id.k is also set by the notice-supported and group-enabled
            // observers. Whichever of them emits last decides its visibility.
            if (bean.isVirtual) {
                findViewById<RelativeLayout>(R.id.k).visibility = View.GONE
                L.i("Timer_debug", "isVirtual:" + bean.isVirtual + "," + "gone")
            }
        }
        viewModel?.getTimezone()?.observe(this) { timezoneId ->
            showTimezone(timezoneId)
        }
        viewModel?.getLoading()?.observe(this) { loading ->
            if (loading) {
                // Creates a fresh controller for each loading=true value. loading=false dismisses
                // only the latest one.
                loadingToastController = LoadingToastFactory.create()
                loadingToastController?.show(this)
            } else {
                loadingToastController?.dismiss()
            }
        }
        viewModel?.getResult()?.observe(this) { result ->
            ErrorMessageUtils.showError(this, result.errorCode, result.error)
        }
        viewModel?.getNoticeSupported()?.observe(this) { supported ->
            if (supported) {
                findViewById<RelativeLayout>(R.id.k).visibility = View.VISIBLE
                L.i("Timer_debug", "isSupporPush:" + viewModel?.getNoticeSupported() + "," + "visible")
            } else {
                findViewById<RelativeLayout>(R.id.k).visibility = View.GONE
                L.i("Timer_debug", "isSupporPush:" + viewModel?.getNoticeSupported() + "," + "gone")
            }
        }
        viewModel?.aliasName?.observe(this) { name ->
            findViewById<AdaptiveItemView>(R.id.B).setSubtitle(name)
        }
        viewModel?.loops?.observe(this) { loops ->
            updateRepeatText(loops)
        }
        // Each emission creates a new adapter over the emitted items and installs it on the list.
        viewModel?.dpList?.observe(this) { items ->
            findViewById<RecyclerView>(R.id.l).addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                    .color(resources.getColor(ThemeR.color.T))
                    .sizeResId(BaseR.dimen.a)
                    .build()
            )
            adapter = TimerListAdapter(this, R.layout.i, items)
            findViewById<RecyclerView>(R.id.l).adapter = adapter
        }
        viewModel?.getGroupEnabled()?.observe(this) { groupEnabled ->
            if (groupEnabled) {
                findViewById<RelativeLayout>(R.id.k).visibility = View.GONE
                L.i("Timer_debug", "isGroup:" + viewModel?.getGroupEnabled() + "," + "gone")
            }
        }
        viewModel?.getAppPush()?.observe(this) { appPush ->
            findViewById<SwitchButton>(R.id.q).setChecked(appPush)
        }
        // Reports the message under the key "crash" through the crash service, which is looked up
        // by its class name.
        viewModel?.getError()?.observe(this) { message ->
            val service = ServiceLocator.getServiceManager().findService(ThingCrashService::class.java.name) as ThingCrashService
            val map = HashMap<String, Any>()
            map["crash"] = message
            service.reportJavaCrash(ThingSdk.getApplication().applicationContext, map)
        }
        // Marks the result OK for the caller, then leaves through the normal back path.
        viewModel?.getSaveSuccess()?.observe(this) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    /**
     * The save item passes timeMode plus the raw values of the hour, minute and AM/PM pickers to
     * saveTimer. The menu listener returns false.
     */
    private fun setupToolbar() {
        setMenu(R.menu.a) { menuItem ->
            if (menuItem.itemId == R.id.b) {
                viewModel?.saveTimer(
                    timeMode,
                    findViewById<NumberPicker>(R.id.e).value,
                    findViewById<NumberPicker>(R.id.g).value,
                    findViewById<NumberPicker>(R.id.f).value
                )
            }
            false
        }
        val saveItem = mToolBar.menu.findItem(R.id.b)
        val spannableString = SpannableString(saveItem.title)
        // Tints the whole save title by spanning from 0 to its full length.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(ThemeR.color.b)), 0, spannableString.length, 0)
        saveItem.title = spannableString
        setDisplayHomeAsUpEnabled()
        if (titleBackgroundColor != 0) {
            mToolBar.setBackgroundColor(titleBackgroundColor)
        }
    }

    private fun initView() {
        // Switch changes go straight to setAppPush. The getAppPush observer sets the same switch
        // from the ViewModel side.
        findViewById<SwitchButton>(R.id.q).setOnCheckedChangeListener { _, isChecked ->
            viewModel?.setAppPush(isChecked)
        }
        if (repeatMode != 0) {
            findViewById<RelativeLayout>(R.id.h).visibility = View.GONE
        }
        setupPickers()
    }

    private fun setupPickers() {
        // The AM/PM picker has only values 0 and 1, labelled by two strings. It stays visible
        // until setTimeValue decides from timeMode.
        findViewById<NumberPicker>(R.id.f).maxValue = 1
        findViewById<NumberPicker>(R.id.f).minValue = 0
        findViewById<NumberPicker>(R.id.f).value = 0
        findViewById<NumberPicker>(R.id.f).refreshSelector()
        findViewById<NumberPicker>(R.id.f).displayedValues = arrayOf(getString(BaseR.string.A3), getString(BaseR.string.B3))
        // In 12-hour format the hour range is 1..12, otherwise 0..23. Both start at defaultHour 8.
        if (DeviceCapabilityChecker.is12HourFormat()) {
            timeMode = TimerMode.MODE_12
            findViewById<NumberPicker>(R.id.e).maxValue = maxHour12
            findViewById<NumberPicker>(R.id.e).minValue = minHour12
        } else {
            timeMode = TimerMode.MODE_24
            findViewById<NumberPicker>(R.id.e).maxValue = maxHour24
            findViewById<NumberPicker>(R.id.e).minValue = minHour24
        }
        // Formatters zero-pad the displayed values, so 7 shows as "07". They do not change the
        // stored value.
        findViewById<NumberPicker>(R.id.e).value = defaultHour
        findViewById<NumberPicker>(R.id.e).setFormatter { formatHour(it) }
        findViewById<NumberPicker>(R.id.g).minValue = minMinute
        findViewById<NumberPicker>(R.id.g).maxValue = maxMinute
        findViewById<NumberPicker>(R.id.g).value = currentMinute
        findViewById<NumberPicker>(R.id.g).setFormatter { formatMinute(it) }
    }

    /**
     * Expects "H:M" with integers on both sides. A string without a colon, or with non-numeric
     * parts, throws from split indexing or toInt.
     */
    private fun setTimeValue(time: String) {
        val parts = time.split(":").toTypedArray()
        findViewById<NumberPicker>(R.id.g).value = parts[1].toInt()
        var hour = parts[0].toInt()
        // In 12-hour mode the 24-hour value is split into hour and AM/PM picker
        if (timeMode == TimerMode.MODE_12) {
            findViewById<NumberPicker>(R.id.f).visibility = View.VISIBLE
            if (hour >= 12) {
                // Traced examples: "13:05" becomes hour 1 with AM/PM 1; "12:00" stays 12 with
                // AM/PM 1; "00:30" takes the else branch, becomes 12 with AM/PM 0.
                hour = if (hour == 12) 12 else hour - 12
                findViewById<NumberPicker>(R.id.f).value = 1
            } else {
                if (hour == 0) {
                    hour = 12
                }
                findViewById<NumberPicker>(R.id.f).value = 0
            }
        } else {
            findViewById<NumberPicker>(R.id.f).visibility = View.GONE
        }
        findViewById<NumberPicker>(R.id.e).value = hour
    }

    private fun formatHour(integer: Int): String {
        // Locale.US keeps ASCII digits whatever the device locale is. 9 becomes "09".
        return String.format(Locale.US, "%02d", integer)
    }

    private fun formatMinute(integer: Int): String {
        return String.format(Locale.US, "%02d", integer)
    }

    /**
     * Four exact seven-character patterns get dedicated strings. Any other value, including one of
     * a different length, is passed to StatusBarUtils.getLoopsText.
     */
    private fun updateRepeatText(loops: String) {
        when (loops) {
            "0111110" -> findViewById<TextView>(R.id.s).setText(BaseR.string.K3)
            "1000001" -> findViewById<TextView>(R.id.s).setText(BaseR.string.L3)
            "1111111" -> findViewById<TextView>(R.id.s).setText(BaseR.string.Z)
            "0000000" -> findViewById<TextView>(R.id.s).setText(BaseR.string.B)
            else -> {
                findViewById<TextView>(R.id.s).text =
                    StatusBarUtils.getLoopsText(this, loops)
            }
        }
    }

    private fun showTimezone(timezoneId: String) {
        // Makes the label visible and fills the format string with the UTC offset text for the
        // given timezone id.
        VisibilityUtils.setViewVisible(findViewById<TextView>(R.id.y))
        findViewById<TextView>(R.id.y).text =
            String.format(getString(BaseR.string.v3), TimeZoneOffsets.getUtcOffsetString(timezoneId))
    }

    /**
     * Picker bounds and defaults. Minutes run 0..59 and start at currentMinute.
     */
    private var currentMinute = 0
    private var minHour24 = 0
    private val maxHour24 = 23
    private var minMinute = 0
    private val maxMinute = 59
    /**
     * Starts as MODE_24 and is overwritten by setupPickers. setTimeValue and the save action both
     * read it.
     */
    private var timeMode: TimerMode = TimerMode.MODE_24
    private val minHour12 = 1
    private val maxHour12 = 12
    private val defaultHour = 8

    protected open fun initFromIntent() {
        // A missing task name becomes an empty string. A missing repeat mode or colour reads as 0.
        taskName = intent.getStringExtra("extra_task_name") ?: ""
        repeatMode = intent.getIntExtra("extra_repeat_mode", 0)
        titleBackgroundColor = intent.getIntExtra("extra_title_background_color", 0)
        val bean = intent.getParcelableExtra<AlarmTimerWrapperBean>("GWTIMER")
        alarmTimerWrapper = bean ?: createDefaultWrapper()
        // bind runs before setupToolbar, and setupToolbar relies on titleBackgroundColor already
        // being read above. initView comes last and sets timeMode through setupPickers.
        viewModel?.bind(alarmTimerWrapper, taskName, createRepository())
        setupToolbar()
        initView()
    }

    private fun createDefaultWrapper(): AlarmTimerWrapperBean {
        // Used when the intent carries no "GWTIMER" parcel. It creates mode 0 with an empty
        // AlarmTimerBean.
        return AlarmTimerWrapperBean().apply {
            mode = 0
            alarmTimerBean = AlarmTimerBean()
        }
    }

    /**
     * Open so that subclasses can swap the data source. It builds a new ThingTimerService on each
     * call and is called once, from initFromIntent.
     */
    open fun createRepository(): ITimerSettingRepository {
        return TimerRepositoryManager.INSTANCE.getNewTimerSettingRepository(ThingTimerService())
    }
}
