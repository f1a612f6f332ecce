/*
 * Preloads mini apps named in remote config, running on the idle scheduler. It reads the preInfos
 * value, expects a JSON object whose pre_miniapp_id array holds mini app ids, and hands each id to
 * the AbsMiniAppPreService found through ServiceManager.
 */
package com.zenlanex.smart.gzlminiapp.smart.init;

import android.text.TextUtils;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppPreService;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.asynclib.schedulers.Scheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.MiniAppSmartApi;
import unnamed.ServiceManager;
import unnamed.ThreadPools;

/**
 * Description: 首页空闲后，调用预加载小程序
 *
 */
public class GZLMiniAppHomeIdlePipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        String preInfos = MiniAppSmartApi.INSTANCE.getConfigValue("miniApp:preInfos", "preInfos");
        // An empty or missing config value, or no registered preload service, ends the run with no
        // work done.
        if (TextUtils.isEmpty(preInfos)){
            return;
        }
        AbsMiniAppPreService service = (AbsMiniAppPreService) ServiceManager.getInstance().getService(AbsMiniAppPreService.class.getName());
        if (service == null){
            return;
        }
        try {
            // A parse error or a missing pre_miniapp_id array stops the loop; ids already handed
            // over stay requested and the error is only logged.
            JSONObject object = new JSONObject(preInfos);
            JSONArray appList = object.getJSONArray("pre_miniapp_id");
            for (int i = 0, size = appList.length(); i < size; i++) {
                service.preloadMiniApp(appList.getString(i),null, null);
            }
        } catch (JSONException e) {
            LogUtil.error("GZLMiniAppHomeIdlePipeLine", e.getMessage());
        }
    }

    @Override
    public Scheduler runOn() {
        return ThreadPools.idleScheduler();
    }
}
