package com.calverex.smart.wholehouse.bean

import java.io.Serializable

/** The answer of the home's device search (m.life.app.device.search); its fields come with its readers. */
class RepsSearchDevGroupListBean : Serializable
