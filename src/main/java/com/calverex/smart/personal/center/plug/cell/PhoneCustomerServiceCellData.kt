package com.calverex.smart.personal.center.plug.cell

import com.alibaba.fastjson.JSONObject

/** The customer service phones (each with countryCode and phoneNumber), and whether the remark under them is shown. */
class PhoneCustomerServiceCellData {
    var phoneList: List<JSONObject> = emptyList()
    var remarkChecked: Boolean = false
}
