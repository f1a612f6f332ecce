/*
 * Presenter for a gateway-migration loading screen, fed by MQTT retain-channel messages. The
 * constructor reads device and gateway ids from the launching intent, sets the first stage and
 * builds the listener. The listener receives nothing until registerChannelListener is called, and
 * onDestroy unregisters it before dropping the context and view. loadDeviceIcons shows both
 * gateways' icons and the first stage. A message with protocol 68 carries a nested "data" object,
 * whose transferStatus either updates the loading view or, for FINISH and FAILED, opens the result
 * activity and finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.migration.activity.MigrationResultActivity;
import com.calverex.smart.migration.view.IMigrationLoadingView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class MigrationLoadingPresenter extends BasePresenter {
    /** 源网关设备id */
    private String sourceGwId;
    /** 目标网关设备id */
    private String targetGwId;
    /** 当前所处阶段(Mqtt实时透传状态)
     * DEVICE_CONFIG_INIT 网关迁移设备配置中
     * DEVICE_DATA_INIT 网关迁移设备数据中
     * OS_CONFIG_INIT 网关准备数据迁移中
     * FINISH 迁移成功，页面进入结果页面
     * FAILED 迁移失败，页面进入结果页面,并透传错误码
     * */
    private String transferStatus;
    /**
     * Both loadingView and context are set to null in onDestroy, so they are only usable between
     * construction and destruction.
     */
    private IMigrationLoadingView loadingView;
    private String devId;
    private String devName;
    private Context context;

    public MigrationLoadingPresenter(Context context,IMigrationLoadingView loadingView,Intent intent) {
        this.context = context;
        this.loadingView = loadingView;
        // This is the only assignment of transferStatus, so loadDeviceIcons always shows this
        // first stage; later stages reach the view directly from the listener.
        this.transferStatus = "DEVICE_CONFIG_INIT";
        devId = intent.getStringExtra("dev_id");
        devName = intent.getStringExtra("dev_name");
        sourceGwId = intent.getStringExtra("sourceGwId");
        targetGwId = intent.getStringExtra("targetGwId");
        //创建Mqtt数据透传通道监听
        initRetainChannelListener();
    }

    /**
     * 透传通道监听回调
     * */
    private IThingMqttRetainChannelListener retainChannelListener;
    /**
     * Only creates the listener; registration happens separately in registerChannelListener, and
     * onDestroy needs this same instance to unregister it.
     */
    private void initRetainChannelListener(){
        retainChannelListener = new IThingMqttRetainChannelListener() {
            @Override
            public void onMessageReceived(MqttMessageBean bean) {
                //接收到mqtt实时透传信息
                int type = bean.getProtocol();
                //只处理protocol为68的消息
                if (type == 68) {
                    // Messages without a data payload are dropped silently.
                    if (bean.getData() != null) {
                        L.i("MigrationLoadingPresenter", bean.getData().toString());
                        // fastjson converts the payload to a Map. The inner "data" value is then
                        // cast to JSONObject, so it must arrive as a JSON object, or the cast
                        // throws.
                        Map<String, Object> map = bean.getData().toJavaObject(Map.class);
                        //根据data中的transferStatus做出相应的处理
                        if (map.containsKey("data")) {
                            Map<String, Object> data = ((JSONObject) map.get("data")).toJavaObject(Map.class);
                            if (data.containsKey("transferStatus")) {
                                String status = (String) data.get("transferStatus");
                                // The three intermediate stages only refresh the loading view; any
                                // status not matched here or below is ignored.
                                if (TextUtils.equals("DEVICE_CONFIG_INIT", status) || TextUtils.equals("DEVICE_DATA_INIT", status)|| TextUtils.equals("OS_CONFIG_INIT", status)) {
                                    loadingView.showLoading(status);
                                }
                                // FINISH forwards the source, target, target name and timestamp.
                                // The context must be an Activity, because it is cast in order to
                                // finish it.
                                if (TextUtils.equals("FINISH", status)) {
                                    Intent intent = new Intent(context, MigrationResultActivity.class);
                                    intent.putExtra("transferStatus",status);
                                    intent.putExtra("sourceGwId",(String) data.get("sourceGwId"));
                                    intent.putExtra("targetGwId",(String) data.get("targetGwId"));
                                    intent.putExtra("targetGwName",(String) data.get("targetGwName"));
                                    // currentTimeMillis must be present and parsed as a Long;
                                    // otherwise the cast or the unboxing throws inside the
                                    // listener.
                                    intent.putExtra("currentTimeMillis",((Long) data.get("currentTimeMillis")).longValue());
                                    context.startActivity(intent);
                                    ((Activity)context).finish();
                                }
                                // FAILED sends the same extras as FINISH, minus targetGwName and
                                // plus failedCode.
                                if (TextUtils.equals("FAILED", status)) {
                                    Intent intent = new Intent(context, MigrationResultActivity.class);
                                    intent.putExtra("transferStatus",status);
                                    intent.putExtra("sourceGwId",(String) data.get("sourceGwId"));
                                    intent.putExtra("targetGwId",(String) data.get("targetGwId"));
                                    intent.putExtra("currentTimeMillis",((Long) data.get("currentTimeMillis")).longValue());
                                    //failedCode:错误码
                                    intent.putExtra("failedCode",(String) data.get("failedCode"));
                                    context.startActivity(intent);
                                    ((Activity)context).finish();
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 根据id获得设备对象
     * */
    public void loadDeviceIcons() {
        // getDeviceBean can return null for an unknown id; the matching URL then stays null and is
        // passed to the view as null.
        DeviceBean sourceDeviceBean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(sourceGwId);
        DeviceBean targetDeviceBean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(targetGwId);
        String sourceUrl = null;
        if(sourceDeviceBean!=null){
            sourceUrl = sourceDeviceBean.getIconUrl();
        }
        String targetUrl = null;
        if(targetDeviceBean!=null){
            targetUrl = targetDeviceBean.getIconUrl();
        }
        loadingView.showLoadingStatus(sourceUrl,targetUrl);
        // Shows the constructor's initial stage alongside the icons.
        loadingView.showLoading(transferStatus);
     }
    /**
     * 注册mqtt实时透传通道
     * */
    public void registerChannelListener(){
        //注册mqtt透传信息监听,实时获取网关迁移结果
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        // Without the device plugin nothing is registered, so the screen never leaves the loading
        // state through this channel.
        if(plugin!=null){
            plugin.getMqttChannelInstance().registerMqttRetainChannelListener(retainChannelListener);
        }
    }
    /**
     * 页面注销时取消mqtt数据透传通道监听、MigrationLoadingPresenter页面数据的清理
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消mqtt监听
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if(plugin!=null){
            // Must be the same listener instance that registerChannelListener registered.
            plugin.getMqttChannelInstance().unRegisterMqttRetainChannelListener(retainChannelListener);
        }
        // References are cleared only after unregistering, so that the listener stops before
        // context and view become null.
        context = null;
        loadingView = null;
    }
}
