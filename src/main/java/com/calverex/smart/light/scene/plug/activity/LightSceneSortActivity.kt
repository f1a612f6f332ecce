/*
 * Lets the user reorder and delete light scenes grouped by room. initData loads rooms from
 * LightSceneSortViewModel into LightSceneSortAdapter, which calls back into this activity through
 * LightingSortListener. Scene clicks, room reorders and dialog confirmations are handed to the
 * view model, whose LiveData streams then refresh the list or open a dialog. The sortChanged and
 * roomUpdated flags record edits, so onBackPressed updates SceneSortCache and posts a refresh
 * event only when something changed.
 */
package com.calverex.smart.light.scene.plug.activity

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.LightSceneSortAdapter
import com.calverex.smart.light.scene.plug.adapter.LightSceneSortItemAdapter
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.uispecs.component.button.ShadowButton
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.ContextDensityUtils
import unnamed.EventUtils
import unnamed.LightSceneSortViewModel
import unnamed.MessageUtil
import unnamed.RoomChangedEvent
import unnamed.SceneChangedEvent
import unnamed.SceneRefreshModel
import unnamed.SceneSortCache
import unnamed.ScreenBarUtils

/**
 * Activity used for editing lighting scenes sorting
 *
 */
class LightSceneSortActivity : BaseActivity(), LightSceneSortAdapter.LightingSortListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: ShadowButton
    private lateinit var emptyView: View
    private var adapter: LightSceneSortAdapter? = null
    /**
     * Read from the "roomId" extra and 0 when the extra is absent; it is the SceneSortCache key
     * and is passed to the adapter.
     */
    private var roomId: Long = 0
    /**
     * Set by a room reorder and by each refresh emission; while false, going back leaves the cache
     * alone and posts no event.
     */
    private var sortChanged = false
    /**
     * Set only in onRoomSorted, so SceneSortCache.publish runs only when a room order changed, not
     * after a scene refresh alone.
     */
    private var roomUpdated = false

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * while the views are rebuilt.
     */
    private val viewModel: LightSceneSortViewModel by viewModels()

    override fun getPageName(): String {
        return "LightSceneSortActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layoutLightSceneSort)
        ScreenBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ThemeR.color.colorStatusBar))
        initToolbar()
        setTitle(R.string.stringSortTitle)
        // initView must run first: initData reads the lateinit recyclerView and emptyView, which
        // would throw if still unassigned.
        initView()
        initData()
    }

    override fun onBackPressed() {
        // Example: after one scene refresh, sortChanged is true and roomUpdated false, so the room
        // is marked sorted and SceneRefreshModel is posted, but nothing is published.
        if (sortChanged) {
            SceneSortCache.markSorted(roomId)
            if (roomUpdated) {
                SceneSortCache.publish(roomId)
            }
            ThingSdk.getEventBus().post(SceneRefreshModel())
        }
        super.onBackPressed()
        ActivityNavigator.navigateBack(this, 4)
    }

    override fun onSceneClick(bean: LightSceneDetailBean?, adapter: LightSceneSortItemAdapter?) {
        // A null bean is ignored.
        bean?.let { viewModel.sortScene(it) }
    }

    override fun onRoomToggled() {
        // Rebinds every row, since the callback gives no position to update.
        adapter?.notifyDataSetChanged()
    }

    override fun onRoomSorted(roomSceneBean: LightSceneRoomBean?) {
        // updateRoom receives the bean even when it is null; the room event below is posted only
        // when a room is present.
        viewModel.updateRoom(roomSceneBean)
        if (roomSceneBean?.roomBean != null) {
            val rl = RoomChangedEvent(true)
            // The event takes the id as a string, so a room id of 42 becomes "42".
            val rsl = roomSceneBean.roomBean.roomId.toString()
            rl.roomId = rsl
            ThingSmartSdk.getEventBus().post(rl)
        }
        // Both flags are set even when the bean was null.
        sortChanged = true
        roomUpdated = true
    }

    private fun onBackClick(view: View?) {
        // The done button goes through this path, so it is tracked and then handled exactly like a
        // system back press.
        EventUtils.track()
        onBackPressed()
    }

    private fun showRemoveDialog(b: LightSceneDetailBean) {
        // Differs from showDeleteDialog only by the empty message; cancel does nothing and confirm
        // deletes the scene.
        FamilyDialogUtils.l(this,
            getString(R.string.stringDeleteTitle),"",
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }
                override fun onConfirmClick() {
                    viewModel.deleteScene(b)
                }
            })
    }

    /**
     * Initialize the data
     */
    private fun initData() {
        roomId = intent.getLongExtra("roomId", 0L)
        val list: List<LightSceneRoomBean> = viewModel.roomList()
        // With no rooms, no adapter is created, so later refreshScene and onRoomToggled calls do
        // nothing and only the empty view shows.
        if(list.isNotEmpty()){
            adapter = LightSceneSortAdapter(this).apply {
                setListener(this@LightSceneSortActivity)
            }
            recyclerView.adapter = adapter
            adapter?.updateRooms(list,roomId)
            // The 12 dp and 10 dp spacings are converted to pixels for the current screen density.
            recyclerView.addItemDecoration(LightSceneSortAdapter.SpaceItemDecoration(ContextDensityUtils.dpToPx(this, 12f), ContextDensityUtils.dpToPx(this, 10f)))
        } else {
            emptyView.visibility = View.VISIBLE
        }

        // Each refresh emission removes that scene from the list, shows a message, posts
        // SceneChangedEvent and marks the sort as changed.
        viewModel.refreshLiveData().observe(this) {
            this.refreshScene(it)
            MessageUtil.show(this, BaseR.string.stringSceneUpdated)
            ThingSdk.getEventBus().post(SceneChangedEvent())
            sortChanged = true
        }

        viewModel.deleteLiveData().observe(this) {
            // Null emissions open no dialog.
            it?.let { bean -> this.showDeleteDialog(bean) }
        }

        viewModel.removeLiveData().observe(this) {
            it?.let { bean -> this.showRemoveDialog(bean) }
        }
    }

    /**
     * Initialize the view
     */
    private fun initView() {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        doneButton = findViewById<ShadowButton>(R.id.btn_done)
        doneButton.setOnClickListener { v: View ->
            onBackClick(v)
        }

        emptyView = findViewById<View>(R.id.rl_empty)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the scroll to the top happens only after the
                // first layout.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Posting with a 1 ms delay runs the scroll after the current layout pass has
                // finished.
                recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 1)
            }
        })
    }

    private fun showDeleteDialog(b: LightSceneDetailBean) {
        FamilyDialogUtils.l(this, getString(R.string.stringDeleteTitle), getString(R.string.stringDeleteMessage),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }
                override fun onConfirmClick() {
                    viewModel.deleteScene(b)
                }
            })
    }

    fun refreshScene(code: LightSceneDetailBean) {
        // Removes the scene, then rebinds the whole list.
        adapter?.removeScene(code)
        adapter?.notifyDataSetChanged()
    }

}
