/*
 * Fetches a home's marketing booths from the cloud and shows the first as a MarketingBoothWidget
 * added to the parent view group. getMarketingBoothList builds the request from the home, project,
 * deploy days, activity URLs and the holder's extra parameters, then passes the async answer to
 * its callback. show checks the parent for a panel already shown and, on success, removes any old
 * panel before adding one fed by the first booth. The parent's children are the only record of
 * what is shown: findShown searches them each time instead of keeping a field.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.marketing.booth.api.bean.MarketingBoothRespBean;
import com.calverex.smart.marketing.booth.api.callback.IMarketingBoothCallback;
import com.calverex.smart.marketing.booth.view.IMarketingBoothViewListener;
import com.calverex.smart.marketing.booth.view.MarketingBoothWidget;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks the cloud for the marketing booths of a home and shows the first one as a panel in the
 * given view group. The tree names no API: thing.m.marketing.booth.list is derived from the
 * service's name; the extra request parameters (ExpandRequestParamsHolder) go with it.
 */
public class MarketingBoothPopManager {
    static final String API_LIST = "thing.m.marketing.booth.list";

    private final Context context;
    private final ViewGroup parent;
    private final long homeId;
    private final String projectId;
    private final long deviceDeployableDays;
    private final String activityTopUrl;
    private final String activityBottomUrl;

    public MarketingBoothPopManager(Context context, ViewGroup parent, long homeId, String projectId,
                                    long deviceDeployableDays, String activityTopUrl, String activityBottomUrl) {
        this.context = context;
        this.parent = parent;
        this.homeId = homeId;
        this.projectId = projectId;
        this.deviceDeployableDays = deviceDeployableDays;
        this.activityTopUrl = activityTopUrl;
        this.activityBottomUrl = activityBottomUrl;
    }

    public static void getMarketingBoothList(long homeId, String projectId, long deviceDeployableDays,
                                             String activityTopUrl, String activityBottomUrl,
                                             IMarketingBoothCallback callback) {
        ApiParams params = new ApiParams(API_LIST, "1.0");
        params.putPostData("homeId", homeId);
        params.putPostData("projectId", projectId);
        params.putPostData("deviceDeployableDays", deviceDeployableDays);
        params.putPostData("activityTopUrl", activityTopUrl);
        params.putPostData("activityBottomUrl", activityBottomUrl);
        // The extra parameters are read from the holder at call time and put in after the fixed
        // fields.
        for (Map.Entry<String, String> e : ExpandRequestParamsHolder.getInstance().getParams().entrySet()) {
            params.putPostData(e.getKey(), e.getValue());
        }
        new Business().asyncArrayList(params, MarketingBoothRespBean.class, new Business.ResultListener<ArrayList<MarketingBoothRespBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<MarketingBoothRespBean> result, String apiName) {
                // A null result becomes an empty list, so a callback such as show's can call
                // isEmpty without checking for null.
                if (callback != null) callback.onSuccess(result == null ? new ArrayList<>() : result);
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<MarketingBoothRespBean> result, String apiName) {
                // With no response, the code and message both come through as null instead of
                // throwing.
                if (callback != null) callback.onFailure(response == null ? null : response.getErrorCode(),
                        response == null ? null : response.getErrorMsg());
            }
        });
    }

    /**
     * Shows the first booth the cloud answers. With isRefresh a panel already in the view group is
     * replaced; without it, a panel already there stays and nothing is asked.
     */
    public void show(boolean isRefresh) {
        MarketingBoothWidget shown = findShown();
        if (shown != null && !isRefresh) return;
        getMarketingBoothList(homeId, projectId, deviceDeployableDays, activityTopUrl, activityBottomUrl, new IMarketingBoothCallback() {
            @Override
            public void onSuccess(java.util.List<MarketingBoothRespBean> booths) {
                // Searched again when the answer arrives, since a panel may have been added or
                // closed while the request ran; removing it first means a refresh replaces the
                // panel instead of stacking a second one, and an empty answer leaves none.
                MarketingBoothWidget old = findShown();
                if (old != null) parent.removeView(old);
                if (booths.isEmpty()) return;
                MarketingBoothRespBean booth = booths.get(0);
                MarketingBoothWidget widget = new MarketingBoothWidget(context);
                // Only the first booth's items become rows; any later booths in the answer are not
                // shown.
                widget.setAdapter(new MarketingBoothAdapter(booth.getItems()));
                widget.setIMarketingBoothViewListener(new IMarketingBoothViewListener() {
                    @Override
                    public void onClose() {
                        // Closing removes just this widget from the parent, so a later show
                        // without isRefresh finds nothing and asks the cloud again.
                        parent.removeView(widget);
                    }

                    @Override
                    public void onCollapse() {
                    }

                    @Override
                    public void onExpand() {
                    }
                });
                parent.addView(widget);
                widget.bindData(booth.getActivityId(), booth);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Returns the first direct child of the parent that is a MarketingBoothWidget, or null; nested
     * views are not searched.
     */
    private MarketingBoothWidget findShown() {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof MarketingBoothWidget) return (MarketingBoothWidget) parent.getChildAt(i);
        }
        return null;
    }
}
