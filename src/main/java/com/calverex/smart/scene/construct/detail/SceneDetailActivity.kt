/*
 * Drives the screen for creating or editing one scene, whose state lives in a
 * NormalSceneDetailViewModel picked by SceneDetailViewModelFactory according to the launch
 * parameter. onCreate reads the intent extras, builds the toolbar, name field and cells, and adds
 * the condition and action fragments. It then starts loading and subscribes to the view model's
 * flows, whose events drive the UI: dialogs, toasts, button states and finishing the screen. User
 * actions such as save, back, delete, rename and picking rooms or an icon style go to the view
 * model or to other screens. The callers' reply is sent from finish.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppEventBusService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.construct.R as ConstructR
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment
import com.calverex.smart.scene.construct.extension.CloseDialogCallback
import com.calverex.smart.scene.construct.extension.IconStyleV2Activity
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment
import com.calverex.smart.scene.construct.extension.SceneNameInput
import com.calverex.smart.scene.home.sort.zigbee.SceneDeleteValidatingDialogFragment as SceneValidatingDialogFragment
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.model.device.WirelessSwitchBean
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.scene.model.rn.RecommendCallbackBean
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import com.calverex.stencil.base.activity.PadStyleAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.Router
import unnamed.ScreenHelper as PadHelper
import unnamed.SceneLoginGuard
import unnamed.SceneConditionChecker
import unnamed.SceneDetailBinding
import unnamed.SceneDetailViewModelFactory
import unnamed.SceneEventReporter
import unnamed.SceneEventType
import unnamed.ConditionDialogs as SceneMiniAppConfig
import unnamed.SceneNameDialogBinding
import unnamed.ScenePadStyleAdapter
import unnamed.RouterHub as SceneRouterServices
import unnamed.SceneUiHelper
import unnamed.ServiceLocator
import unnamed.DimenToken as ThemeDimenKey
import unnamed.ToastType
import unnamed.ToastUtil
import unnamed.WirelessSwitchHelper

@AndroidEntryPoint
class SceneDetailActivity : SceneBaseActivity(), CloseDialogCallback {

    /**
     * Chosen once in onCreate from the type of the launch parameter. The same value is passed to
     * the view model factory and to every fragment this screen creates, so they all use the same
     * scheme.
     */
    private lateinit var operateSchema: OperateSceneSchemeEnum

    /**
     * Created in onCreate through the factory, keyed on operateSchema, and stored in this
     * activity's viewModelStore. It is read by every handler and collector below, so none of them
     * may run before onCreate has assigned it.
     */
    internal lateinit var viewModel: NormalSceneDetailViewModel

    /**
     * Assigned at the start of onCreate, before any view setup or flow collection touches it.
     */
    internal lateinit var binding: SceneDetailBinding

    /**
     * Registered in onCreate and used by onIconStyleClick to open the icon style picker.
     */
    private lateinit var iconStyleResult: ActivityResultLauncher<Intent>

    /**
     * Tracks the validating dialog shown by onValidateEvent, so a second show event does not stack
     * another dialog; it is reset to null whenever that dialog is dismissed.
     */
    internal var validatingDialog: SceneValidatingDialogFragment? = null

    /**
     * A null or empty id means a new scene is being created. This changes the toolbar, how back is
     * handled and whether a name must be confirmed before saving.
     */
    internal var sceneId: String? = null
    /**
     * The launch source, with a missing extra turned into an empty string. The value
     * MINI_DISCOVERY changes the name click, the save checks and the callbacks sent from finish.
     */
    internal lateinit var source: String

    companion object Launcher {
        private const val EXTRA_SCENE_ID = "extra_scene_id"
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_PARAM = "extra_param"
        /**
         * The extra keys for the business type and action are the plain strings that
         * shouldShowAutoDeleteDialog and isAiSmartAdd compare with "ai_smart", "delete" and "add".
         */
        private const val EXTRA_BIZ_TYPE = "biz_type"
        private const val EXTRA_BIZ_ACTION = "biz_action"
        private const val TAG = "EditScene_SceneDetail"

        /**
         * The source value that marks a launch from mini discovery; it is compared with the source
         * field in initView, finish and validateAndSave.
         */
        private const val MINI_DISCOVERY = "mini_discovery"

        /**
         * Builds the intent from the given values and starts this screen inside
         * SceneLoginGuard.runWithContext. Null values are still put as extras, and onCreate reads
         * them back as null.
         */
        @MainThread
        fun launch(
            context: Context,
            sceneId: String?,
            source: String?,
            param: Serializable?,
            requestCode: Int?,
            bizType: String?,
            bizAction: String?,
        ) {
            SceneLoginGuard.runWithContext(context) {
                val intent = Intent(context, SceneDetailActivity::class.java).apply {
                    putExtra(EXTRA_SCENE_ID, sceneId)
                    putExtra(EXTRA_SOURCE, source)
                    putExtra(EXTRA_PARAM, param)
                    putExtra(EXTRA_BIZ_TYPE, bizType)
                    putExtra(EXTRA_BIZ_ACTION, bizAction)
                }
                // A result is requested only when a request code is given and the context is an
                // Activity. For any other context the request code is dropped and the screen is
                // started without a result.
                if (requestCode != null && context is Activity) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root view is added with -1 by -1 layout parameters, which is MATCH_PARENT in both
        // directions.
        binding = SceneDetailBinding.inflate(layoutInflater).apply {
            setContentView(root, ViewGroup.LayoutParams(-1, -1))
        }

        sceneId = intent.extras?.getString(EXTRA_SCENE_ID)
        source = intent.extras?.getString(EXTRA_SOURCE).orEmpty()
        // The parameter is optional. A WithoutGatewayParamBean selects the without-gateway scheme;
        // any other object or null selects the normal scheme, and a non-null value is still passed
        // on to applyParam.
        val param = intent.extras?.getSerializable(EXTRA_PARAM)
        operateSchema = if (param is WithoutGatewayParamBean) OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY else OperateSceneSchemeEnum.SCHEMA_NORMAL

        // The factory is given this activity's store and defaults, so a recreated activity gets
        // back the view model it had before, keyed on the same scheme.
        viewModel = SceneDetailViewModelFactory.create(operateSchema, viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)

        initView()
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the registration happens here in onCreate.
        registerIconStyleResult()

        // After recreation the fragment manager restores the condition and action fragments on its
        // own. They are added only on a fresh start, so the containers never end up with two
        // copies.
        if (savedInstanceState == null) {
            setupFragments(operateSchema)
        }

        // applyParam runs before the load coroutine below starts, so the parameter is applied
        // before loading begins.
        param?.let {
            viewModel.applyParam(it)
        }

        // initFromIntent runs first and load only after it returns, because both calls are made in
        // order inside the same coroutine.
        lifecycleScope.launch {
            viewModel.initFromIntent(intent)
            viewModel.load(sceneId, source)
        }
        // The collectors are registered right after the load coroutine is launched. Each one waits
        // for STARTED, so no event is handled while the activity is not yet visible.
        observeFlows()
        // Offer the delete dialog once the scene has been loaded, if the caller asked for it
        lifecycleScope.launchWhenCreated {
            // Suspends until the scene state first becomes non-null and then stops collecting, so
            // the check below runs at most once for each activity instance.
            viewModel.sceneState.filterNotNull().first()
            if (shouldShowAutoDeleteDialog()) {
                showDeleteDialog(null)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        L.i(TAG, "onNewIntent")
    }

    override fun finish() {
        // The value returned by this call is not used.
        viewModel.actionItemsFlow()
        super.finish()
        // The callbacks are sent after super.finish, and only when the screen was opened from mini
        // discovery.
        if (source == MINI_DISCOVERY) {
            L.i(TAG, "finish, then send callback to mini discovery.")
            // The value is 1 when the last scene result succeeded and 0 otherwise. For example,
            // closing without saving sends type 0.
            val sceneResult = if (viewModel.sceneResult.value.succeeded) 1 else 0
            // The same payload, under the same key, is sent to two router services. Either one may
            // be null, and then it is skipped.
            SceneRouterServices.getSceneRNRouterService()?.onResult(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = sceneResult
                        data = null
                    },
                ),
            )
            SceneRouterServices.getRNRouterService()?.onResult(
                "key_recommend_detail_router",
                JSON.toJSONString(
                    RecommendCallbackBean().apply {
                        status = true
                        type = sceneResult
                        data = null
                    },
                ),
            )
        }
    }

    private fun initView() {
        // An existing scene gets a back arrow, a "more" icon and a tappable title for renaming. A
        // new scene gets a text cancel action on the left instead.
        if (!sceneId.isNullOrEmpty()) {
            binding.toolbarLayout.getToolbar().setBackListener { onBackPressed() }.addRightAction(
                ToolbarBean(
                    ToolbarActionType.Icon,
                    R.drawable.scene_ic_setting_more,
                ) { onMoreClick() },
            )
            // Index 0 on each side is the action added just above. Later, getRightView(0) is the
            // view that validateAndSave disables and onSaveStateChanged enables again.
            binding.toolbarLayout.getLeftView(0)?.contentDescription =
                getString(ConstructR.string.accessibility_back)
            binding.toolbarLayout.getRightView(0)?.contentDescription =
                getString(ConstructR.string.accessibility_more)
            binding.tvSceneName.apply {
                visibility = View.VISIBLE
            }
            // The click is debounced, so a quick second tap does not start a second name edit.
            SceneUiHelper.setOnDebouncedClick(binding.tvSceneName) { onSceneNameClick() }
        } else {
            binding.toolbarLayout.getToolbar()
                .addLeftAction(
                    ToolbarBean(
                        ToolbarActionType.Text,
                        R.string.scene_cancel,
                    ) { onTextBackClick() },
                )
            binding.tvSceneName.apply {
                visibility = View.VISIBLE
                // For a new scene, the title can be tapped only when the source is mini discovery.
                // Otherwise its compound drawables are removed and no click is set.
                if (source == MINI_DISCOVERY) {
                    SceneUiHelper.setOnDebouncedClick(this) { onMiniDiscoveryClick() }
                } else {
                    setCompoundDrawables(null, null, null, null)
                }
            }
        }

        binding.btnSave.visibility = View.VISIBLE

        binding.etSceneName.apply {
            // The watcher is given the alert view, so input problems appear inline under the field
            // and not as a toast.
            addTextWatcher(SceneNameInput.NameWatcher(this@SceneDetailActivity, this, binding.tvNameAlert))
            // When the field loses focus, onNameFocusChange commits the name. Pressing Done clears
            // focus through onNameEditorAction, which sends control down the same path.
            setEditTextFocusChangeListener(this@SceneDetailActivity::onNameFocusChange)
            val nameInput = this
            getEditText()?.apply {
                // The field accepts up to 61 characters while the checks reject more than 60. For
                // example, a 61-character name can be typed, but it then shows the too-long alert
                // when focus leaves.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(61))
                setTypeface(null, Typeface.BOLD)
                setTextColor(nameInput.resources.getColor(ThemeR.color.text_primary))
                setHintTextColor(nameInput.resources.getColor(ThemeR.color.text_hint))
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(this@SceneDetailActivity::onNameEditorAction)
                // The existing layout parameters are changed in place and assigned back, so the
                // new height from the theme dimension takes effect.
                layoutParams = layoutParams.apply {
                    height = nameInput.resources.getDimension(ThemeR.dimen.input_height).toInt()
                }
            }
        }

        // The effect scope cell and the room cell below are styled the same way: a bold title in
        // the title color with T5 text size, and a T3 subtitle.
        binding.cellEffectScope.apply {
            getTitleView()?.setTypeface(null, Typeface.BOLD)
            getTitleView()?.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    ThemeR.color.text_title,
                ),
            )
            getTitleView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(ThemeDimenKey.T5),
            )
            setSubTitleTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(ThemeDimenKey.T3),
            )
            // Opens the effect scope dialog, which shows at most one copy at a time.
            setOnClickListener { onCellClick() }
        }

        binding.cellRoom.apply {
            getTitleView()?.setTypeface(null, Typeface.BOLD)
            getTitleView()?.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    ThemeR.color.text_title,
                ),
            )
            getTitleView()?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(ThemeDimenKey.T5),
            )
            setSubTitleTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                ThingTheme.getDimen(ThemeDimenKey.T3),
            )
            // The cell is passed in for its context, which is then used to open the room picker
            // mini app.
            setOnClickListener { onRoomsClick(this, it) }
        }

        binding.layoutIconStyle.root.setOnClickListener(this::onIconStyleClick)

        // Debounced, so a fast double tap does not run validation and saving twice.
        SceneUiHelper.setOnDebouncedClick(binding.btnSave) { onSaveClick() }
    }

    private fun observeFlows() {
        // launchWhenStarted suspends each collector while the activity is below STARTED, so
        // dialogs and toasts are not handled while it is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.sceneSaveFlow.collect { onSaveResult(it) }
        }

        lifecycleScope.launchWhenStarted {
            // Only the first value of autoSaveFlow is read. If it is true, the flag is cleared
            // before validation so that the automatic save happens once; if it is false, this
            // coroutine ends and never triggers an automatic save.
            if (viewModel.autoSaveFlow.first() == true) {
                L.i(TAG, "sceneAutoSave once, then validateSaveScene.")
                viewModel.clearAutoSave()
                validateAndSave()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.nameConfirmed.collect { onNameConfirmed(it) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.sceneResultFlow.collect { onSceneEvent(it) }
        }

        lifecycleScope.launchWhenStarted { viewModel.sceneState.collect { onSceneChanged(it) } }

        // Validation show and hide events are handled by ValidationStateCollector, which is built
        // with this activity.
        lifecycleScope.launchWhenStarted { viewModel.validateEvents.collect(ValidationStateCollector(this@SceneDetailActivity)) }

        lifecycleScope.launchWhenStarted { viewModel.saveAsResultFlow.collect(SaveAsResultCollector(this@SceneDetailActivity)) }

        // Only a failed result does anything in onSaveStateChanged: it enables the buttons again
        // that validateAndSave disabled. On success, the screen finishes through onSaveResult.
        lifecycleScope.launchWhenStarted { viewModel.sceneResult.collect { onSaveStateChanged(it.succeeded) } }

        lifecycleScope.launchWhenStarted {
            viewModel.operationResult.collect { onDeleteResult(it) }
        }

        // Back presses only reach the view model through onBackPressed. Whether the screen closes
        // or a dialog appears is decided when backEvents delivers its value here.
        lifecycleScope.launchWhenStarted {
            viewModel.backEvents.collect { onBackEvent(it) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.sceneNameFlow.collect { onSceneNameChanged(it) }
        }

        lifecycleScope.launchWhenStarted {
            // Each tip event carries a string resource id, which is resolved here before the toast
            // is shown.
            viewModel.tipEvents.collect { SceneUiHelper.showTipToast(this@SceneDetailActivity, getString(it)) }
        }
    }

    /**
     * Shown when backing out of a new scene that has changes. Confirming tells the caller that
     * nothing was done and then closes the screen; the other button keeps the editor open.
     */
    private fun showCancelEditDialog() {
        val message = getString(R.string.scene_is_cancel_edit)

        SceneUiHelper.showConfirmDialog(
            anchor = this,
            title = message,
            confirmText = R.string.scene_cancel_edit_confirm,
            cancelText = R.string.scene_cancel_edit_continue,
            onConfirm = {
                viewModel.notifyRnCallback(sceneId, RNCallbackActionEnum.TYPE_NO_OPERATE)
                this.finish()
            },
        )
    }

    /**
     * Asks for a name before a new scene is first saved. The dialog cannot be cancelled by back or
     * by touching outside it, and it closes only through its own buttons.
     */
    private fun showSceneNameDialog() {
        val customView = SceneNameDialogBinding.inflate(LayoutInflater.from(this)).apply {
            etSceneName.apply {
                addTextWatcher(SceneNameInput.NameWatcher(this@SceneDetailActivity, this, null))
                // The dialog's field has no alert view of its own, so the keyboard is simply
                // hidden when it loses focus. Naming errors are shown as toasts by validateName.
                setEditTextFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) {
                        hideKeyboard(view.windowToken)
                    }
                }
                getEditText()?.apply {
                    // Uses the same 61-character filter as the main name field, together with
                    // validateName's limit of more than 60.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(61))
                    inputType = InputType.TYPE_CLASS_TEXT
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    setOnEditorActionListener(this@SceneDetailActivity::onNameEditorAction)
                }
            }
        }

        ThingCommonDialog.Builder(this).setTitle(getString(ConstructR.string.scene_name_dialog_title)).setCancelable(false)
            .setCustomView(customView.root).setCanceledOnTouchOutside(false)
            .setOnShowListener {
                // The current scene name is filled in when the dialog appears, not when it is
                // built, so it shows the latest name from the state.
                customView.etSceneName.setEditTextStr(viewModel.sceneState.value?.name.orEmpty())
            }
            .setConfirmButton(
                getString(R.string.scene_name_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        // If the name is invalid, the dialog stays open and a toast explains why.
                        // Only a valid name is sent to the view model, and only then is the dialog
                        // dismissed.
                        if (validateName(customView.etSceneName, null)) {
                            val inputName = customView.etSceneName.getEditTextContent()
                            viewModel.updateSceneName(inputName)
                            dialog.dismiss()
                        }
                    }
                },
            ).setCancelButton(
                getString(BaseR.string.cancel),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        dialog.dismiss()
                    }
                },
            )
            .show()
    }

    /**
     * A new fragment is created first, but it is shown only when no fragment with this tag exists
     * yet. This stops repeated taps from stacking dialogs.
     */
    private fun showEffectScopeDialog() {
        val sceneEffectScopeFragment =
            SceneEffectScopeSettingFragment.newInstance(operateSchema)
        val isDialogShowing = supportFragmentManager.findFragmentByTag(SceneEffectScopeSettingFragment::class.java.name) != null
        if (isDialogShowing) return
        sceneEffectScopeFragment.show(
            this.supportFragmentManager,
            SceneEffectScopeSettingFragment::class.java.name,
        )
    }

    /**
     * needClose and needDelete pick what the dialog offers. Its choice comes back through
     * onDialogClose. The dialog is not shown a second time while one with the same tag exists.
     */
    private fun showExtensionInfoDialog(
        needClose: Boolean,
        needDelete: Boolean,
        sceneNameKey: String?,
    ) {
        val sceneExtensionInfoFragment =
            SceneExtensionInfoFragment.newInstance(needClose, needDelete, sceneNameKey, operateSchema)

        val isDialogShowing = supportFragmentManager.findFragmentByTag(SceneExtensionInfoFragment::class.java.name) != null
        if (isDialogShowing) return
        sceneExtensionInfoFragment.show(
            this.supportFragmentManager,
            SceneExtensionInfoFragment::class.java.name,
        )
    }

    private fun showErrorTip(view: View?, errorRes: Int) {
        // A null view does nothing. A view that is not a TextView still shakes but gets no text.
        view ?: return
        (view as? TextView)?.text = getString(errorRes)
        // Moves the view horizontally from +5 to -5 pixels for 50 ms, repeated 3 times in reverse.
        // That is four passes, about 200 ms in total. Without fillAfter, the view returns to its
        // place afterwards.
        val shake = TranslateAnimation(5f, -5f, 0f, 0f).apply {
            interpolator = OvershootInterpolator()
            duration = 50L
            repeatCount = 3
            repeatMode = Animation.REVERSE
        }
        view.startAnimation(shake)
    }

    private fun registerIconStyleResult() {
        // Only a RESULT_OK with a "result_manual_style_data" extra does anything. A cancelled
        // result or a missing extra leaves the style as it was.
        iconStyleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra(
                    "result_manual_style_data",
                )?.let { mapDataString ->
                    val data = JSON.parseObject(
                        mapDataString,
                        object : TypeReference<LinkedHashMap<String, Any>>() {},
                    )
                    // The map values are cast safely, so a missing key or a value that is not a
                    // string becomes null and is passed on to saveManualStyle as null.
                    val colorKey = data["extra_color"] as? String
                    val manualStyleKey = data["extra_icon"] as? String
                    // saveManualStyle is called from a coroutine on the lifecycle scope, so it is
                    // cancelled if the activity is destroyed.
                    lifecycleScope.launch(
                        CoroutineName("saveManualStyle"),
                    ) {
                        viewModel.saveManualStyle(colorKey, manualStyleKey)
                    }
                }
            }
        }
    }

    private fun hideKeyboard(token: IBinder?) {
        // A view that is detached has a null window token, and then there is no window whose
        // keyboard could be hidden.
        if (token != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Gaining focus does nothing. Losing focus commits the name: a blank entry reverts to the
     * stored name, a name that is too long shows the alert and stays in editing mode, and any
     * other name is saved.
     */
    private fun onNameFocusChange(view: View, focused: Boolean) {
        if (!focused) {
            hideKeyboard(view.windowToken)
            // If the text is blank, the fallback puts the stored name back, ends editing and
            // returns true, so nothing is saved.
            if (emptyNameFallback(binding.etSceneName, viewModel)) return
            if (checkNameLength(binding.etSceneName, binding.tvNameAlert)) {
                val name = binding.etSceneName.getEditTextContent()
                // Manual scenes are flagged as the special scenario. The current room ids are
                // converted to Long values, and an empty list is sent when the scene has no rooms.
                viewModel.updateSceneInfo(
                    newName = name,
                    isSpecialScenario = SceneType.SCENE_TYPE_MANUAL == viewModel.sceneState.value?.sceneType(),
                    uniqueRoomsToAdd = viewModel.sceneState.value?.roomIds?.map { it.toLong() }
                        ?: arrayListOf(),
                )
                // Editing ends only after a valid name has been sent. When the length check fails,
                // the name stays in editing mode.
                viewModel.setNameEditing(false)
            }
        }
    }

    private fun onNameEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Consuming only the Done action lets every other IME action keep its default behavior.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                view.clearFocus()
                true
            }

            else -> false
        }
    }

    private fun onCellClick() {
        showEffectScopeDialog()
    }

    /**
     * The more menu offers delete and not close. This is the reverse of the flags used in
     * onBackEvent.
     */
    private fun onMoreClick() {
        showExtensionInfoDialog(
            needClose = false,
            needDelete = true,
            viewModel.sceneState.value?.name,
        )
    }

    private fun onRoomsClick(cell: ThingCommonCell, view: View) {
        val bundle = Bundle()
        // The room picker is told "create" when the scene has no rooms yet, or when the scene is
        // not loaded, and "edit" otherwise.
        bundle.putString("type", if (viewModel.sceneState.value?.roomIds.isNullOrEmpty()) "create" else "edit")
        bundle.putStringArrayList(
            "rooms",
            viewModel.sceneState.value?.roomIds?.toMutableList() as? ArrayList<String>,
        )
        bundle.putBoolean("stickyOnTop", viewModel.sceneState.value?.isStickyOnTop ?: false)
        val absWholeHouseService: AbsWholeHouseService? = ServiceLocator.findService(AbsWholeHouseService::class.java.name)
        // The sticky-on-top option is offered only for manual scenes, and only when the
        // whole-house service is missing or does not report support.
        bundle.putBoolean(
            "isShowStickyOnTopItem",
            viewModel.sceneState.value?.sceneType() == SceneType.SCENE_TYPE_MANUAL && absWholeHouseService?.isSupportWholeHouse != true,
        )
        val context = cell.context
        val miniAppId = SceneMiniAppConfig.getMiniAppId()
        bundle.putString("miniPagePath", "/pages/rooms/index")
        // The rooms page is opened in the mini app whose id comes from the configuration. Its
        // result is not handled on this screen.
        Router.openMiniApp(context, miniAppId, bundle)
    }

    private fun onIconStyleClick(view: View) {
        // This only starts loading the extension info. The icon style screen opens right away with
        // the display color and cover icon the state has now.
        if (!viewModel.extInfoLoaded.get()) {
            viewModel.loadExtInfo()
            L.i(TAG, "loadExtInfo first, then launchIconStyleActivity.")
        }
        IconStyleV2Activity.launch(
            this,
            viewModel.sceneState.value?.displayColor,
            viewModel.sceneState.value?.coverIcon,
            iconStyleResult,
        )
    }

    private fun onSaveClick() {
        validateAndSave()
    }

    private fun onSceneNameClick() {
        viewModel.setNameEditing(true)
    }

    private fun onTextBackClick() {
        onBackPressed()
    }

    private fun onMiniDiscoveryClick() {
        viewModel.setNameEditing(true)
    }

    /**
     * Each fragment is added in its own transaction and tagged with its class name, so it can be
     * found later through the fragment manager.
     */
    private fun setupFragments(operateSchema: OperateSceneSchemeEnum) {
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(
                ConstructR.id.fl_condition,
                SceneDetailConditionFragment.newInstance(operateSchema),
                SceneDetailConditionFragment::class.java.name,
            )
            .commit()
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(
                ConstructR.id.fl_action,
                SceneDetailActionFragment.newInstance(operateSchema),
                SceneDetailActionFragment::class.java.name,
            )
            .commit()
    }

    /**
     * With no unsaved changes, the screen closes at once. With changes, a new scene asks whether
     * to stop editing, and an existing scene opens the extension dialog with its close option.
     */
    private fun onBackEvent(hasChanges: Boolean) {
        if (!hasChanges) {
            this@SceneDetailActivity.finish()
            return
        }
        if (sceneId.isNullOrEmpty()) {
            showCancelEditDialog()
        } else {
            showExtensionInfoDialog(
                needClose = true,
                needDelete = false,
                viewModel.sceneState.value?.name,
            )
        }
    }

    private fun onSceneNameChanged(sceneName: String) {
        binding.etSceneName.apply {
            setEditTextStr(sceneName)
        }
    }

    /**
     * Only a failed save is handled here: it sets the save button and the more icon back to
     * clickable and fully opaque, undoing the disabled look of 0.4 alpha.
     */
    private fun onSaveStateChanged(succeeded: Boolean) {
        if (succeeded) return
        with(binding) {
            btnSave.apply {
                isClickable = true
                alpha = 1f
            }
            toolbarLayout.getRightView(0)?.apply {
                isClickable = true
                alpha = 1f
            }
        }
    }

    /**
     * A null state, for example before loading finishes, is ignored. Otherwise the name field and
     * the toolbar title both show the scene name.
     */
    private fun onSceneChanged(normalScene: NormalScene?) {
        if (normalScene == null) return
        binding.etSceneName.apply {
            setEditTextStr(normalScene.name)
        }
        binding.tvSceneName.apply {
            text = normalScene.name
        }
    }

    /** Whether the editor shows its newbie hint: no line of the tree gives the hint's rule or its views, so it never does. */
    internal fun shouldShowNewbieHint(): Boolean = false

    /** Runs [callback] for the scene on show (it is called while the scene is rendered). */
    internal fun runOnSceneReady(callback: Runnable) = callback.run()

    /** Asks for the system permission of [NormalSceneDetailViewModel.systemPermissionState]: no line names it, so nothing is asked. */
    internal fun requestPermission() = Unit

    private fun onNameConfirmed(confirmed: Boolean) {
        if (confirmed) {
            binding.tvNameAlert.visibility = View.GONE
        }
    }

    /**
     * The event pairs an action type with its result. It is reported only when a scene is loaded,
     * because reportSceneEvent needs the scene.
     */
    private fun onSceneEvent(event: Pair<String, Boolean>) {
        viewModel.sceneState.value?.let { reportSceneEvent(it, event.first, event.second) }
    }

    /**
     * Only a successful delete closes the screen. A failed delete leaves it open.
     */
    private fun onDeleteResult(success: Boolean) {
        if (success) {
            finish()
        }
    }

    /**
     * A show event creates the dialog only when none is tracked. A hide event dismisses it without
     * checking the saved state and clears the field, so the next show builds a new dialog.
     */
    private fun onValidateEvent(show: Boolean) {
        if (show) {
            if (validatingDialog == null) {
                validatingDialog = SceneValidatingDialogFragment().apply {
                    show(supportFragmentManager, SceneValidatingDialogFragment::class.java.name)
                }
            }
        } else {
            validatingDialog?.dismissAllowingStateLoss()
            validatingDialog = null
        }
    }

    /**
     * A null save result is ignored. Any scene that is not an automation is reported to the mini
     * app with automation set to false.
     */
    private fun onSaveResult(scene: NormalScene?) {
        scene ?: return
        onSaveSuccess(scene.id, scene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION)
    }

    /**
     * Shows the success toast and finishes the screen. Only a launch with biz type "ai_smart" and
     * biz action "add" also sends a "sceneCreated" event with the scene id and the automation flag
     * to the mini app event bus.
     */
    internal fun onSaveSuccess(sceneId: String?, automation: Boolean) {
        SceneUiHelper.showStatusToast(
            this,
            getString(R.string.save_success),
            ToastType.SUCCESS,
        )
        if (isAiSmartAdd()) {
            L.i(TAG, "notify mini app scene created:$sceneId")
            val eventBusService = serviceOf(AbsMiniAppEventBusService::class)
            eventBusService?.sendEvent(
                "sceneCreated",
                JSONObject().apply {
                    put("sceneId", sceneId)
                    put("automation", automation)
                }.toString(),
            )
        }
        // Because finish is overridden, closing here also sends the mini discovery callbacks when
        // the source is MINI_DISCOVERY.
        this.finish()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own tip. When all
     * pass, both buttons are disabled and saveScene is called. A failed save result enables them
     * again through onSaveStateChanged.
     */
    private fun validateAndSave() {
        SceneLoginGuard.runWithContext(this@SceneDetailActivity) {
            // If the scene is not loaded yet, nothing happens: no tip is shown and nothing is
            // saved.
            val scene = viewModel.sceneState.value ?: return@runWithContext
            val sceneConditions = scene.conditions ?: emptyList()
            val sceneActions = scene.actions ?: emptyList()
            // A new scene whose name has not been confirmed must go through the name dialog first,
            // except when launched from mini discovery. Saving then starts again only with a later
            // call.
            if (sceneId.isNullOrEmpty() && source != MINI_DISCOVERY && !viewModel.nameConfirmed.value) {
                showSceneNameDialog()
                return@runWithContext
            }

            // Only automations need conditions. A manual scene with no conditions passes this
            // check.
            if (scene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION && sceneConditions.isEmpty()) {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.conditions_not_empty),
                )
                return@runWithContext
            }

            if (sceneActions.isEmpty()) {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.actions_not_empty),
                )
                return@runWithContext
            }
            if (scene.matchType == ConditionMatch.MATCH_TYPE_AND.type && SceneConditionChecker.hasUnsupportedAndCondition(
                    scene,
                )
            ) {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.not_support_and_multi_condition),
                )
                return@runWithContext
            }

            // The checks are ordered so that the most specific message wins. For example, actions
            // [delay] match both this check and the last-one check, but show the delay-only tip.
            // Actions [light, delay] show the last-one tip, and [delay, delay, light] show the
            // neighbour tip.
            if (sceneActions.size == 1 && sceneActions.first().actionExecutor == "delay") {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.scene_action_delay_only),
                )
                return@runWithContext
            }

            if (sceneActions.lastOrNull()?.actionExecutor == "delay") {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.scene_action_delay_lastone),
                )
                return@runWithContext
            }

            if (sceneActions.hasAdjacentActionType()) {
                SceneUiHelper.showTipToast(
                    this@SceneDetailActivity,
                    getString(R.string.scene_action_delay_neighbour),
                )
                return@runWithContext
            }

            // The buttons are disabled before the save starts, so a second tap cannot start
            // another save while this one is running.
            with(binding) {
                btnSave.isClickable = false
                btnSave.alpha = 0.4f
                val view = toolbarLayout.getRightView(0)
                view?.apply {
                    isClickable = false
                    alpha = 0.4f
                }
            }

            viewModel.saveScene()
        }
    }

    /**
     * Returns true when two consecutive actions both have the executor given in type. For example,
     * [delay, light, delay] gives false, and [light, delay, delay] gives true at the third action.
     * An empty or one-item list gives false.
     */
    private fun List<SceneAction>.hasAdjacentActionType(type: String = "delay"): Boolean {
        var prev: String? = null
        for (action in this) {
            if (prev == action.actionExecutor && prev == type) return true
            prev = action.actionExecutor
        }
        return false
    }

    // Marks the auto-delete dialog as shown so it only appears once per intent
    private fun shouldShowAutoDeleteDialog(): Boolean {
        // Both biz type "ai_smart" and biz action "delete" are required. The flag is written into
        // the activity's own intent, and any later call for the same intent returns false.
        if (intent.getStringExtra(EXTRA_BIZ_TYPE) == "ai_smart" &&
            intent.getStringExtra(EXTRA_BIZ_ACTION) == "delete" &&
            !intent.getBooleanExtra("ever_show_auto_delete_dialog", false)
        ) {
            intent.putExtra("ever_show_auto_delete_dialog", true)
            return true
        }
        return false
    }

    /**
     * True only for biz type "ai_smart" together with biz action "add". Then onSaveSuccess
     * notifies the mini app.
     */
    private fun isAiSmartAdd(): Boolean {
        return intent.getStringExtra(EXTRA_BIZ_TYPE) == "ai_smart" &&
            intent.getStringExtra(EXTRA_BIZ_ACTION) == "add"
    }

    /**
     * Returns true when it has handled a blank entry by putting back the stored name, or an empty
     * string when no scene is loaded, and ending editing. The caller must then stop.
     */
    private fun emptyNameFallback(editText: ThingCommonClearEditText, viewModel: NormalSceneDetailViewModel): Boolean {
        if (editText.getEditTextContent().isBlank()) {
            editText.setEditTextStr(viewModel.sceneState.value?.name ?: "")
            viewModel.setNameEditing(false)
            return true
        }
        return false
    }

    /**
     * Rejects a blank name and then one over 60 UTF-16 characters. Each error goes to alertTv when
     * one is given, and to a toast otherwise. The name dialog passes null, so its errors appear as
     * toasts.
     */
    private fun validateName(editText: ThingCommonClearEditText, alertTv: TextView?): Boolean {
        if (editText.getEditTextContent().isBlank()) {
            val errorRes = R.string.scene_name_empty
            if (alertTv != null) {
                alertTv.visibility = View.VISIBLE
                showErrorTip(alertTv, errorRes)
            } else {
                ToastUtil.showToast(this, getString(errorRes))
            }
            return false
        }
        if (editText.getEditTextContent().toCharArray().size > 60) {
            val errorRes = R.string.scene_name_too_long
            if (alertTv != null) {
                alertTv.visibility = View.VISIBLE
                showErrorTip(alertTv, errorRes)
            } else {
                ToastUtil.showToast(this, getString(errorRes))
            }
            return false
        }
        return true
    }

    /**
     * Only the length part of validateName, used on focus loss, where a blank name has already
     * been handled by emptyNameFallback.
     */
    private fun checkNameLength(editText: ThingCommonClearEditText, alertTv: TextView?): Boolean {
        if (editText.getEditTextContent().toCharArray().size > 60) {
            val errorRes = R.string.scene_name_too_long
            if (alertTv != null) {
                alertTv.visibility = View.VISIBLE
                showErrorTip(alertTv, errorRes)
            } else {
                ToastUtil.showToast(this, getString(errorRes))
            }
            return false
        }
        return true
    }

    internal fun reportSceneEvent(normalScene: NormalScene, actionType: String, result: Boolean) {
        // Wireless switch details are built only for events other than delete on scenes recognized
        // as wireless switch scenes. Otherwise null is reported.
        val wireless = if (!TextUtils.equals(actionType, SceneEventType.SCENE_EVENT_TYPE_DELETE.action) && WirelessSwitchHelper.isWirelessSwitchScene(normalScene)) {
            val standardSceneInfoList: MutableList<StandardSceneInfo> = ArrayList()
            val actions = normalScene.actions
            // The scene counts as a wireless switch only when it has no non-standard action and
            // every action is standard. For example, 3 actions with 3 standard ones pass, while 3
            // actions with 2 standard ones do not.
            val isWirelessSwitch = !WirelessSwitchHelper.hasNonStandardAction(normalScene) && actions != null &&
                WirelessSwitchHelper.getStandardSceneActions(normalScene).size == actions.size
            if (isWirelessSwitch) {
                for (action in normalScene.actions.orEmpty()) {
                    // Actions with no extra property are skipped, and only the first three entries
                    // of each action's standard scene info are used.
                    if (action.extraProperty == null) continue

                    if (action.containStandardSceneInfo()) {
                        action.standardSceneInfo?.let {
                            standardSceneInfoList.add(
                                StandardSceneInfo(
                                    it[0],
                                    it[1],
                                    it[2],
                                ),
                            )
                        }
                    }
                }
            }
            // The first argument is the opposite of isWirelessSwitch. When that check fails, the
            // bean has this flag set and an empty list.
            WirelessSwitchBean(!isWirelessSwitch, standardSceneInfoList)
        } else {
            null
        }
        // The scene type is reported as "automation" for automations and "manual" for every other
        // type.
        SceneEventReporter.report(
            actionType,
            result,
            normalScene.id,
            if (normalScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) "automation" else "manual",
            wireless,
        )
    }

    /**
     * Null flags count as false. Close, which is offered from the back path, runs the save checks,
     * while delete, offered from the more menu, asks the view model to delete. Close is checked
     * first.
     */
    override fun onDialogClose(needAutoClose: Boolean?, needEditDelete: Boolean?) {
        if (needAutoClose == true) {
            validateAndSave()
        } else if (needEditDelete == true) {
            viewModel.requestDeleteScene()
        }
    }

    /**
     * Back does not finish the activity here. The view model decides, and the answer arrives
     * through backEvents in onBackEvent.
     */
    override fun onBackPressed() {
        viewModel.handleBack()
    }

    /**
     * Confirming asks the view model to delete, and the screen closes only when operationResult
     * reports success. Cancelling runs finish, which is null when opened automatically from
     * onCreate.
     */
    override fun showDeleteDialog(finish: (() -> Unit)?) {
        SceneLoginGuard.runWithContext(this@SceneDetailActivity) {
            SceneUiHelper.showConfirmDialog(
                anchor = this@SceneDetailActivity,
                title = getString(R.string.thing_delete_scene_tips),
                message = String.format(
                    getString(R.string.thing_sure_delete_scene),
                    "\"${viewModel.sceneState.value?.name}\"",
                ),
                onConfirm = {
                    viewModel.deleteScene()
                },
                onCancel = finish,
            )
        }
    }

    override fun initSystemBarColor() {
        SceneUiHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(this, ThemeR.color.status_bar_bg),
        )
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        // A custom style adapter is supplied only on pad screens; on other devices it is null.
        return if (PadHelper.isPad()) ScenePadStyleAdapter() else null
    }
}
