package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;

/**
 * A device's app link: the link names one of the user's devices (query devId); it opens that
 * device's panel and closes the dispatching page.
 */
public class AppLinkHandler implements LinkHandler {
    private final Activity activity;
    private final String devId;

    public AppLinkHandler(Intent intent, Activity activity) {
        this.activity = activity;
        Uri data = intent.getData();
        this.devId = data != null && data.isHierarchical() ? data.getQueryParameter("devId") : null;
    }

    private static AbsPanelCallerService panel() {
        return (AbsPanelCallerService) ServiceLocator.findService(AbsPanelCallerService.class.getName());
    }

    @Override
    public boolean canHandle() {
        return devId != null && HomeContextUtils.getDeviceBean(devId) != null && panel() != null;
    }

    @Override
    public void handle(Intent intent) {
        panel().goPanelWithCheckAndTip(activity, devId);
        activity.finish();
    }
}
