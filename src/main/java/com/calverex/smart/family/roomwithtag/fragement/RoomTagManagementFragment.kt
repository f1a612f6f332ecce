/*
 * Shows one room tag's name and room count, and lets the user rename it, open its edit screen or
 * delete it. onViewCreated sets up the toolbar and back handling, wires the buttons, and then
 * builds a RoomTagPresenter for the id taken from the arguments. The presenter reports back
 * through the IRoomTagFragment overrides: showRoomGroup, the loading dialog, closePage and
 * showError. The roomTagId field is filled from the arguments and reused by all three actions. The
 * presenter is released in onDestroy.
 */
package com.calverex.smart.family.roomwithtag.fragement

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.iview.IRoomTagFragment
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.fragment.BaseFragment
import unnamed.BackPressedCallback
import unnamed.DialogRoomTagEditBinding
import unnamed.GlobalLoadingDialog
import unnamed.ViewNavControllerFinder
import unnamed.NavigationActions
import unnamed.NavigationHelper
import unnamed.RoomTagManagementBinding
import unnamed.RoomTagPresenter
import unnamed.RoomTagViewModel
import unnamed.StatusBarUtils
import unnamed.ToastUtils2
import unnamed.ToolbarIconType
import unnamed.createViewModelLazy

class RoomTagManagementFragment : BaseFragment(), IRoomTagFragment {

    private lateinit var binding: RoomTagManagementBinding

