/*
 * Shows one fragment per tab in containerId, each tagged with its hash code. Tab changes go
 * through switchTab, which hides the outgoing fragment and, in the same transaction, adds the
 * incoming one the first time or shows it later. attachManager must run before tabs are added or
 * the view is attached, since both read fragmentManager. Transactions are made only while
 * attached; onAttachedToWindow brings fragments the manager already holds in line with the current
 * tab. Commits fall back to commitAllowingStateLoss once state is saved.
 */
package com.calverex.smart.hometab

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.TabHost
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import unnamed.FragmentImmersiveHelper

/**
 * A [TabHost] that shows one fragment per tab.
 */
class ThingFragmentTabHost(
    context: Context,
    attrs: AttributeSet?
) : TabHost(context, attrs), TabHost.OnTabChangeListener {

    /**
     * Set by attachManager; reading it earlier throws because it is lateinit.
     */
    private lateinit var fragmentManager: FragmentManager

    private var containerId = 0

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; while false, a tab change only
     * updates TabHost and the listener.
     */
    private var attached = false

    private val tabs by lazy { ArrayList<TabEntry>() }
    private var tabChangeListener: OnTabChangeListener? = null

    /**
     * Entry whose fragment is shown; null before the first switch, after clearFragmentTabs, or
     * after switchTab got an unknown tag.
     */
    private var currentTab: TabEntry? = null

    override fun onTabChanged(tabId: String?) {
        if (attached) {
            if (fragmentManager.isStateSaved()) {
                switchTab(tabId, null)?.commitAllowingStateLoss()
            } else {
                switchTab(tabId, null)?.commit()
            }
        }
        tabChangeListener?.onTabChanged(tabId)
    }

    override fun setOnTabChangedListener(l: OnTabChangeListener?) {
        tabChangeListener = l
    }

    private fun switchTab(tabId: String?, transaction: FragmentTransaction?): FragmentTransaction? {
        var ft = transaction
        val newTab = findTab(tabId)

        // Reselecting the current tab makes no transaction, so the caller may get null back and
        // commit nothing.
        if (currentTab == newTab) {
            return ft
        }

        if (ft == null) {
            ft = fragmentManager.beginTransaction()
        }

        currentTab?.fragment?.apply {
            detachFragment(ft, this)
        }

        // The added flag makes the first selection add the fragment under its tag and later ones
        // only show it, so switchTab never adds a fragment twice.
        newTab?.apply {
            if (!added) {
                added = true
                ft.add(containerId, fragment, tag)
            } else {
                attachFragment(ft, fragment)
            }
        }

        currentTab = newTab
        return ft
    }

    private fun findTab(tabId: String?): TabEntry? {
        tabs.forEach {
            if (it.tag == tabId) {
                return it
            }
        }

        return null
    }

    companion object {
        private fun detachFragment(transaction: FragmentTransaction, fragment: Fragment) {
            TabFragmentDispatcher.onTabDetached(fragment)
            transaction.hide(fragment)
        }

        private fun attachFragment(transaction: FragmentTransaction, fragment: Fragment) {
            TabFragmentDispatcher.onTabAttached(fragment)
            transaction.show(fragment)
        }
    }

    fun addFragmentTab(tabView: View, fragment: Fragment, immersive: Boolean, autoPadding: Boolean) {
        FragmentImmersiveHelper(fragmentManager, fragment, immersive, autoPadding)
        val tag = fragment.hashCode().toString()
        val entry = TabEntry(tag, fragment)
        if (attached) {
            // When attached, a fragment the manager already shows under this tag is hidden at
            // once, so it stays hidden until its tab is selected.
            val existingFragment = fragmentManager.findFragmentByTag(tag)
            if (existingFragment != null && !existingFragment.isHidden()) {
                val ft = fragmentManager.beginTransaction()
                detachFragment(ft, existingFragment)
                if (existingFragment.isStateSaved()) {
                    ft.commitAllowingStateLoss()
                } else {
                    ft.commit()
                }
            }
        }
        // The entry must be in tabs before addTab, because adding the first tab can select it and
        // fire onTabChanged, which looks the tag up here.
        tabs.add(entry)
        TabFragmentDispatcher.onTabAdded(fragment)
        val tabSpec: TabSpec = newTabSpec(tag)
        tabSpec.setContent(CameraCloudModeBase(context))
        tabSpec.setIndicator(tabView)
        addTab(tabSpec)
    }

    fun clearFragmentTabs() {
        clearAllTabs()
        // Only fragments this host added are removed; tabs and currentTab are reset so later
        // switches add fragments afresh.
        if (tabs.any { it.added }) {
            val ft = fragmentManager.beginTransaction()
            tabs.forEach { if (it.added) ft.remove(it.fragment) }
            if (fragmentManager.isStateSaved()) {
                ft.commitAllowingStateLoss()
            } else {
                ft.commit()
            }
        }
        tabs.clear()
        currentTab = null
    }

    fun attachManager(fm: FragmentManager, containerId: Int) {
        fragmentManager = fm
        this.containerId = containerId
        // setup() is the TabHost initialization that addTab needs.
        setup()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val currentTabTag = currentTabTag
        var ft: FragmentTransaction? = null
        // Of the fragments the manager holds, the visible one matching the current tab becomes
        // currentTab, so switchTab leaves it alone; other visible ones are hidden in one shared
        // transaction.
        tabs.forEach { tab ->
            val fragment = fragmentManager.findFragmentByTag(tab.tag)
            if (fragment != null && !fragment.isHidden()) {
                if (fragment.getTag() == currentTabTag) {
                    // Fragment is already visible, so we will add it as the currentTab
                    currentTab = tab
                } else {
                    // Fragment is showing, but not the current tab. Hide it
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction()
                    }
                    detachFragment(ft!!, tab.fragment)
                }
            }
        }
        attached = true
        ft = switchTab(currentTabTag, ft)
        if (ft != null) {
            if (fragmentManager.isStateSaved()) {
                ft!!.commitAllowingStateLoss()
            } else {
                ft!!.commit()
            }
            // Runs the transaction at once, so fragment visibility is settled before attach
            // returns.
            fragmentManager.executePendingTransactions()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val savedState: SavedState = state
        super.onRestoreInstanceState(savedState.getSuperState())
        setCurrentTabByTag(savedState.curTab)
    }

    override fun onSaveInstanceState(): Parcelable {
        val ss: SavedState = SavedState(super.onSaveInstanceState())
        ss.curTab = currentTabTag
        return ss
    }

    init {
        // Receive tab changes here; external listeners are kept in tabChangeListener.
        super.setOnTabChangedListener(this)
    }
}
