/*
 * Lists the home's emergency contacts so they can be deleted through a swipe menu, dragged into a
 * new order and saved. Contacts come either from a JSON extra passed by the caller (local mode) or
 * from the view model's cloud request, and the contacts field holds the working list that the
 * adapter shows and that swaps, deletes and saves all act on. In local mode edits stay in memory
 * and the reordered list goes back to the caller as JSON with result 203. Otherwise deletes and
 * the save go through the view model, whose LiveData observers refresh the list, dismiss the
 * loading dialog and finish after a save. onCreate runs initView before initData, so the adapter
 * is attached to the list before data fills it.
 */
package com.calverex.security.vas.setting.emergency

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.emergency.bean.MonitorContactListBean
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener
import com.calverex.smart.utils.DialogUtil
import java.util.Collections
import unnamed.BaseActivity
import unnamed.ContactAdapterFactory
import unnamed.EmergencyContactAdapter
import unnamed.EmergencyContactViewModel
import unnamed.GlobalLoadingDialog
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.SwipeMenuItemBuilder
import unnamed.ToastUtils2
import unnamed.ToolbarIcons

class EmergencyOrderActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener, OnItemMoveListener, SwipeMenuCreator, SwipeMenuItemClickListener, OnItemStateChangedListener, View.OnClickListener {
    private val viewModel: EmergencyContactViewModel by viewModels()

    /**
     * Built lazily by the factory with 1 and an empty list; initView attaches it, and setNewData
     * later hands it the working contacts list.
     */
    private val adapter: EmergencyContactAdapter by lazy {
        ContactAdapterFactory.create(1, ArrayList())
    }

    /**
     * Working list in display order: each load replaces it, while drag swaps, deletes and the
     * sequence renumbering in saveOrder change it in place, so the adapter is given this same list
     * whenever it is refreshed.
     */
    private var contacts: ArrayList<EmergencyContactBean> = arrayListOf()
    /**
     * Index of the last contact whose deletion was requested; the deleteResult observer removes
     * this index once the cloud confirms, so it has to be set before deleteContacts is called.
     */
    private var selectedPosition = 0

    /**
     * True when the caller passed the contacts in the intent; it switches deletes and saving to
     * in-memory handling and hides the add button.
     */
    private var fromLocal = false

    private lateinit var absFamilyService: VasDataSourceService


    private fun initView() {
        val d: ActivityToolBar = findViewById(R.id.z)
        d.setCenterTitle(getString(R.string.k))
        d.setLeftImageOnClickListener {
            finish()
        }
        d.setRightImageResource(ToolbarIcons.resolveIcon(this))
        val rv: SwipeMenuRecyclerView = findViewById(R.id.y)
        rv.setSwipeMenuCreator(this)
        rv.setSwipeMenuItemClickListener(this)
        // Swipe-to-dismiss is off, so rows leave the list only through the swipe menu's delete
        // item.
        rv.isItemViewSwipeEnabled = false

        rv.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        rv.adapter = adapter
        adapter.bindToRecyclerView(rv)
    }

