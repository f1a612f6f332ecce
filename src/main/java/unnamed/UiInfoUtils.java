package unnamed;

import android.util.Pair;

import com.calverex.smart.sdk.bean.UiInfo;

/** Reads a panel's UI id and version from its UI name ("id_version"; no "_": all id, no version). */
public final class UiInfoUtils {
    private UiInfoUtils() {
    }

    public static Pair<String, String> getUiIdAndVersion(UiInfo uiInfo) {
        String ui = uiInfo == null || uiInfo.getUi() == null ? "" : uiInfo.getUi();
        int cut = ui.lastIndexOf('_');
        return cut < 0 ? Pair.create(ui, "") : Pair.create(ui.substring(0, cut), ui.substring(cut + 1));
    }
}
