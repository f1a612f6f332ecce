package com.calverex.smart.homepage.toolbar

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock
import unnamed.Router

/** A tap on the toolbar's avatar opens the user's personal information. */
class ToolbarAvatarClickBlock(private val context: Context, lifecycleOwner: LifecycleOwner) :
    BaseLogicBlock(lifecycleOwner, "home_toolbar_avatar_click") {
    override fun run(bundle: Bundle?) {
        Router.open(Router.build(context, "personal_info"))
    }
}
