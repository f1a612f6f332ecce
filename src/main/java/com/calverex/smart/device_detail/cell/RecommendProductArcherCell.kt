/*
 * Shows a recommended-product entry for the current device and opens its jump URL when tapped.
 * loadRecommend first applies the result cached in the device extra, then asks the repository in
 * the view model's coroutine scope. show() returns shouldShow, which the cache, the repository
 * result and dismissRecommend set, and each change of what is shown calls
 * containerControl.refresh. A tap also records in preferences that this user has seen the product,
 * as a JSON object mapping user id to an array of product ids. onCreate must run before a tap,
 * because the click listener reads viewModel.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.api.IBaseUser
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.RecommendGoodCellBean
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import unnamed.CoroutineLauncher
import unnamed.DeviceDetailViewModel
import unnamed.DeviceExtraStore
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ExpSwitch
import unnamed.IpAddressFormatter
import unnamed.PanelEvent
import unnamed.RecommendProductBinding
import unnamed.RedDotStore
import unnamed.Router

/**
 *    recommend product
 */
@ArcherCell
class RecommendProductArcherCell : AbsBaseArcherCell() {

    /**
     * Taken from the hosting activity in onCreate, so every cell of that activity gets the same
     * instance.
     */
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: RecommendProductBinding

    /**
     * Read by show(); set from the cached extra, the repository result, the device filter or
     * dismissRecommend.
     */
    var shouldShow: Boolean = false
    val logTag = "DeviceInfoArcherCell"

    /**
     * The goods currently offered; a tap does nothing beyond tracking while it is null, and
     * loadRecommend compares it with a new result to skip a redundant save and refresh.
     */
    var goodsBean: RecommendGoodsBean? = null
    /**
     * Stays empty until refreshUserId finds a user plugin; used as the key of the seen-products
     * JSON.
     */
    private var userId: String = ""
    var repository: IDeviceRepository? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        val bind = RecommendProductBinding.bind(view)
        this.dataBinding = bind

        bind.tvTitle.text = context.resources.getString(R.string.device_detail_recommend_product)

        // This local hides the field of the same name, so the badge depends only on ExpSwitch.
        val shouldShow = ExpSwitch.instance.isEnabled()
        bind.badgeView.visibility = if (shouldShow) View.VISIBLE else View.GONE

