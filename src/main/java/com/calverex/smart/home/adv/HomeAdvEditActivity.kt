package com.calverex.smart.home.adv

import android.os.Bundle
import unnamed.BaseActivity

/**
 * The card edit page's host. The card home opens it with extras "index" and "distance" (the card
 * pressed and its distance from the top; -1 when it is on screen).
 */
class HomeAdvEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_adv_edit)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HomeAdvEditFragment())
                .commitNow()
        }
    }
}
