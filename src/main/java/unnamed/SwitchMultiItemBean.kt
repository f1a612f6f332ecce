/*
 * A switch row's data: title, subtitle, checked flag and a CompoundButton reference, with plain
 * accessors. setChecked only changes the flag and never touches the stored button.
 */
package unnamed

import android.widget.CompoundButton

class SwitchMultiItemBean : BaseInfoItem() {
    private var checked: Boolean = false
    private var switchButton: CompoundButton? = null
    private var subTitle: String? = null
    private var title: String? = null

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }


    fun getSubTitle(): String? {
        return subTitle
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setChecked(open: Boolean) {
        checked = open
    }

    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    fun setSwitchButton(mButton: CompoundButton?) {
        this.switchButton = mButton
    }
}