        bind.root.setOnClickListener {
            //埋点 推荐商品
            DeviceDetailEventTracker.track("recommend_products", viewModel, viewModel.deviceBean)
            goodsBean?.let { bean ->
                val uri = bean.jumpUrl
                // Recorded before navigating, so the red dot state is saved even if the web page
                // is never closed normally.
                recordRedDot()
                // Opens the goods jump URL through the "thingweb" route with a blank title.
                Router.start(
                    Router.builder(context, "thingweb")
                        .addParam("Uri", uri)
                        .addParam("Title", " ")
                )
            }
        }
        return null

    }

    /**
     * 记录已看过红点
     */
    private fun recordRedDot() {
        // Without a device there is no product id to record, so nothing is stored.
        val bean3 = viewModel.deviceBean ?:return
        val jsonObject = JSONObject()
        // Refreshed here so the key matches the user signed in now, not the one seen earlier.
        refreshUserId()
        val manager = RedDotStore.instance
        //如果首个
        val string = PreferencesUtil.getString(manager.context, "")
        // No stored JSON yet: the first record is an object holding one array with this product.
        if (IpAddressFormatter.isEmpty(string)) {
            val jsonArray = JSONArray()
            jsonArray.add(bean3.productId)
            jsonObject.put(userId, jsonArray)
            PreferencesUtil.set(manager.context, jsonObject.toString())
            //发送红点关闭通知
            val groupEvent = PanelEvent(userId,bean3.productId,false)
            ThingSmartSdk.getEventBus().post(groupEvent)
            //更新红点
            containerControl.refresh(this)
        } else {
            // Example: stored {"u1":["p1"]}, user u1, product p2 gives {"u1":["p1","p2"]}; if p2
            // is already there, nothing is written, posted or refreshed.
            val parseObject = JSON.parseObject(string)
            // A user with no entry yet starts from an empty array.
            val jsonArray = parseObject.getJSONArray(userId) ?: JSONArray()
            if (!jsonArray.contains(bean3.productId)) {
                jsonArray.add(bean3.productId)
                parseObject.put(userId, jsonArray)
                PreferencesUtil.set(manager.context, parseObject.toString())

                //发送红点关闭通知
                val roomEvent = PanelEvent(userId,bean3.productId,false)
                ThingSmartSdk.getEventBus().post(roomEvent)
                containerControl.refresh(this)
            }
        }
    }


    override fun onCreateView(parent: ViewGroup): View? {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent with attach false lets the parent's layout params apply without
        // adding the view.
        return inflater.inflate(R.layout.recommend_product, parent, false)
    }

    override fun onCreate(context: Context?) {
        // A null context or one that is not an AppCompatActivity makes this cast throw.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        L.e(logTag, "onCreate${viewModel}")
        repository = viewModel.deviceRepository
        // Started here, before binding, so show() can already reflect the cached result.
        loadRecommend()
    }

    fun loadRecommend() {
        val deviceBean = viewModel.deviceBean ?: return
        // A filtered device is hidden without reading the cache or calling the repository.
        if (DeviceFilter.isFiltered(deviceBean)){
            shouldShow = false
            return
        }

        val string =
            DeviceExtraStore.instance.load(deviceBean, DeviceExtraStore.extraKey())
        // dismissRecommend stores an empty string, which this check skips, leaving shouldShow
        // unchanged.
        if (string.isNotEmpty()) {
            val cache = JSON.parseObject(string, RecommendGoodCellBean::class.java)
            shouldShow = cache.show
            if (shouldShow) {
                goodsBean = cache.goodsBean
                containerControl.refresh(this)
            }
        }
        // The network step needs a user plugin and a phone code; if either is missing only the
        // cached result applies.
        val userInstance =
            PluginManager.service(IThingUserPlugin::class.java)?.userInstance ?: return
        val phoneCode = userInstance.user?.phoneCode ?: return
        // Running in viewModelScope ties the request to the view model's lifetime.
        CoroutineLauncher.launch(viewModel.viewModelScope) {
            try {
                val result: RecommendGoodsBean? =
                    repository?.getRecommendGoods(phoneCode, deviceBean.productId)
                L.e(logTag, "result --get")
                // A null result hides the cell and clears the cache through dismissRecommend.
                if (result == null) {
                    dismissRecommend(deviceBean)
                    return@launch
                }
                L.e(logTag, "result --not null ${result.access}")
                // The goods are shown only when access is true and jumpUrl is not empty; otherwise
                // the cell is dismissed.
                if (result.access == null || !result.access!! || TextUtils.isEmpty(
                        result.jumpUrl
                    )
                ) {
                    dismissRecommend(deviceBean)
                    return@launch
                }
                // When the result equals the cached goods, no save or refresh happens.
                if (goodsBean != result) {
                    goodsBean = result
                    val cellBean = RecommendGoodCellBean(true, result)
                    shouldShow = true
                    //缓存goodsBean到extra中
                    DeviceExtraStore.instance.save(
                        deviceBean,
                        DeviceExtraStore.extraKey(),
                        cellBean
                    )
                    containerControl.refresh(this@RecommendProductArcherCell)
                }

            } catch (e: Exception) {
               // Any failure is only logged; shouldShow and the cache keep their values.
               L.e(logTag,e.message)
            }
        }
    }

    private fun dismissRecommend(deviceBean: DeviceBean) {
        // Acts only while shown, so repeated dismissals neither rewrite the cache nor refresh
        // again.
        if(shouldShow) {
            shouldShow = false
            //清除extra中缓存的goodsBean
            DeviceExtraStore.instance.save(
                deviceBean,
                DeviceExtraStore.extraKey(),
                ""
            )
            containerControl.refresh(this)
        }
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
    }

    override suspend fun show(): Boolean {
        return shouldShow
    }

    private fun refreshUserId() {
        val plugin = PluginManager.service(IBaseUser::class.java)
        // Without a user plugin the previous id, empty at first, is kept.
        if (plugin!=null && userId != plugin.uid ) {
            userId = plugin.uid
        }
    }
}
