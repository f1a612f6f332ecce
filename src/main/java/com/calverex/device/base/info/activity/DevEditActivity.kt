/*
 * Runs the device-edit screen as a list of configured cells. onCreate initialises the
 * activity-scoped view model from the launching intent and chooses a cell configuration. A
 * registered AbsDevEditConfigService supplies the config value with an empty key; otherwise the
 * local list file with the "deviceEdit" key is used. The loader's group list is handed, with the
 * RecyclerView, to an ArcherListManager. Permission and activity results are then forwarded to
 * that manager.
 */
package com.calverex.device.base.info.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.calverex.device.base.info.R
import com.calverex.device.base.info.api.custom.AbsDevEditConfigService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import unnamed.ArcherConfigLoader
import unnamed.BaseActivity
import unnamed.DeviceEditViewModel
import unnamed.ServiceManager

class DevEditActivity : BaseActivity(), LifecycleObserver {
    // 页面加载交互相关
    private lateinit var mRc: RecyclerView
    private lateinit var mArcherListManager: ArcherListManager

    /** 页面viewmodel */
    private val viewModel: DeviceEditViewModel by viewModels()

    /** 页面开发定制服务 */
    private var configService: AbsDevEditConfigService? = null

    /** 要绑定的配置文件的详情 */
    lateinit var archerParseService: ArcherConfigLoader

    private val tag: String = "DeviceDetailActivity"

    /** 设备编辑的配置文件 本地的list.json */
    private val fileName: String = "deviceEditConfigList.json"

    /** 设备编辑的配置文件 key */
    private val configKey = "deviceEdit"

    /**
     * 其中，archerParseService为指定的配置文件，在存在定制service时，
     * 则采用服务传递过来的配置文件，否则使用本地的文件
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_edit)
        hideTitleBarLine()
        initToolbar()
        // Cells fetch this same activity-scoped view model, so it is initialised from the intent
        // before the list manager is built below.
        viewModel.init(this, intent)
        lifecycle.addObserver(this)
        mRc = findViewById(R.id.rv_recycler_dev_info)
        L.e(tag, "onCreate")
        //获取采用哪个配置文件
        val service = ServiceManager.getInstance()
            .getService(AbsDevEditConfigService::class.java.name) as AbsDevEditConfigService?
        configService = service
        // The custom service, when registered, wins over the local file, and its config value is
        // loaded with an empty key.
        val config = if (service != null) {
            ArcherConfigLoader(service.getConfigValue(), "")
        } else {
            ArcherConfigLoader(fileName, configKey)
        }
        archerParseService = config
        // The groups from whichever loader was chosen become the rows given to the builder.
        val list = archerParseService.getGroupList() as MutableList<ArcherConfigGroupData>
        val builder = ArcherListManager.Builder().setContext(this).setRecyclerView(mRc).setGroupData(list)
        mArcherListManager = builder.build()
    }

    /**
     * 创建页的名称，界面的唯一标示
     * 用于底层区分，请勿重复
     */
    override fun getPageName(): String {
        return "DEVICE_EDIT"
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding relies on onCreate having already built the manager, since the field is
        // lateinit.
        mArcherListManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list manager passes results on to its cells, for example the icon cell hands them to
        // the view model.
        mArcherListManager.onActivityResult(requestCode, resultCode, data)
    }
}
