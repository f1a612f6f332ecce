/*
 * Lets the user pick members for a lock condition on one device and returns a result to the
 * caller. The launcher passes the device id and a lock index as extras. onCreate hands both to the
 * view model, loads the members and streams the view model's member list into an adapter whose
 * taps toggle members. Confirming builds a condition label from a prefix string and the device
 * name, submits it with the index, marks the result OK and closes.
 */
package com.calverex.smart.scene.condition.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.business.R
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityLockMemberBinding
import unnamed.MemberListAdapter

@AndroidEntryPoint
class LockMemberActivity : LockMemberBaseActivity() {
    private val viewModel by viewModels<LockMemberViewModel>()
    private lateinit var binding: ActivityLockMemberBinding
    companion object Launcher {
        fun start(context: Context, deviceId: String?, index : Int?, resultLauncher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, LockMemberActivity::class.java)
            intent.putExtra("extra_device_id", deviceId)
            intent.putExtra("extra_lock_index", index)
            // With a result launcher the screen is launched through it so the caller gets the
            // result; without one it is started from the context and no result comes back.
            resultLauncher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(index : Int?,view: View) {
        val bean = viewModel.entityId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
        // With no entity id or no matching device the name part is empty, leaving just the prefix
        // and a colon.
        val conditionExpr = getString(R.string.condition_name_prefix) + ":" + (bean?.name ?: "")
        viewModel.submitCondition(conditionExpr,index)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val id = intent.extras?.getString("extra_device_id")
        // Falls back to -1 when the index extra is absent, and is null when the intent carries no
        // extras at all.
        val index = intent.extras?.getInt("extra_lock_index", -1)
        // Assigned before loadMembers runs and before the confirm action can read it in
        // onSaveClick.
        viewModel.entityId = id

        viewModel.loadMembers(index)
        binding.toolbar.setTitleRes(R.string.lock_member_title)
            .setBackListener { onBackClick(it) }
            .addRightAction(
                ToolbarBean(ToolbarActionType.Text, R.string.action_confirm, TextType.Bold) {
                    onSaveClick(index,it)
                }
            )

        //加载列表
        val adapter = MemberListAdapter { id ->
            viewModel.toggleMembers(listOf(id))
        }
        binding.recyclerView.adapter = adapter
        // Collection runs only while the screen is started, so list updates are applied in the
        // foreground.
        lifecycleScope.launchWhenStarted {
            viewModel.members.collect {
                adapter.submitList(it)
            }
        }
    }
}
