// Stand-in for the IoT platform lighting SDK's preset scene manager (the maker's SDK cannot be had): the stand-in cloud
// keeps no preset scene templates, so no room's template change is ever ongoing. Answers come on the main thread.
package com.calverex.light.android.scene.api;

import com.calverex.light.android.callback.IThingLightResultCallback;
import com.calverex.light.android.scene.bean.PresetSyncResultRespBean;
import com.calverex.smart.standin.Calls;

public class ThingLightPresetManager {
    public void fetchLightPresetDataSyncResult(long homeId, long roomId, IThingLightResultCallback<PresetSyncResultRespBean> callback) {
        Calls.call(PresetSyncResultRespBean::new, callback::onSuccess, callback::onFailure);
    }
}
