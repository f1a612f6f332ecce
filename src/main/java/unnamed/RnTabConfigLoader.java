/*
 * Reads tabbar_rn_config.json from the application's assets as a map from tab key to JSON object.
 * Each entry whose key is rna, rnb or rnc becomes a ThingRnTabItemInfo holding productId,
 * itemNameCode, uiId and uiVersion, and every other key is dropped. The result is an empty map
 * when no allowed entry exists, and null when reading or parsing fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.rntab.bean.ThingRnTabItemInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RnTabConfigLoader {

    static List<String> allowedTabKeys = Arrays.asList("rna", "rnb", "rnc");

    public static Map<String, ThingRnTabItemInfo> loadRnTabConfig(Context context) {
        InputStream inputStream = null;
        JSONReader reader = null;
        try {
            inputStream = ServiceLocator.getApplication().getAssets().open("tabbar_rn_config.json");
            reader = new JSONReader(new InputStreamReader(inputStream));
            reader.config(Feature.DisableSpecialKeyDetect, true);

            Map<String, JSONObject> tabRnConfig = reader.readObject(new TypeReference<Map<String, JSONObject>>() {
            });
         
            Map<String, ThingRnTabItemInfo> tabItemInfoMap = new HashMap<>();
            // A file with no entries, or one that parses to null, yields an empty map rather than
            // null.
            if (null != tabRnConfig && tabRnConfig.size() > 0) {
                for (Map.Entry<String, JSONObject> entry : tabRnConfig.entrySet()) {
                    // 仅支持 rna、rnb、rnc 三个 Tab
                    try {
                        // A JSONException on one entry is logged and skips only that entry; the
                        // remaining entries still load.
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(key) && allowedTabKeys.contains(key)) {
                            ThingRnTabItemInfo itemInfo = new ThingRnTabItemInfo();
                            // Fields absent from an entry come back from getString as null and are
                            // stored as null.
                            itemInfo.setProductId(entry.getValue().getString("productId"));
                            itemInfo.setItemNameCode(entry.getValue().getString("itemNameCode"));
                            itemInfo.setUiId(entry.getValue().getString("uiId"));
                            itemInfo.setUiVersion(entry.getValue().getString("uiVersion"));

                            tabItemInfoMap.put(entry.getKey(), itemInfo);
                        }
                    } catch (JSONException ex) {
                        ActivatorStartupLogger.log("ThingRnTabConfigLoader", ex.getMessage());
                    }
                }
            }
            
            return tabItemInfoMap;
        } catch (Exception e) {
            // Any other failure, such as a missing asset or malformed JSON, is printed and falls
            // through to return null, so callers must handle both null and an empty map.
            e.printStackTrace();
        } finally {
            if (null != reader) {
                reader.close();
            }
        }
        return null;
    }
}
