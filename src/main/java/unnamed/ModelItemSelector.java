package unnamed;

import android.text.TextUtils;

import com.calverex.smart.model.manager.api.bean.ModelItemBean;

import java.util.List;

/**
 * Picks the model file to download from the cloud's list: the first entry that has a file URL.
 */
public final class ModelItemSelector {

    private ModelItemSelector() {
    }

    /** Null when the list is null or empty or no entry has a file URL. */
    public static ModelItemBean selectModel(List<ModelItemBean> items) {
        if (items == null) {
            return null;
        }
        for (ModelItemBean item : items) {
            if (item != null && !TextUtils.isEmpty(item.getFileUrl())) {
                return item;
            }
        }
        return null;
    }
}
