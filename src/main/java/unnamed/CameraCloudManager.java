/*
 * Lazily created singleton that holds cloud-storage state for a camera. resolveErrorCode turns the
 * stored status string and a flag into a numeric code. reportCloudError logs a server error
 * string, maps two known strings onto errorCode and passes errorCode to the callback. The three
 * static lists are shared by every instance rather than kept per object.
 */
package unnamed;

import com.calverex.smart.camera.ipccamerasdk.cloud.CloudBusiness;
import com.calverex.smart.camera.middleware.cloud.ICloudCacheManagerCallback;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class CameraCloudManager {
    public String cloudId = "";
    public String cloudTag;
    public int errorCode;
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    public static volatile CameraCloudManager instance;
    public static List<TimeRangeBean> timeRanges = new ArrayList();
    public static List<TimePieceBean> timePieces = new ArrayList();
    public static List<CloudDayBean> cloudDays = new ArrayList();
    public String status;
    public final ArrayList cloudItems = new ArrayList();
    public final CloudBusiness cloudBusiness = new CloudBusiness();

    public static int resolveErrorCode(CameraCloudManager cameraCloudManager, int i) {
        // "running" gives 10003 when i is 1 and 10002 otherwise; "expire" gives 10004 when i is 1
        // and 10005 otherwise; any other status, including null, gives 10001.
        return "running".equals(cameraCloudManager.status) ? i == 1 ? 10003 : 10002 : "expire".equals(cameraCloudManager.status) ? i == 1 ? 10004 : 10005 : 10001;
    }

    public static CameraCloudManager getInstance() {
        if (instance == null) {
            synchronized (CameraCloudManager.class) {
                if (instance == null) {
                    instance = new CameraCloudManager();
                }
            }
        }
        return instance;
    }

    public final void reportCloudError(String str, ICloudCacheManagerCallback call) {
        CameraLogger.log("CameraCloudManager", " o " + str);
        if ("100006".equals(str)) {
            this.errorCode = 10110;
        } else if ("100001".equals(str)) {
            this.errorCode = 10001;
        }
        // Any other string leaves errorCode at its previous value, so the callback receives
        // whatever an earlier call set, or 0 on a fresh instance.
        call.onError(this.errorCode);
    }
}
