/*
 * Shows one tappable cell in a dialog; tapping it opens the effective period page with the
 * editor's current precondition. When that page returns OK, the precondition string it hands back
 * goes to the editor view model. The view model comes from the host activity's store, so the
 * dialog works on the activity-scoped instance rather than its own. The dialog closes after any
 * result, whether the period was saved or not.
 */
package com.calverex.smart.scene.construct.effectscope

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.example.smarthome.R
import unnamed.SceneDetailViewModelFactory

/**
 * The scene's effect scope, as the editor's effect scope cell opens it: its effective period, which the effective
 * period page edits; the period it hands back becomes the edited scene's precondition.
 */
class SceneEffectScopeSettingFragment : DialogFragment() {

    private lateinit var viewModel: NormalSceneDetailViewModel

    /**
     * Declared as a property initializer so the launcher is registered while the fragment is
     * created, before it starts; registering later throws. Dismissing on every result also closes
     * the dialog when the user backs out of the period page.
     */
    private val periodResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled result, or one without the extra, leaves the current precondition
            // untouched.
            result.data?.getStringExtra("result_precondition")?.let { viewModel.updatePreCondition(it) }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no argument or a non-enum value, such as a bare constructor call, the normal scheme
        // is used.
        val scheme = arguments?.getSerializable(EXTRA_OPERATE_SCHEMA) as? OperateSceneSchemeEnum ?: OperateSceneSchemeEnum.SCHEMA_NORMAL
        val activity = requireActivity()
        // This lateinit field must be set before the result callback runs. That holds because the
        // cell's click, which launches the page, only exists once this view is built.
        viewModel = SceneDetailViewModelFactory.create(
            scheme,
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras,
        )
        return ThingCommonCell(requireContext()).apply {
            id = R.id.scene_effect_scope_period
            title = getString(R.string.scene_detail_effect_scope)
            setOnClickListener {
                EffectivePeriodActivity.launch(requireContext(), viewModel.preCondition(), false, periodResult)
            }
        }
    }

    companion object {
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        @JvmStatic
        fun newInstance(scheme: OperateSceneSchemeEnum): SceneEffectScopeSettingFragment =
            SceneEffectScopeSettingFragment().apply {
                // Kept in arguments, not a field, so the scheme survives the fragment being
                // recreated.
                arguments = Bundle().apply { putSerializable(EXTRA_OPERATE_SCHEMA, scheme) }
            }
    }
}
