package com.calverex.smart.scene.action.push

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import unnamed.MessagePushBinding
import unnamed.PushItemAdapter
import unnamed.getPushName

/**
 * The notification action's page (not in the first commit; its Hilt base, view model and package shop dialog are):
 * the ways a scene can notify (app message, phone call, SMS), checked as the scene being edited has them. A paid way
 * with no runs left offers its package shop instead; confirming adds the ways checked here as actions of the scene.
 */
@AndroidEntryPoint
class MessagePushActivity : Hilt_MessagePushActivity() {
    private val viewModel by viewModels<MessagePushViewModel>()
    private lateinit var binding: MessagePushBinding

    /** The ways the scene had when the list first came: confirming adds only the others checked. */
    private var initialTypes: Set<PushType>? = null

    /** The way whose package shop was offered: its runs left are asked again when the page comes back. */
    private var shopType: PushType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessagePushBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitleRes(R.string.scene_message_push_title)
            .setBackListener { finish() }
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.action_confirm, TextType.Bold) { onConfirmClick() })

        val adapter = PushItemAdapter { onItemClick(it) }
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenStarted {
            viewModel.pushItems.collect { items ->
                if (initialTypes == null && items.isNotEmpty()) {
                    initialTypes = items.filter { it.checked }.map { it.pushType }.toSet()
                }
                adapter.submitList(items)
            }
        }
        viewModel.loadInitialPushTypes(intent.getStringArrayExtra(EXTRA_CHECKED_LIST))
    }

    override fun onRestart() {
        super.onRestart()
        shopType?.let { viewModel.refreshServiceLeftTime(it) }
        shopType = null
    }

    private fun onItemClick(item: PushItemData) {
        if (item.pushType != PushType.PUSH_TYPE_MESSAGE && !item.checked && item.lastTimes <= 0) {
            shopType = item.pushType
            ShoppingServiceFragment.newInstance(item.pushType).show(supportFragmentManager, ShoppingServiceFragment::class.java.name)
        } else {
            viewModel.updateCheckedPushTypes(listOf(item.pushType))
        }
    }

    private fun onConfirmClick() {
        val added = viewModel.pushItems.value
            .filter { it.checked && it.pushType !in initialTypes.orEmpty() }
            .map { item ->
                SceneAction().apply {
                    actionExecutor = item.pushType.type
                    entityName = getString(item.getPushName())
                }
            }
        if (added.isNotEmpty()) viewModel.updatePushActions(added)
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /** The ways (action executors) to show checked whatever the scene has. */
        const val EXTRA_CHECKED_LIST = "extra_checked_list"
    }
}
