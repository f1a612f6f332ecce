/*
 * Shows the emergency notification page: it inflates its layout, sets the toolbar title, title
 * color and a back arrow that finishes the screen, then shows or hides one extra notice text
 * depending on the signed-in user's phone code.
 */
package com.calverex.security.vas.setting.emergency

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import unnamed.BaseActivity

class EmergencyNotificationActivity : BaseActivity() {
    private fun initView() {
        val d: ActivityToolBar = findViewById(R.id.a)
        d.setCenterTitle(getString(R.string.z))
        d.setLeftImageOnClickListener {
            finish()
        }
        d.setCenterTitleColor(ContextCompat.getColor(this, R.color.v))
        // With no signed-in user the safe call yields null, which does not equal "86", so the
        // notice falls into the GONE branch.
        val user: User? = ThingHomeSdk.getUserInstance().user
        // The extra notice is only shown to accounts with the "86" phone code
        if(user?.phoneCode == "86"){
            findViewById<TextView>(R.id.d3).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.d3).visibility = View.GONE
        }
    }
    override fun getPageName(): String {
        return "EmergencyNotificationActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.T0)
        initView()
    }

}
