/*
 * Shows a full-screen dialog with extra scene settings: a linkage info cell, delete, rename and
 * copy buttons, and an optional extra action view. onCreateView reads the scheme from the
 * arguments, builds the scene view model and wires the listeners. It then starts a monitoring job
 * and a collector that feeds ConditionParamsCollector while the fragment is resumed; both jobs are
 * cancelled in onDestroyView. onStart sizes the window, pads it for system bars and, for a bottom
 * sheet, closes when the sheet hides or collapses. Every close path goes through closeAndNotify,
 * which may notify the hosting activity before dismissing.
 */
package com.calverex.smart.scene.construct.extension

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import unnamed.SceneConditionChecker
import unnamed.ContextDeviceUtils
import unnamed.DimenToken
import unnamed.SceneExtensionInfoBinding
import unnamed.SceneNameDialogBinding
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.theme.R as ThemeR

@AndroidEntryPoint
class SceneExtensionInfoFragment : Hilt_SceneExtensionInfoFragment(),
    View.OnClickListener {

    /**
     * Set in onCreateView from the "extra_operate_schema" argument, defaulting to SCHEMA_NORMAL.
     * ConditionParamsCollector reads it, and reading it before onCreateView throws.
     */
    internal lateinit var operateSceneScheme: OperateSceneSchemeEnum

    /**
     * Resolved once, on first use: the hosting activity if it implements CloseDialogCallback,
     * otherwise null. When it is null, delete requests and close notifications are skipped without
     * effect.
     */
    private val closeCallback by lazy<CloseDialogCallback?> {
        if (null != activity && activity is CloseDialogCallback) {
            activity as CloseDialogCallback
        } else {
            null
        }
    }

    /**
     * Both binding and viewModel are assigned in onCreateView before any listener or collector
     * uses them; ConditionParamsCollector reaches into them directly.
     */
    internal lateinit var binding: SceneExtensionInfoBinding
    internal lateinit var viewModel: NormalSceneDetailViewModel

    /**
     * Held so that onDestroyView can cancel the collection and monitoring started in onCreateView.
     */
    private var collectJob: Job? = null
    private var monitorJob: Job? = null
    /**
     * Remembers the bottom-sheet callback added in onStart, so the next onStart removes it instead
     * of stacking a second one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    companion object {
        /**
         * Packs the arguments into a Bundle. The keys "extra_operate_schema" and
         * "REQUEST_IS_NEED_AUTO_CLOSE" are read back in onCreateView and closeAndNotify, so they
         * must stay identical.
         */
        @JvmStatic fun newInstance(
            needAutoClose: Boolean,
            needEditDelete: Boolean,
            name: String?,
            operateSceneSchemeEnum: OperateSceneSchemeEnum
        ): SceneExtensionInfoFragment {
            return SceneExtensionInfoFragment().apply {
                val bundle = Bundle()
                bundle.putString("name", name)
                bundle.putBoolean("REQUEST_IS_NEED_AUTO_CLOSE", needAutoClose)
                bundle.putBoolean("REQUEST_IS_EDIT_DELETE", needEditDelete)
                bundle.putSerializable("extra_operate_schema", operateSceneSchemeEnum)
                arguments = bundle
            }
        }
    }

    /**
     * Widens the window to the first element of ScreenHelper's screen size, but only on a foldable
     * tablet; otherwise the attributes are written back unchanged. It does nothing without a
     * dialog or window.
     */
    private fun updateDialogWidth() {
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        if (ScreenHelper.isFoldScreen() && ContextDeviceUtils.isTablet(context)) {
            val screenSize = ScreenHelper.getScreenSize(requireContext())
            layoutParams.width = screenSize[0]
        }
        window.attributes = layoutParams
    }

    /**
     * Returns true when two consecutive actions both use the given executor. For executors delay,
     * delay, x, the check at index 1 matches; for delay, x, delay it never does. Lists shorter
     * than two always give false.
     */
    fun hasAdjacentActionType(actions: List<SceneAction>, type: String = "delay"): Boolean {
        actions.forEachIndexed { index, sceneAction ->
            if (index >= 1 && sceneAction.actionExecutor == type) {
                if (actions[index - 1].actionExecutor == type) return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so that the no-title style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, BusinessR.style.styleResB)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing schema argument falls back to SCHEMA_NORMAL before the scheme is handed to the
        // view model factory.
        operateSceneScheme = (arguments?.getSerializable("extra_operate_schema")
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        viewModel = SceneDetailViewModelFactory.create(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )
        // The binding must exist before initListener runs, and the viewModel before the monitor
        // and collector start, so these steps cannot be reordered.
        binding = SceneExtensionInfoBinding.inflate(inflater, container, false)
        initListener()
        startMonitoring()
        startCollecting()
        return binding.root
    }

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val m = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            m?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun startCollecting() {
        // launchWhenResumed suspends collection while the fragment is below RESUMED. The job lives
        // in the fragment's lifecycleScope rather than the view's, so onDestroyView cancels it to
        // stop writes to a destroyed binding.
        collectJob = lifecycleScope.launchWhenResumed {
            viewModel.extConditionParams.collect(ConditionParamsCollector(this@SceneExtensionInfoFragment))
        }
    }

    private fun startMonitoring() {
        monitorJob = viewModel.observeSceneChanges()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only jobs that are active and not yet cancelled are cancelled; a null job is skipped.
        if (monitorJob?.isActive == true && !monitorJob!!.isCancelled) {
            monitorJob?.cancel()
        }
        if (collectJob?.isActive == true && !collectJob!!.isCancelled) {
            collectJob?.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // Outside touches don't dismiss the dialog; closing is left to the back key, the
            // toolbar back button and the bottom-sheet callback, all of which call closeAndNotify.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The full-screen layout is set here; updateDialogWidth at the end of onStart can
                // then override the width on foldable tablets.
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setWindowAnimations(R.style.a)

                // 为decorView设置OnApplyWindowInsetsListener监听器，监听系统栏变化
                ViewCompat.setOnApplyWindowInsetsListener(it.decorView) { v, insets ->
                    val systemBars =
                        insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                    // Only the top padding follows the status bar and cutout inset; the other
                    // sides keep their current padding.
                    v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
                    // Consuming the insets stops them from reaching the dialog's child views, so
                    // they are not applied a second time.
                    WindowInsetsCompat.CONSUMED
                }
            }

            // This branch runs only when the dialog is a BottomSheetDialog. With a zero peek
            // height, the sheet is forced to full height and expanded.
            if (getDialog() is BottomSheetDialog) {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    val bottomSheetBehavior = bottomSheetDialog.behavior
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setPeekHeight(0)

                    // onStart can run several times for one dialog, so the previous callback is
                    // removed before a new one is added and stored.
                    sheetCallback?.let { cb -> bottomSheetBehavior.removeBottomSheetCallback(cb) }
                    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                // Dragging the sheet to hidden or collapsed closes the fragment
                                // the same way as the back button.
                                BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                                    closeAndNotify()
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    }.also { cb -> sheetCallback = cb })
                }
            }
        }
        // Runs last so that its width overrides the MATCH_PARENT layout set above.
        updateDialogWidth()
    }

    private fun renameScene(sceneName: String) {
        viewModel.copyScene(sceneName)
    }

    private fun showRenameDialog() {
        val inflate = SceneNameDialogBinding.inflate(
            LayoutInflater.from(context)
        )

        val editText = inflate.etSceneName
        // The NameWatcher and the focus listener both act on the wrapper view; losing focus hides
        // the keyboard through the view's window token.
        editText.addTextWatcher(SceneNameInput.NameWatcher(editText.context, editText, null))

        editText.setEditTextFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view.windowToken)
            }
        }

        val editContent = editText.getEditText()
        editContent?.apply {
            // Input beyond 61 characters is cut off. The IME Done action only clears focus, which
            // in turn triggers the keyboard hide in the focus listener.
            filters = arrayOf(InputFilter.LengthFilter(61))
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view.clearFocus()
                    true
                } else {
                    false
                }
            }
        }

        val c = context
        if (c != null) {
            // Built only while the fragment still has a context. The dialog is not cancelable by
            // back or outside touch, so only its two buttons close it.
            ThingCommonDialog.Builder(c)
                .setTitle(getString(R.string.h))
                .setCancelable(false)
                .setCustomView(inflate.root)
                .setCanceledOnTouchOutside(false)
                .setOnShowListener(
                    ShowKeyboardListener(inflate, this)
                )
                .setConfirmButton(
                    getString(BusinessR.string.stringLowerI2), object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        context?.let { context ->
                            if (SceneNameInput.isInputValid(context, inflate.etSceneName, null)) {
                                val editTextContent = inflate.etSceneName.getEditTextContent()
                                // The dialog stays open if the name fails the SceneNameInput check
                                // or the scene fails validateScene. Only when both pass is the
                                // name handed to copyScene and the dialog dismissed.
                                if (validateScene()) {
                                    renameScene(editTextContent)
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                })
                .setCancelButton(
                    getString(BaseR.string.Y1),
                    DismissClickListener()
                )
                .show()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false: no conditions, no actions, an unsupported AND condition, a lone delay, a trailing
     * delay, then two adjacent delays. A missing scene counts as having no conditions. A lone
     * delay is also trailing, so its own toast wins only because its check comes first.
     */
    private fun validateScene(): Boolean {
        val scene = viewModel.sceneState.value
        val conditions = scene?.conditions ?: listOf()
        val actions = scene?.actions ?: listOf()

        if (conditions.isEmpty()) {
            context?.let {
                SceneUiHelper.showToast(
                    it,
                    getString(BusinessR.string.stringLowerE)
                )
            }
            return false
        }

        if (actions.isEmpty()) {
            context?.let {
                SceneUiHelper.showToast(
                    it,
                    getString(BusinessR.string.stringLowerA)
                )
            }
            return false
        }

        // This check applies only to scenes whose matchType equals the AND type.
        if (scene != null && scene.matchType == ConditionMatch.MATCH_TYPE_AND.type) {
            if (SceneConditionChecker.hasUnsupportedAndCondition(scene)) {
                context?.let {
                    SceneUiHelper.showToast(
                        it,
                        getString(BusinessR.string.stringUpperN3)
                    )
                }
                return false
            }
        }

        // 只有一个动作，并且是延时动作
        if (actions.size == 1 && actions.first().actionExecutor == "delay") {
            context?.let {
                SceneUiHelper.showToast(
                    it,
                    getString(BusinessR.string.stringUpperJ)
                )
            }
            return false
        }

        // 最后一个动作是延时动作
        if (actions.lastOrNull()?.actionExecutor == "delay") {
            context?.let {
                SceneUiHelper.showToast(
                    it,
                    getString(BusinessR.string.stringUpperH)
                )
            }
            return false
        }

        // 不允许连续添加2个延时动作
        if (hasAdjacentActionType(actions)) {
            context?.let {
                SceneUiHelper.showToast(
                    it,
                    getString(BusinessR.string.stringUpperI)
                )
            }
            return false
        }

        return true
    }

    /**
     * The callback is told about the close only when the auto-close argument is true. The dialog
     * is dismissed in every case, allowing state loss so that it also works after state is saved.
     */
    private fun closeAndNotify() {
        arguments?.let {
            if (it.getBoolean("REQUEST_IS_NEED_AUTO_CLOSE", false)) {
                closeCallback?.onDialogClose(true, null)
            }
        }
        dismissAllowingStateLoss()
    }

    private fun initListener() {
        binding.toolbarContainer.toolbar.setTitle(getString(R.string.i))
            .setBackListener { closeAndNotify() }

        // The key listener is installed only if the dialog already exists when onCreateView runs.
        getDialog()?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(arg0: DialogInterface?, keyCode: Int, arg2: KeyEvent?): Boolean {
                // Both the down and up events of BACK are consumed, so the default cancel never
                // runs. closeAndNotify is called only on up, giving one close per press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (arg2?.action == KeyEvent.ACTION_UP) {
                        closeAndNotify()
                    }
                    return true
                }
                return false
            }
        })

        binding.settingCell.getTitleView()?.apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    ThemeR.color.O
                )
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(DimenToken.T5)
            )
        }
        binding.settingCell.setSubTitleTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            ThingTheme.getDimen(DimenToken.T3)
        )

        // All three buttons route to onClick below, which dispatches by view id.
        binding.tvDelete.setOnClickListener(this)
        binding.tvRename.setOnClickListener(this)
        binding.tvCopy.setOnClickListener(this)
    }

    /**
     * Two of the ids ask the activity callback to show its delete dialog, and one opens the rename
     * dialog. Any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.A0 -> {
                closeCallback?.showDeleteDialog(null)
            }
            R.id.D0 -> {
                closeCallback?.showDeleteDialog(null)
            }
            R.id.R0 -> {
                showRenameDialog()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.findFragmentByTag(tag).let {
            // A fragment already registered under the same tag but not added is removed first,
            // leaving only the dialog about to be shown under this tag.
            if (it != null && !it.isAdded) {
                manager.beginTransaction().apply {
                    remove(it)
                }.commitAllowingStateLoss()
            }
        }
        // An IllegalStateException from showing is printed and swallowed, so the caller does not
        // crash.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
