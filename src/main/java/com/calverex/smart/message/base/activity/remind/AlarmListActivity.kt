/*
 * Lets the user choose which alarm devices are selected for one notification channel and returns
 * that choice to the caller. It is started for a result with a device id and a server type.
 * onCreate reads the extras, sets up a toolbar whose red save action submits the list, binds the
 * list and its select-all toggle, then starts loading and observes the view model's LiveData for
 * errors, the device list, a confirm dialog, a URL to open and save success. On success it returns
 * the selection and closes. resumeTime is shared between onResume and the dialog's confirm
 * handler.
 */
package com.calverex.smart.message.base.activity.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.AlarmViewModel
import unnamed.BaseActivity
import unnamed.ErrorMessageUtils
import unnamed.NotifyChannel
import unnamed.Router
import unnamed.TipToast
import unnamed.ToastType
import unnamed.ToolbarIconType
import unnamed.WarnDeviceAdapter

class AlarmListActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, deviceId: String, serverType: NotifyChannel, requestCode: Int) {
            val intent = Intent(activity, AlarmListActivity::class.java)
            intent.apply {
                putExtra("device_id", deviceId)
                putExtra("server_type", serverType.value)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Created lazily on first access in observeViewModel, which runs after the layout is set.
     */
    private val viewModel: AlarmViewModel by lazy {
        ViewModelProvider(this, AlarmViewModel.factory()).get(AlarmViewModel::class.java)
    }
    private val adapter: WarnDeviceAdapter = WarnDeviceAdapter()
    /**
     * Replaced by each list emission. The select-all toggle changes these same objects in place.
     */
    private var deviceList = arrayListOf<WarnDeviceConfig>()
    private var deviceId = ""
    private var allSelected = false
    private var serverType: NotifyChannel = NotifyChannel.NONE
    /**
     * Holds -1 until the first onResume, then holds the uptime baseline for the dialog's time
     * span.
     */
    private var resumeTime = -1L

    private fun readIntentExtras() {
        // A missing id becomes an empty string rather than null.
        deviceId = intent.getStringExtra("device_id") ?: ""
        serverType = NotifyChannel.fromValue(intent.getStringExtra("server_type"))
    }

    private fun setupToolbar() {
        initToolbar()

        setTitle(getString(R.string.M0))
        setDisplayHomeAsUpEnabled(ToolbarIconType.CLOSE.resId, null)
        setDisplayRightRedSave {
            submitSelection()
        }
    }

    private fun observeViewModel() {
        // Loading starts before the observers are attached. LiveData gives the latest value to an
        // observer when it becomes active, so an early result is still shown.
        viewModel.loadDevices(deviceId, serverType)
        viewModel.getErrorInfo().observe(this) { pair ->
            ErrorMessageUtils.showErrorMessage(this, pair.first, pair.second)
        }
        viewModel.getDeviceList().observe(this) { list ->
            deviceList = list
            adapter.setData(deviceList)
        }
        viewModel.getErrorToast().observe(this) { msg ->
            TipToast.builder.create(this)
                .type(ToastType.ERROR)
                .message(msg)
                .show()
        }
        viewModel.getShowConfirmDialog().observe(this) { msg ->
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this,
                getString(R.string.G),
                getString(R.string.E),
                getString(R.string.F),
                getString(R.string.N0),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(dialog: Any): Boolean {
                        // Seconds spent on this page since it was last resumed
                        val timeSpan =
                            (SystemClock.uptimeMillis() - resumeTime) / 1000
                        // Integer division truncates the span. For example, resuming at 10000 ms
                        // and confirming at 73500 ms gives 63500 / 1000 = 63 seconds.
                        viewModel.onDialogConfirm(serverType, timeSpan)
                        return true
                    }

                    override fun onCancel(dialog: Any): Boolean {
                        return true
                    }
                })
        }
        viewModel.getOpenUrl().observe(this) { msg ->
            val bundle = Bundle()
            // The URL is passed under the key "Uri" to the "thingweb" route.
            bundle.putString("Uri", msg)
            Router.navigate(Router.build(this, "thingweb", bundle))
        }
        viewModel.getSaveSuccess().observe(this) {
            TipToast.builder.create(this)
                .type(ToastType.SUCCESS)
                .message(getString(com.calverex.smart.base.R.string.x1))
                .show()
            // Reuses the launching intent, so the caller gets back device_id and server_type along
            // with the "select" value from the save result.
            val intent = intent.putExtra("select", it)
            setResult(Activity.RESULT_OK, intent)
            finishActivity()
        }
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        val rootView = findViewById<View>(com.calverex.smart.uispecs.R.id.i1)
        val bottom = findViewById<View>(R.id.f0)
        // Pads the root by the top system bar inset and the bottom bar by the bottom inset. It
        // then returns CONSUMED so child views do not apply the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            rootView.updatePadding(top = systemBarsInsets.top)
            bottom.updatePadding(bottom = systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        findViewById<RecyclerView>(R.id.v0).layoutManager = linearLayoutManager
        // With no item animator, refreshing the list through setData shows no change animations.
        findViewById<RecyclerView>(R.id.v0).itemAnimator = null
        findViewById<RecyclerView>(R.id.v0).adapter = this@AlarmListActivity.adapter
        findViewById<TextView>(R.id.R0).setOnClickListener {
            // The toggle state is kept separately from the items and starts false, so the first
            // tap selects every device.
            allSelected = !allSelected
            if (allSelected) {
                findViewById<TextView>(R.id.R0).text = getString(R.string.Q)
            } else {
                findViewById<TextView>(R.id.R0).text = getString(R.string.L0)
            }
            // For three devices, the first tap marks all three selected and shows R.string.Q. The
            // next tap clears all three and shows R.string.L0.
            val it = deviceList.iterator()
            while (it.hasNext()) {
                val deviceConfig = it.next()
                deviceConfig.setSelected(allSelected)
            }
            this@AlarmListActivity.adapter.setData(deviceList)
        }
    }

    private fun submitSelection() {
        // An empty list closes the page without saving. setResult is never called, so the caller
        // gets RESULT_CANCELED.
        if (deviceList.isEmpty()) {
            finishActivity()
            return
        }
        viewModel.saveSelection(deviceId, serverType, deviceList)
    }

    override fun getPageName() = AlarmListActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f)
        readIntentExtras()
        setupToolbar()
        initView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The baseline is reset on every resume, so the time span counts only from the latest
        // resume.
        resumeTime = SystemClock.uptimeMillis()
    }
}
