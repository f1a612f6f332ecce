package com.calverex.smart.homepage.menu

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService

/** The block a menu entry's click runs, named after the entry: it opens the entry's page. */
internal class HomeMenuClickBlock(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val name: String
) : BaseLogicBlock(lifecycleOwner, name) {
    override fun run(bundle: Bundle?) {
        serviceOf<AbsHomeMenuService>()?.gotoMenuDetail(context, name)
    }
}
