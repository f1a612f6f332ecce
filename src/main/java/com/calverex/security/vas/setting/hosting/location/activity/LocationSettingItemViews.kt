package com.calverex.security.vas.setting.hosting.location.activity

import android.widget.EditText

/** Changes the item's text field: the pages set its input type, key listener and watchers here. */
fun LocationSettingItemView.updateContent(block: EditText.(EditText) -> Unit) {
    editText.block(editText)
}
