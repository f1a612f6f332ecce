package unnamed

import android.app.AlertDialog
import android.content.Context

/**
 * The rhythm scene step's action menu: the step's lights by name; the one tapped is handed to the callback.
 */
class SceneActionMenu(
    private val context: Context,
    private val items: List<SceneDeviceItem>,
    private val callback: Callback
) {
    fun interface Callback {
        fun onItemSelected(item: SceneDeviceItem)
    }

    fun show() {
        val names = items.map { it.deviceBean?.name ?: it.groupBean?.name ?: it.id }.toTypedArray<CharSequence>()
        AlertDialog.Builder(context)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                callback.onItemSelected(items[which])
            }
            .show()
    }
}
