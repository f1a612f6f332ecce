package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BatchOtaListUIBean
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet that offers to upgrade several devices of one product together: one line per device,
 * an upgrade button and a cancel button. The upgrade button asks first (onUpgrade with the count
 * and the ids), unless the sheet opens on the user's own request (confirmed: onConfirm at once).
 */
class BatchOtaBottomSheet(
    context: Context,
    theme: Int,
    private val onUpgrade: (Int, List<String>) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val confirmed: Boolean
) : BottomSheetDialog(context, theme) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var devIds: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = context.getString(R.string.ota_batch_upgrade_title)
            gravity = Gravity.CENTER
        })
        root.addView(rows)
        root.addView(Button(context).apply {
            text = context.getString(R.string.ota_batch_upgrade)
            setOnClickListener { if (confirmed) onConfirm() else onUpgrade(devIds.size, devIds) }
        })
        root.addView(Button(context).apply {
            text = context.getString(com.calverex.smart.base.R.string.cancel)
            setOnClickListener { onCancel() }
        })
        setContentView(root)
    }

    fun setData(list: List<BatchOtaListUIBean>) {
        devIds = list.map { it.devId }
        rows.removeAllViews()
        for (bean in list) {
            rows.addView(TextView(context).apply { text = "${bean.devName}  V${bean.version}" })
        }
    }
}
