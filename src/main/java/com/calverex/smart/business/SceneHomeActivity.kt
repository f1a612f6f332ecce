/*
 * Hosts the scene tab's fragment as a standalone screen. onCreate inflates the layout, hides the
 * base toolbar, colors the status bar, then adds the fragment supplied by NewSceneTabGetter into
 * the container. A fragment lifecycle callback is registered before that fragment is added, so it
 * sees the fragment's view being created. It then decorates the toolbar found in each created
 * fragment view with a centered bold title and a back icon that finishes the activity. onResume
 * and onPause forward enter and leave events to the same getter instance.
 */
package com.calverex.smart.business

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calverex.smart.business.R
import com.calverex.smart.common.ktx.setStatusBarColor
import com.calverex.smart.scene.business.NewSceneTabGetter
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DrawableTintUtil
import unnamed.ToolbarIconType

@AndroidEntryPoint
class SceneHomeActivity : HiltActivityBase() {

    /**
     * Created on first access and then reused, so getFragment, onEnter and onLeave all go to one
     * getter.
     */
    private val sceneTabGetter: NewSceneTabGetter by lazy { NewSceneTabGetter() }

    override fun getPageName(): String {
        return SceneHomeActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_home)
        hideToolBarView()
        setStatusBarColor(getColor(R.color.scene_home_status_bar))
        // Passing false means only fragments held directly by this manager trigger the callback,
        // not fragments nested inside them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                val mToolbar = v.findViewById<Toolbar>(R.id.toolbar)
                // The title is built in code and added as a child of the Toolbar; Gravity.CENTER
                // in its layout params centers it instead of leaving it at the start edge.
                val titleView = TextView(this@SceneHomeActivity).apply {
                    text = getString(R.string.scene_home_title)
                    setTextColor(getColor(R.color.scene_home_title_text))
                    setTextSize(18.0f)
                    paint.isFakeBoldText = true
                }
                mToolbar.addView(titleView, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // The trailing lambda becomes the click listener, so the back icon closes the
                // screen through finishActivity instead of the onBackPressed fallback in
                // setupToolbar.
                this@SceneHomeActivity.setupToolbar(mToolbar, ToolbarIconType.BACK_WHITE.getResId(), true) { finishActivity() }
            }
        }, false)
        // When the getter returns no fragment, setup stops here and the container stays empty.
        val fragment = sceneTabGetter.getFragment() ?: return
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * A null toolbar makes the whole call a no-op.
     */
    fun setupToolbar(toolBar: Toolbar?, iconResId: Int, adaptTheme: Boolean, listener: View.OnClickListener?) {
        toolBar?.let {
            var icon = ContextCompat.getDrawable(this, iconResId)
            // Tinting happens only when both the activity-wide isAdaptTheme() and the caller's
            // adaptTheme flag are true; otherwise the drawable is used as loaded.
            if (isAdaptTheme() && adaptTheme) {
                icon = DrawableTintUtil.tint(icon!!, provideNavIconTintColor())
            }
            it.navigationIcon = icon
            it.navigationContentDescription = resources.getString(R.string.navigation_back)
            // A null listener falls back to the default back behavior.
            if (listener == null)
                it.setNavigationOnClickListener { onBackPressed() }
            else
                it.setNavigationOnClickListener(listener)
        }
    }

    override fun onPause() {
        super.onPause()
        sceneTabGetter.onLeave()
    }

    override fun onResume() {
        super.onResume()
        sceneTabGetter.onEnter()
    }
}
