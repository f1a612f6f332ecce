/*
 * Builds its layout in code during onCreate, from values stored beforehand. setAppInfo and
 * setContent must therefore run before the dialog is first shown; calls after that don't change
 * the views already built. Each button reports its choice to the listener but doesn't dismiss the
 * dialog itself.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smarthome.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * The dialog that asks the user to grant a mini app a permission scope (PermissionInterceptor's
 * PermissionDialog): the mini app's name, the scope's title and description, and allow / deny,
 * each told to the result listener.
 */
class ScopePermissionDialog(activity: Activity?, private val miniApp: MiniApp) : Dialog(activity!!) {
    private var appName: String = ""
    private var iconUrl: String? = null
    private var title: String = ""
    private var description: String = ""
    /**
     * The agree button passes true and the cancel button passes false. When no listener is set, a
     * click does nothing.
     */
    private var resultListener: ((Boolean?) -> Unit)? = null

    fun setAppInfo(iconUrl: String?, appName: String) {
        this.iconUrl = iconUrl
        this.appName = appName
    }

    fun setContent(title: String, description: String) {
        this.title = title
        this.description = description
    }

    fun setResultListener(listener: (Boolean?) -> Unit) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The padding is 16dp converted to pixels; at density 3 it becomes 48.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // Empty strings are skipped. With only a title set, the dialog shows just that line above
        // the two buttons.
        listOf(appName, title, description).filter { it.isNotEmpty() }.forEach {
            root.addView(TextView(context).apply { text = it })
        }
        root.addView(Button(context).apply {
            setText(R.string.permission_dialog_agree)
            setOnClickListener { resultListener?.invoke(true) }
        })
        root.addView(Button(context).apply {
            setText(R.string.permission_dialog_cancel)
            setOnClickListener { resultListener?.invoke(false) }
        })
        setContentView(root)
    }
}
