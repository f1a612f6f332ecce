package com.calverex.smart.ipc.recognition.activity

import android.os.Bundle
import android.widget.TextView
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.example.smarthome.R

/** The camera's face recognition service (the face page's service entry): whether the cloud's service runs. */
class FaceRecognitionAddedServiceStatueActivity : BaseCameraActivity() {
    private val business = Business()

    override fun getPageName() = "FaceRecognitionAddedServiceStatueActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar
        setTitle(R.string.camera_face_service)
        val status = TextView(this).apply { setPadding(48, 48, 48, 48) }
        container.addView(status)
        val params = ApiParams("thing.m.ipc.face.service.status", "1.0")
        params.putPostData("devId", mDevId)
        business.asyncRequest(params, FaceServiceStatueBean::class.java, object : Business.ResultListener<FaceServiceStatueBean> {
            override fun onFailure(response: BusinessResponse, result: FaceServiceStatueBean?, apiName: String?) {
                status.text = response.errorMsg
            }

            override fun onSuccess(response: BusinessResponse, result: FaceServiceStatueBean?, apiName: String?) {
                status.setText(
                    if ("activated" == result?.serveStatus) R.string.camera_face_service_status_activated
                    else R.string.camera_face_service_status_inactive
                )
            }
        })
    }

    override fun onDestroy() {
        business.onDestroy()
        super.onDestroy()
    }
}
