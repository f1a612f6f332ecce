package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.device.base.info.bean.ChooseIconGridData
import com.calverex.device.base.info.view.IIconChooseView
import com.calverex.smart.device.edit.bean.ProductImageBean

/**
 * The icon chooser: shows the product icons the edit page handed over ("data_intent", a list of
 * ProductImageBean), each product's name as a title over its icons; a chosen icon goes back to the
 * edit page as its "url" with the result code 8.
 */
class IconChoosePresenter(
    private val activity: Activity,
    private val view: IIconChooseView,
    private val intent: Intent
) {

    fun loadIcons() {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val products = intent.getSerializableExtra("data_intent") as? List<ProductImageBean> ?: emptyList()
        val grid = ArrayList<ChooseIconGridData>()
        products.forEach { product ->
            val urls = product.urlList.orEmpty()
            if (urls.isEmpty()) return@forEach
            grid.add(ChooseIconGridData(ChooseIconGridData.TYPE_TITLE, product.name.orEmpty()))
            urls.forEach { grid.add(ChooseIconGridData(ChooseIconGridData.TYPE_ICON, it)) }
        }
        view.showIcons(grid)
    }

    fun chooseIcon(url: String?) {
        activity.setResult(RESULT_ICON_SELECTED, Intent().putExtra("url", url))
        activity.finish()
    }

    companion object {
        /** The result code DeviceEditViewModel takes as "an icon was chosen". */
        const val RESULT_ICON_SELECTED = 8
    }
}
