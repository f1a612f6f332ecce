/*
 * Shows and edits a group of switches bound to one device data point: a name label, a master
 * switch, a list of bound items with add, select and swipe-delete actions, and a confirm button.
 * The fragment is the view for PanelMultiPresenter, which loads data and calls back through
 * showGroupDetails, setLoading and showToast2, and reads the UI through isChecked and
 * getGroupName. Arguments from newInstance are read in onCreate, then onCreateView builds the
 * binding, ViewModel, listeners, adapter and presenter. BleGatewayViewModel results drive the
 * failure and success toasts, and a success rebuilds the presenter and reloads.
 */
package com.calverex.smart.control.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.control.R
import com.calverex.smart.control.activity.DevMultiSmartDevicesActivity
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.view.IPanelMultiShowBindFragmentView
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BleGatewayViewModel
import unnamed.DeviceErrorInfo
import unnamed.GlobalLoadingDialog
import unnamed.MultiItemTouchCallback
import unnamed.PanelMultiAdapter
import unnamed.PanelMultiBinding
import unnamed.PanelMultiPresenter
import unnamed.RecyclerViewUtils
import unnamed.SingleUseHolder
import unnamed.SpaceItemDecoration
import unnamed.SwipeMenuItemBuilder
import unnamed.TipToast
import unnamed.ToastType
import unnamed.showAddFailToast

class PanelMultiFragment2 : BaseFragment(), IPanelMultiShowBindFragmentView {
    /**
     * Becomes true after the first showGroupDetails; until then setUserVisibleHint does not
     * trigger a reload.
     */
    private var dataLoaded = false
    /**
     * Set by a touch on the switch and cleared by setLoading, so only changes that follow a user
     * touch reach the presenter.
     */
    private var userTouched = false
    /**
     * Null until onCreateView inflates it; getBinding throws if called earlier.
     */
    private var binding: PanelMultiBinding? = null
    private lateinit var viewModel: BleGatewayViewModel
    private var schemaType: String? = null
    private var dpId: String? = null
    private var name: String? = null
    private var devId: String? = null
    private lateinit var mAdapter: PanelMultiAdapter
    /**
     * Created in initData and replaced on each success result, so listeners read the field at call
     * time rather than holding one instance.
     */
    private var presenter: PanelMultiPresenter? = null
    private val tag = "PanelMultiFragment"

    private fun getBinding() = binding!!

    /**
     * Both observers are tied to the view lifecycle, and each handler acts only when take() yields
     * a value.
     */
    private fun observeViewModel() {
        viewModel.updateResult.observe(viewLifecycleOwner) { ih ->
            handleUpdateResult(ih)
        }
        
        viewModel.successResult.observe(viewLifecycleOwner) { ih ->
            handleSuccessResult(ih)
        }
    }

    /**
     * Does nothing when take() returns null; otherwise it clears the loading dialog and shows the
     * add-failure toast with the holder's content.
     */
    private fun handleUpdateResult(ih: SingleUseHolder<DeviceErrorInfo>) {
        val take: DeviceErrorInfo? = ih.take()
        if (take == null) {
            return
        }

        L.e("ViewModleUpdate", "update +1")
        hideLoading()
        requireContext().showAddFailToast(ih.contentDoNotUseDirectly)
    }

    private fun handleSuccessResult(ih: SingleUseHolder<String>) {
        // Logged on every emission, including ones for which take() then returns null.
        L.e("ViewModleUpdate", "update +1")
        val take: String? = ih.take()
        if (take == null) {
            return
        }

        TipToast.builder.create(requireContext())
            .type(ToastType.SUCCESS)
            .message(requireContext().resources.getString(R.string.l))
            .show()
        // A fresh presenter is built with the same arguments and ViewModel, and it reloads the
        // list after the success toast.
        presenter = PanelMultiPresenter(requireContext(), this, arguments, viewModel)
        presenter?.loadData()
    }

    override fun getLogTag() = tag

    /**
     * Null or empty names leave the current label unchanged.
     */
    override fun showToast2(name: String) {
        if (!TextUtils.isEmpty(name)) {
            getBinding().nameText.text = name
        }
    }

    override fun isChecked() = getBinding().switchButton.isChecked

    override fun getGroupName() = getBinding().nameText.text.toString()

    override fun setLoading(check: Boolean) {
        // A programmatic change is not a user action
        userTouched = false
        getBinding().switchButton.apply {
            // The checked-change listener still fires here, but userTouched is false, so it does
            // not call setSwitchChecked.
            isChecked = check
        }
    }

    override fun finishActivity() {
        super.finishActivity()
    }

    override fun showGroupDetails(
        groupDetailBeans: MutableList<GroupExprBean.GroupDetailBean>?,
        maxBindValue: Int?
    ) {
        dataLoaded = true
        hideLoading()
        getBinding().recyclerView.visibility = View.VISIBLE
        // maxBindValue must be non-null; a null value throws here, after the list has already been
        // made visible.
        mAdapter.setData(groupDetailBeans, maxBindValue!!)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads each time the page becomes visible again, but only once the first load has
        // completed, and shows the loading dialog that showGroupDetails later hides.
        if (dataLoaded && isVisibleToUser) {
            showLoading()
            presenter?.loadData()
        }
    }

    override fun showLoading() {
        GlobalLoadingDialog.show(requireContext())
    }

