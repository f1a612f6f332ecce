/*
 * Runs SIG mesh sub-device activation. start converts the scanned device beans into SigMesh search
 * beans, sizes a timeout from the device count, then builds and starts an activator whose listener
 * turns SDK callbacks into calls on the caller's listener: successes, activation limits,
 * per-device errors and a finish signal. resumeActive later appends more devices to that same
 * activator, and stop halts it, so both depend on start having stored it. Wi-Fi list requests only
 * log an error.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.bean.SigMeshSearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.Locale

class SigMeshSubActivator : ActivatorBase(), IDeviceActiveResumeExt {
  private var activator: IThingBlueMeshActivator? = null

  /**
   * Devices that BeaconDeviceConverter maps to null are skipped; the rest are parsed from their
   * scan bean's data JSON, so the result can be shorter than the input.
   */
  private fun toSearchDeviceBeans(beanList: List<ThingActivatorScanDeviceBean>): List<SearchDeviceBean> {
    val result: MutableList<SearchDeviceBean> = ArrayList()
    beanList.forEach {
      val beacon = BeaconDeviceConverter.convert(it) ?: return@forEach
      result.add(JSON.parseObject(beacon.scanDeviceBean?.data, SigMeshSearchDeviceBean::class.java))
    }
    return result
  }

  /**
   * Adds devices to the activator made by start. Before that call, nothing is
   * appended.
   */
  override fun resumeActive(builder: ResumeActiveBean) {
    // A null or empty list only logs an error.
    if (!builder.deviceList.isNullOrEmpty()) {
      val searchDeviceBeanList = toSearchDeviceBeans(builder.deviceList!!)
      ActivatorLogger.info("resumeActive searchDeviceBeanList = $searchDeviceBeanList")
      this.activator?.append(searchDeviceBeanList)
    } else {
      ActivatorLogger.error("sigmesh sub resumeActive builder.discoverDeviceList is null or empty!!!")
    }
  }

  override fun requestWifiList(
    requestBean: WifiInfoRequestBean,
    callback: IResultResponse<List<ThingActiveWifiInfoBean>>
  ) {
    ActivatorLogger.error("sigmesh sub active dont have requestWifiList method !!!")
  }

  override fun start(builder: ActivateParams) {
    // Missing beans or a null sigMeshBean fail fast with INVALID_PARAMETER through the listener,
    // and no activator is created.
    if (builder.meshSearchBeans.isNullOrEmpty() || builder.sigMeshBean == null) {
      builder.listener
        .onActiveError(buildErrorBean(ActivatorErrorCode.INVALID_PARAMETER.errorCode, "", ActivatorType.SIGMESH_SUB))
      return
    }
    val searchDeviceBeanList = toSearchDeviceBeans(builder.meshSearchBeans)
    ActivatorLogger.debug("mSigmeshSubList =  $searchDeviceBeanList")
    // Counts the unconverted beans, so skipped ones still lengthen it; e.g. 5 beans give 100 + (5
    // - 3) * 30 = 160, which goes to setTimeOut.
    val timeout = if (builder.meshSearchBeans.size <= 3) {
      100 // up to 3 devices; each further device adds 30
    } else {
      100 + ((builder.meshSearchBeans.size - 3) * 30)
    }
    val sigBuilder = ThingSigMeshActivatorBuilder()
      .setSearchDeviceBeans(searchDeviceBeanList)
      .setSigMeshBean(builder.sigMeshBean)
      .setTimeOut(timeout.toLong())
      .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
        override fun onError(mac: String, errorCode: String, errorMsg: String) {
          logError("onActiveError: mac = $mac,code = $errorCode  msg = $errorMsg ")
          // Code 13019 in either form means an activation limit: errorMsg is parsed as the limit
          // bean, and if parsing gives null nothing is reported.
          if (isErrorCode("13019", errorCode) || isErrorCode("CloudError_13019", errorCode)) {
            val extraBean = JSON.parseObject(errorMsg, ThingDeviceActiveLimitBean::class.java)
            extraBean?.apply {
              mode = ActivatorType.SIGMESH_SUB
              builder.listener.onActiveLimit(this)
            }
          } else {
            val errorBean = ThingDeviceActiveErrorBean()
            // The id is the MAC without colons in lower case, e.g. "AA:BB:CC" becomes "aabbcc".
            errorBean.id = mac.replace(":", "").lowercase(Locale.getDefault())
            errorBean.errMsg = errorMsg
            errorBean.mode = ActivatorType.SIGMESH_SUB
            // error 103: stop the whole activation and report a network error
            if ("103" == errorCode) {
              activator?.stopActivator()
              errorBean.errCode = ActivatorErrorCode.BUSINESS_NETWORK_ERROR.errorCode
            } else {
              // For any code but 103, an empty mac ends the callback without notifying the
              // listener.
              if (TextUtils.isEmpty(mac)) {
                return
              }

              // 20019 becomes a retryable mesh failure; other codes pass through unchanged as
              // errCode.
              if ("20019" == errorCode) {
                errorBean.errCode = ActivatorErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                errorBean.isCanRetry = true
              } else {
                errorBean.errCode = errorCode
              }
            }
            builder.listener.onActiveError(errorBean)
          }
        }

        // Only listeners implementing IThingMeshDeviceActiveListener get the finish signal; others
        // get none.
        override fun onFinish() {
          if (builder.listener is IThingMeshDeviceActiveListener) {
            (builder.listener as IThingMeshDeviceActiveListener).onFinish()
          }
        }

        override fun onSuccess(mac: String, deviceBean: DeviceBean) {
          this@SigMeshSubActivator.log("onSuccess: deviceBean = ${deviceBean.name}")
          // The active bean takes its MAC from deviceBean, not from the mac argument of this
          // callback.
          builder.listener.onActiveSuccess(DeviceBeanConverter.toActiveBean(deviceBean, deviceBean.mac))
        }
      })
    // Kept in a field so that a (resume), stop and the 103 branch can reach the running
    // activator.
    activator = ThingActivatorDeviceCoreKit.getBlueMeshConfig().newSigActivator(sigBuilder)
    activator?.startActivator()
    ActivatorLogger.debug(" sdk startActivator ---- ")
  }

  override fun stop() {
    log("stop")
    // stopActivator runs before release; the field keeps its reference, so a later resumeActive
    // still calls append on it.
    activator?.stopActivator()
    release()
  }
}
