/*
 * Builds a confirmation dialog in code: a vertical layout holding a message and two buttons.
 * Delete runs onConfirm and then closes the dialog. Cancel only closes it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smarthome.R

/** The face page's question before the selected faces are deleted: delete (onConfirm, then it closes) or cancel. */
class DeleteConfirmDialog(context: Context, themeResId: Int, private val onConfirm: () -> Unit) : Dialog(context, themeResId) {
    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so this padding does not scale with screen density.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.camera_face_delete_selected) })
            addView(Button(context).apply {
                setText(R.string.camera_face_delete)
                setOnClickListener {
                    // onConfirm runs before dismiss, so the callback runs while the dialog is
                    // still showing.
                    onConfirm()
                    dismiss()
                }
            })
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener { dismiss() }
            })
        })
    }
}