    // Shared with the host activity's view model store
    private val viewModel: RoomTagViewModel by createViewModelLazy(
        RoomTagViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Nullable because initArguments replaces it and onDestroy releases it; every call goes
     * through ?. so it does nothing before onViewCreated.
     */
    private var presenter: RoomTagPresenter? = null

    /**
     * Bundle.getLong returns 0 for a missing key, so a bundle without "roomTagId" loads and acts
     * on id 0; with no arguments at all the field keeps its initial 0.
     */
    private var roomTagId: Long = 0

    override fun getLogTag(): String = TAG


    /**
     * Returns "" when the fragment has no context, when the format resource is empty, or when
     * formatting throws; otherwise the count, for example 3 rooms, is passed as the single format
     * argument.
     */
    private fun formatRoomCount(number: Int): String {
        return if (TextUtils.isEmpty(context?.getString(R.string.room_tag_room_count))) {
            ""
        } else {
            try {
                context?.getString(R.string.room_tag_room_count, number) ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RoomTagManagementBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        // Released before the superclass teardown, while the presenter's references to this
        // fragment and the view model are still valid.
        presenter?.onDestroy()
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the binding from onCreateView must exist for the toolbar and listeners,
        // and the presenter is created last, after the views are wired.
        setupToolbar()

        initClickListeners()


        initArguments()


    }

    private fun initArguments() {
        // A repeated onViewCreated on the same fragment would otherwise leave the earlier
        // presenter alive without ever calling its onDestroy.
        presenter?.onDestroy()
        presenter = RoomTagPresenter(this, this, viewModel)
        arguments?.let { args ->


            val id = args.getLong("roomTagId")
            presenter?.loadRoomTag(id)
            // The load is requested with the local id before the field is written; the button
            // handlers read the field later.
            roomTagId = id


            val logString = StringBuilder()
                .append("roomTagId").append(id)

        }
    }

    private fun initClickListeners() {


        binding.tvTitle?.text
        binding.btnRename?.setOnClickListener { onRenameClick(it) }
        binding.btnEdit?.setOnClickListener { onEditClick(it) }
        binding.btnDelete?.setOnClickListener { onDeleteClick(it) }
    }

    private fun onRenameClick(view: View) {
        val roomTagId = roomTagId
        // The name comes from the on-screen label that showRoomGroup fills, not from the view
        // model.
        val displayName = binding.tvRoomName?.text.toString()


        showRenameDialog(roomTagId, displayName)
    }

    private fun onEditClick(view: View) {
        this.view?.let { rootView ->
            val navController = ViewNavControllerFinder.findNavController(rootView)
            // Forwards the id under the same "roomTagId" key that initArguments reads, so the
            // destination can load the same tag.
            NavigationActions.navigate(
                navController,
                R.id.action_room_tag_edit,
                Bundle().apply { putLong("roomTagId", roomTagId) }
            )
        }
    }

    private fun onDeleteClick(view: View) {


        val roomTagId = roomTagId
        val displayName = binding.tvRoomName?.text.toString()

        showDeleteConfirm(roomTagId, displayName)
    }

    private fun onBackClick(view: View) {

        closePage()

    }

    private fun showDeleteConfirm(roomTagId: Long, name: String) {
        // The title is the delete string followed by the tag name in double quotes and a question
        // mark; cancelling does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            getString(R.string.room_tag_delete) + "\"" + name + "\"?",
            getString(R.string.room_tag_delete_tip),
            getString(R.string.room_tag_delete),
            getString(R.string.cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    presenter?.deleteRoomTag(roomTagId)
                }

                override fun onCancelClick() {

                }


            })


    }

    private fun showRenameDialog(roomTagId: Long, name: String) {

        // When the view model says the tag is not editable, the rename dialog is skipped without
        // any message.
        if (!viewModel.isEditable())
            return

        val dialogBinding = DialogRoomTagEditBinding.inflate(LayoutInflater.from(context))
        dialogBinding.etRoomName?.setText(name)

        // Focus is requested on the dialog field before the dialog is shown; the keyboard itself
        // is requested 200 ms later.
        requestFocusAndShowKeyboard(context, dialogBinding.etRoomName)
        context?.let {
            ThingCommonDialog.Builder(it)
                .setTitle(getString(R.string.room_tag_rename))
                .setCancelable(false)
                .setContentView(dialogBinding.root)
                .setCanceledOnTouchOutside(false)
                .setConfirmButton(getString(R.string.confirm), object : IThingCommonDialog.OnClickListener {

                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // A name that is empty after trimming shows a toast and returns without
                        // dismissing, so the dialog stays open for another try.
                        val newName = dialogBinding.etRoomName.text.toString().trim()
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils2.showShortRes(context, R.string.room_tag_name_empty)
                            return
                        }
                        presenter?.renameRoomTag(roomTagId, newName)
                        dialog.dismiss()
                    }
                })

                .setCancelButton(getString(R.string.cancel), object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        dialog.dismiss()
                    }
                })
                .show()
        }


    }

    private fun initBackPressed() {
        // Bound to viewLifecycleOwner, so it is removed with the view; unlike closePage it
        // navigates up without checking isResumed.
        val callback = object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.findNavController(this@RoomTagManagementFragment).navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupToolbar() {
        val leftActions =
            ToolbarBean(
                ToolbarActionType.Icon,
                ToolbarIconType.BACK.getResId()
            ) {
                onBackClick(it)
                return@ToolbarBean
            }
        binding.toolbar.addLeftAction(leftActions)
        val title = getString(R.string.room_tag_setting_title)
        binding.toolbar.setTitle(title)

        val theme = ThingTheme
        // Colours the status bar with theme b1 and passes whether b1 is a light colour as the last
        // argument.
        StatusBarUtils.setStatusBarColor(
            activity, theme.b1, true, theme.isLightColor(theme.b1)
        )
        // Back handling is registered here, so it depends on setupToolbar running from
        // onViewCreated.
        initBackPressed()
    }

    override fun showRoomGroup(data: RoomGroupBean) {
        binding.tvRoomName?.text = data.roomGroupName
        binding.tvRoomCount?.text = formatRoomCount(data.rooms.size)

    }

    companion object {


        private const val TAG = "RoomTagManagementFragment"

        /**
         * Asks the input method service to show the soft keyboard for the given field, with no
         * flags.
         */
        private fun showKeyboard(context: Context?, text: EditText) {
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(text, 0)
        }
    }

    /**
     * A null field does nothing; otherwise the keyboard call is posted on the field's queue to run
     * 200 ms after focus is requested.
     */
    fun requestFocusAndShowKeyboard(context: Context?, editText: EditText?) {
        if (editText != null) {

            editText.requestFocus()

            editText.postDelayed({
                showKeyboard(context, editText)

            }, 200)
        }

    }

    override fun showLoadingDialog() {
        GlobalLoadingDialog.showLoading(requireActivity())
    }

    override fun hideLoadingDialog() {
        GlobalLoadingDialog.hideLoading()
    }

    override fun closePage() {
        // Navigates up only while resumed, so a presenter callback that arrives while the fragment
        // is paused leaves the back stack unchanged.
        if (this.isResumed) {
            NavigationHelper.findNavController(this).navigateUp()
        }
    }

    override fun showError(err: String) {
        // Shows the presenter's error text as a short toast.
        ToastUtils2.showShort(context, err)
    }

}
