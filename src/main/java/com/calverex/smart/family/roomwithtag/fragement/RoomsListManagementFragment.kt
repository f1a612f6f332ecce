/*
 * Shows the rooms and room groups of one home in a list and lets the user add rooms, add or rename
 * groups, and open a group, with each change handed to a presenter. The lifecycle methods build
 * the view, create the presenter, resolve the home id into the activity-scoped view model and then
 * ask the presenter to load rooms. The presenter reports back through the interface methods:
 * showRoomGroups fills the adapter and sets the activity result, and the rest cover loading,
 * errors and closing. Add actions pass a permission check on the view model's family or owner
 * state before any dialog or navigation opens.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.adapter.RoomManagementItemClickListener
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.BindProperty
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivityNavigator
import unnamed.BackPressedCallback
import unnamed.DialogRoomTagBinding
import unnamed.DialogRoomTagEditBinding
import unnamed.FamilyPermissionUtils
import unnamed.ItemBinding
import unnamed.GlobalLoadingDialog
import unnamed.ViewNavControllerFinder
import unnamed.NavigationActions
import unnamed.NavigationHelper
import unnamed.NumberUtils
import unnamed.RoomManagementAdapter
import unnamed.RoomTagViewModel
import unnamed.RoomTagsPresenter
import unnamed.ToastUtil
import unnamed.ToastUtils
import unnamed.ToolbarIconType

class RoomsListManagementFragment : BaseFragment(), IRoomsListManagementFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws if it is read
     * outside that window.
     */
    private var binding: ItemBinding? = null

    private var adapter: RoomManagementAdapter? = null

    /**
     * Resolved in initData from either a string or a long argument; values of zero or below are
     * treated as no home.
     */
    private var homeId: Long? = null

    private var presenter: RoomTagsPresenter? = null

    /**
     * Scoped to the activity, so home id, family and role set here are shared with other fragments
     * of the same activity.
     */
    private val viewModel: RoomTagViewModel by activityViewModels()

    private fun requireBinding(): ItemBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built before initData so it exists when the presenter delivers rooms to
        // showRoomGroups; adapter?.updateData drops the data if the adapter is still null.
        setupToolbar()
        initRecyclerView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter and binding are released together with the view and rebuilt in the next
        // onCreateView and onViewCreated.
        presenter?.onDestroy()
        presenter = null
        binding = null
    }

    private fun initData() {
        presenter = RoomTagsPresenter(this, this, viewModel)
        // A string argument is parsed first; when the result is -1L, getLong is used instead,
        // which gives 0 when the key is absent. For example "42" gives 42, and a missing argument
        // gives 0 unless arguments itself is null, which gives null.
        homeId = NumberUtils.parseLongOrDefault(arguments?.getString("homeId"), -1L)
        homeId = if (homeId == -1L) {
            arguments?.getLong("homeId")
        } else {
            homeId
        }
        // A null or non-positive id skips all view model setup, but loadRooms below still runs.
        homeId?.let { homeId ->
            if (homeId <= 0) {
                return@let
            }
            viewModel.setHomeId(homeId)
            // Family and role are set only when the permission helper is ready and knows this
            // home; otherwise isManagePermited falls back to the owner check.
            if (FamilyPermissionUtils.isReady()) {
                val familyBean = FamilyPermissionUtils.getHomeBean(homeId)
                if (familyBean != null) {
                    viewModel.setFamily(FamilyPermissionUtils.toFamilyBean(familyBean))
                    viewModel.setRoleStatus(viewModel.getRoleStatus(familyBean.role))
                }
            }
            StringBuilder().append("roomManagerViewModel:homeId\uff1a").append(homeId)
        }
        presenter?.loadRooms()
    }

    /**
     * The adapter is refreshed on every load. The result is set only when the view model reports a
     * room change: code 5, replaced by 10005 with an empty Intent when a family is known, because
     * the later setResult call wins.
     */
    override fun showRoomGroups(data: List<RoomGroupBean>) {
        adapter?.updateData(data)
        if (viewModel.isRoomChanged()) {
            activity?.setResult(5)
            if (viewModel.getFamily() != null){
                activity?.setResult(10005, Intent())
            }

        }
    }


    private fun initRecyclerView() {

        // With no item animator, updateData redraws rows without change animations.
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)

        // With no context the adapter stays null and the list is given no adapter.
        adapter = context?.let {
            RoomManagementAdapter(it, object : RoomManagementItemClickListener {
                // Opening a group needs no permission check; the destination receives the group id
                // under "roomTagId".
                override fun onTagClick(tagId: Long, tagName: String, view: View) {
                    val controller = ViewNavControllerFinder.findNavController(view)
                    val bundle = Bundle()
                    bundle.putLong("roomTagId", tagId)
                    NavigationActions.navigate(controller, R.id.c, bundle)
                }

                override fun onRoomClick(roomId: Long) {
                    presenter?.removeRoom(context, roomId)
                }

                // Both add actions stop here when isManagePermited returns false; that method
                // already shows the tip.
                override fun onAddTagClick() {
                    if (!isManagePermited()) {
                        return
                    }
                    showRoomTagDialog(null)
                }

                override fun onAddRoomClick() {
                    if (!isManagePermited()) {
                        return
                    }
                    showAddRoomDialog()
                }
            })
        }
        requireBinding().recyclerView.adapter = adapter
    }


    /**
     * A null roomTagId opens the dialog with no group preselected; otherwise every group whose id
     * equals roomTagId starts selected.
     */
    private fun showRoomTagDialog(roomTagId: Long?) {

        val addRoomTagDialogViewBinding = DialogRoomTagBinding.inflate(LayoutInflater.from(this.context))

        val roomGroups = presenter?.getRoomGroups()
        // The selector is hidden when there are no groups, or only one group whose id is zero or
        // below, such as a single entry with id 0.
        if (roomGroups == null || roomGroups.isEmpty() || (roomGroups.size == 1 && roomGroups[0].roomGroupId <= 0)) {
            addRoomTagDialogViewBinding.tagLabel.visibility = View.GONE
            addRoomTagDialogViewBinding.tagSelector.visibility = View.GONE
        } else {
            addRoomTagDialogViewBinding.tagLabel.visibility = View.VISIBLE
            addRoomTagDialogViewBinding.tagSelector.visibility = View.VISIBLE
            addRoomTagDialogViewBinding.tagSelector.singleSelect = true

            // Groups with an empty name get hidden chips; selected and unselected chips differ in
            // background and text color.
            val bindProperty = object : BindProperty {
                override fun onCreateBindProperty(tv: TextView, data: Any?) {
                    if (data is RoomGroupBean) {
                        if (data.roomGroupName.isEmpty()) {
                            tv.visibility = View.GONE
                        } else {
                            tv.visibility = View.VISIBLE
                            tv.text = data.roomGroupName
                            tv.textSize = 12f
                        }

                    }
                }

                override fun onUpdateBindProperty(tv: TextView, data: Any?, isChoice: Boolean) {
                    if (isChoice) {
                        tv.setBackgroundResource(R.drawable.homeadv_add_room_choose_tag_item_bg)
                        tv.setTextColor(ThingTheme.B4().N2().n1)
                    } else {
                        tv.setBackgroundResource(R.drawable.homeadv_add_room_unchoose_tag_item_bg)
                        tv.setTextColor(ThingTheme.B4().n2)
                    }
                }
            }

            if (roomTagId == null) {
                addRoomTagDialogViewBinding.tagSelector.addTags(roomGroups, bindProperty)
            } else {
                val roomGroupBeanList = ArrayList<RoomGroupBean>()
                roomGroups.forEach { room ->
                    if (room.roomGroupId == roomTagId) {
                        roomGroupBeanList.add(room)
                    }
                }
                addRoomTagDialogViewBinding.tagSelector.addTagsWithSelection(roomGroups, roomGroupBeanList, bindProperty)
            }

            // Repeats the styling of onUpdateBindProperty so a chip changes look as soon as it is
            // tapped.
            addRoomTagDialogViewBinding.tagSelector.setOnItemChecked { tv, position, data, isChoice ->
                if (isChoice) {
                    tv?.setBackgroundResource(R.drawable.homeadv_add_room_choose_tag_item_bg)
                    tv?.setTextColor(ThingTheme.B4().N2().n1)
                } else {
                    tv?.setBackgroundResource(R.drawable.homeadv_add_room_unchoose_tag_item_bg)
                    tv?.setTextColor(ThingTheme.B4().n2)
                }
            }
        }

        // Focus and keyboard are requested before the dialog is built; the keyboard call runs 200
        // ms later.
        requestFocusAndShowKeyboard(this.context, addRoomTagDialogViewBinding.editText)
        context?.let { iContext ->
            val dialog = ThingCommonDialog.Builder(iContext)
            dialog.setTitle(getString(R.string.T0))
            // The dialog is not cancelable and ignores outside touches, so only the two buttons
            // close it.
            dialog.setCancelable(false)
            dialog.setCustomView(addRoomTagDialogViewBinding.root)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setConfirmButton(getString(R.string.v)) { dialog, _ ->

                val roomGroupName = addRoomTagDialogViewBinding.editText.text.toString().trim()
                // An empty or blank name shows a toast and returns before dismiss, leaving the
                // dialog open for another try.
                if (TextUtils.isEmpty(roomGroupName)) {
                    ToastUtil.show(this.context, iContext.getString(R.string.U0))
                    return@setConfirmButton
                }

                val checkGroup = addRoomTagDialogViewBinding.tagSelector.getSingleSelectedItem()
                // With no group selected the name creates a new group; with one selected it
                // renames that group, so one dialog serves both.
                if (checkGroup == null || checkGroup !is RoomGroupBean) {
                    presenter?.createRoomGroup(roomGroupName)
                } else {
                    presenter?.updateRoomGroup(checkGroup.roomGroupId, roomGroupName)
                }
                dialog.dismiss()
            }
            dialog.setCancelButton(getString(R.string.d)) { dialog, _ ->
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showAddRoomDialog() {

        // Same flow as the group dialog without a selector: a blank name keeps the dialog open
        // with a toast, otherwise createRoom runs and the dialog closes.
        val viewBinding = DialogRoomTagEditBinding.inflate(LayoutInflater.from(this.context))
        requestFocusAndShowKeyboard(this.context, viewBinding.editText)
        context?.let { iContext ->
            val dialog = ThingCommonDialog.Builder(iContext)
            dialog.setTitle(getString(R.string.s1))
            dialog.setCancelable(false)
            dialog.setCustomView(viewBinding.root)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setConfirmButton(getString(R.string.L1)) { dialog, _ ->
                val roomName = viewBinding.editText.text.toString().trim()
                if (TextUtils.isEmpty(roomName)) {
                    ToastUtils.showShort(this.context, R.string.V0)
                    return@setConfirmButton
                }

                presenter?.createRoom(roomName)

                dialog.dismiss()
            }
            dialog.setCancelButton(getString(R.string.d)) { dialog, _ ->
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Focuses the input and shows the soft keyboard after a short delay
     */
    fun requestFocusAndShowKeyboard(context: Context?, mEtContent: EditText?) {
        if (mEtContent != null) {
            mEtContent.requestFocus()
            // The posted action runs on the EditText's message queue, after the dialog setup that
            // follows this call.
            mEtContent.postDelayed({
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(mEtContent, 0)
            }, 200L)
        }
    }

    private fun initBackPressed() {
        // The callback is bound to viewLifecycleOwner, so it is removed with the view; back
        // presses go through closePage like the toolbar button.
        val callback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePage()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * 设置topBar
     */
    private fun setupToolbar() {
        // 添加返回按钮
        requireBinding().toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.BACK.getResId(),
                ::onBackClick
            )
        )
        requireBinding().toolbar.setTitle(getString(R.string.x1))
        // This button navigates to another destination, unlike the list's add-room action, which
        // opens the name dialog; both pass the same permission check.
        requireBinding().textView.setOnClickListener(::onAddRoomClick)
        initBackPressed()
    }

    override fun getLogTag(): String {
        return "RoomsListManagementFragment"
    }

    /**
     * 返回按钮点击回调
     */
    private fun onBackClick(view: View) {
        closePage()
    }

    /**
     * 添加房间按钮点击回调
     */
    private fun onAddRoomClick(view: View) {
        if(!isManagePermited()){
            return
        }
        NavigationActions.navigate(ViewNavControllerFinder.findNavController(view), R.id.d, null)
    }

    /**
     * 检查是否有管理权限
     */
    private fun isManagePermited(): Boolean {
        // With a family loaded, the user needs family manager power. Without one, the user must be
        // the home owner and management must not be restricted. Each failure shows its own tip and
        // returns false.
        if (viewModel.getFamily() != null) {
            val bean = viewModel.getFamily()
            if (bean != null && !bean.isFamilyManagerPower) {
                activity?.let {
                    ActivityNavigator.showNoPermissionTip(it)
                }
                return false
            }
        } else {
            if (!viewModel.isHomeOwner()) {
                activity?.let {
                    ActivityNavigator.showOwnerOnlyTip(it)
                }
                return false
            } else if (ActivityNavigator.isManageRestricted()) {
                activity?.let {
                    ActivityNavigator.showNoPermissionTip(it)
                }
                return false
            }
        }
        return true
    }

    override fun showLoadingDialog() {
        // requireActivity throws if the fragment is no longer attached when the presenter asks for
        // the dialog.
        GlobalLoadingDialog.show(requireActivity())
    }
    override fun hideLoadingDialog() {
        GlobalLoadingDialog.hide()
    }
    override fun onRoomGroupRemoved(roomGroupId: Long) {
    }
    override fun closePage() {
        // Acts only while resumed. The activity is finished only when popBackStack() on the nav controller
        // returns false.
        if (isResumed && !NavigationHelper.findNavController(this).popBackStack()) {
            ActivityNavigator.finishActivity(activity, 1)
        }
    }

    override fun showError(err: String) {
        // Errors that arrive while the fragment is not resumed are dropped without a toast.
        if (isResumed) {
            ToastUtils.show(this.context, err)
        }
    }

}
