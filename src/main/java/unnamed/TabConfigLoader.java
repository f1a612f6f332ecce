package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.appshell.model.TabModule;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a tab config file (e.g. tab_config.json) from the app's assets into a {@link TabModule}.
 */
public final class TabConfigLoader {

    private TabConfigLoader() {
    }

    /** Returns null when the asset is missing or doesn't parse. */
    public static TabModule load(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return JSON.parseObject(out.toString("UTF-8"), TabModule.class);
        } catch (Exception e) {
            LogUtil.e("TabConfigLoader", "load " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
