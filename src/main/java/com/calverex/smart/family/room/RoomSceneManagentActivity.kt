/*
 * Lets the user choose which scenes belong to one room and in what order, and hands the result to
 * a presenter to save. initData reads the home id, room id and room name from the intent, gives
 * the ids to the view model and asks the presenter to load the scenes. The presenter replies
 * through showScenes, which fills two lists: scenes in the room and scenes outside it. The add,
 * remove and drag callbacks change those lists in place, set isChanged and set result code 17. The
 * toolbar save button and the back press both check isChanged to choose between saving and just
 * leaving.
 */
package com.calverex.smart.family.room

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.main.listener.DragItemSateChangeListener
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.room.adpter.OnSceneAddRemoveListener
import com.calverex.smart.family.room.iview.IRoomSceneManagentView
import com.calverex.smart.home.sdk.bean.RoomInfoBean.SceneInRoom
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import java.util.Collections
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.GlobalLoadingDialog
import unnamed.RoomScenesViewModel
import unnamed.RoomSceneManagentPresenter
import unnamed.SceneListAdapter
import unnamed.StatusBarUtils
import unnamed.ToastUtils2
import unnamed.ToolbarIconType

@ThingPageRoute
class RoomSceneManagentActivity :
    BaseActivity(),
    IRoomSceneManagentView,
    SwipeItemClickListener {

    private var toolbar: ThingCommonToolbar? = null
    /**
     * Set by any add, remove or drag. While it is true, the save button and back press save or ask
     * first instead of closing directly.
     */
    private var isChanged: Boolean = false
    private var isMoved: Boolean = false
    private var homeId: Long = 0
    private var roomId: Long = 0
    private var presenter: RoomSceneManagentPresenter? = null
    private var adapter: SceneListAdapter? = null
    private var recyclerView: SwipeMenuRecyclerView? = null
    private var roomName: String = ""

    // 通过 activity-ktx 的 viewModels() 注入 ViewModel
    private val viewModel: RoomScenesViewModel by viewModels()
    /**
     * Scenes in the room, in display order; this is the list passed to saveScenes. showScenes
     * fills it and the callbacks edit it in place, and it is never reassigned.
     */
    private val inDataList: ArrayList<SceneInRoom> = arrayListOf()
    /**
     * Scenes not in the room; a removed scene is put back at index 0.
     */
    private val outDataList: ArrayList<SceneInRoom> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.d)
        // initData must run before initView, because initView builds the adapter with roomName,
        // which initData reads from the intent.
        initData()
        initView()
        initSystemBarColor()
    }

    override fun initSystemBarColor() {
        val barColor = ContextCompat.getColor(this, color.c)
        StatusBarUtils.setStatusBarColor(
            this,
            barColor,
            true,
            !ThingTheme.isDarkColor(barColor)
        )
    }


    private fun initData() {
        // 获取MVVM架构相关参数
        homeId = intent.getLongExtra("homeId", -1)
        roomId = intent.getLongExtra("roomId", -1)

        viewModel.homeId = homeId
        viewModel.roomId = roomId

        roomName = intent.getStringExtra("roomName") ?: ""

        presenter = RoomSceneManagentPresenter(this, this, viewModel)
        presenter?.loadScenes(homeId, roomId)
    }

    private fun initView() {
        recyclerView = findViewById(R.id.V0)
        toolbar = findViewById(R.id.t1)
        if (null != toolbar) {
            toolbar
                ?.addLeftAction(
                    ToolbarBean(
                        ToolbarActionType.Icon,
                        ToolbarIconType.BACK.resId
                    ) { v -> closePage() })
        }
        toolbar?.setTitle(getString(R.string.B1))
        if (null != toolbar) {
            toolbar
                ?.addRightAction(
                    ToolbarBean(
                        ToolbarActionType.Text,
                        getString(R.string.Z1),
                        TextType.Bold
                    ) { v: View? ->
                        if (isChanged) {
                            presenter?.saveScenes(homeId, roomId, inDataList);
                        } else {
                            closePage()
                        }
                    })
        }

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.let { rv ->
            adapter = SceneListAdapter(this, roomName)
            recyclerView?.let { adapter?.setMenuRecyclerView(it) }
            rv.adapter = adapter
        }

        adapter?.setSceneListener(object : OnSceneAddRemoveListener {
            // The offsets map adapter positions to lists: in-room scenes sit at positions 1
            // through inDataList.size, and out-of-room scenes start two rows later. So an out
            // scene's index is position - 2 - inDataList.size; with 3 in-room scenes, position 5
            // maps to outDataList index 0. The size is read before the add, so it matches the
            // layout the tapped row was drawn in.
            override fun onSceneAdded(position: Int) {
                // 从outDataList移除并添加到inDataList
                try {
                    val index = inDataList.size
                    val outPosition = position - 2 - index
                    val item = outDataList.removeAt(outPosition)
                    inDataList.add(item)
                    adapter?.notifyDataSetChanged()

                    isChanged = true
                    // 17 is the result code RoomSettingActivity.onActivityResult handles by
                    // reloading room info.
                    setResult(17)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSceneRemoved(position: Int) {
                // 从inDataList移除并添加到outDataList的开头
                try {
                    // In-room scenes start at adapter position 1, so position 3 maps to inDataList
                    // index 2.
                    val inPosition = position - 1
                    val item = inDataList.removeAt(inPosition)
                    outDataList.add(0, item)
                    adapter?.notifyDataSetChanged()

                    isChanged = true
                    setResult(17)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        recyclerView?.setOnItemStateChangedListener(
            DragItemSateChangeListener(this).apply {
                // Once a drag stops, the whole list is rebound, since onItemMove only reported
                // single moves.
                setStopListener {
                    adapter?.notifyDataSetChanged()
                }
            })
        recyclerView?.setOnItemMoveListener(object : OnItemMoveListener {


            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                val srcItemViewType = srcHolder!!.getItemViewType();
                val targetItemViewType = targetHolder!!.getItemViewType();

                // Rows of different view types are never swapped; returning false rejects the
                // move.
                if (srcItemViewType != targetItemViewType) {
                    return false;
                }


                val fromPosition = srcHolder.getAdapterPosition();
                val toPosition = targetHolder.getAdapterPosition();

                if (inDataList != null) {

                    // The same -1 offset as onSceneRemoved turns adapter positions into inDataList
                    // indices. Moving position 2 to 3 swaps indices 1 and 2, so the saved order
                    // follows the drag.
                    Collections.swap(inDataList, fromPosition - 1, toPosition - 1);
                    adapter?.notifyItemMoved(fromPosition, toPosition);

                    isChanged = true
                    isMoved = true

                    setResult(17)
                }
                // Returning true tells the recycler view that the move was applied.
                return true;
            }

            override fun onDragFinished(srcHolder: RecyclerView.ViewHolder?) {

            }

        })

    }


    override fun showScenes(
        data: List<SceneInRoom>,
        outData: List<SceneInRoom>
    ) {
        // The lists are cleared and refilled, not replaced, because the callbacks and save calls
        // work on these same list objects.
        inDataList.clear()
        inDataList.addAll(data)
        outDataList.clear()
        outDataList.addAll(outData)

        // With no scenes in either list, the list and the x1 text are hidden and Y0 is shown. If
        // either list has scenes, the reverse happens.
        if (inDataList.size == 0) {
            if (outDataList.size == 0) {
                recyclerView?.visibility = View.GONE
                findViewById<TextView>(R.id.x1)?.visibility = View.GONE
                findViewById<View>(R.id.Y0).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.Y0).visibility = View.GONE
                findViewById<TextView>(R.id.x1)?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.Y0).visibility = View.GONE
            findViewById<TextView>(R.id.x1)?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
        }

        adapter?.setScenes(inDataList, outDataList)
    }

    override fun dismissLoadingDialog() {
        GlobalLoadingDialog.dismissLoading()
    }

    override fun closePage() {
        ActivityNavigator.back(this)
    }

    override fun showError(error: String) {
        ToastUtils2.showToast(this, error)
    }

    override fun showLoadingDialog() {
        GlobalLoadingDialog.showLoading(this)
    }

    override fun onItemClick(view: View?, adapterPosition: Int) {
    }

    override fun getPageName(): String {
        return "RoomSettingActivity"
    }

    /**
     * super is never called. Back either asks about unsaved changes, or destroys the presenter and
     * navigates back itself.
     */
    override fun onBackPressed() {
        getPageName()

        if (isChanged) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this, "",
                getString(R.string.g1), getString(R.string.L1),
                getString(R.string.m1), object : FamilyDialogUtils.ConfirmAndCancelListener {
                    // Cancel discards the changes: the presenter is destroyed and cleared before
                    // leaving.
                    override fun onCancelClick() {
                        presenter?.let {
                            it.onDestroy()
                            presenter = null
                        }
                        ActivityNavigator.back(this@RoomSceneManagentActivity)
                    }

                    // Confirm saves the current in-room order; this listener does not close the
                    // page itself.
                    override fun onConfirmClick() {
                        presenter?.saveScenes(homeId, roomId, inDataList)
                    }

                }
            )
        } else {
            presenter?.let {
                it.onDestroy()
                presenter = null
            }
            ActivityNavigator.back(this)
        }

    }
}
