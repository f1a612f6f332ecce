package com.calverex.smart.uispecs.component.dialog.bean

import android.net.Uri
import android.text.Spanned

/** One page of the lighting dialog: its tab (title, icon), its kind and its content. */
class LightContentViewPagerBean {
    var title: String? = null
    var iconUri: Uri? = null
    var iconFont: Spanned? = null
    var contentType: LightDialogContentTypeEnum? = null
    var isShowFooter: Boolean = false
    lateinit var contentTypeViewBean: LightAbsContentTypeViewBean
}
