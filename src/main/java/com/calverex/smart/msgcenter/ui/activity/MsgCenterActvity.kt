/*
 * Shows the notification management screen by inflating its layout and putting a new
 * MsgCenterFragment into the fragment container.
 */
package com.calverex.smart.msgcenter.ui.activity

import android.os.Bundle
import com.calverex.security.protect.business.R
import com.calverex.smart.msgcenter.ui.fragment.MsgCenterFragment
import unnamed.BaseActivity

/**
 * 通知管理界面
 *
 */
class MsgCenterActvity : BaseActivity() {

    override fun getPageName(): String {
        return "MsgCenterActvity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_center)
        // This also runs when savedInstanceState is non-null, so a restored fragment is replaced
        // by a fresh instance.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            MsgCenterFragment.createInstance()
        ).commit()
    }
}
