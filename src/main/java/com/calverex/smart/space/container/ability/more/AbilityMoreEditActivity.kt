package com.calverex.smart.space.container.ability.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import unnamed.AbilityMoreEditUIModel
import unnamed.BaseActivity
import unnamed.SpaceAbilityCache

/**
 * The more-page of a space's environment card: every ability the space holds, by its shown name.
 * It changes nothing, so it hands back no "changed" result. A tap on a space page's environment
 * card (SpaceBasicItemViewHolder) opens it.
 */
class AbilityMoreEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataId = intent.getStringExtra(EXTRA_DATA_ID).orEmpty()
        val models = SpaceAbilityCache.instance.getAbilities(dataId).map { AbilityMoreEditUIModel(false, it) }
        val list = ListView(this)
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            models.map { it.ability.viewData?.text ?: it.ability.abilityName.orEmpty() }
        )
        setContentView(list)
    }

    override fun getPageName(): String = "AbilityMoreEditActivity"

    companion object {
        private const val EXTRA_DATA_ID = "dataId"

        fun createIntent(context: Context, dataId: String): Intent =
            Intent(context, AbilityMoreEditActivity::class.java).putExtra(EXTRA_DATA_ID, dataId)
    }
}
