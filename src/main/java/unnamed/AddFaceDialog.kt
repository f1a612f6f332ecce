/*
 * Builds a vertical layout of a count line and an add button in code, shows it at the width it was
 * given, and lets the face count be changed while it is open.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smarthome.R

/** The face page's sheet telling how many new faces were recognised, with a button that adds them (onAdd). */
class AddFaceDialog(
    context: Context,
    themeResId: Int,
    private val width: Int,
    faceNum: Int,
    private val onAdd: () -> Unit
) : Dialog(context, themeResId) {
    /**
     * Declared before init so it already exists when init calls updateFaceCount.
     */
    private val count = TextView(context)

    init {
        val add = Button(context).apply {
            setText(R.string.camera_face_add)
            setOnClickListener {
                dismiss()
                onAdd()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(count)
            addView(add)
        })
        updateFaceCount(faceNum)
    }

    fun updateFaceCount(faceNum: Int) {
        count.text = context.getString(R.string.camera_face_add_count, faceNum)
    }

    override fun show() {
        super.show()
        // Set after super.show so the shown window takes the given width; its height follows the
        // content.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
