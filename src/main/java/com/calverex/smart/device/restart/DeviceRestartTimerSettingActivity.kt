/*
 * Lets the user switch a device restart timer on or off, choose its time and repeat pattern, and
 * save it for the device. onCreate runs initView, which sets listeners, the loading toast, the
 * menu, the pickers and the LiveData observers, and then initData, which reads the intent extras,
 * seeds the view model and registers resultListener with RestartRepository. The view model's
 * LiveData drives the pickers, the switch and which rows are shown. Saving writes an "HH:mm" time
 * into timerBean and calls saveTimer. Repository callbacks then dismiss the loading toast, show a
 * toast and, on success, hand the bean back to the caller.
 */
package com.calverex.smart.device.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import java.util.Locale
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.DeviceRestartTimerViewModel
import unnamed.LiveDataUtils
import unnamed.LoadingToastFactory
import unnamed.RestartRepository
import unnamed.StatusBarUtils
import unnamed.TimerLoopFormatter
import unnamed.TimerMode
import unnamed.ToastUtil

class DeviceRestartTimerSettingActivity : BaseActivity() {
    private val viewModel: DeviceRestartTimerViewModel by viewModels()

    /**
     * Starts as MODE_24 and is reset in initPickers from the system clock format. convertHour and
     * applyTimeToPickers both read it, so initPickers must run before any time reaches the
     * pickers.
     */
    private var timerMode: TimerMode = TimerMode.MODE_24
    private val maxHour24 = 23
    private val maxHour12 = 12
    private val minHour12 = 1
    /**
     * The hour the pickers show until the view model supplies a saved time.
     */
    private val defaultHour = 8
    private var minHour24 = 0
    private val maxMinute = 59
    private var minMinute = 0
    private var minute = 0
    private var devId: String? = null
    private var timerBean: DeviceTimerWrapperBean? = null
    /**
     * Set to true only after a successful add or update. While it is false, onBackPressed sets no
     * result, so the caller gets the activity's default cancelled result.
     */
    private var resultChanged = false
    private var loadingController: IThingLoadingToastController? = null

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Caches each view after its first lookup. When findViewById returns null, the non-local
     * return exits with null and nothing is stored, so a later call looks the view up again.
     */
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        } as T
    }

    override fun getPageName(): String {
        return "DeviceTimerRestartActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        initToolbar()
        initView()
        initData()
    }

    override fun onBackPressed() {
        if (resultChanged) {
            // The bean goes back under the same "device_timer_data" key that initData reads it
            // from.
            timerBean?.mode = 1
            val intent = Intent()
            intent.putExtra("device_timer_data", timerBean)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that initData registered, so repository callbacks stop reaching
        // this activity once it is destroyed.
        RestartRepository.getInstance().unregisterListener(devId!!, resultListener)
    }

    private fun initView() {
        //是否开启定时
        findCachedView<SwitchButton>(R.id.j)!!.setOnCheckedChangeListener { _, isChecked ->
            timerBean?.status = isChecked
            // Writing the LiveData runs the status observer, which shows or hides the time and
            // repeat rows to match the switch.
            LiveDataUtils.asMutable(viewModel.getStatusLiveData()).value = isChecked
        }

        findCachedView<AdaptiveItemView>(R.id.k)!!.setOnClickListener {
            val intent = Intent()
            intent.putExtra(
                "device_timer_loop",
                timerBean?.loops
            )
            intent.setClass(this, TimerOptionActivity::class.java)
            // Request code 3 is the one onActivityResult checks before it accepts the returned
            // loops string.
            ActivityNavigator.startForResult(this, intent, 3, 0, false)
        }
        if (loadingController == null) {
            // The controller is created once and reused by save and by every callback that
            // dismisses it.
            loadingController = LoadingToastFactory.create()
        }
        initTitleAndMenu()
        initPickers()
        observeViewModel()
    }

    private fun initTitleAndMenu() {
        setTitle(getString(R.string.h))
        setMenu(R.menu.a) {
            // 发送设备定时相关
            if (it.itemId == R.id.a) {
                // The stored time is always in 24-hour form. For example, in 12-hour mode with the
                // hour picker at 3, the am/pm picker at 1 and minutes at 7, convertHour gives 15
                // and the time becomes "15:07".
                timerBean?.time = "${
                    StatusBarUtils.formatTwoDigits(
                        convertHour(
                            timerMode,
                            findCachedView<NumberPicker>(R.id.c)!!.value,
                            findCachedView<NumberPicker>(R.id.d)!!.value
                        )
                    )}:${StatusBarUtils.formatTwoDigits(findCachedView<NumberPicker>(R.id.e)!!.value)}"
                loadingController?.show(this)
                // The save result comes back through resultListener, which dismisses the loading
                // toast that was just shown.
                viewModel.saveTimer(devId!!, timerBean)
            }
            false
        }
        mToolBar.menu.findItem(R.id.a).let {
            val titleStyledString = SpannableString(it.title)
            // Recolors the whole title of the save item with a theme color by spanning from index
            // 0 to its full length.
            titleStyledString.setSpan(
                ForegroundColorSpan(resources.getColor(com.calverex.smart.theme.R.color.U)),
                0,
                titleStyledString.length,
                0
            )
            it.title = titleStyledString
        }
        setDisplayHomeAsUpEnabled {
            onBackPressed()
        }
    }

    private fun initData() {
        // The bean may be null. Every later write to it uses ?., so those writes are then skipped.
        timerBean =
            intent.getSerializableExtra("device_timer_data") as DeviceTimerWrapperBean?
        devId = intent.getStringExtra("device_restart_devId")
        // Seeds the view model, whose time, loops and status LiveData then fill the pickers, the
        // subtitle and the switch through observeViewModel.
        viewModel.initTimerBean(timerBean)
        RestartRepository.getInstance().registerListener(devId!!, resultListener)
    }

    /**
     * Turns a 12-hour picker reading into a 24-hour hour, with type 1 meaning the second am/pm
     * entry. For example, (12, 1) gives 12, (5, 1) gives 17, (12, 0) gives 0 and (7, 0) gives 7.
     * In MODE_24 the hour is returned unchanged and type is ignored.
     */
    private fun convertHour(timerMode: TimerMode, hour: Int, type: Int): Int {
        var hour = hour
        if (timerMode == TimerMode.MODE_12) {
            //12小时
            if (type == 1) {
                //下午
                if (hour == 12) hour = 12 else hour += 12
            } else {
                //上午
                if (hour == 12) hour = 0
            }
        }
        return hour
    }

    private fun initPickers() {
        // The am/pm picker holds only 0 and 1, which show the first and second display strings.
        // convertHour reads 1 as the afternoon half.
        findCachedView<NumberPicker>(R.id.d)!!.maxValue = 1
        findCachedView<NumberPicker>(R.id.d)!!.minValue = 0
        findCachedView<NumberPicker>(R.id.d)!!.value = 0
        findCachedView<NumberPicker>(R.id.d)!!.refreshSelector()
        val amPmDisplayValues = arrayOf(
            getString(com.calverex.smart.base.R.string.A3),
            getString(com.calverex.smart.base.R.string.B3)
        )
        findCachedView<NumberPicker>(R.id.d)!!.setDisplayedValues(amPmDisplayValues)
        // The hour picker's range follows the system setting: 1..12 in 12-hour mode, 0..23
        // otherwise.
        if (StatusBarUtils.is12HourFormat(this)) {
            timerMode = TimerMode.MODE_12
            findCachedView<NumberPicker>(R.id.c)!!.maxValue = maxHour12
            findCachedView<NumberPicker>(R.id.c)!!.minValue = minHour12
        } else {
            timerMode = TimerMode.MODE_24
            findCachedView<NumberPicker>(R.id.c)!!.maxValue = maxHour24
            findCachedView<NumberPicker>(R.id.c)!!.minValue = minHour24
        }
        findCachedView<NumberPicker>(R.id.c)!!.value = defaultHour
        findCachedView<NumberPicker>(R.id.c)!!.setFormatter { formatHour(it) }
        findCachedView<NumberPicker>(R.id.e)!!.minValue = minMinute
        findCachedView<NumberPicker>(R.id.e)!!.maxValue = maxMinute
        findCachedView<NumberPicker>(R.id.e)!!.value = minute
        findCachedView<NumberPicker>(R.id.e)!!.setFormatter { formatMinute(it) }
    }

    private fun observeViewModel() {
        viewModel.getTimeLiveData().observe(
            this
        ) { time ->
            if (time != null) {
                // Null times are skipped, so the pickers keep their defaults of 8:00.
                applyTimeToPickers(time)
            }
        }
        viewModel.getLoopsLiveData().observe(
            this
        ) { loop ->
            loop?.let {
                findCachedView<AdaptiveItemView>(R.id.k)!!.setSubtitle(
                    TimerLoopFormatter.formatLoops(this, loop)
                )
            }
        }
        viewModel.getStatusLiveData().observe(
            this
        ) { enabled ->
            if (enabled != null) {
                findCachedView<SwitchButton>(R.id.j)!!.isChecked = enabled
                if (enabled) {
                    findCachedView<AdaptiveItemView>(R.id.k)!!.visibility = View.VISIBLE
                    findCachedView<TextView>(R.id.l)!!.visibility = View.VISIBLE
                    findCachedView<RelativeLayout>(R.id.g)!!.visibility = View.VISIBLE
                } else {
                    findCachedView<AdaptiveItemView>(R.id.k)!!.visibility = View.GONE
                    findCachedView<TextView>(R.id.l)!!.visibility = View.GONE
                    findCachedView<RelativeLayout>(R.id.g)!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Expects "HH:mm" in 24-hour form. A time with no colon throws on split[1], and non-digit
     * parts throw from toInt. In 12-hour mode "00:30" gives hour 12 with am/pm 0, and "13:05"
     * gives hour 1 with am/pm 1. In 24-hour mode the am/pm picker is hidden.
     */
    private fun applyTimeToPickers(time: String) {
        val split = time.split(":")
        findCachedView<NumberPicker>(R.id.e)!!.value = split[1].toInt()
        var hour = split[0].toInt()
        if (timerMode == TimerMode.MODE_12) {
            findCachedView<NumberPicker>(R.id.d)!!.visibility = View.VISIBLE
            if (hour >= 12) {
                // Hours 12 to 23 map to 12, 1, ..., 11 on the picker, with the afternoon entry
                // selected.
                hour = if (hour == 12) 12 else hour - 12
                findCachedView<NumberPicker>(R.id.d)!!.value = 1
            } else {
                if (hour == 0) hour = 12
                findCachedView<NumberPicker>(R.id.d)!!.value = 0
            }
        } else {
            findCachedView<NumberPicker>(R.id.d)!!.visibility = View.GONE
        }
        findCachedView<NumberPicker>(R.id.c)!!.value = hour
    }

    private val resultListener = object : IDeviceRestartResultListener {
        override fun onError(errorCode: String?, errorMsg: String?) {
            loadingController?.dismiss()
            // Only "1001" gets its own message. Every other code, including null, shows the same
            // string.
            ToastUtil.showToast(this@DeviceRestartTimerSettingActivity,
                when (errorCode) {
                    "1001" -> {
                        getString(R.string.b)
                    }

                    "1002" -> {
                        getString(R.string.d)
                    }

                    else -> {
                        getString(R.string.d)
                    }
                }
            )
        }

        override fun onAddSuccess(tidList: List<String>?) {
            loadingController?.dismiss()
            ToastUtil.showToast(this@DeviceRestartTimerSettingActivity,
                getString(R.string.k))
            resultChanged = true
            // Keeps the first id from the returned list. A null list leaves tid null.
            timerBean?.tid = tidList?.get(0)
            // By now resultChanged is true, so onBackPressed returns the bean with RESULT_OK and
            // finishes.
            onBackPressed()
        }

        override fun onDeleteSuccess() {

        }

        override fun onQuerySuccess(tids: List<out DeviceTimerWrapperBean>?) {
        }

        override fun onUpdateSuccess() {
            loadingController?.dismiss()
            ToastUtil.showToast(this@DeviceRestartTimerSettingActivity,
                getString(R.string.k))
            resultChanged = true
            onBackPressed()
        }

        override fun onRestartSuccess() {
        }

    }

    /**
     * Pads to two digits with Locale.US, so the digits stay ASCII whatever the device locale; for
     * example, 7 becomes "07".
     */
    private val formatHour: (Int) -> String = { String.format(Locale.US, "%02d", it) }

    private val formatMinute: (Int) -> String = { String.format(Locale.US, "%02d", it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && requestCode == 3) {
            if (data != null) {
                val loops = data.getStringExtra("device_timer_loop")
                if (loops != null) {
                    timerBean?.loops = loops
                    // Updating the loops LiveData refreshes the repeat row's subtitle through its
                    // observer.
                    LiveDataUtils.asMutable(viewModel.getLoopsLiveData()).value = loops
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
