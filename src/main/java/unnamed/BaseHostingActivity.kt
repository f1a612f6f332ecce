/*
 * Base screen that lists a hosting service's devices and lets rows be ticked against the service's
 * sensor and camera quotas. onCreate inflates the layout and sets up the toolbar. It then calls
 * the onActivityCreated hook, wires the adapter and its listener, subscribes to the view model's
 * device list and hosting service, shows the loading dialog and calls the subclass's loadData.
 * Device lists reach the adapter through transformDevices. The hosting service fills
 * hostingServiceBean, which the check listener reads to allow or refuse ticks and then passes to
 * the view model.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.camera.HostingDeviceAdapter
import com.calverex.security.vas.setting.hosting.camera.bean.HostingMutableDeviceBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean

abstract class BaseHostingActivity : BaseActivity() {
    /**
     * Only the hosting-service observer sets this. The listener checks isInitialized before
     * reading it, because a row can be touched before the service has loaded.
     */
    lateinit var hostingServiceBean: HostingServiceBean

    val viewModel: SceneEditViewModel by viewModels()
    // 设备管理
    val adapter: HostingDeviceAdapter by lazy {
        // Built on first use, which is in initView after onActivityCreated, so isHostingEnabled is
        // read once at that point; observeDevices later replaces the empty list.
        HostingDeviceAdapter(
            isHostingEnabled(),
            ArrayList(),
        )
    }

    abstract fun getToolbarTitle(): String

    protected open fun initView() {
        findViewById<RecyclerView>(R.id.e1).adapter = adapter

        adapter.setCheckedChangeListener(object : HostingDeviceAdapter.CheckedChangeListener {

            // Changes the counter on the row's own bean, not on hostingServiceBean. Type 4 moves
            // sensorUsed and type 2 moves cameraUsed, by one per tick or untick. The cast throws
            // if the row at positon is not a HostingMutableDeviceBean.
            override fun onItemChecked(itemType: Int, isChecked: Boolean, positon: Int) {
                when (itemType) {
                    4 -> {
                        if (isChecked) {
                            (adapter.getData()[positon] as HostingMutableDeviceBean).apply {
                                sensorUsed++
                            }
                        } else {
                            (adapter.getData()[positon] as HostingMutableDeviceBean).apply {
                                sensorUsed--
                            }
                        }
                    }

                    2 -> {
                        if (isChecked) {
                            (adapter.getData()[positon] as HostingMutableDeviceBean).apply {
                                cameraUsed++
                            }
                        } else {
                            (adapter.getData()[positon] as HostingMutableDeviceBean).apply {
                                cameraUsed--
                            }
                        }
                    }

                    else -> {}
                }
                // Runs for every item type, after the row's counter has changed, once the service
                // has arrived (unticking is never refused, so it can come before).
                if (this@BaseHostingActivity::hostingServiceBean.isInitialized) {
                    viewModel.onDeviceChecked(itemType, isChecked, hostingServiceBean, positon)
                }
            }

            override fun canChangeCheck(itemType: Int): Boolean {
                // No row can be checked before the service has arrived. After that, a sensor or
                // camera row can be checked only while the service's used count is below its
                // quota, and other types are not blocked.
                if (!this@BaseHostingActivity::hostingServiceBean.isInitialized) return false
                return when (itemType) {
                    4 -> {
                        // Example: with sensorUsed 3 and sensorCount 3 this is false, so another
                        // sensor row cannot be ticked until one is unticked.
                        hostingServiceBean.sensorUsed < hostingServiceBean.sensorCount
                    }

                    2 -> {
                        hostingServiceBean.cameraUsed < hostingServiceBean.cameraCount
                    }

                    else -> true
                }
            }

            // Types 1 and 3 open the same route and differ only in showIpcOnly: true for 1, false
            // for 3. Other types do nothing.
            override fun onActionClick(itemType: Int) {
                when (itemType) {
                    1 -> {
                        Router.open(
                            Router.builder(
                                this@BaseHostingActivity,
                                "CameraEditHostingRouter",
                                BundleUtils.bundleOf(
                                    "showIpcOnly" to true
                                )
                            )
                        )
                    }

                    3 -> {
                        Router.open(
                            Router.builder(
                                this@BaseHostingActivity,
                                "CameraEditHostingRouter",
                                BundleUtils.bundleOf(
                                    "showIpcOnly" to false
                                )
                            )
                        )
                    }

                    else -> {}
                }
            }

        })
    }

    /**
     * Hides the loading dialog and passes the list through transformDevices before handing it to
     * the adapter. A null or empty result hides the group and shows the text view; otherwise the
     * reverse happens and the adapter is refreshed.
     */
    private fun observeDevices(list: ArrayList<HostingMutableDeviceBean>?) {
        GlobalLoadingDialog.hideLoading()
        val newList = transformDevices(list)
        adapter.setNewData(newList)
        if (newList.isNullOrEmpty()) {
            findViewById<Group>(R.id.O).visibility = View.GONE
            findViewById<TextView>(R.id.h2).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.O).visibility = View.VISIBLE
            findViewById<TextView>(R.id.h2).visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Both observers follow this activity's lifecycle and fire independently, so either one may
     * hide the loading dialog first.
     */
    private fun bindObservers() {
        // 设备
        viewModel.getDeviceList().observe(this) { list ->
            observeDevices(list)
        }
        // 托管服务
        viewModel.getHostingService().observe(this) { list ->
            GlobalLoadingDialog.hideLoading()
            hostingServiceBean = list
        }
    }

    private fun onBackClicked(v: View) {
        this@BaseHostingActivity.onBackPressed()
    }

    open fun onActivityCreated(toolbar: ActivityToolBar) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.g)
        val toolbar = findViewById<ActivityToolBar>(R.id.z1)
        toolbar.setCenterTitle(getToolbarTitle())
        toolbar.setLeftImageOnClickListener(this::onBackClicked)
        // Gives subclasses the toolbar before the list is set up.
        onActivityCreated(toolbar)
        // Order matters: the adapter and its listener are in place before bindObservers can
        // deliver data, and initData comes last so loadData's results find the observers already
        // registered.
        initView()
        bindObservers()
        initData()
    }

    private fun initData() {
        GlobalLoadingDialog.showLoading(this)
        loadData()
    }

    /**
     * Subclass hook for filtering or reshaping devices; by default the list is returned unchanged,
     * null included.
     */
    protected open fun transformDevices(
        data: ArrayList<HostingMutableDeviceBean>?
    ): List<HostingMutableDeviceBean>? {
        return data
    }

    open fun isHostingEnabled(): Boolean {
        return false
    }

    /**
     * Called once from onCreate after the loading dialog is shown; in this class only the two
     * observers hide that dialog.
     */
    abstract fun loadData()
}
