/*
 * Debug row that lets the user choose the app language in a single-choice dialog; show returns
 * false. init builds the choices from the language resource array and drops the Spanish entry
 * unless the theme attribute allows it. It also reads the stored choice under "THING_LANG".
 * Picking a different entry saves it, updates the language, finishes all activities and relaunches
 * from the dialog's context.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivityStackHelper
import unnamed.CloudProjectItemBean
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.TextCellViewHolder

@ArcherCell
class LanguageDebugCell : SubTitleClickableCell() {

    /**
     * Keeps resource order without the filtered entry. Indexes into this list are what get stored.
     */
    private val languages = mutableListOf<String>()

    /**
     * For example, with the array [A, Spanish, B] and Spanish not supported, the list is [A, B],
     * so choosing B stores 1.
     */
    private var selectedLanguage: Int = 0

    init {
        val context: Context = ServiceLocator.getAppContext()
        val supportLanguages = context.resources.getStringArray(com.calverex.smart.base.R.array.setting_lang_list)
        val typedArray = context.obtainStyledAttributes(intArrayOf(com.calverex.smart.base.R.attr.is_spain_support))
        val supportSpanish = typedArray.getBoolean(0, false)
        // The typed array is recycled right after its one attribute is read.
        typedArray.recycle()
        val spanish = context.getString(com.calverex.smart.base.R.string.lang_span)
        // 西班牙语仅在主题支持时加入列表
        supportLanguages.forEach {
            if (spanish == it) {
                if (supportSpanish) {
                    languages.add(it)
                }
            } else {
                languages.add(it)
            }
        }
        // Defaults to 0, the first entry, when nothing is stored.
        selectedLanguage = StorageHelper.getIntValue("THING_LANG", 0)
    }

    override suspend fun show(): Boolean {
        return false
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val cloudProjectItemBean = CloudProjectItemBean()
        cloudProjectItemBean.setTitle(context.getString(R.string.language_debug_title))
        viewHolder.bind(cloudProjectItemBean)
        viewHolder.itemView.setOnClickListener {
            showLanguageDialog(context)
        }
    }

    private fun showLanguageDialog(b: Context) {
        FamilyDialogUtils.showSingleChoiceDialog(b, b.getString(R.string.language_dialog_title), "", languages.toTypedArray(), selectedLanguage, object : FamilyDialogUtils.SingleChoiceDialogListener {
            override fun onItemChecked(checkItem: Int) {
                // Choosing the entry that is already checked does nothing, so it causes no
                // restart.
                if (selectedLanguage != checkItem) {
                    selectedLanguage = checkItem
                    StorageHelper.setIntValue("THING_LANG", checkItem)
                    StatusBarUtils.updateLanguage(ServiceLocator.getAppContext(), checkItem)
                    // The choice is saved and applied before the activities are closed, and the
                    // relaunch comes last.
                    ActivityStackHelper.finishAll()
                    StatusBarUtils.relaunch(b)
                }
            }

            // Cancelling keeps the stored choice and the list as they were.
            override fun onCancelClick() {}
        })

    }

}
