package unnamed;

import android.app.Activity;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

/**
 * A camera message's way to its cloud recordings (the media page's cloud accessor): the banner's
 * tap opens the camera's cloud storage page, from its newest recording; a picture's cloud button
 * opens it at the picture's moment.
 */
public class MediaSaver {

    public void openCloudStorage(Activity activity, String devId) {
        UrlRouterUtils.gotoCameraCloudStorageActivity(activity, devId, -1, false);
    }

    /** The picture's moment (seconds) on the camera's cloud storage page; its cloud state is the page's to read. */
    public void openCloudPlayback(Activity activity, String devId, CloudStatusBean cloudStatus, int time) {
        UrlRouterUtils.gotoCameraCloudStorageActivity(activity, devId, time, false);
    }
}
