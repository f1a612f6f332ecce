package com.calverex.smart.business.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.Router
import unnamed.SupportButtonBinding

class SupportButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SupportButtonBinding = SupportButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.button.setOnClickListener {
            Router.open(Router.createRequest(context, "customerService"))
        }
    }
}
