package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.example.smarthome.R
import unnamed.DToolsViewModel

/**
 * A page of the mini app developer tools, shown full screen over the tools' list: a title bar with
 * the page's title and its action (when it has one), the page's own content below. Back asks the
 * page first; the view model is the tools activity's, shared by its pages.
 */
abstract class DToolsBaseFragment : DialogFragment() {

    /** The page's content, made for the given container. */
    abstract fun onCreateView(parent: ViewGroup): View

    open fun getTitle(): String? = null

    /** The title bar's action; none when null. */
    open fun getActionLabel(): String? = null

    /** True when the page handled back itself; else the page closes. */
    open fun onBackPressed(): Boolean = false

    /** The title bar's action. */
    open fun restartApp(): Boolean = false

    fun getViewModel(): DToolsViewModel = ViewModelProvider(requireActivity()).get(DToolsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                if (!onBackPressed()) dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = inflater.inflate(R.layout.dtools_page, container, false)
        page.findViewById<TextView>(R.id.dtools_page_title).text = getTitle()
        val action = page.findViewById<Button>(R.id.dtools_page_action)
        val label = getActionLabel()
        action.visibility = if (label == null) View.GONE else View.VISIBLE
        action.text = label
        action.setOnClickListener { restartApp() }
        val content = page.findViewById<FrameLayout>(R.id.dtools_page_content)
        content.addView(onCreateView(content))
        return page
    }
}