    override fun hideLoading() {
        GlobalLoadingDialog.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 1002 and non-null data are handled; everything else is
        // ignored.
        if (data == null || requestCode != 1002 || resultCode != Activity.RESULT_OK) {
            return
        }

        val sourceDeviceId = data.getStringExtra("devId")
        // A missing dpId extra falls back to 1.
        val dpId = data.getIntExtra("dpId", 1)
        val switchName = data.getStringExtra("switchName")
        // presenter is set in initData, so this relies on onCreateView having run before the
        // result arrives.
        presenter!!.addSwitch(sourceDeviceId, dpId, 0, switchName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val arguments: Bundle = arguments!!
            name = arguments.getString("name")
            devId = arguments.getString("devId")
            schemaType = arguments.getString("schemaType")
            dpId = arguments.getString("dpId")
        }
    }

    /**
     * The binding must be inflated first because every later step uses getBinding, and the
     * ViewModel must exist before initData passes it to the presenter; initView runs before the
     * presenter exists, which its listeners tolerate through safe calls.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 设置 binding
        binding = PanelMultiBinding.inflate(inflater, container, false)
        
        // 初始化 ViewModel
        viewModel = ViewModelProvider(this).get(BleGatewayViewModel::class.java)
        
        // 观察 ViewModel 的数据
        observeViewModel()
        
        // 初始化视图
        initView()
        
        // 初始化数据
        initData()
        
        // 返回 root view
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whichever presenter is held at destroy time.
        presenter?.onDestroy()
    }

    private fun initData() {
        val arguments: Bundle? = arguments
        // The dialog stays up until showGroupDetails or a failure result hides it.
        showLoading()
        mAdapter = PanelMultiAdapter(requireContext())
        presenter = PanelMultiPresenter(requireContext(), this, arguments, viewModel)
        mAdapter.setOnDeleteItemListener { position, device ->
            presenter?.onDeleteItem(position)
        }
        mAdapter.setOnSelectItemListener { device ->
            if (mAdapter.items.size == 1) {
                return@setOnSelectItemListener
            }

            presenter?.onSelectDevice(device.devId)
        }

        mAdapter.setOnAddItemListener {
            val presenter = presenter ?: return@setOnAddItemListener
            // Taps are ignored while the presenter reports it is busy; otherwise the device picker
            // opens with the current selection, and its result comes back through
            // onActivityResult.
            if (presenter.isBusy) {
                return@setOnAddItemListener
            }

            val selectedDevices = presenter.selectedDevices
            DevMultiSmartDevicesActivity.startFromFragment(
                this@PanelMultiFragment2,
                devId,
                selectedDevices,
                schemaType,
                dpId
            )
        }

        val recyclerView: RecyclerView = getBinding().recyclerView
        val linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAdapter
        // A 16dp gap converted to pixels using the application context.
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                ThingUtil.dip2px(
                    ThingSdk.getApplication(),
                    16f
                )
            )
        )
        // The 80dp value is converted to pixels for the current context before it is passed to the
        // callback.
        ItemTouchHelper(
            MultiItemTouchCallback(
                R.id.m,
                mAdapter,
                ThingUtil.dip2px(requireContext(), 80f)
            )
        ).attachToRecyclerView(getBinding().recyclerView)
        RecyclerViewUtils.setup(getBinding().recyclerView)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        getBinding().nameText.text = name

        getBinding().switchButton.apply {
            // 监听触摸事件，标记用户已操作
            setOnTouchListener { _, _ ->
                userTouched = true
                // Returning false leaves the event unconsumed, so the switch still toggles and
                // fires its checked-change listener.
                false
            }
            
            // 监听状态变化
            setOnCheckedChangeListener { _, _ ->
                if (userTouched) {
                    // userTouched is not reset here, so after one touch, later programmatic
                    // changes also reach the presenter until setLoading clears the flag.
                    presenter?.setSwitchChecked(getBinding().switchButton.isChecked)
                }
            }
        }

        getBinding().confirmButton.setOnClickListener {
            presenter?.onConfirm()
        }
    }

    /**
     * Adds one item to the right-side menu: a delete icon and label, with its width taken from a
     * base dimension and white text and background.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val width = resources.getDimensionPixelSize(BaseR.dimen.m0)
        rightMenu.addMenuItem(
            SwipeMenuItemBuilder(activity).setIcon(R.drawable.scene_shape_delete_red)
                .setText(BaseR.string.j2).setTextColor(Color.WHITE).setWidth(width)
                .setBackgroundColor(Color.WHITE)
        )
    }

    private val swipeMenuItemClickListener = SwipeMenuItemClickListener { menuItemClickEvent ->
        menuItemClickEvent.closeMenu()
        val itemDirection = menuItemClickEvent.getDirection()
        val position = menuItemClickEvent.getAdapterPosition()
        // Only direction -1 deletes; other directions just close the menu.
        if (itemDirection == -1) {
            presenter?.onDeleteItem(position)
        }
    }

    companion object {
        fun newInstance(
            devId: String?,
            dpid: String?,
            switchName: String?,
            name: String?,
            emptyShow: Boolean,
            schemaType: String,
            dpId: String
        ): PanelMultiFragment2 {
            val instance = PanelMultiFragment2()
            val bundle = Bundle()
            bundle.putString("devId", devId)
            bundle.putString("dpId", dpid)
            bundle.putString("name", name)
            bundle.putString("switchName", switchName)
            bundle.putBoolean("emptyShow", emptyShow)
            bundle.putString("schemaType", schemaType)
            // Both dpid and dpId are stored under the key dpId, so this putString replaces the
            // earlier one and onCreate reads the dpId parameter.
            bundle.putString("dpId", dpId)
            instance.arguments = bundle
            return instance
        }
    }
}
