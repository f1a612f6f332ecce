/*
 * Places UnbindDealerCodeFragment into the view with id o and passes activity results on to it.
 * onCreate stores the fragment in currentFragment before committing the replace, so
 * onActivityResult later forwards to that same instance. While the field is still null, results
 * are not forwarded.
 */
package com.calverex.security.vas.dealercode

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.security.vas.R
import unnamed.BaseActivity

class ManageDealerCodeActivity : BaseActivity() {
    private var currentFragment: Fragment? = null

    override fun getPageName(): String {
        return ManageDealerCodeActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.z)
        currentFragment = UnbindDealerCodeFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.o, currentFragment!!)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
