/*
 * Shows a personal-center row offering customer service phone numbers. A tap requests the phone
 * list from the server. On success a dialog is posted to the tapped view, listing each number with
 * its country code, plus a remark message when remarkChecked is set. The chosen index maps back
 * into the same string array through a shared Ref, and dialNumber opens the dialer with that
 * entry. Whether the row appears comes from the "phone_customer_service" feature switch, with a
 * resource boolean as its default.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.jvm.internal.Ref
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.FeatureSwitch

@ArcherCell
class PhoneCustomerServiceCell : PersonalTabCell("personal_center_phone_customer_service"),
    View.OnClickListener {
    private fun dialNumber(context: Context, phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        // When no app resolves the intent, a toast is shown and startActivity is not called.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "no phone app", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPhoneDialogOnView(v: View, cellData: PhoneCustomerServiceCellData) {
        // Posting to the view runs the dialog build on the UI thread, whichever thread delivered
        // the network result.
        v.post {
            buildPhoneDialog(cellData, v)
        }
    }

    private fun buildPhoneDialog(cellData: PhoneCustomerServiceCellData, v: View) {
        // The Ref is shared with PhoneChoiceListener. plus creates a new array on each add, so the
        // listener reads element at choice time to get the final list.
        val tmpPhones = Ref.ObjectRef<Array<String>>()
        tmpPhones.element = arrayOf()
        // Each entry becomes the country code, a space and the phone number.
        cellData.phoneList.forEach { bean: JSONObject ->
            val mobile = bean.getString("countryCode") + ((" ")) + bean.getString("phoneNumber")
            if (!bean.getString("phoneNumber").isNullOrEmpty()) {
                tmpPhones.element = tmpPhones.element.plus(mobile)
            }
        }

        val dialogTitle = v.context.getString(R.string.phone_call_title)
        var dialogMessage = ""
        // Without remarkChecked the dialog message stays empty.
        if (cellData.remarkChecked) {
            dialogMessage = v.context.getString(R.string.phone_call_remark)
        }
        FamilyDialogUtils.showSingleChooseDialog(
            v.context, dialogTitle,
            dialogMessage, tmpPhones.element,
            PhoneChoiceListener(tmpPhones, this, v)
        )
    }

    override fun onClick(v: View) {
        // Every tap sends a fresh request. A failure is only logged, and a null result shows
        // nothing.
        val request = PhoneCustomerServiceRequest()
        request.requestCustomerServicePhones(object :
            Business.ResultListener<PhoneCustomerServiceCellData?> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: PhoneCustomerServiceCellData?,
                apiName: String?
            ) {
                L.e(
                    "PhoneCustomerServiceCell",
                    "getPhoneList onFailure  " + "error = " + bizResponse?.errorMsg + "," + "code = " + bizResponse?.errorCode
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: PhoneCustomerServiceCellData?,
                apiName: String?
            ) {
                bizResult?.let { showPhoneDialogOnView(v, it) }
            }
        })
    }

    override suspend fun show(): Boolean {
        // The resource boolean is passed as the default for the feature switch lookup.
        return FeatureSwitch.getBoolean(
            "phone_customer_service",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_phone_customer_service_support)
        )
    }

    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        val model = CellItemModel()
        model.setTitle(holder.itemView.context.getString(R.string.phone_call_title))
        model.setIcon(R.drawable.personal_icon_phone_customer_service)
        model.setAlternateIcon(R.drawable.personal_icon_phone_customer_service6)
        holder.bind(model)
        holder.itemView.setOnClickListener(this)
    }

    // Dials the phone number picked in the dialog.
    private class PhoneChoiceListener(
        private val choices: Ref.ObjectRef<Array<String>>,
        private val cell: PhoneCustomerServiceCell, private val view: View
    ) : FamilyDialogUtils.SingleChooseListener {

        override fun onCancelClick() {}

        /**
         * checkItem indexes the array the dialog was built from, so its position matches the shown
         * list.
         */
        override fun onChoose(checkItem: Int) {
            val selectedPhone = choices.element[checkItem]
            cell.dialNumber(view.context, selectedPhone)
        }
    }
}
