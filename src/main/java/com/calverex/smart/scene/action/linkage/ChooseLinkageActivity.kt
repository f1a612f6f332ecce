package com.calverex.smart.scene.action.linkage

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.R
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ChooseLinkageAdapter
import unnamed.LinkageListBinding

/**
 * The choice of the home's scenes a linkage action acts on (not in the first commit; its Hilt base and row holder
 * are): the scenes of the kind's type, ticked as the scene being edited names them; confirming adds the newly ticked.
 */
@AndroidEntryPoint
class ChooseLinkageActivity : Hilt_ChooseLinkageActivity() {
    private val viewModel by viewModels<ChooseLinkageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LinkageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitleRes(viewModel.kind.title)
            .setBackListener { finish() }
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.action_confirm, TextType.Bold) {
                viewModel.save()
                setResult(Activity.RESULT_OK)
                finish()
            })
        val adapter = ChooseLinkageAdapter { id, _, enabled -> if (enabled) viewModel.toggle(id) }
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenStarted { viewModel.items.collect { adapter.submitList(it) } }
    }

    companion object {
        /** The linkage kind, by its action executor ([LinkageKind]). */
        const val EXTRA_EXECUTOR = "extra_linkage_executor"
    }
}
