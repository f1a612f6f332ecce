/*
 * Hosts the device-activation flow: on first creation it adds the list fragment, and each time the
 * shared view model publishes activation params it replaces that with the activation-progress
 * fragment. A flag that turns off when state is saved and back on in onStart keeps those
 * replacements from being committed after state is saved. Destroying the activity clears the SDK
 * instance. The companion start launches the activity for a result, but only from an Activity
 * context.
 */
package com.calverex.smart.activator.activation.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.calverex.smart.activator.activation.ui.R
import com.calverex.smart.activator.activation.ui.fragment.ActivatorFragment
import com.calverex.smart.activator.activation.ui.fragment.ActivatorListFragment

import unnamed.ActivatorSdk
import unnamed.ActivatorViewModel
import unnamed.ActivatorViewModelFactory
import unnamed.ActivityNavigator
import unnamed.BaseActivity

class ActivatorActivity : BaseActivity() {
    /**
     * Scoped to this activity, so the fragment's ViewModelProvider(requireActivity()) call gets
     * this same instance and shares its LiveData.
     */
    private val viewModel: ActivatorViewModel by lazy {
        ViewModelProvider(this, ActivatorViewModelFactory())[ActivatorViewModel::class.java]
    }
    private var canCommitFragments = true

    private fun initView() {
        // Every params emission swaps in a new ActivatorFragment, except while canCommitFragments
        // is false, that is, between onSaveInstanceState and the next onStart.
        viewModel.getActivatorParams().observe(this) {
            if (canCommitFragments) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, ActivatorFragment.newInstance())
                    .commit()
            }
        }
    }

    override fun getPageName(): String {
        return ActivatorActivity::class.java.simpleName
    }

    override fun initSystemBarColor() {
        // Only on API 35 is the base system-bar colouring skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            super.initSystemBarColor()
        }
    }

    override fun isDefaultScreenOrientation(): Boolean {
        var defaultScreenOrientation = true
        // Only on API 26 is the orientation left unspecified and false returned; every other level
        // reports the default orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            defaultScreenOrientation = false
        }
        return defaultScreenOrientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activator)
        initView()
        // Only a fresh creation adds the list fragment; on recreation the fragment manager
        // restores its fragments, and adding here would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, ActivatorListFragment.newInstance())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the SDK's shared state each time this activity is destroyed.
        ActivatorSdk.instance.clear()
    }

    /**
     * Once the state is saved, fragment transactions are no longer committed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        canCommitFragments = false
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        canCommitFragments = false
    }

    override fun onStart() {
        super.onStart()
        // Commits are allowed again once the activity is visible after any earlier state save.
        canCommitFragments = true
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, requestCode: Int = 0) {
            val intent = Intent(context, ActivatorActivity::class.java)
            // A non-Activity context launches nothing.
            if (context is Activity) {
                ActivityNavigator.startForResult(context, intent, requestCode, 3, false)
            }
        }
    }
}
