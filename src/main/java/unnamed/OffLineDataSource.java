/*
 * Calls the cloud for the offline reminder. Each repository method names its API by its own method
 * name at version 1.0, and call wraps one blocking request in an Observable. A refused request
 * becomes an unsuccessful Response with no result. A successful one is parsed from the result JSON
 * into the requested type.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.data.bean.Response;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import io.reactivex.Observable;

/**
 * The offline reminder's cloud calls (no line names their APIs: each is asked for by the repository's
 * name for it): each answer as a Response, unsuccessful when the cloud refuses.
 */
public class OffLineDataSource implements OfflineStatusRepository {

    /**
     * One Business instance is shared by every request this source makes.
     */
    private final Business business = new Business();

    @Override
    public Observable<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean isChecked) {
        return call("updateOfflineStatus", devId, isChecked, UpdateOffLineBean.class);
    }

    @Override
    public Observable<Response<Boolean>> getOfflineStatus(String devId) {
        // For example, getOfflineStatus("d1") posts only devId, because open is null here.
        return call("getOfflineStatus", devId, null, Boolean.class);
    }

    @Override
    public Observable<Response<Boolean>> isOfflineStatusSupported(String devId) {
        return call("isOfflineStatusSupported", devId, null, Boolean.class);
    }

    @Override
    public Observable<Response<String>> getOfflineHelpUrl() {
        return call("getOfflineHelpUrl", null, null, String.class);
    }

    private <T> Observable<Response<T>> call(String api, String devId, Boolean open, Class<T> type) {
        // fromCallable delays the blocking syncRequest until someone subscribes, and it then runs
        // on the scheduler that subscriber chooses. An exception from the request or from parsing
        // reaches the subscriber's error path.
        return Observable.fromCallable(() -> {
            ApiParams params = new ApiParams(api, "1.0");
            // Null arguments are left out of the request entirely instead of being sent as nulls.
            if (devId != null) params.putPostData("devId", devId);
            if (open != null) params.putPostData("open", open);
            BusinessResponse response = business.syncRequest(params);
            if (!response.isSuccess()) return new Response<T>(false, null);
            // The parse uses the caller's class, so Boolean.class turns "true" into TRUE.
            return new Response<>(true, JSON.parseObject(response.result, type));
        });
    }
}
