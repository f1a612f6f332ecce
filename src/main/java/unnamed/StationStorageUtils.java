package unnamed;

import android.content.Context;

import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A base station's storages: its supported set has one bit a storage (the station's support_storage), a
 * storage is named by its number (no line names their kinds), and the one last seen selected is kept on the
 * phone.
 */
public final class StationStorageUtils {

    private static final String PREFS = "camera_station_storage";

    private StationStorageUtils() {
    }

    /** One storage a set bit, lowest first. */
    public static List<StorageSupportBean> getStorageList(int support) {
        List<StorageSupportBean> list = new ArrayList<>();
        for (int i = 0; i < Integer.SIZE - 1; i++) {
            int bit = 1 << i;
            if ((support & bit) != 0) list.add(new StorageSupportBean(bit, getStorageTitle(bit)));
        }
        return list;
    }

    /** The storage's title for its bit; empty for no single storage. */
    public static String getStorageTitle(int storage) {
        if (storage <= 0 || Integer.bitCount(storage) != 1) return "";
        return AppContext.getContext().getString(R.string.camera_station_storage_name, Integer.numberOfTrailingZeros(storage) + 1);
    }

    public static void saveSelectedStorage(int storage) {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("selectStorage", storage).apply();
    }
}
