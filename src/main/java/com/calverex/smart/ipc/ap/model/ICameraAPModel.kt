/*
 * Contract for the AP pairing model: it adds pairing, support checking and a stored APBean to the
 * panel model interfaces.
 */
package com.calverex.smart.ipc.ap.model

import com.calverex.smart.camera.base.model.IPanelModel
import com.calverex.smart.ipc.ap.bean.APBean
import com.calverex.smart.ipc.panelmore.model.IPanelMoreModel

interface ICameraAPModel : IPanelModel, IPanelMoreModel {
    fun isSupported(): Boolean?

    fun startPairing()

    fun setApBean(apBean: APBean)


    fun getApBean(): APBean?
}
