/*
 * Shows the room tags as a list, lets the user pick one for a room, and lets them enter a new tag
 * name. onViewCreated sets up the toolbar and back handling, then the adapter, then the presenter,
 * then reads roomId and roomTagId from the arguments and calls refreshRooms. The
 * IRoomSettingRoomTagFragment callbacks below drive the adapter data, the loading dialog, toasts
 * and navigation. The adapter is built with this fragment as its RoomTagUpdateAddTagListener, so
 * its add-tag clicks open a name-entry dialog whose text goes to the presenter. The presenter and
 * binding exist only between onViewCreated and onDestroyView.
 */
package com.calverex.smart.family.room.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.room.adpter.RoomTagUpdateAddTagListener
import com.calverex.smart.family.room.iview.IRoomSettingRoomTagFragment
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.ActivityNavigator
import unnamed.BackPressedCallback
import unnamed.DialogRoomTagEditBinding
import unnamed.FragmentRoomSettingRoomTagBinding
import unnamed.GlobalLoadingDialog
import unnamed.NavigationHelper
import unnamed.RoomManagerViewModel
import unnamed.RoomTagAdapter
import unnamed.RoomTagUpdatePresenter
import unnamed.ToastUtils2
import unnamed.ToolbarIconType

class RoomSettingRoomTagUpdateFragment : BaseFragment(), IRoomSettingRoomTagFragment,
    RoomTagUpdateAddTagListener {

    /**
     * Both ids stay 0 unless the arguments carry a positive value, because Bundle.getLong yields 0
     * for a missing key.
     */
    private var roomId: Long = 0L
    private var roomTagId: Long = 0L
    private var binding: FragmentRoomSettingRoomTagBinding? = null

    // Shared with the hosting activity
    private val viewModel by activityViewModels<RoomManagerViewModel>()

    /**
     * Throws if called before onCreateView or after onDestroyView has cleared the binding.
     */
    private fun getBinding():FragmentRoomSettingRoomTagBinding{
        return binding!!
    }

    private var tagAdapter: RoomTagAdapter? = null
    private var presenter: RoomTagUpdatePresenter? = null
    override fun getLogTag(): String = TAG
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRoomSettingRoomTagBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initRecyclerView must run before initData, because showRoomGroups silently drops data
        // while tagAdapter is still null.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initRecyclerView()
        initData()
    }

    private fun setupToolbar() {
        getBinding().toolbar.addLeftAction(
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.BACK.resId,
                View.OnClickListener {
                    closePage()
                }
            )
        )

        getBinding().toolbar.addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                getString(R.string.thing_confirm),
                TextType.Bold,
                View.OnClickListener {
                    // Only save when the selected tag differs from the current one
                    tagAdapter?.getSelectedTagId()?.let {
                        if (it != roomTagId) {
                            presenter?.updateTagRooms(roomId, roomTagId, it)
                        } else {
                            closePage()
                        }
                    }
                }
            )
        )
        getBinding().toolbar.setTitle(
            getString(R.string.remove_roomtag_title)
        )
        // Registered here because it needs viewLifecycleOwner, which exists only once the view is
        // created.
        initBackPressed()
    }

    private fun initRecyclerView() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        tagAdapter = RoomTagAdapter(this)
        getBinding().recyclerView.adapter = tagAdapter
    }
    private fun initData() {
        // The presenter receives this fragment twice, and the activity-scoped viewModel so its
        // data is shared with the hosting activity.
        presenter = RoomTagUpdatePresenter(this, this, viewModel)
        val argumentRoomId = arguments?.getLong("roomId")
        argumentRoomId?.let {
            if (it > 0) {
                roomId = it
            }
        }
        val argumentRoomTagId = arguments?.getLong("roomTagId")
        argumentRoomTagId?.let {
            if (it > 0) {
                roomTagId = it
            }
        }
        presenter?.refreshRooms()
    }

    override fun closePage() {
        // Calls made while the fragment is not resumed are ignored, and that includes back presses
        // routed here.
        if (isResumed) {
            // Finish the activity when there is nothing left to pop in the navigation stack
            if(!NavigationHelper.findNavController(this).popBackStack()){
                unnamed.ActivityNavigator.finishActivity(activity, 1)
            }
        }
    }

    override fun showError(err: String) {
        // Errors raised while the fragment is not resumed are dropped rather than toasted.
        if (isResumed) {
            ToastUtils2.showShort(context, err)
        }
    }

    override fun showLoadingDialog() {
        unnamed.GlobalLoadingDialog.showLoading(requireActivity())
    }

    override fun hideLoadingDialog() {
        unnamed.GlobalLoadingDialog.hideLoading()
    }

    override fun showRoomGroups(data: ArrayList<RoomGroupBean>) {
        // The starting roomTagId is passed together with the groups, not the adapter's current
        // selection.
        tagAdapter?.setData(roomTagId, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released and nulled so that later calls through presenter?. do nothing
        // once the view is gone.
        presenter?.onDestroy()
        presenter = null
        binding = null
    }

    override fun onAddTagClick() {
        showRemoveTagDialog()
    }

    private fun showRemoveTagDialog() {
        // The dialog collects a tag name, and confirming it calls saveTag with the current roomId
        // and roomTagId.
        val dialogBinding = DialogRoomTagEditBinding.inflate(LayoutInflater.from(context))
        // Runs before the dialog is shown, so the keyboard request relies on the delayed post in
        // focusAndShowKeyboard.
        focusAndShowKeyboard(context, dialogBinding.editText)
        context?.let {
            ThingCommonDialog.Builder(it)
                .setTitle(
                    getString(
                        R.string.add_roomtag_title
                    )
                )
                .setCancelable(false)
                .setContentView(dialogBinding.root)
                .setCanceledOnTouchOutside(false)
                .setConfirmButton(getString(R.string.roomtag_dialog_confirm))
                { dialog, _ ->
                    val tagName = dialogBinding.editText.text.toString().trim()
                    // A blank or whitespace-only name shows a toast and leaves the dialog open,
                    // because dismiss is not reached.
                    if (tagName.isEmpty()){
                        ToastUtils2.showShort(context,R.string.roomtag_name_empty)
                    }else{
                        presenter?.saveTag(roomId, roomTagId, tagName)
                        dialog.dismiss()
                    }
                }
                .setCancelButton(getString(R.string.cancel))
                { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    private fun initBackPressed() {
        // Enabled from the start, the callback sends every back press through closePage.
        val backPressedCallback = object: BackPressedCallback(true){
            override fun handleOnBackPressed() {
                closePage()
            }
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        val owner = viewLifecycleOwner
        // Binding to viewLifecycleOwner removes the callback automatically when the view is
        // destroyed.
        dispatcher.addCallback(owner, backPressedCallback)
    }

    fun focusAndShowKeyboard(
        context: Context?,
        mEtContent: EditText?
    ) {
        // A null EditText makes this a no-op.
        if (mEtContent != null) {
            mEtContent.requestFocus()
            // Delay so the view is attached before the keyboard is requested
            mEtContent.postDelayed({
                val inputManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags value 0 requests the keyboard with no extra show options.
                inputManager.showSoftInput(mEtContent, 0)
            }, 200)
        }
    }

    companion object {
        /**
         * Returned by getLogTag.
         */
        private const val TAG = "RoomSettingRoomTagUpdateFragment"
    }
}
