package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.presenter.ICameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The camera message centre's presenter: loads the camera's messages of the chosen day (today at
 * first) through its model and hands them, the kinds and the days with messages to the page (no
 * AI tags: the model's one kind is no AI kind); the edit mode's choice and deletions.
 */
public class CameraMessageCenterPresenter implements ICameraMessageCenterPresenter {
    private final Context context;
    private final String devId;
    private final ICameraMessageCenterView view;
    private final ICameraMessageCenterModel model;
    /** The day chosen on the calendar ("yyyyMMdd"); none: today. */
    private String day;

    public CameraMessageCenterPresenter(Context context, String devId, ICameraMessageCenterView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        model = new CameraMessageCenterModel(devId, context.getString(R.string.S4));
    }

    /** The page works only for a camera the home knows. */
    @Override
    public boolean checkCameraInit() {
        DeviceBean device = devId == null ? null : com.calverex.smart.android.camera.sdk.ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        return device != null;
    }

    @Override
    public void loadData() {
        view.showClassifyList(model.getClassifyList());
        model.setDay(day != null ? day : DayKeyUtils.getTodayKey(TimeUtils.getTimeZone(devId)));
        reloadMessages(false);
    }

    @Override
    public void loadMessagesByDay(String day, boolean showLoading) {
        this.day = day;
        model.setDay(day);
        reloadMessages(showLoading);
    }

    @Override
    public void reloadMessages(boolean showLoading) {
        if (showLoading) view.showLoading();
        model.refresh(new ICameraMessageCenterModel.Callback<List<CameraMessageBean>>() {
            @Override
            public void onResult(List<CameraMessageBean> result) {
                if (showLoading) view.hideLoading();
                view.showMessages(result);
            }

            @Override
            public void onError(String code, String message) {
                if (showLoading) view.hideLoading();
                view.showToast(message);
                view.showMessages(Collections.emptyList());
            }
        });
    }

    @Override
    public void loadMore() {
        if (model.loadMore()) view.showMessages(model.getMessages());
    }

    @Override
    public boolean hasMoreMessages() {
        return model.hasMore();
    }

    /** The days with messages of the camera (all months are known once the messages are read). */
    @Override
    public void queryCalendarMonth(int year, int month) {
        view.showGroupedMessages(model.getGroupedDays());
    }

    @Override
    public Map<String, List<String>> getGroupedMessages() {
        return model.getGroupedDays();
    }

    @Override
    public void setSelectedClassify(CameraMessageClassifyBean classify) {
        reloadMessages(true);
    }

    @Override
    public void requestAiTags(String devId) {
        view.showAiTags(null, false);
    }

    /** No kind is an AI kind (see the model), so there are no tags to filter by. */
    @Override
    public void setAiTagCodes(String[] codes) {
    }

    @Override
    public List<CameraMessageBean> getMessages() {
        return model.getMessages();
    }

    @Override
    public ICameraMessageCenterModel.MessageFilter getMessageFilter() {
        return model.getFilter();
    }

    @Override
    public void setMessageFilter(ICameraMessageCenterModel.MessageFilter filter) {
        model.setFilter(filter);
    }

    @Override
    public boolean isEditMode() {
        return model.getFilter().getState() > 0;
    }

    @Override
    public void selectMessage(CameraMessageBean bean) {
        model.toggleSelected(bean);
    }

    @Override
    public int getSelectedCount() {
        return model.getSelectedCount();
    }

    @Override
    public void deleteMessage(CameraMessageBean bean) {
        delete(Collections.singletonList(bean));
    }

    @Override
    public void deleteSelectedMessages() {
        delete(null);
    }

    private void delete(List<CameraMessageBean> beans) {
        model.delete(beans, new ICameraMessageCenterModel.Callback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                view.setLoadingVisible(true);
            }

            @Override
            public void onError(String code, String message) {
                view.setLoadingVisible(false);
                view.showToast(message);
            }
        });
    }

    /** The media page finds the camera under "devId" too. */
    @Override
    public Bundle getDetailParam() {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        return bundle;
    }

    @Override
    public void onDestroy() {
    }
}
