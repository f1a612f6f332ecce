/*
 * Shows one row per linkage kind; tapping a row opens ChooseLinkageActivity with that kind's
 * executor through chooseLauncher. When the choice comes back RESULT_OK, this page passes
 * RESULT_OK on and closes, so whoever opened it hears of the confirmed choice. A cancelled choice
 * leaves this page open.
 */
package com.calverex.smart.scene.action.linkage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LinkageListBinding
import unnamed.ThingCommonCellBinding

/**
 * The linkage kinds page (not in the first commit; its Hilt base and injector are): run a tap-to-run scene, or switch
 * an automation on or off. A kind opens the choice of the home's scenes; a choice confirmed closes this page too.
 */
@AndroidEntryPoint
class LinkageTypeListActivity : Hilt_LinkageTypeListActivity() {
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires of registerForActivityResult.
     */
    private val chooseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LinkageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitleRes(R.string.scene_linkage_title).setBackListener { finish() }
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The rows are fixed, in LinkageKind declaration order: position 0 is RUN, 1 ENABLE, 2
            // DISABLE.
            override fun getItemCount() = LinkageKind.values().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = ThingCommonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The row binding rides in the view's tag, so no holder class is needed;
                // onBindViewHolder casts it back.
                return object : RecyclerView.ViewHolder(row.root) {}.also { it.itemView.tag = row }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val kind = LinkageKind.values()[position]
                (holder.itemView.tag as ThingCommonCellBinding).cell.apply {
                    title = context.getString(kind.title)
                    showArrow = true
                    setOnClickListener {
                        // ChooseLinkageViewModel reads this executor back through LinkageKind.of.
                        // For example, row 1 sends "ruleEnable", so the choice lists automations.
                        chooseLauncher.launch(
                            Intent(this@LinkageTypeListActivity, ChooseLinkageActivity::class.java)
                                .putExtra(ChooseLinkageActivity.EXTRA_EXECUTOR, kind.executor)
                        )
                    }
                }
            }
        }
    }
}
