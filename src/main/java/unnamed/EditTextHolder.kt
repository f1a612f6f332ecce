package unnamed

import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText

/** A dialog's text field, as the dialog's show listener focuses it (the scene editor's ShowListener). */
class EditTextHolder(val view: ThingCommonClearEditText)
