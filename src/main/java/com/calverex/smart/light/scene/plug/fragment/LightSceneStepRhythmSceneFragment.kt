/*
 * Hosts one step of a light scene flow, or an editor for an existing scene, where the user chooses
 * between mode pages, a background image or color, and a device action. initView wires the pager,
 * tabs and click handlers, and observeViewModel then links the fragment view model to the
 * activity-scoped create model, builds the action model and collects view model flows into the
 * views. Edit mode, read from the view model, switches the toolbar, the bottom button, the delete
 * button and the name and icon editor. Back presses pass through a callback that asks before
 * discarding edits, and an event bus registration held from onCreate to onDestroy closes an open
 * picker dialog when a device model event arrives.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.event.ILightAlbumEvent
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneCreateVM
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepRhythmSceneViewModel
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.dialog.SceneIconListManager
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import com.calverex.smart.uispecs.component.dialog.bean.LightDialogContentTypeEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import unnamed.ConfirmDialogUtils as ConfirmDialogUtil
import unnamed.ActivityHelper
import unnamed.ModeRhythmItem
import unnamed.SceneCacheManager
import unnamed.DialogLauncher
import unnamed.ModeColorItem
import unnamed.FeatureSwitch
import unnamed.SceneActionMenu
import unnamed.LightSceneEventTracker
import unnamed.NavigationHelper
import unnamed.createLightSceneActionModel
import unnamed.LightSceneFragmentBinding
import unnamed.DialogBuilderHelper
import unnamed.DeviceModelEvent
import unnamed.DevInfoDialog
import unnamed.ViewClickUtils
import unnamed.ModePagerAdapter

@AndroidEntryPoint
class LightSceneStepRhythmSceneFragment : Hilt_LightSceneStepRhythmSceneFragment(),
    ILightAlbumEvent {

    /**
     * Assigned in onCreateView; every view setup step and collector runs after that, from
     * onViewCreated.
     */
    private lateinit var binding: LightSceneFragmentBinding
    /**
     * Created in initView with an empty list; the modeItems collector fills it, and both the page
     * callback and the tab mediator read items from it by position.
     */
    private lateinit var modePagerAdapter: ModePagerAdapter

    /**
     * Assigned in observeViewModel, which runs after initView, so the click handlers that use it
     * rely on clicks arriving only after onViewCreated has finished.
     */
    private lateinit var actionViewModel: LightSceneActionModel

    /**
     * Last picker dialog opened from the background or palette view, kept so a device model event
     * can dismiss it.
     */
    internal var mContentDialog: Dialog? = null

    internal val viewModel: LightSceneStepRhythmSceneViewModel by viewModels()

    /**
     * Scoped to the activity, so it outlives this fragment and is the instance other fragments of
     * the same activity get.
     */
    private val speakerViewModel: LightSceneCreateVM by activityViewModels()

    /**
     * Position shown in the step indicator in create mode; with totalStep it defaults to 3 of 4
     * unless the arguments carry other values, and edit mode does not use either.
     */
    private var step: Int = 3

    private var totalStep: Int = 4

    /**
     * Enabled from creation; it is turned off just before a back press is forwarded, so the
     * dispatcher skips it and the next handler or the activity takes the press instead of calling
     * back into this one.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // A missing key keeps the same default as the field, so arguments holding only step
            // still show it out of 4.
            step = arguments.getInt("step", 3)
            totalStep = arguments.getInt("totalStep", 4)
        }

        // Registered for the whole fragment lifetime rather than the view's, paired with the
        // unregister in onDestroy.
        ThingSdk.getEventBus().register(this)
    }

    /**
     * Create mode never counts as unsaved, whatever the view model reports as changed.
     */
    private fun hasUnsavedChanges(): Boolean =
        viewModel.isEditMode() && viewModel.hasChanged()

    private fun handleBackPress() {
        // Example: in edit mode after the name is changed, the press opens the confirm dialog and
        // the page stays until the user confirms.
        if (hasUnsavedChanges()) {
            showExitConfirm()
        } else {
            onBackPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    private fun showExitConfirm() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            requireActivity(),
            getString(R.string.n0),
            getString(R.string.o0),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Execution is released only when the user confirms the discard.
                    // Cancelling keeps both the cache and the page.
                    SceneCacheManager.getExecuteApi().release()
                    onBackPressedCallback.isEnabled = false
                    requireActivity().onBackPressed()
                }

                override fun onCancelClick() {
                    // Do nothing, stay on current page
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightSceneFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        initToolbar(view)

        initView()

        observeViewModel()
    }

    /**
     * Runs before observeViewModel, so the adapter starts empty and pages appear only once
     * modeItems emits.
     */
    private fun initView() {
        // Mode pages shown in a ViewPager2 with tabs
        modePagerAdapter = ModePagerAdapter(
            this,
            emptyList()
        )
        binding.viewPager.apply {
            adapter = modePagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Every page change, swipe or tab tap, reports the mode item at the new
                    // position to the view model.
                    viewModel.selectMode(modePagerAdapter.getModeItem(position))
                }
            })
        }

        // Disable the tab ripple
        binding.tabLayout.apply {
            tabRippleColor = null
        }

        // Bind TabLayout to ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            val item = modePagerAdapter.getModeItem(position)
            // With autoRefresh passed as true, the mediator redoes the tabs when the adapter data
            // changes, so titles follow each setItems call; as an expression the when must cover
            // every case, and these two branches are all it lists.
            tab.setText(
                when (item) {
                    ModeRhythmItem -> getString(R.string.z)
                    ModeColorItem -> getString(R.string.E)
                }
            )
        }.attach()

        ViewClickUtils.setOnClickListener(binding.previousButton, View.OnClickListener {
            onStepBackClick(it)
        })

        ViewClickUtils.setOnClickListener(binding.actionView, View.OnClickListener(this::showActionPicker))

        // Only shown in edit mode
        binding.deleteButton.visibility = if (viewModel.isEditMode()) View.VISIBLE else View.GONE

        ViewClickUtils.setOnClickListener(binding.deleteButton, View.OnClickListener(this::onDeleteClick))

        ViewClickUtils.setOnClickListener(binding.bottomButton, View.OnClickListener(this::onAddActionClick))

        ViewClickUtils.setOnClickListener(
            binding.backgroundView,
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // A missing background info gives an empty list, so the dialog still opens,
                    // with no images.
                    val uris = viewModel.backgroundColorInfo.value?.getBackgrounds() ?: emptyList()

                    val contentViewPagerBeans: MutableList<LightContentViewPagerBean> = ArrayList()
                    val lightContentViewPagerBean = LightContentViewPagerBean()
                    lightContentViewPagerBean.title = getString(R.string.G)
                    lightContentViewPagerBean.contentType = LightDialogContentTypeEnum.TYPE_CHOOSE_BG
                    lightContentViewPagerBean.isShowFooter = true
                    val lightContentTypeChooseBG = LightContentTypeChooseBG()
                    lightContentTypeChooseBG.imageUris = uris.toTypedArray()
                    // The current pick is passed only when non-empty, so the dialog preselects it;
                    // otherwise currentObject keeps its default.
                    if (!TextUtils.isEmpty(viewModel.selectedBackground.value)) {
                        lightContentTypeChooseBG.currentObject = viewModel.selectedBackground.value
                    }
                    lightContentViewPagerBean.contentTypeViewBean = lightContentTypeChooseBG

                    contentViewPagerBeans.add(lightContentViewPagerBean)
                    // The user's choice comes back through BackgroundSelectCallback; the dialog is
                    // stored so onEventMainThread can close it.
                    mContentDialog = DialogLauncher.show(
                        getActivity(), contentViewPagerBeans,
                        BackgroundSelectCallback(this@LightSceneStepRhythmSceneFragment)
                    )
                }
            })

        ViewClickUtils.setOnClickListener(
            binding.paletteView,
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Same shape as the background picker, but built from palette colors and
                    // answered through PaletteSelectCallback.
                    val colors = viewModel.backgroundColorInfo.value?.getColors() ?: emptyList()

                    val contentViewPagerBeans: MutableList<LightContentViewPagerBean> = ArrayList()
                    val lightContentViewPagerBean = LightContentViewPagerBean()
                    lightContentViewPagerBean.title = getString(R.string.H)
                    lightContentViewPagerBean.contentType = LightDialogContentTypeEnum.TYPE_PALETTE
                    lightContentViewPagerBean.isShowFooter = true
                    val lightContentTypePaletteBean = LightContentTypePaletteBean()
                    lightContentTypePaletteBean.colors = colors.toTypedArray()
                    if (!TextUtils.isEmpty(viewModel.selectedColor.value)) {
                        lightContentTypePaletteBean.currentObject = viewModel.selectedColor.value
                    }
                    lightContentViewPagerBean.contentTypeViewBean = lightContentTypePaletteBean

                    contentViewPagerBeans.add(lightContentViewPagerBean)
                    mContentDialog = DialogLauncher.show(
                        getActivity(),
                        contentViewPagerBeans,
                        PaletteSelectCallback(this@LightSceneStepRhythmSceneFragment)
                    )
                }
            })

        // The next button shows only when the feature switch is on; a switch that is absent counts
        // as off.
        if (!FeatureSwitch.getBoolean("is_oem_light_support", false)) {
            binding.nextButton.visibility = View.GONE
        } else {
            binding.nextButton.visibility = View.VISIBLE
        }

        ViewClickUtils.setOnClickListener(binding.nextButton, View.OnClickListener(this::onNextClick))

        // Edit mode hides the step indicator, relabels the bottom button and shows the name and
        // icon editor; create mode shows step of totalStep instead.
        if (viewModel.isEditMode()) {
            binding.stepIndicator.visibility = View.GONE
            binding.bottomButton.text = getString(com.calverex.smart.uispecs.R.string.e)
            binding.editorLayout.visibility = View.VISIBLE
            setupEditor()
        } else {
            binding.stepIndicator.visibility = View.VISIBLE
            binding.stepIndicator.setStep(step, totalStep)
            binding.bottomButton.text =
                getString(com.calverex.smart.scene.business.R.string.A)
            binding.editorLayout.visibility = View.GONE
        }

    }

    private fun onToolbarActionClick(view: View) {
        // Logs the tracking event, then asks the view model to save; this handler is attached only
        // in edit mode, from initToolbar.
        LightSceneEventTracker.trackEvent("thing_4LzB5y9kqd2lvhvYV6EkgwhQkC4VoXR3")
        viewModel.saveScene()
    }

    private fun onNextClick(view: View) {
        // Base actions come first, then the extra actions; for example base [A] with extras [B, C]
        // gives [A, B, C].
        val allActions = ArrayList(viewModel.getBaseActions()).apply {
            addAll(viewModel.extraActions.value)
        }

        // The merged list replaces whatever the shared action model held, so the next destination
        // sees exactly this list.
        actionViewModel.replaceActions(allActions)

        val bundle = Bundle().apply {
            // The room id travels in the arguments of the next destination.
            putLong("roomId", viewModel.getRoomId())
        }
        NavigationHelper.findNavController(this)
            .navigate(R.id.i, bundle)
    }

    private fun onStepBackClick(view: View) {
        // Goes to a fixed destination rather than popping the back stack.
        NavigationHelper.findNavController(this)
            .navigate(R.id.h)
    }

    private fun showActionPicker(view: View) {
        // The menu lists the current device items; ActionPickerCallback receives the pick.
        SceneActionMenu(
            requireContext(),
            viewModel.deviceItems.value,
            ActionPickerCallback(this)
        ).show()
    }

    private fun onDeleteClick(view: View) {
        // Deletion runs through DeleteConfirmCallback, reached only from the confirm dialog.
        ConfirmDialogUtil.showConfirmDialog(
            requireActivity(), getString(R.string.p),
            DeleteConfirmCallback(this)
        )
    }

    private fun onAddActionClick(view: View) {
        // In edit mode the bottom button confirms the edit; in create mode it opens the same
        // device menu as the action view, answered by AddActionCallback instead.
        if (viewModel.isEditMode()) {
            viewModel.confirmEdit()
        } else {
            SceneActionMenu(
                requireContext(),
                viewModel.deviceItems.value,
                AddActionCallback(this)
            ).show()
        }
    }

    override fun getLogTag(): String = "LightSceneStepRhythmSceneFragment"

    /**
     * Called from onViewCreated before initView; in edit mode it reveals the toolbar's action text
     * and routes its clicks to onToolbarActionClick.
     */
    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)

        initBackNavigation()

        if (viewModel.isEditMode()) {
            setToolbarTitle(getString(R.string.m0))
            val actionText: TextView = toolbar.findViewById(com.calverex.smart.uispecs.R.id.I1)
            actionText.visibility = View.VISIBLE
            actionText.setText(com.calverex.smart.base.R.string.j2)
            ViewClickUtils.setOnClickListener(actionText, View.OnClickListener(this::onToolbarActionClick))
        } else {
            setToolbarTitle(getString(R.string.d0))
        }
    }

    private fun observeViewModel() {
        // Links the activity-scoped create model before any flow is collected.
        viewModel.setCreateViewModel(speakerViewModel)

        // Built from the activity's view model store, factory and extras, so it lives in the
        // activity's scope rather than this fragment's.
        actionViewModel = createLightSceneActionModel(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        // Each collector runs in the view lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // In edit mode, setting the text also fires the editor's TextWatcher, which writes the
            // name back to the view model and updates the bottom button.
            viewModel.sceneName.collect { name ->
                binding.nameEditText.setText(name)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // icon.first is the image loaded here; icon.second is the value showIconDialog passes
            // on as the current icon.
            viewModel.sceneIcon.collect { icon ->
                Glide.with(this@LightSceneStepRhythmSceneFragment)
                    .load(icon.first)
                    .into(binding.iconView)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // New items reach the pager here, and the auto-refreshing tab mediator retitles the
            // tabs from them.
            viewModel.modeItems.collect { modeList ->
                modePagerAdapter.setItems(modeList)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.colorItem.collect { modeColorItem ->
                modePagerAdapter.updateColorItem(modeColorItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rhythmItem.collect { modeRhythmItem ->
                modePagerAdapter.updateRhythmItem(modeRhythmItem)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null emissions are skipped, so the last loaded background stays on screen.
            viewModel.selectedBackground.collect { uri ->
                uri ?: return@collect

                Glide.with(this@LightSceneStepRhythmSceneFragment)
                    .load(uri)
                    .into(binding.iconBackground)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedColor.collect { color ->
                color ?: return@collect
                // The color string must be in a form Color.parseColor accepts, such as #RRGGBB.
                binding.iconBackground.setBackgroundColor(Color.parseColor(color))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            actionViewModel.getActionBeans().collect { actions ->
                binding.actionNameText.text = if (actions.isNullOrEmpty()) {
                    getString(com.calverex.smart.scene.business.R.string.q)
                } else actions.first().getEntityName()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * Any device model event closes the stored picker dialog; with none stored, nothing happens.
     */
    override fun onEventMainThread(model: DeviceModelEvent) {
        mContentDialog?.dismiss()
    }

    /**
     * Called only from initView, and only in edit mode.
     */
    private fun setupEditor() {
        binding.iconView.setOnClickListener {
            if (viewModel.isEditMode()) {
                LightSceneEventTracker.trackEvent("thing_JTcHLmniMVKMZgAwaif2JUDCs0USMFED")
            } else {
                LightSceneEventTracker.trackEvent("thing_2Dmt1Oqs2AxoADRBXCPEMW9B6liGXAdW")
            }
            // The keyboard is hidden first so it does not stay over the icon dialog.
            ActivityHelper.hideSoftInput(requireActivity())
            showIconDialog()
        }

        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val name = s.toString()
                viewModel.setSceneName(name)
                // An empty name disables the bottom button and dims it to 70 percent opacity; any
                // non-empty text, even only spaces, enables it again.
                if (name.isEmpty()) {
                    binding.bottomButton.alpha = 0.7f
                    binding.bottomButton.isEnabled = false
                } else {
                    binding.bottomButton.alpha = 1f
                    binding.bottomButton.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The icon backing drawable follows whether the theme color is dark.
        if (ThingTheme.isDarkColor(ThingTheme.b1)) {
            binding.iconBackground.setBackgroundResource(R.drawable.dev_icon_bg_dark)
        } else {
            binding.iconBackground.setBackgroundResource(R.drawable.dev_icon_bg_light)
        }
    }

    private fun showIconDialog() {
        // The holder lets the selection lambda reach the dialog, which is built only after the
        // list manager that owns the lambda.
        val iconDialog = Ref.ObjectRef<DevInfoDialog?>()

        val sceneIconBundles =
            viewModel.sceneIcons.value?.getDefaultList() ?: emptyList()

        val sceneClickIcons = viewModel.sceneIcons.value?.getClickList() ?: emptyList()

        val currentIcon: String? = viewModel.sceneIcon.value.second

        val listManager = SceneIconListManager(
            requireActivity(),
            getString(R.string.q0),
            sceneIconBundles,
            sceneClickIcons,
            currentIcon
        ) { index -> onIconSelected(sceneIconBundles, sceneClickIcons, iconDialog, index) }

        // The dialog closes on back or on a touch outside, without a selection reaching the view
        // model.
        iconDialog.element = DialogBuilderHelper.newBuilder().setContent(listManager).setCancelable(true)
            .setCanceledOnTouchOutside(true).build().show(requireActivity())
    }

    private fun onIconSelected(
        sceneIcons: List<String>,
        sceneClickIcons: List<String>,
        ref: Ref.ObjectRef<DevInfoDialog?>,
        index: Int,
    ) {
        // Both lists are read at the same position, so they must have the same length and order
        // for the default and clicked icons to match.
        viewModel.selectIcon(sceneIcons[index], sceneClickIcons[index])

        // Dismissed once the choice is stored; if the dialog was never assigned, the safe call
        // skips it.
        ref.element?.dismiss()
    }

    companion object
}
