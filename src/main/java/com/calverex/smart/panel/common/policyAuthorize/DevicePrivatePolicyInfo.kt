/*
 * Parcelable, keep-annotated record of one policy entry: display title, agreement code,
 * explanation, version and page URL.
 */
package com.calverex.smart.panel.common.policyAuthorize

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class DevicePrivatePolicyInfo(
    val title: String?,
    val agreementCode: String?,
    val explain: String?,
    val version: String?,
    val url: String?
) : Parcelable
