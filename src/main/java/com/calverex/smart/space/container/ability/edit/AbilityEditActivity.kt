/*
 * Hosts an editing screen. The activity sets up a toolbar with a confirm menu item and puts an
 * AbilityEditFragment, built from the intent extra that createIntent writes, into its container.
 * The fragment reports text changes through an ITextChangedListener, and the activity recolours
 * the confirm item to show whether the text is empty. Confirm clicks are sent back to the
 * fragment, which is found by FRAGMENT_TAG.
 */
package com.calverex.smart.space.container.ability.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.ability.edit.listener.ITextChangedListener
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.R as ThemeR
import unnamed.BaseActivity
import unnamed.MenuItemClickListener
import unnamed.StatusBarUtils

class AbilityEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)

        // The toolbar is set up first, then the menu, then the fragment. This way any text change
        // the fragment reports after commitNow attaches it finds a menu item to recolour.
        initToolbar()
        setupMenu()
        addEditFragment(savedInstanceState)
    }

    // 添加编辑Fragment
    private fun addEditFragment(savedInstanceState: Bundle?) {
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it under FRAGMENT_TAG (adding it again would create a second copy), so only the
        // listener is set again.
        val listener = object : ITextChangedListener {
            override fun onTextChanged(text: String?) {
                // A null or empty text marks the confirm item inactive; any non-empty text marks
                // it active.
                updateConfirmState(!text.isNullOrEmpty())
            }
        }
        if (savedInstanceState == null) {
            // If the extra is missing, params is null and is still passed to newInstance.
            // EditExtraParams must be Parcelable for this call to compile.
            val params = intent.getParcelableExtra<EditExtraParams>(EXTRA_PARAMS)
            val fragment = AbilityEditFragment.newInstance(params)
            fragment.setTextChangedListener(listener)
            supportFragmentManager.beginTransaction()
                .replace(R.id.i, fragment, FRAGMENT_TAG)
                .commitNow()
        } else {
            (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? AbilityEditFragment)
                ?.setTextChangedListener(listener)
        }
    }

    // 设置菜单
    private fun setupMenu() {
        setMenu(R.menu.a, object : MenuItemClickListener() {
            // If no fragment is found under FRAGMENT_TAG, the click forwards nothing.
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? AbilityEditFragment)?.confirm()
                return false
            }
        })
        // The confirm item starts in the active colour, because the argument defaults to true,
        // until the fragment reports text.
        updateConfirmState()
    }

    override fun getPageName(): String {
        return "AbilityEditActivity"
    }

    /**
     * The status bar uses the same colour as the toolbar background. The last flag is set from
     * whether ThingTheme treats that colour as dark.
     */
    override fun initSystemBarColor() {
        val color = ContextCompat.getColor(this, ThemeR.color.colorResLowerC)
        StatusBarUtils.setStatusBarColor(
            this, color, true, !ThingTheme.isDarkColor(color)
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.b)
        hideTitleBarLine()
        val activity = this
        toolBar.findViewById<View>(R.id.R).setOnClickListener { onBackPressed() }
        toolBar.setBackgroundColor(ContextCompat.getColor(activity, ThemeR.color.colorResLowerC))
        setDisplayHomeAsCancel()
    }

    /**
     * @param active 是否支持确认
     */
    private fun updateConfirmState(active: Boolean = true) {
        // For example, updateConfirmState(false) keeps colorResV, and updateConfirmState(true)
        // switches to colorResU.
        var color = ThemeR.color.colorResV
        if (active) {
            color = ThemeR.color.colorResU
        }
        // The first menu item is assumed to be the confirm item. If the toolbar or its menu is
        // absent, nothing is recoloured.
        var menu = mToolBar?.menu?.getItem(0)
        if (menu != null) {
            val title = menu.title
            val spannableString = SpannableString(title)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, color))
            // The span covers the whole title. A null title gives a span from 0 to 0.
            spannableString.setSpan(colorSpan, 0, title?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            menu.title = spannableString
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "AbilityEditFragment"
        private const val EXTRA_PARAMS = "key_ability_params"

        /**
         * Callers should build the intent here so that the params land under EXTRA_PARAMS, which
         * addEditFragment reads.
         */
        fun createIntent(context: Context, params: EditExtraParams): Intent {
            return Intent(context, AbilityEditActivity::class.java)
                .putExtra(EXTRA_PARAMS, params)
        }
    }
}
