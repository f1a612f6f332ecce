/*
 * Lets the user pick a room for newly found devices before continuing to SearchResultActivity.
 * onCreate first reads the display list and starts loading room groups through the view model. It
 * then creates the adapter and finally collects the groups into it through RoomGroupCollector. On
 * confirm, the chosen room's id goes into CategoryConfigCache and its name into every display
 * bean. The list is then forwarded with the original extras.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.SearchResultActivity
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import java.io.Serializable
import unnamed.BaseActivity
import unnamed.CategoryConfigCache
import unnamed.LifecycleScopes
import unnamed.ActivatorLogger
import unnamed.RoomGroupViewModel
import unnamed.StatusBarUtils
import unnamed.ToolbarIconType
import unnamed.ActivityNavigator as ActivityNavigator3
import unnamed.SearchNavType as NavType
import kotlinx.coroutines.launch
import unnamed.SubDeviceSelectRoomBinding

class SubDeviceSelectRoomActivity : BaseActivity() {
  private lateinit var binding: SubDeviceSelectRoomBinding
    /**
     * Internal so RoomGroupCollector can reach it; it stays null until initView runs.
     */
    internal var roomAdapter: RoomGroupAdapter? = null
    private var displayDevices: List<ThingDisplayActiveBean>? = ArrayList()
    private val viewModel by lazy {
        ViewModelProvider(this).get(RoomGroupViewModel::class.java)
    }

    private fun setupToolbar() {
        val gradientColor = ThingTheme.b1
        StatusBarUtils.setStatusBarColor(this, gradientColor, true, ThingTheme.isLightColor(gradientColor))
        binding.toolbar
            .addAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    ToolbarIconType.CLOSE.getResId(),
                    ::onCloseClicked
                )
            )
            .showTitle()
            .setTitle(R.string.k0)
        window.setNavigationBarColor(resources.getColor(com.calverex.smart.activator.ui.kit.R.color.a))
        binding.toolbar.getActionView(0)?.contentDescription = getString(R.string.F2)
    }

    private fun onCloseClicked(view: View?) {
        finish()
    }

    private fun onConfirmClicked(view: View?) {
        // The extras are read before the activity's intent property is replaced on the next line,
        // so the original extras are kept.
        val extras = intent.extras ?: Bundle()
        intent = Intent(this, SearchResultActivity::class.java)
        val selectedRoom = roomAdapter?.getSelectedRoom()
        // With no room selected, no room id is cached, and the list already in the extras is
        // forwarded unchanged.
        if (selectedRoom != null) {
            CategoryConfigCache.setRoomId(selectedRoom.roomId)
            displayDevices?.forEach { bean ->
                bean.deviceRoomName = selectedRoom.roomName
            }

            // The beans are changed in place, so this list carries the chosen room name.
            extras.putSerializable("display_device_list", displayDevices as Serializable)

        }
        // nav_type is set to 2 whether or not a room was chosen.
        extras.putInt("nav_type", 2)
        ActivatorLogger.log("nav_type ==== " + NavType.LIST.getType())
        intent.putExtras(extras)
        ActivityNavigator3.startActivity(this, intent, 0, true)
    }

    private fun collectRooms() {
        LifecycleScopes.get(this).launch {
            // Collection runs in the lifecycle scope, so every new group list reaches the adapter
            // until that scope ends.
            viewModel.groups.collect(RoomGroupCollector(this@SubDeviceSelectRoomActivity))
        }
    }

    private fun initData() {
        val serializableExtra = intent.getSerializableExtra("display_device_list")
        displayDevices = serializableExtra as List<ThingDisplayActiveBean>
        // Loading starts before the adapter exists; RoomGroupCollector skips values that arrive
        // while roomAdapter is null.
        viewModel.loadGroups()
    }

    private fun initView() = binding.run {
        roomList.layoutManager = LinearLayoutManager(this@SubDeviceSelectRoomActivity)
        roomAdapter = RoomGroupAdapter(this@SubDeviceSelectRoomActivity)
        roomList.adapter = roomAdapter
        // The confirm button is wired only after roomAdapter is set, so onConfirmClicked can read
        // the selection.
        confirmButton.setOnClickListener(::onConfirmClicked)
    }

    override fun getPageName(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubDeviceSelectRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initData()
        initView()
        collectRooms()
    }

    companion object {
         private const val TAG = "SubDeviceSelectRoomActivity"
    }
}
