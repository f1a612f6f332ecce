/*
 * Serves one recognised face's detail page on one camera. Every request is built by params, which
 * adds the device id and this face's id to the API name at version 1.0. Every request then goes
 * through one Business instance, which onDestroy releases. Records are loaded and grouped into day
 * rows for the view. The rename, face-delete and record-delete calls share a listener that toasts
 * the cloud's error message. The face's name is cached here so that record pages can show it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.recognition.activity.FaceRecordDetailActivity;
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean;
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.calverex.smart.ipc.recognition.view.IFaceDetailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A face's page's presenter: the face's records from the cloud, newest first and a day a row, renaming and
 * deleting the face and deleting records (the face APIs are ours, as FaceRecognitionPresenter says:
 * thing.m.ipc.face.record.list, .record.delete, .rename, .delete).
 */
public class FaceDetailPresenter extends BasePanelPresenter {
    private final IFaceDetailView view;
    private final String devId;
    private final FaceDetectItem face;
    private final Business business = new Business();
    private String name;

    public FaceDetailPresenter(Context context, IFaceDetailView view, String devId, FaceDetectItem face) {
        super(context);
        this.view = view;
        this.devId = devId;
        this.face = face;
    }

    public void loadData() {
        business.asyncArrayList(params("thing.m.ipc.face.record.list"), FaceRecordAllBean.class, new Business.ResultListener<ArrayList<FaceRecordAllBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FaceRecordAllBean> result, String apiName) {
                // On failure the view is not told anything; only the cloud's error message is
                // toasted.
                ToastUtils.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FaceRecordAllBean> result, String apiName) {
                view.showCatalogList(byDay(result));
            }
        });
    }

    /** The records a day a row ("yyyy-MM-dd"), newest first. */
    static List<FaceDetailCatalogBean> byDay(List<FaceRecordAllBean> records) {
        // Sorting a copy leaves the caller's list as it was. The records list must not be null;
        // the sort puts the largest createTime first.
        List<FaceRecordAllBean> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // A LinkedHashMap keeps days in the order they first appear, so with the sorted input the
        // rows come newest day first and each day's records stay newest first. Example: three
        // records, two from one day and one from the day before, give two rows: first the later
        // day holding its two records, then the earlier day holding one.
        Map<String, List<FaceRecordAllBean>> days = new LinkedHashMap<>();
        for (FaceRecordAllBean record : sorted) {
            // createTime is read as milliseconds and formatted in the device's default time zone,
            // so a record's day follows the phone's zone. Locale.US keeps ASCII digits in the key.
            days.computeIfAbsent(day.format(new Date(record.getCreateTime())), k -> new ArrayList<>()).add(record);
        }
        List<FaceDetailCatalogBean> list = new ArrayList<>();
        for (Map.Entry<String, List<FaceRecordAllBean>> e : days.entrySet()) {
            list.add(new FaceDetailCatalogBean(e.getValue(), e.getKey()));
        }
        return list;
    }

    /** A record's page, with the face's name. */
    public void openRecord(Activity activity, FaceRecordAllBean record, int position) {
        // The name is whatever cacheName last stored, or null if it was never called.
        Intent intent = new Intent(activity, FaceRecordDetailActivity.class).putExtra("bean", record).putExtra("name", name);
        ActivityNavigator.navigate(activity, intent, 0, false);
    }

    public void cacheName(String name) {
        this.name = name;
    }

    public String cachedName() {
        return name;
    }

    public void deleteRecords(List<FaceRecordAllBean> records) {
        // An empty selection sends no request. The selected records' paths go as one comma-joined
        // string, and success changes nothing in the view.
        if (records.isEmpty()) return;
        List<String> paths = new ArrayList<>();
        for (FaceRecordAllBean record : records) paths.add(record.getPath());
        ApiParams params = params("thing.m.ipc.face.record.delete");
        params.putPostData("paths", TextUtils.join(",", paths));
        business.asyncRequestBoolean(params, toastOnFailure(null));
    }

    /** The cloud keeps the new name; the page shows it once the cloud took it. */
    public void renameFace(String name, String faceId) {
        ApiParams params = params("thing.m.ipc.face.rename");
        params.putPostData("faceId", faceId);
        params.putPostData("name", name);
        business.asyncRequestBoolean(params, toastOnFailure(() -> view.updateName(name)));
    }

    public void deleteFace(String faceId) {
        ApiParams params = params("thing.m.ipc.face.delete");
        params.putPostData("faceIds", faceId);
        business.asyncRequestBoolean(params, toastOnFailure(null));
    }

    /**
     * A null onSuccess makes success do nothing; failure always toasts the response's error
     * message.
     */
    private Business.ResultListener<Boolean> toastOnFailure(Runnable onSuccess) {
        return new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                ToastUtils.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                if (onSuccess != null) onSuccess.run();
            }
        };
    }

    private ApiParams params(String api) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("faceId", face.getId());
        return params;
    }

    /**
     * super.onDestroy runs first, and then this presenter's Business requests are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