    private fun initData() {
        absFamilyService = ServiceLocator.find(VasDataSourceService::class.java)
        // A missing extras bundle or key compares as not true, so the screen falls back to the
        // cloud path.
        fromLocal = intent.extras?.getBoolean("EMERGENVY_FROM_LOCAL") == true
        if (fromLocal){
            // The caller's JSON string is parsed into a MonitorContactListBean, and its contacts
            // list becomes the working list; no loading dialog is shown because nothing is
            // fetched.
            contacts = JSON.parseObject(intent.extras?.getString("MONITOR_SERVICE_RESULT_ORDER"),MonitorContactListBean::class.java).contacts
            adapter.setNewData(contacts)
        }else{
            GlobalLoadingDialog.show(this)
            // The loading dialog stays up until contactList or errorMessage emits, and
            // observeViewModel dismisses it there.
            viewModel.requestContacts(absFamilyService.getHomeId())
        }
        // Only the cloud's list takes a new contact: the add page saves it there (route emergencyAdd).
        findViewById<View>(R.id.emergency_order_add).also {
            it.visibility = if (fromLocal) View.GONE else View.VISIBLE
            // Request code 200 is the one onActivityResult checks before it reloads the list.
            it.setOnClickListener { Router.open(Router.createRouteForResult(this, "emergencyAdd", null, 200)) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A contact saved by the add page is listed once the cloud's list is asked again.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            GlobalLoadingDialog.show(this)
            viewModel.requestContacts(absFamilyService.getHomeId())
        }
    }


    private fun bindListeners() {
        adapter.setOnItemChildClickListener(this)
        findViewById<ActivityToolBar>(R.id.z).setRightImageOnClickListener(this)
        findViewById<SwipeMenuRecyclerView>(R.id.y).also {
            it.setOnItemStateChangedListener(this)
            it.setOnItemMoveListener(this)
            it.isItemViewSwipeEnabled = false
        }
    }

    private fun observeViewModel() {
        viewModel.errorMessage().observe(this) {

            ToastUtils2.showShort(this, it)
            GlobalLoadingDialog.dismiss()
        }
        viewModel.contactList().observe(this) {
            // A null list leaves the current contacts as they are but still closes the dialog.
            it?.also {
                contacts = it
                adapter.setNewData(contacts)
            }
            GlobalLoadingDialog.dismiss()
        }
        viewModel.deleteResult().observe(this) {
            // Only a true result removes the row; false or null just dismisses the loading dialog.
            it?.takeIf { it }?.also {
                contacts.removeAt(selectedPosition)
                adapter.setNewData(contacts)
            }
            GlobalLoadingDialog.dismiss()
        }
        viewModel.saveOrderResult().observe(this) {

            // Any emitted value, whatever it holds, ends the screen with RESULT_OK.
            GlobalLoadingDialog.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun deleteContact(position: Int) {
        selectedPosition = position
        // deleteContacts takes a list of ids, so the single id is wrapped in one; in local mode
        // the row is instead dropped straight from the working list.
        arrayListOf<Int>().also {
            it.add(contacts[position].id)
            if (fromLocal){
                contacts.removeAt(position)
                adapter.setNewData(contacts)
            }else{
                GlobalLoadingDialog.show(this)
                viewModel.deleteContacts(absFamilyService.getHomeId(), it)
            }

        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            // A tap on child view Q0 opens that row's right swipe menu without the user having to
            // swipe.
            R.id.Q0 -> {
                findViewById<SwipeMenuRecyclerView>(R.id.y).smoothOpenRightMenu(position)
            }
        }
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge) {
        menuBridge.closeMenu() // 菜单关闭。
        val adapterPosition = menuBridge.getAdapterPosition() // RecyclerView的Item的position。

        // Removing the last remaining contact first asks for confirmation with message string Q;
        // with two or more contacts, for example three, the row is deleted at once.
        if (adapter.data.size == 1) {
            DialogUtil.showConfirmDialog(
                this,
                getString(R.string.Q),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteContact(adapterPosition)
                    } else {
                        dialog.dismiss()
                    }
                }
            )
        } else {
            deleteContact(adapterPosition)
        }
    }

    override fun getPageName(): String {
        return "javaClass"
    }

    override fun onClick(v: View?) {
        // Registered for the toolbar's right image in bindListeners; id B1 finishes with RESULT_OK
        // without saving, and C1 runs saveOrder.
        when (v?.id) {
            R.id.B1 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.C1 -> {
                saveOrder()
            }
        }
    }

    private fun saveOrder() {
        GlobalLoadingDialog.show(this)
        // Sequence numbers step by 10 in list order, so three contacts get 10, 20 and 30; the
        // values are written into the beans themselves before either path sends them.
        var sequence = 0
        for (dto in contacts) {
            sequence += 10
            dto.sequence = sequence
        }
        // Local mode returns the renumbered list under MONITOR_SERVICE_RESULT_ORDER, the same key
        // initData reads, with result code 203.
        if (fromLocal){
            val intent = Intent().apply {
                putExtra("MONITOR_SERVICE_RESULT_ORDER",JSON.toJSONString(MonitorContactListBean(contacts)))
            }
            setResult(203,intent)
            finish()
        }else{
            // The cloud path finishes later, in the saveOrderResult observer.
            viewModel.saveContactOrder(
                absFamilyService.getHomeId(), contacts
            )
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.X0)
        initView()
        initData()
        bindListeners()
        observeViewModel()
    }

    /**
     * Called while a row is dragged over another; swapping the working list keeps the order that
     * saveOrder numbers in step with the rows on screen.
     */
    override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
        val fromPosition = srcHolder.adapterPosition // 得到拖动ViewHolder的position
        val toPosition = targetHolder.adapterPosition // 得到目标ViewHolder的position
        Collections.swap(contacts, fromPosition, toPosition)
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true // 返回true表示数据已经交换
    }

    override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int) {

    }


    override fun onCreateMenu(
        swipeLeftMenu: SwipeMenu?,
        swipeRightMenu: SwipeMenu?,
        viewType: Int
    ) {
        // Rows whose view type is 1 get no menu; every other row gets one delete item on the
        // right, sized by dimens b and c.
        if (viewType != 1){
            val width = resources.getDimensionPixelSize(R.dimen.b)
            val height = resources.getDimensionPixelSize(R.dimen.c)
            val closeItem = SwipeMenuItemBuilder(this)
                .setBackground(R.drawable.vas_delete_red_frame)
                .setText(resources.getString(R.string.U2))
                .setTextColor(ContextCompat.getColor(this, R.color.j))
                .setWidth(width)
                .setHeight(height)

            swipeRightMenu?.addMenuItem(closeItem)
        }
    }
}
